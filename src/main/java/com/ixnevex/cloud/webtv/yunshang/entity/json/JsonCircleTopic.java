/*
 * Holds the reply's data as a List of CircleHomeBean.TagList, read only through getData and null
 * until parsing fills it.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;

import java.util.List;

/**
 * The reply with the circle's tags.
 */
public class JsonCircleTopic extends BaseBean {

    private List<CircleHomeBean.TagList> data;

    public List<CircleHomeBean.TagList> getData() {
        return data;
    }
}
