/*
 * Pairs an upload token with upUrl; both are read-only strings, null if absent.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * The upload token and the address that takes the uploads.
 */
public class QiniuTokenBean implements Serializable {

    private String token;
    private String upUrl;

    public String getToken() {
        return token;
    }

    public String getUpUrl() {
        return upUrl;
    }
}
