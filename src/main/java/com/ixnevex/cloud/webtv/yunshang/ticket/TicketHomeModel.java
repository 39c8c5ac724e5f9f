/*
 * Sends the ticket screen's three requests (loading the home page, checking the user and grabbing
 * tickets) and hands each outcome to TicketHomePresenter. Every method builds a JSON body with a
 * fixed siteId and version plus a "name" that selects the operation. It encrypts the body with
 * DESedeUtil under the codeKey that encodeMapUrl returns and posts the bytes to the url from the
 * same map. DeCodeGenericsCallback decodes the reply with that same key. The calls return at once,
 * and results reach the presenter later through its success or error methods, with code 200 as the
 * only success.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonTicket;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonTicketHome;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonTicketUserInfo;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketHomeModel implements TicketHomeContract.TicketHomeModel {

    /**
     * Receiver of every result; set once in the package-private constructor.
     */
    private TicketHomePresenter mPresenter;

    TicketHomeModel(TicketHomePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getData(String username) {
        // The map's "url" and "codeKey" belong together: the key that encrypts this body is also
        // given to the callback to decode the reply.
        Map<String, String> map = DESedeUtil.encodeMapUrl("http://api.ticket.example/api");
        JSONObject json = new JSONObject();
        try {
            json.put("siteId", 136);
            json.put("version", 1);
            json.put("name", "homePage");
            // With Android's org.json, a null username removes the key rather than storing null.
            json.put("username", username);
            // Only the home request sends tagName.
            json.put("tagName", ChannelConfig.SITE_NAME);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte()
                .url(map.get("url"))
                .content(DESedeUtil.encryptMode(map.get("codeKey"), json.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonTicketHome>(new JsonGenericsSerializator(), map.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request reports a fixed message, distinct from the one used for
                        // a non-200 code.
                        mPresenter.setError("获取失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(JsonTicketHome response, int id) {
                        // Success is judged by the code inside the decoded body; a reply with any
                        // other code goes to setError.
                        if (response.getCode() == 200) {
                            mPresenter.setData(response.getData());
                        } else {
                            mPresenter.setError("获取出错，请稍后再试！");
                        }
                    }
                });
    }

    @Override
    public void getUserInfo(String username) {
        Map<String, String> map = DESedeUtil.encodeMapUrl("http://api.ticket.example/api");
        JSONObject json = new JSONObject();
        try {
            json.put("siteId", 136);
            json.put("version", 1);
            json.put("name", "userInfo");
            json.put("username", username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte()
                .url(map.get("url"))
                .content(DESedeUtil.encryptMode(map.get("codeKey"), json.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonTicketUserInfo>(new JsonGenericsSerializator(), map.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // User-info failures go to setUserError, kept apart from the home-page
                        // error path.
                        mPresenter.setUserError("获取失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(JsonTicketUserInfo response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.setUserSuccess(response.getData());
                        } else {
                            mPresenter.setUserError("用户信息验证出错，请稍后再试！");
                        }
                    }
                });
    }

    @Override
    public void takeTicket(String username, int id, int count) {
        Map<String, String> map = DESedeUtil.encodeMapUrl("http://api.ticket.example/api");
        JSONObject json = new JSONObject();
        try {
            json.put("siteId", 136);
            json.put("version", 1);
            json.put("name", "grabTicket");
            json.put("username", username);
            json.put("activityId", id);
            json.put("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte()
                .url(map.get("url"))
                .content(DESedeUtil.encryptMode(map.get("codeKey"), json.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonTicket>(new JsonGenericsSerializator(), map.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.takeError("获取失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(JsonTicket response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.takeSuccess(response.getData());
                        } else {
                            // Shows the server's own message; concatenating with "" yields a
                            // String even when getMessage() is null, which then reads "null".
                            mPresenter.takeError(response.getMessage() + "");
                        }
                    }
                });
    }
}
