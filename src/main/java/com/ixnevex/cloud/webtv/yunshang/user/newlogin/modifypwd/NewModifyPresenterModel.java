/*
 * Runs the two steps of a password reset for the NewModifyView. getCode asks the server for a
 * verification code for a phone number, and goConfirm sends the phone, the new password and that
 * code. Both methods build a form-style query string and encrypt it with DESedeUtil.encryptMode,
 * using the key that DESedeUtil.encodeMapUrl returns alongside the endpoint URL. They then post
 * the bytes and decode the reply with the same key. Every path ends in one view call: a success
 * callback, or an error with a message.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.modifypwd;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUser;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class NewModifyPresenterModel implements NewModifyContract.NewModifyPresenterModel {

    /**
     * The only state this class holds; every outcome of both requests is reported through it.
     */
    private NewModifyContract.NewModifyView view;


    public NewModifyPresenterModel(NewModifyContract.NewModifyView view) {
        this.view = view;
    }


    @Override
    public void getCode(String phone) {
        // When offline, no request is sent and the view gets the error at once.
        if (NetUtil.isNetworkAvalible(AppContext.getApp())) {

            String content="siteId=136&type=2&telphone="+phone;
            // The map supplies both the "url" to post to and the "codeKey" used to encrypt the
            // body. The callback gets the same codeKey so it can decrypt the reply.
            Map<String,String> params = DESedeUtil.encodeMapUrl("http://config.example/App_Config/user/newGetCaptcha");
            OkHttpUtils.postByte().url(params.get("url")).content(DESedeUtil.encryptMode(params.get("codeKey"),content)).
                    mediaType(MediaType.parse("application/json;charset=utf-8")).build().execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(),params.get("codeKey")) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    view.getCodeError("网络繁忙，请稍后再试");
                }

                @Override
                public void onResponse(BaseBean base, int id) {
                    // Only code 200 counts as success. Any other code gets the same fixed failure
                    // message, unlike goConfirm, which maps the code through LoginUtils.
                    if (base.getCode() == 200) {
                        view.getCodeSuccess();
                    } else {
                        view.getCodeError("获取验证码失败!");
                    }
                }
            });
        } else {
            view.getCodeError("请检查网络...");
        }
    }

    @Override
    public void goConfirm(String phone, String pwd, String code) {

        if (NetUtil.isNetworkAvalible(AppContext.getApp())) {

            String content="siteId=136&password="+pwd+"&username="+phone+"&captcha="+code;
            Map<String,String> params = DESedeUtil.encodeMapUrl("http://config.example/App_Config/user/newChangePassword");
            OkHttpUtils.postByte().url(params.get("url")).content(DESedeUtil.encryptMode(params.get("codeKey"),content)).
                    mediaType(MediaType.parse("application/json;charset=utf-8")).build().execute(new DeCodeGenericsCallback<JsonUser>(new JsonGenericsSerializator(),params.get("codeKey")) {

                @Override
                public void onError(Call call, Exception e, int id) {
                    view.modifyError("网络繁忙，请稍后再试");
                }

                @Override
                public void onResponse(JsonUser response, int id) {

                    if (response.getCode() == 200) {
                        view.modifySuccess();
                    } else {
                        // A non-200 code is turned into a message by LoginUtils.getMessage, so the
                        // user sees a reason tied to the server's code.
                        view.modifyError(LoginUtils.getMessage(response.getCode()));
                    }
                }
            });
        } else {
            view.modifyError("请检查网络...");
        }
    }
}
