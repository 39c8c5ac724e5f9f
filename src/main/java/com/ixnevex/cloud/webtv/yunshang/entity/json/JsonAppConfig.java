/*
 * Extends BaseBean with a single AppConfigBean in data, so check it for null before reading any
 * config.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.AppConfigBean;

/**
 * The reply with the app config.
 */
public class JsonAppConfig extends BaseBean {

    private AppConfigBean data;

    public AppConfigBean getData() {
        return data;
    }
}
