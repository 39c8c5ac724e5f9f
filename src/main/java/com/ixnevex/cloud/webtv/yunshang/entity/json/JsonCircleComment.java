/*
 * Holds one CircleHomeBean.PostList in data; with no setter here, data stays null unless the JSON
 * parser fills it.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;

/**
 * The reply to a comment: its post id.
 */
public class JsonCircleComment extends BaseBean {

    private CircleHomeBean.PostList data;

    public CircleHomeBean.PostList getData() {
        return data;
    }
}
