/*
 * Holds data as a List of ScoopTopicBean; getData returns that list as parsed, or null.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopTopicBean;

import java.util.List;

/**
 * The reply with the scoop topics.
 */
public class JsonScoopTopic extends BaseBean {

    private List<ScoopTopicBean> data;

    public List<ScoopTopicBean> getData() {
        return data;
    }
}
