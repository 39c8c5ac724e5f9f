/*
 * Returns the EventBus default instance, so every caller posts to and subscribes on one shared
 * bus.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus.
 */
public class BusFactory {

    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
