/*
 * Holds one PracticeNewHomeBean in data; getData hands back the parsed object, null if parsing set
 * none.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeNewHomeBean;

/**
 * The reply with the practice home template.
 */
public class JsonPracticeNewHome extends BaseBean {

    private PracticeNewHomeBean data;

    public PracticeNewHomeBean getData() {
        return data;
    }
}
