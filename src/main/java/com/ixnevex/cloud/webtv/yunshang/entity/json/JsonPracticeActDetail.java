/*
 * Wraps one PracticeActDetailBean in data; getData returns the parsed object, or null when the
 * reply carried none.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeActDetailBean;

/**
 * The reply with one practice activity.
 */
public class JsonPracticeActDetail extends BaseBean {

    private PracticeActDetailBean data;

    public PracticeActDetailBean getData() {
        return data;
    }
}
