package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * The user's profile with the real-name info that tickets need.
 */
public class TicketUserInfo implements Serializable {

    private String username;
    private String nickName;
    private String sex;
    private String logo;
    private String email;
    private String telphone;
    private String realname;
    private String idcard;
    private String address;

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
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
