/*
 * Extends BaseBean with a data list of ActivityListBean entries; getData returns that list itself,
 * or null when the reply has none.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListBean;

import java.util.List;

/**
 * The reply with a page of activities.
 */
public class JsonActivityTemp extends BaseBean {

    private List<ActivityListBean> data;

    public List<ActivityListBean> getData() {
        return data;
    }
}
