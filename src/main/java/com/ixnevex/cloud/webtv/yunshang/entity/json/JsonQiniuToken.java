/*
 * Holds one QiniuTokenBean in data; the class only reads the field, which stays null unless
 * parsing fills it.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.QiniuTokenBean;

/**
 * The reply with an upload token.
 */
public class JsonQiniuToken extends BaseBean {

    private QiniuTokenBean data;

    public QiniuTokenBean getData() {
        return data;
    }
}
