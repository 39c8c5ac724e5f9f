/*
 * Times each page from onResume to onPause and writes that duration, like the events, to the
 * Android log under the tag action_log.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.action;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * The user action log: how long each page was shown, and the events.
 */
public class ActionLogUtils {

    private static final ActionLogUtils INSTANCE = new ActionLogUtils();
    /**
     * Keyed by page name, so two live pages with the same name share one start time.
     */
    private final Map<String, Long> pageStarts = new HashMap<>();

    public static ActionLogUtils getInstance() {
        return INSTANCE;
    }

    public void onResume(Activity activity, String page) {
        pageStarts.put(page, System.currentTimeMillis());
    }

    public void onPause(Activity activity, String page) {
        // The start is removed, so a second onPause without a new onResume logs nothing.
        Long start = pageStarts.remove(page);
        if (start != null) {
            Log.i("action_log", page + " " + (System.currentTimeMillis() - start) + "ms");
        }
    }

    public void onEvent(String scene, String from, String action) {
        Log.i("action_log", scene + " " + from + " " + action);
    }
}
