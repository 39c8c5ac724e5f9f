/*
 * Process-wide holder for one Context: every caller of getmContext gets whatever was last set.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.content.Context;

/**
 * Holds the application context for code that has none at hand.
 */
public class ContextUtilts {

    private static final ContextUtilts INSTANCE = new ContextUtilts();
    /**
     * Null until setmContext runs.
     */
    private Context mContext;

    public static ContextUtilts getInstance() {
        return INSTANCE;
    }

    public void setmContext(Context context) {
        mContext = context;
    }

    public Context getmContext() {
        return mContext;
    }
}
