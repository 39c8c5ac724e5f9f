/*
 * A read-only article summary. id is a String, so compare it with equals; title, image and time
 * are kept as received.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * One article of a vote player.
 */
public class VotePlayerDetailBean implements Serializable {

    private String id;
    private String title;
    private String image;
    private String time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getTime() {
        return time;
    }
}
