/*
 * Sends the activity-list and ticket-grab requests to the server and reports each outcome to
 * TicketActListPresenter. Each method builds a JSON body with the fixed siteId and version plus an
 * action name, and encodes it with DESedeUtil.encryptMode using the codeKey that encodeMapUrl
 * returned alongside the url. It posts the result as bytes through OkHttpUtils, and a
 * DeCodeGenericsCallback given the same codeKey parses the reply as JsonTicketList or JsonTicket.
 * Results reach the presenter asynchronously through its callbacks, since both methods return
 * nothing.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.list;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonTicket;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonTicketList;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketActListModel implements TicketActListContract.TicketActListModel {
    private TicketActListPresenter mPresenter;

    TicketActListModel(TicketActListPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getList(String userName, final String lastTime) {
        Map<String, String> paramsUrl = DESedeUtil.encodeMapUrl("http://booking-host.example/api");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("siteId", 136);
            jsonObject.put("version", 1);
            jsonObject.put("name", "activityList");
            jsonObject.put("username", userName);
            jsonObject.put("lastTime", lastTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.postByte().url(paramsUrl.get("url")).content(DESedeUtil.encryptMode(paramsUrl.get("codeKey"), jsonObject.toString())).mediaType(MediaType.parse("application/json;charset=utf-8")).build().execute(new DeCodeGenericsCallback<JsonTicketList>(new JsonGenericsSerializator(), paramsUrl.get("codeKey")) {
            @Override
            public void onError(Call call, Exception exception, int id) {
                mPresenter.setError("获取失败，请稍后再试！", StringUtils.isNotEmpty(lastTime));
            }

            @Override
            public void onResponse(JsonTicketList response, int id) {
                if (response.getCode() == 200) {
                    // A 200 reply with a null or empty list goes to setError rather than setList,
                    // carrying the message that contains 暂无.
                    if (response.getData() != null && response.getData().size() > 0) {
                        mPresenter.setList(response.getData(), StringUtils.isNotEmpty(lastTime));
                    } else {
                        mPresenter.setError("暂无任何活动！", StringUtils.isNotEmpty(lastTime));
                    }
                } else {
                    mPresenter.setError("获取出错，请稍后再试！", StringUtils.isNotEmpty(lastTime));
                }
            }
        });
    }

    @Override
    public void takeTicket(String userName, int activityId, int count) {
        Map<String, String> paramsUrl = DESedeUtil.encodeMapUrl("http://booking-host.example/api");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("siteId", 136);
            jsonObject.put("version", 1);
            jsonObject.put("name", "grabTicket");
            jsonObject.put("username", userName);
            jsonObject.put("activityId", activityId);
            jsonObject.put("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.postByte().url(paramsUrl.get("url")).content(DESedeUtil.encryptMode(paramsUrl.get("codeKey"), jsonObject.toString())).mediaType(MediaType.parse("application/json;charset=utf-8")).build().execute(new DeCodeGenericsCallback<JsonTicket>(new JsonGenericsSerializator(), paramsUrl.get("codeKey")) {
            @Override
            public void onError(Call call, Exception exception, int id) {
                mPresenter.takeError("获取失败，请稍后再试！");
            }

            @Override
            public void onResponse(JsonTicket response, int id) {
                if (response.getCode() == 200) {
                    mPresenter.takeSuccess(response.getData());
                } else {
                    // Appending an empty string turns a null message into the text null instead of
                    // passing null on.
                    mPresenter.takeError(response.getMessage() + "");
                }
            }
        });
    }
}
