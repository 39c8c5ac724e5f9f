/*
 * Holds data as a List of UnionBean, one per sub-section; getData returns it as parsed, possibly
 * null.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

/**
 * The reply with the sub-sections of a section.
 */
public class JsonUnion extends BaseBean {

    private List<UnionBean> data;

    public List<UnionBean> getData() {
        return data;
    }
}
