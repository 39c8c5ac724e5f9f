/*
 * Holds one UpTokenBean in data; getData returns the parsed token object, or null if parsing set
 * none.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

/**
 * The reply with an upload token.
 */
public class JsonUpToken extends BaseBean {

    private UpTokenBean data;

    public UpTokenBean getData() {
        return data;
    }
}
