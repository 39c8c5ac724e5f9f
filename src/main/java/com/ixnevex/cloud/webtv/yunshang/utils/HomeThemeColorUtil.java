/*
 * Resolves a theme colour through the context held in ContextUtilts.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.support.v4.content.ContextCompat;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * The colours of the home theme for other screens.
 */
public class HomeThemeColorUtil {

    /** The text colour of an unselected tab. */
    public static int getTabNormalColor() {
        // Needs ContextUtilts to have been given a context before this call.
        return ContextCompat.getColor(ContextUtilts.getInstance().getmContext(), R.color.text_gray);
    }
}
