/*
 * Sends three requests to the same endpoint: fetch the shield list, block a user and unblock a
 * user. Each outcome is reported back to the presenter. Every call reads the clock once and builds
 * a per-request key from that timestamp. It then encrypts a form-style parameter string with
 * DESedeUtil, posts the ciphertext as the raw body, and gives the same key to the response
 * callback. The calls share nothing beyond the presenter reference, so requests may overlap and
 * each reply reaches the presenter on its own.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting.circleshield;

import android.widget.ImageView;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleShield;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class CircleShieldModel implements CircleShieldContract.CircleShieldModel {

    /**
     * Receives every success and error callback. It is set once in the constructor and never
     * replaced, and the callbacks dereference it without a check.
     */
    private CircleShieldPresenter mPresenter;

    public CircleShieldModel(CircleShieldPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getShieldList() {

        // A new formatter is made per call. The pattern yields 17 digits (4 for the year, 2 each
        // for month, day, hour, minute and second, 3 for milliseconds). With the 2- and
        // 5-character affixes that gives the 24 characters of the key.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timestamp = sdf.format(new Date());
        // 24-byte DESede key built around the request timestamp
        String key = "XX" + timestamp + "YYYYY";

        // The timestamp goes in plain text in the query string, while the parameters go encrypted
        // in the body. Both come from the same timestamp variable, so the query value and the key
        // always agree.
        String url = "http://societyapi.example/api?timestamp=" + timestamp;
        // If no login value is stored, the cast gives null, and string concatenation then sends
        // the literal text null as the username. Nothing here checks for it.
        String username = (String) AppContext.getApp().getConValue("userName");
        String content = "siteId=136&method=defriendList&username=" + username;
        // The encrypted string is the whole request body. The callback below is built with this
        // same key, which ties the handling of the reply to this request.
        String body = DESedeUtil.encryptMode(key, content);
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(body)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleShield>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Error kind 0 marks a transport failure with no usable reply. Kind 1
                        // below marks a reply whose code is not 200.
                        mPresenter.getListError(0, "网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonCircleShield response, int id) {
                        // Only code 200 counts as success. Any other code is turned into a message
                        // by LoginUtils.getCircleMessage and reported as error kind 1.
                        if (response.getCode() == 200)
                            mPresenter.getListSuccess(response.getData());
                        else
                            mPresenter.getListError(1, LoginUtils.getCircleMessage(response.getCode()));
                    }
                });
    }

    /**
     * Same request shape as getShieldList, but with method=block and the target appended as
     * dstUsername. The ImageView only travels through to blockSuccess; the error paths drop it.
     */
    @Override
    public void doBlock(String dstUsername, final ImageView imageView) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timestamp = sdf.format(new Date());
        String key = "XX" + timestamp + "YYYYY";

        String url = "http://societyapi.example/api?timestamp=" + timestamp;
        String username = (String) AppContext.getApp().getConValue("userName");
        String content = "siteId=136&method=block&username=" + username + "&dstUsername=" + dstUsername;
        String body = DESedeUtil.encryptMode(key, content);
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(body)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.blockError("网络异常，屏蔽失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // A reply that arrives but is not 200 goes through blockError just like a
                        // network failure, only with the message derived from the server code.
                        if (response.getCode() == 200) {
                            // The view that started the request is handed back unchanged together
                            // with the success message.
                            mPresenter.blockSuccess("您已屏蔽该用户！", imageView);
                        } else
                            mPresenter.blockError(LoginUtils.getCircleMessage(response.getCode()));
                    }
                });
    }

    /**
     * Mirrors doBlock with method=unblock. Results go to unBlockSuccess and unBlockError, and
     * again only the success path receives the ImageView.
     */
    @Override
    public void undoBlock(String dstUsername, final ImageView imageView) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timestamp = sdf.format(new Date());
        String key = "XX" + timestamp + "YYYYY";

        String url = "http://societyapi.example/api?timestamp=" + timestamp;
        String username = (String) AppContext.getApp().getConValue("userName");
        String content = "siteId=136&method=unblock&username=" + username + "&dstUsername=" + dstUsername;
        String body = DESedeUtil.encryptMode(key, content);
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(body)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.unBlockError("网络异常，取消失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.unBlockSuccess("解除屏蔽成功！", imageView);
                        } else
                            mPresenter.unBlockError(LoginUtils.getCircleMessage(response.getCode()));
                    }
                });
    }
}
