/*
 * Carries one entry of an activity list; it has only getters, so its fields keep Java defaults
 * until something fills them.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * An activity of the activity lists; type 1 is an offline campaign, 2 a vote campaign.
 */
public class ActivityListBean implements Serializable {

    /**
     * id identifies the activity; type chooses how it is presented.
     */
    private int id;
    private String title;
    private String image;
    private int type;
    private String time;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getType() {
        return type;
    }

    public String getTime() {
        return time;
    }
}
