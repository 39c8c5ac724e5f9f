/*
 * Reuses CircleHomeBean as data, so read the id with getData().getTopicId(); any fields the reply
 * lacks stay null or 0.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;

/**
 * The reply to a new moment: its topic id.
 */
public class JsonCircleAdd extends BaseBean {

    private CircleHomeBean data;

    public CircleHomeBean getData() {
        return data;
    }
}
