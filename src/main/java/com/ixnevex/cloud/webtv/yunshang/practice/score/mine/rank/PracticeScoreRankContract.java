/*
 * Contract for the rank page header. getRank(volId) runs from the view to the presenter to the
 * model. The model's PracticeScoreRankBean, or an error message, returns through setRank or
 * setError.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.rank;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeScoreRankBean;

/**
 * The rank page's header: my place and my team's place.
 */
public interface PracticeScoreRankContract {

    interface PracticeScoreRankView {
        void setRank(PracticeScoreRankBean bean);

        void setError(String errorMsg);
    }

    interface PracticeScoreRankPresenter {
        void getRank(String volId);

        void setRank(PracticeScoreRankBean bean);

        void setError(String errorMsg);
    }

    interface PracticeScoreRankModel {
        void getRank(String volId);
    }
}
