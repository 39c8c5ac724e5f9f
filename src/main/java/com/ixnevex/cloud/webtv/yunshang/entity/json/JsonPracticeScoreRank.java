/*
 * Holds one PracticeScoreRankBean in data; getData returns the parsed summary, or null if the
 * reply had none.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeScoreRankBean;

/**
 * The reply with a volunteer's rank summary.
 */
public class JsonPracticeScoreRank extends BaseBean {

    private PracticeScoreRankBean data;

    public PracticeScoreRankBean getData() {
        return data;
    }
}
