/*
 * Extends BaseBean with a data list of ActivityViewBean form fields in the order received; getData
 * returns the list itself, or null if it is absent.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityViewBean;

import java.util.List;

/**
 * The reply with an activity's sign-up form fields.
 */
public class JsonActivityView extends BaseBean {

    private List<ActivityViewBean> data;

    public List<ActivityViewBean> getData() {
        return data;
    }
}
