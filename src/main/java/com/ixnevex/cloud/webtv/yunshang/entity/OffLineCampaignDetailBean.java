/*
 * Shared by offline and vote campaigns: title, content, time and address are kept as unprocessed
 * strings, and scanNum is an int view count that reads 0 when absent.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * The detail of an offline or vote campaign, with its view count.
 */
public class OffLineCampaignDetailBean implements Serializable {

    private String title;
    private String content;
    private String time;
    private String address;
    private int scanNum;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getAddress() {
        return address;
    }

    public int getScanNum() {
        return scanNum;
    }
}
