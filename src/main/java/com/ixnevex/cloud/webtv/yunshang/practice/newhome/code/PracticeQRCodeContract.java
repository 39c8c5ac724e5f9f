/*
 * Contract for loading one volunteer's details by volId. The request runs from the view to the
 * presenter to the model. The details, or an error text, come back the same way through setDetail
 * or setError.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.code;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;

/**
 * A volunteer's QR card.
 */
public interface PracticeQRCodeContract {

    interface PracticeQRCodeView {
        void setDetail(PracticeVolunteerDetailBean data);

        void setError(String message);
    }

    interface PracticeQRCodePresenter {
        void getDetail(String volId);

        void setDetail(PracticeVolunteerDetailBean data);

        void setError(String message);
    }

    interface PracticeQRCodeModel {
        void getDetail(String volId);
    }
}
