/*
 * Holds one CoinBean in data; getData returns it as parsed, or null if the reply had none.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;

/**
 * The reply to a coin reward.
 */
public class JsonCoin extends BaseBean {

    private CoinBean data;

    public CoinBean getData() {
        return data;
    }
}
