/*
 * Relays for the QR card screen. getDetail goes to the model, and setDetail and setError pass the
 * model's results to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.code;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;

public class PracticeQRCodePresenter implements PracticeQRCodeContract.PracticeQRCodePresenter {

    private final PracticeQRCodeContract.PracticeQRCodeView view;
    private final PracticeQRCodeModel model;

    PracticeQRCodePresenter(PracticeQRCodeContract.PracticeQRCodeView view) {
        this.view = view;
        // Passing this lets the model call back into setDetail and setError.
        this.model = new PracticeQRCodeModel(this);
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
    public void setError(String message) {
        view.setError(message);
    }
}
