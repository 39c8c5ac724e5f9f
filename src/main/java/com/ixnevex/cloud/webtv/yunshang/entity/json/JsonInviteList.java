/*
 * Holds the reply's data as a List of UserInfoBean; the field has no setter and is null until
 * parsing fills it.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;

import java.util.List;

/**
 * The reply with the users that took a user's invite code.
 */
public class JsonInviteList extends BaseBean {

    private List<UserInfoBean> data;

    public List<UserInfoBean> getData() {
        return data;
    }
}
