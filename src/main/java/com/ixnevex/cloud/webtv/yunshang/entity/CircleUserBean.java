/*
 * One row type serves both the recommended-friends list and the blocked list. Only follow can
 * change after creation, through setFollow, so a row can show a follow or unfollow in place.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A user of the circle: a recommended friend (followed or not) or a blocked user.
 */
public class CircleUserBean implements Serializable {

    private String username;
    private String nickName;
    private boolean follow;

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
