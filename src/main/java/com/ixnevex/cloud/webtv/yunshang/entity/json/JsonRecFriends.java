/*
 * Holds data as a List of CircleUserBean; getData returns that list as parsed, possibly null.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleUserBean;

import java.util.List;

/**
 * The reply with the recommended friends.
 */
public class JsonRecFriends extends BaseBean {

    private List<CircleUserBean> data;

    public List<CircleUserBean> getData() {
        return data;
    }
}
