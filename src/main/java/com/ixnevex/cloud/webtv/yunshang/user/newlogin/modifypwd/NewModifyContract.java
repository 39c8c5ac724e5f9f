/*
 * Declares the password reset's roles: one object both presents and fetches, taking the code
 * request and the confirmation, and it answers through the four view methods.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.modifypwd;

/**
 * The password reset: an SMS code, then the new password.
 */
public interface NewModifyContract {

    interface NewModifyView {
        void getCodeSuccess();

        void getCodeError(String msg);

        void modifySuccess();

        void modifyError(String msg);
    }

    interface NewModifyPresenterModel {
        void getCode(String phone);

        void goConfirm(String phone, String pwd, String code);
    }
}
