/*
 * Mediates the rank header. getRank goes to the model, and setRank and setError hand the model's
 * answers to the view unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.rank;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeScoreRankBean;

public class PracticeScoreRankPresenter implements PracticeScoreRankContract.PracticeScoreRankPresenter {

    private final PracticeScoreRankContract.PracticeScoreRankView view;
    private final PracticeScoreRankModel model;

    PracticeScoreRankPresenter(PracticeScoreRankContract.PracticeScoreRankView view) {
        this.view = view;
        // The model is given this presenter so it can answer through setRank and setError.
        this.model = new PracticeScoreRankModel(this);
    }

    @Override
    public void getRank(String volId) {
        model.getRank(volId);
    }

    @Override
    public void setRank(PracticeScoreRankBean bean) {
        view.setRank(bean);
    }

    @Override
    public void setError(String errorMsg) {
        view.setError(errorMsg);
    }
}
