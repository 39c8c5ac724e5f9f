/*
 * Sends the profile requests with OkHttpUtils and turns each response into one of two presenter
 * callbacks. Every request carries the user name and a fixed site id, and uses the context held by
 * ContextUtilts as its request tag. A transport failure gives a fixed network-error text; a server
 * code other than 200 gives a text from LoginUtils.getMessage, except the avatar upload, which has
 * its own fixed failure text.
 */
package com.ixnevex.cloud.webtv.yunshang.user.userinfo.newinfo;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.BaseStringBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonTicketUserInfo;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class UserInfoModel implements UserInfoContract.UserInfoModel {

    /**
     * Receives every result; the model never talks to the view directly.
     */
    private final UserInfoContract.UserInfoPresenter presenter;

    UserInfoModel(UserInfoContract.UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getUserInfo(String username) {
        // GET with query parameters; the reply is parsed into JsonTicketUserInfo by
        // JsonGenericsSerializator.
        OkHttpUtils.get().url(Url.GET_USER_INFO).addParams("username", username).addParams("siteId", "136")
                .tag(ContextUtilts.getInstance().getmContext())
                .build().execute(new GenericsCallback<JsonTicketUserInfo>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                presenter.setUserError("网络异常，加载失败！");
            }

            @Override
            public void onResponse(JsonTicketUserInfo response, int id) {
                // A 200 code with no data is treated as a failure, so setUserSuccess only ever
                // gets a non-null bean.
                if (response.getCode() == 200 && response.getData() != null) {
                    presenter.setUserSuccess(response.getData());
                } else {
                    // Codes 201 to 204 map to specific texts; any other code, including 200
                    // without data, gets the generic failure text.
                    presenter.setUserError(LoginUtils.getMessage(response.getCode()));
                }
            }
        });
    }

    @Override
    public void upLoadHead(String head, String username) {
        // The avatar goes in the form field head of a POST body; only the code of the
        // BaseStringBean reply is read.
        OkHttpUtils.post().url(Url.GET_HEAD_ICON).addParams("username", username).addParams("siteId", "136")
                .addParams("head", head)
                .tag(ContextUtilts.getInstance().getmContext())
                .build().execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                presenter.headError("网络异常，头像上传失败！");
            }

            @Override
            public void onResponse(BaseStringBean response, int id) {
                // Any non-200 code gets the same fixed upload-failure text, not a code-specific
                // one.
                if (response.getCode() == 200) {
                    presenter.headSuccess("头像上传成功！");
                } else {
                    presenter.headError("头像上传失败！");
                }
            }
        });
    }

    @Override
    public void updateInfo(String username, String realName, String sex, String idcard, String address, String email, String nickname) {
        // All seven fields are sent in every call; the server field for the nickname is spelled
        // nickName.
        OkHttpUtils.post().url(Url.POST_UPDATE_USER_INFO).addParams("username", username).addParams("siteId", "136")
                .addParams("realName", realName).addParams("sex", sex).addParams("idcard", idcard)
                .addParams("address", address).addParams("email", email).addParams("nickName", nickname)
                .tag(ContextUtilts.getInstance().getmContext())
                .build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                presenter.updateError("网络异常，保存失败！");
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                if (response.getCode() == 200) {
                    presenter.updateSuccess("保存成功！");
                } else {
                    // Uses the user-service code table, so for example 201 becomes the
                    // user-not-found text.
                    presenter.updateError(LoginUtils.getMessage(response.getCode()));
                }
            }
        });
    }
}
