/*
 * Contract for the my-score screen's detail load. A volId request runs from the view to the
 * presenter to the model. The volunteer's details, or an error text, come back the same way
 * through setDetail or setError.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;

/**
 * My score: a volunteer's details.
 */
public interface PracticeScoreMineContract {

    interface PracticeScoreMineView {
        void setDetail(PracticeVolunteerDetailBean data);

        void setError(String msg);
    }

    interface PracticeScoreMinePresenter {
        void getDetail(String volId);

        void setDetail(PracticeVolunteerDetailBean data);

        void setError(String msg);
    }

    interface PracticeScoreMineModel {
        void getDetail(String volId);
    }
}
