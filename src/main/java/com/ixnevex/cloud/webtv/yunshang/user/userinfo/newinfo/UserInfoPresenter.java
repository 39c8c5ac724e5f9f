/*
 * Sits between the profile view and UserInfoModel: requests from the view go unchanged to the
 * model, and the model's result callbacks go unchanged to the view. It adds no state, checks or
 * threading of its own.
 */
package com.ixnevex.cloud.webtv.yunshang.user.userinfo.newinfo;

import com.ixnevex.cloud.webtv.yunshang.entity.TicketUserInfo;

public class UserInfoPresenter implements UserInfoContract.UserInfoPresenter {

    private final UserInfoContract.UserInfoView view;
    private final UserInfoContract.UserInfoModel model;

    UserInfoPresenter(UserInfoContract.UserInfoView view) {
        this.view = view;
        // The model gets this presenter as its callback target, so every request made through here
        // reports back to the same view.
        this.model = new UserInfoModel(this);
    }

    @Override
    public void getUserInfo(String username) {
        // Returns at once; the outcome arrives later through setUserSuccess or setUserError.
        model.getUserInfo(username);
    }

    @Override
    public void upLoadHead(String head, String username) {
        model.upLoadHead(head, username);
    }

    @Override
    public void updateInfo(String username, String realName, String sex, String idcard, String address, String email, String nickname) {
        model.updateInfo(username, realName, sex, idcard, address, email, nickname);
    }

    @Override
    public void setUserSuccess(TicketUserInfo bean) {
        view.setUserSuccess(bean);
    }

    @Override
    public void setUserError(String error) {
        view.setUserError(error);
    }

    @Override
    public void headSuccess(String msg) {
        view.headSuccess(msg);
    }

    @Override
    public void headError(String error) {
        view.headError(error);
    }

    @Override
    public void updateSuccess(String msg) {
        view.updateSuccess(msg);
    }

    @Override
    public void updateError(String error) {
        view.updateError(error);
    }
}
