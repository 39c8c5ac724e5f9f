/*
 * Holds one page as a List of ScoopListBean; nothing here sets data, so getData may return null.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;

import java.util.List;

/**
 * The reply with a page of scoop posts.
 */
public class JsonScoopList extends BaseBean {

    private List<ScoopListBean> data;

    public List<ScoopListBean> getData() {
        return data;
    }
}
