/*
 * Connects the my-score view to its model. getDetail is forwarded, and setDetail and setError
 * relay the model's results to the view without change.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;

public class PracticeScoreMinePresenter implements PracticeScoreMineContract.PracticeScoreMinePresenter {

    private final PracticeScoreMineContract.PracticeScoreMineView view;
    private final PracticeScoreMineModel model;

    PracticeScoreMinePresenter(PracticeScoreMineContract.PracticeScoreMineView view) {
        this.view = view;
        // The model holds this presenter and reports every result through it.
        this.model = new PracticeScoreMineModel(this);
    }

    @Override
    public void getDetail(String volId) {
        model.getDetail(volId);
    }

    @Override
    public void setDetail(PracticeVolunteerDetailBean data) {
        view.setDetail(data);
    }

    @Override
    public void setError(String msg) {
        view.setError(msg);
    }
}
