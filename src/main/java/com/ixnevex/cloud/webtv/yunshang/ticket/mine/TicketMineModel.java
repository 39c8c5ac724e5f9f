/*
 * Sends the user's ticket requests to a remote endpoint and hands every outcome back to the
 * presenter. Both calls follow the same steps. They build a JSON body with fixed siteId and
 * version fields and a "name" that selects the operation. They encrypt it with the "codeKey" that
 * DESedeUtil.encodeMapUrl returns along with the URL, and post it. The callback decrypts the reply
 * with that same key and parses it into a response bean. The model's only state is the presenter
 * reference given at construction.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.mine;

import com.ixnevex.cloud.webtv.yunshang.base.BaseStringBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonTicketMine;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketMineModel implements TicketMineContract.TicketMineModel {

    /**
     * Receives every result and error from both requests; set once in the constructor and read
     * later from the network callbacks.
     */
    private TicketMinePresenter mPresenter;

    TicketMineModel(TicketMinePresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Requests the user's ticket list; every presenter call gets StringUtils.isNotEmpty(lastTime)
     * as its flag, e.g. lastTime "" gives false and any non-empty cursor string gives true.
     */
    @Override
    public void getList(final String username, final String lastTime) {
        // URL and codeKey come from this one map, so the key that encrypts the body is the same
        // key the callback decrypts with.
        Map<String, String> urlMap = DESedeUtil.encodeMapUrl("http://ticket.example/api");
        JSONObject obj = new JSONObject();
        try {
            obj.put("siteId", 136);
            obj.put("version", 1);
            obj.put("name", "myTicket");
            obj.put("username", username);
            obj.put("lastTime", lastTime);
        } catch (JSONException e) {
            // On a JSONException the trace is printed and the request is still sent with the
            // fields added before the failure.
            e.printStackTrace();
        }
        OkHttpUtils.postByte().url(urlMap.get("url"))
                .content(DESedeUtil.encryptMode(urlMap.get("codeKey"), obj.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonTicketMine>(new JsonGenericsSerializator(), urlMap.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("获取失败，请稍后再试！", StringUtils.isNotEmpty(lastTime));
                    }

                    @Override
                    public void onResponse(JsonTicketMine response, int id) {
                        // Three outcomes: code 200 with a non-empty list goes to setList; code 200
                        // with null or empty data goes to setError with its own message; any other
                        // code goes to setError with a generic message.
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setList(response.getData(), StringUtils.isNotEmpty(lastTime));
                            } else {
                                mPresenter.setError("暂无任何票据内容！", StringUtils.isNotEmpty(lastTime));
                            }
                        } else {
                            mPresenter.setError("获取出错，请稍后再试！", StringUtils.isNotEmpty(lastTime));
                        }
                    }
                });
    }

    /**
     * Requests a refund for one ticket, sending the id parameter as ticketId and order as
     * orderNum; the callbacks' own int id parameter is a separate value from the HTTP library and
     * shadows this one.
     */
    @Override
    public void refundTicket(String username, String order, int id) {
        Map<String, String> urlMap = DESedeUtil.encodeMapUrl("http://ticket.example/api");
        JSONObject obj = new JSONObject();
        try {
            obj.put("siteId", 136);
            obj.put("version", 1);
            obj.put("name", "refundTicket");
            obj.put("username", username);
            obj.put("ticketId", id);
            obj.put("orderNum", order);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte().url(urlMap.get("url"))
                .content(DESedeUtil.encryptMode(urlMap.get("codeKey"), obj.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseStringBean>(new JsonGenericsSerializator(), urlMap.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.refundError("获取失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        // Only code 200 counts as success; any other code passes the server's
                        // message on to refundError.
                        if (response.getCode() == 200) {
                            mPresenter.refundSuccess("退票成功！");
                        } else {
                            // Concatenating with "" turns a null server message into the text
                            // "null" instead of passing null.
                            mPresenter.refundError(response.getMessage() + "");
                        }
                    }
                });
    }
}
