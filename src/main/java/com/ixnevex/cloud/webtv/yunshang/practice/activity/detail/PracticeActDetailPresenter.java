/*
 * Forwards each request from the detail view to a PracticeActDetailModel it creates, and each
 * result back to the view under the same method name, without changing or checking anything. Both
 * references are final and set in the constructor, so one presenter serves one view for its whole
 * life.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeActDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;

public class PracticeActDetailPresenter implements PracticeActDetailContract.PracticeActDetailPresenter {

    private final PracticeActDetailContract.PracticeActDetailView view;
    private final PracticeActDetailModel model;

    /**
     * Package-private, so only code in this package, such as the activity, can create it; the
     * model is given this presenter to report to.
     */
    PracticeActDetailPresenter(PracticeActDetailContract.PracticeActDetailView view) {
        this.view = view;
        this.model = new PracticeActDetailModel(this);
    }

    @Override
    public void getDetail(String actId, String phone) {
        model.getDetail(actId, phone);
    }

    @Override
    public void doPraise(String actId, String phone) {
        model.doPraise(actId, phone);
    }

    @Override
    public void getIsVolunteer(String phone) {
        model.getIsVolunteer(phone);
    }

    @Override
    public void volunteerSign(String actId, String volId) {
        model.volunteerSign(actId, volId);
    }

    @Override
    public void setDetail(PracticeActDetailBean data) {
        view.setDetail(data);
    }

    @Override
    public void getDetailError(String msg) {
        view.getDetailError(msg);
    }

    @Override
    public void praiseSuccess(int likeNum) {
        view.praiseSuccess(likeNum);
    }

    @Override
    public void praiseError(String msg) {
        view.praiseError(msg);
    }

    @Override
    public void setIsVolunteer(PracticeVolunteerDetailBean data) {
        view.setIsVolunteer(data);
    }

    @Override
    public void signResult(boolean success) {
        view.signResult(success);
    }
}
