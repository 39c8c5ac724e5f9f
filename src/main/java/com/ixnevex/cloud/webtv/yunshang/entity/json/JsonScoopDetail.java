/*
 * Holds one ScoopListBean in data; getData returns the parsed post, or null if the reply carried
 * none.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;

/**
 * The reply with one scoop post with its replies.
 */
public class JsonScoopDetail extends BaseBean {

    private ScoopListBean data;

    public ScoopListBean getData() {
        return data;
    }
}
