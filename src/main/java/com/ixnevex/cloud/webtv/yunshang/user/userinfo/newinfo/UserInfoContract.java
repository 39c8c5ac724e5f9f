/*
 * Declares the three roles of the profile screen: the view calls the presenter, the presenter
 * hands each request to the model, and the model reports the outcome back through the presenter's
 * callbacks, which pass it on to the view. Each request has its own success and error callback
 * pair.
 */
package com.ixnevex.cloud.webtv.yunshang.user.userinfo.newinfo;

import com.ixnevex.cloud.webtv.yunshang.entity.TicketUserInfo;

/**
 * The profile: load it, upload the avatar, save the edited fields.
 */
public interface UserInfoContract {

    interface UserInfoView {
        void setUserSuccess(TicketUserInfo bean);

        void setUserError(String error);

        void headSuccess(String msg);

        void headError(String error);

        void updateSuccess(String msg);

        void updateError(String error);
    }

    /**
     * Faces both ways: the first three methods are called by the view, the rest by the model when
     * a request ends.
     */
    interface UserInfoPresenter {
        void getUserInfo(String username);

        void upLoadHead(String head, String username);

        void updateInfo(String username, String realName, String sex, String idcard, String address, String email, String nickname);

        void setUserSuccess(TicketUserInfo bean);

        void setUserError(String error);

        void headSuccess(String msg);

        void headError(String error);

        void updateSuccess(String msg);

        void updateError(String error);
    }

    /**
     * Only starts requests; results come back asynchronously through the presenter, never as
     * return values.
     */
    interface UserInfoModel {
        void getUserInfo(String username);

        void upLoadHead(String head, String username);

        void updateInfo(String username, String realName, String sex, String idcard, String address, String email, String nickname);
    }
}
