/*
 * Gson fills data from the reply's text data field.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

/**
 * A reply whose data is a text.
 */
public class BaseStringBean extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }
}
