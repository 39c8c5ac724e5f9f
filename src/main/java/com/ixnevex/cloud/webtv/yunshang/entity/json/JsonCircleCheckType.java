/*
 * Extends BaseBean with a CheckType holding one int mode. Check getData() for null before calling
 * getMode(); a missing mode reads 0, so it never reads as 1.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;

/**
 * The reply with the circle's review mode (1: new moments wait for review).
 */
public class JsonCircleCheckType extends BaseBean {

    private CheckType data;

    public CheckType getData() {
        return data;
    }

    public static class CheckType {

        private int mode;

        public int getMode() {
            return mode;
        }
    }
}
