/*
 * Gson fills data from the reply's numeric data field.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

/**
 * A reply whose data is a number.
 */
public class BaseIntBean extends BaseBean {

    private int data;

    public int getData() {
        return data;
    }
}
