/*
 * Holds one page of entries as a List of PracticeScoreBillBean; the field is set only by parsing
 * and may be null.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeScoreBillBean;

import java.util.List;

/**
 * The reply with a page of the score statement.
 */
public class JsonPracticeScoreBill extends BaseBean {

    private List<PracticeScoreBillBean> data;

    public List<PracticeScoreBillBean> getData() {
        return data;
    }
}
