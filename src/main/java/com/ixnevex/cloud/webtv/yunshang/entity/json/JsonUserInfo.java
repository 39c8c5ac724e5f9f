/*
 * Holds one UserInfoBean in data; getData returns the parsed profile, or null when the reply
 * carried none.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;

/**
 * The reply with a user's profile.
 */
public class JsonUserInfo extends BaseBean {

    private UserInfoBean data;

    public UserInfoBean getData() {
        return data;
    }
}
