/*
 * Carries the code and message every reply has; with getters only, Gson fills the fields, and
 * subclasses add the typed data.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import java.io.Serializable;

/**
 * The reply envelope without data: the server's code and message.
 */
public class BaseBean implements Serializable {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
