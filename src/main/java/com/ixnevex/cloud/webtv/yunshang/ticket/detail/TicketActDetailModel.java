/*
 * Sends the detail and grab requests for the ticket screen and hands each reply to the presenter.
 * Both methods build a JSON body with a fixed siteId and version, a name that selects the
 * operation, the user and the activity. The body is encrypted with a key returned alongside the
 * url and posted as bytes, and the reply callback is given the same key. A code of 200 forwards
 * the payload. Any other code or a failed call reports an error string instead.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.detail;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonTicket;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonTicketActDetail;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketActDetailModel implements TicketActDetailContract.TicketActDetailModel {
    private TicketActDetailPresenter mPresenter;

    /**
     * Keeps the presenter that every reply is sent back to.
     */
    TicketActDetailModel(TicketActDetailPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getDetail(int activityId, String username) {
        // Supplies both the request url and the codeKey used below, one for the post target and
        // one for the body and the reply.
        Map<String, String> encodeMap = DESedeUtil.encodeMapUrl("http://ticketapi.example/api");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("siteId", 136);
            jsonObject.put("version", 1);
            jsonObject.put("name", "activityInfo"); //票务标识
            jsonObject.put("username", username);
            jsonObject.put("activityId", activityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.postByte().url(encodeMap.get("url"))
                .content(DESedeUtil.encryptMode(encodeMap.get("codeKey"), jsonObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().execute(new DeCodeGenericsCallback<JsonTicketActDetail>(new JsonGenericsSerializator(), encodeMap.get("codeKey")) {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Any failure here shows a fixed message, not the exception's own text.
                mPresenter.setError("获取失败，请稍后再试！");
            }

            @Override
            public void onResponse(JsonTicketActDetail jsonTicketActDetail, int i) {
                // Only code 200 counts as success. On other codes a fixed message is shown, while
                // takeTicket passes on the server's message.
                if (jsonTicketActDetail.getCode() == 200) {
                    mPresenter.setDetail(jsonTicketActDetail.getData());
                } else {
                    mPresenter.setError("获取出错，请稍后再试！");
                }
            }
        });
    }

    @Override
    public void takeTicket(String username, int activityId, int count) {
        Map<String, String> encodeMap = DESedeUtil.encodeMapUrl("http://ticketapi.example/api");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("siteId", 136);
            jsonObject.put("version", 1);
            jsonObject.put("name", "grabTicket"); //票务标识
            jsonObject.put("username", username);
            jsonObject.put("activityId", activityId);
            // The count chosen in the dialog, sent as given, including 0.
            jsonObject.put("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.postByte().url(encodeMap.get("url"))
                .content(DESedeUtil.encryptMode(encodeMap.get("codeKey"), jsonObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().execute(new DeCodeGenericsCallback<JsonTicket>(new JsonGenericsSerializator(), encodeMap.get("codeKey")) {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A failed call shows a fixed message.
                mPresenter.takeError("获取失败，请稍后再试！");
            }

            @Override
            public void onResponse(JsonTicket jsonTicket, int i) {
                if (jsonTicket.getCode() == 200) {
                    mPresenter.takeSuccess(jsonTicket.getData());
                } else {
                    // Concatenating an empty string turns a null message into the text "null"
                    // instead of passing null on.
                    mPresenter.takeError(jsonTicket.getMessage() + "");
                }
            }
        });
    }

}
