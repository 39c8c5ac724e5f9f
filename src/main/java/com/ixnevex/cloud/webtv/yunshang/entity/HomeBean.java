/*
 * Carries a single mediaIcon string of layout config; it is null when the config omits it.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * The home list's layout config.
 */
public class HomeBean implements Serializable {

    private String mediaIcon;

    public String getMediaIcon() {
        return mediaIcon;
    }
}
