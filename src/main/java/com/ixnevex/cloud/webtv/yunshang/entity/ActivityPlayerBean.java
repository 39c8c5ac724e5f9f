/*
 * Carries a signed-up player's name, avatar, vote count and time; it can travel in an Intent or
 * Bundle as a Serializable.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A player signed up for an activity.
 */
public class ActivityPlayerBean implements Serializable {

    /**
     * All fields are read-only through getters.
     */
    private String name;
    private String userAvatar;
    private int votes;
    private String time;

    public String getName() {
        return name;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public int getVotes() {
        return votes;
    }

    public String getTime() {
        return time;
    }
}
