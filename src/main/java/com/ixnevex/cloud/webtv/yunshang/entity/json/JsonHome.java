/*
 * Carries one HomeBean in data, filled only by parsing; getData returns null when none was set.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.HomeBean;

/**
 * The reply with the home list's layout config.
 */
public class JsonHome extends BaseBean {

    private HomeBean data;

    public HomeBean getData() {
        return data;
    }
}
