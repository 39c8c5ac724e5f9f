/*
 * Logs a user in with two requests chained in order. goLogin posts the encrypted username and
 * password. On success it stores the returned token in the app's config data under "loginToken"
 * and in Hawk under "token", then calls getUserInfo with the returned username. getUserInfo
 * fetches the profile with a plain GET and only then passes it to the view's loginSuccess. A
 * failure in either step, including being offline, reaches the view as loginError with a message.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.normallogin;

import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUser;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUserInfo;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class NormalLoginPresenterModel implements NormalLoginContract.NormalLoginPresenterModel {

    private NormalLoginContract.NormalLoginView view;


    public NormalLoginPresenterModel(NormalLoginContract.NormalLoginView view) {
        this.view = view;
    }

    @Override
    public void goLogin(String phone, String pwd) {
        if (NetUtil.isNetworkAvalible(AppContext.getApp())) {


            String content="siteId=136&password="+pwd+"&username="+phone;
            Map<String,String> params = DESedeUtil.encodeMapUrl("http://config.example/App_Config/user/newLogin");
            OkHttpUtils.postByte().url(params.get("url")).content(DESedeUtil.encryptMode(params.get("codeKey"),content)).
                    mediaType(MediaType.parse("application/json;charset=utf-8")).build().execute(new DeCodeGenericsCallback<JsonUser>(new JsonGenericsSerializator(),params.get("codeKey")) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    view.loginError("网络繁忙，请稍后再试");
                }

                @Override
                public void onResponse(JsonUser response, int id) {

                    // The token is stored before the profile request, so it stays saved even if
                    // getUserInfo then fails and the view reports a login error.
                    if (response.getCode() == 200) {

                        AppContext.getApp().getConfData().put("loginToken", response.getData().getToken());
                        Hawk.put("token", response.getData().getToken());
                        // The profile lookup uses the username from the server's reply, not the
                        // phone that was typed.
                        getUserInfo(response.getData().getUsername());

                    } else {
                        view.loginError(LoginUtils.getMessage(response.getCode()));
                    }
                }
            });
        } else {

            view.loginError("请检查网络...");
        }
    }


    private void getUserInfo(String username) {
        if (NetUtil.isNetworkAvalible(AppContext.getApp())) {

            // Unlike the login call, this request is not encrypted. username and siteId go as
            // query parameters, and GenericsCallback parses the reply without a key.
            OkHttpUtils.get().url("http://config.example/App_Config/user/getUserInfo").addParams("username", username).addParams("siteId", String.valueOf(136)).
                    build().execute(new GenericsCallback<JsonUserInfo>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {

                    view.loginError("网络繁忙，请稍后再试");
                }

                @Override
                public void onResponse(JsonUserInfo response, int id) {

                    // A non-200 code is mapped to a message by LoginUtils.getMessage, the same as
                    // in the login step.
                    if (response.getCode() == 200) {
                        view.loginSuccess(response.getData());
                    } else {
                        view.loginError(LoginUtils.getMessage(response.getCode()));
                    }

                }
            });
        } else {
            view.loginError("请检查网络...");
        }
    }
}
