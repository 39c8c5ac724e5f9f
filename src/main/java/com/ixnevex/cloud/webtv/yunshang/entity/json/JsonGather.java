/*
 * Holds the reply's data as a List of GatherBean; getData returns that list as parsed, possibly
 * null.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.GatherBean;

import java.util.List;

/**
 * The reply with a page of gathered news.
 */
public class JsonGather extends BaseBean {

    private List<GatherBean> data;

    public List<GatherBean> getData() {
        return data;
    }
}
