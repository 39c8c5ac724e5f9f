package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * An upload token and the address prefix of the uploaded files.
 */
public class UpTokenBean {

    private String uptoken;
    private String prefix;

    public String getUptoken() {
        return uptoken;
    }

    public String getPrefix() {
        return prefix;
    }
}
