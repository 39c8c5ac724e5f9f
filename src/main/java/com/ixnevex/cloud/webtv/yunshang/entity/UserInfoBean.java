/*
 * Holds the logged-in user, with setters for nickName, logo, sex and email only. A profile edit
 * can therefore update the stored copy in place, while username and code stay as the server sent
 * them.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * The logged-in user, as the server sends it and as Hawk keeps it under "login".
 */
public class UserInfoBean implements Serializable {

    private String username;
    private String nickName;
    private String logo;
    private String sex;
    private String email;
    /**
     * code has no setter, so it changes only when the whole object is replaced.
     */
    private String code;

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCode() {
        return code;
    }
}
