/*
 * Declares the phone and password login: goLogin answers with loginSuccess and the user's data, or
 * with loginError and a message.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.normallogin;

import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;

/**
 * The login with phone and password.
 */
public interface NormalLoginContract {

    interface NormalLoginView {
        void loginError(String msg);

        void loginSuccess(UserInfoBean data);
    }

    interface NormalLoginPresenterModel {
        void goLogin(String phone, String pwd);
    }
}
