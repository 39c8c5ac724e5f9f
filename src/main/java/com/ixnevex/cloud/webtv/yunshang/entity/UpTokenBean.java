/*
 * The class only stores the two strings. Joining them adds nothing in between, so prefix "p/" and
 * key "k1" give "p/k1".
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * The upload token: uploaded files are found at prefix + their key.
 */
public class UpTokenBean implements Serializable {

    private String uptoken;
    private String prefix;

    public String getUptoken() {
        return uptoken;
    }

    public String getPrefix() {
        return prefix;
    }
}
