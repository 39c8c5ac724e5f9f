/*
 * A read-only profile with nine string fields and no setters, so a changed profile needs a new
 * object. Nothing here checks or formats the values: sex, telphone and idcard are plain strings,
 * so an empty or malformed value passes through unchanged, and absent ones read as null.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A user's full profile: the account, the real-name data and the contact data.
 */
public class TicketUserInfo implements Serializable {

    private String sex;
    private String nickName;
    private String username;
    private String logo;
    private String email;
    private String telphone;
    private String realname;
    private String idcard;
    private String address;

    public String getSex() {
        return sex;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUsername() {
        return username;
    }

    public String getLogo() {
        return logo;
    }

    public String getEmail() {
        return email;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getRealname() {
        return realname;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getAddress() {
        return address;
    }
}
