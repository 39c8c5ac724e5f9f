/*
 * Exposes the reply's data as a List of CircleHomeBean; nothing here sets the field, so getData
 * may return null.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;

import java.util.List;

/**
 * The reply with a page of moments.
 */
public class JsonCircleHome extends BaseBean {

    private List<CircleHomeBean> data;

    public List<CircleHomeBean> getData() {
        return data;
    }
}
