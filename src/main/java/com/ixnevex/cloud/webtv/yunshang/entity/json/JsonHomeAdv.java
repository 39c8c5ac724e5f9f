/*
 * Holds data as a List of HomeAdvBean; nothing here writes the field, so an unparsed reply leaves
 * it null.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.HomeAdvBean;

import java.util.List;

/**
 * The reply with the home banner's ads.
 */
public class JsonHomeAdv extends BaseBean {

    private List<HomeAdvBean> data;

    public List<HomeAdvBean> getData() {
        return data;
    }
}
