/*
 * Nests token and username in the inner User class under data; callers call getData() and then
 * getToken or getUsername, and any level may be null until parsing fills it.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;

/**
 * The reply to a login or a password change: the user's token and name.
 */
public class JsonUser extends BaseBean {

    private User data;

    public User getData() {
        return data;
    }

    public static class User {
        private String token;
        private String username;

        public String getToken() {
            return token;
        }

        public String getUsername() {
            return username;
        }
    }
}
