/*
 * Sends the user's profile details to the ticket API as an encrypted JSON body and reports the
 * outcome back to the presenter. The request URL and cipher key come from a map built by
 * DESedeUtil.encodeMapUrl; the key both encrypts the body and is given to the response callback. A
 * network failure and a non-200 response code both end in commitError, and only code 200 ends in
 * commitSuccess.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.improve;

import com.ixnevex.cloud.webtv.yunshang.base.BaseStringBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketImproveInfoModel implements TicketImproveInfoContract.TicketImproveInfoModel {

    private TicketImproveInfoPresenter mPresenter;

    TicketImproveInfoModel(TicketImproveInfoPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void commitInfo(String username, String upName, String upSex, String upIdentity, String upAddress) {
        // The map supplies the "url" and "codeKey" entries read below.
        Map<String, String> userMap = DESedeUtil.encodeMapUrl("http://ticketapi.example/api");

        JSONObject object = new JSONObject();
        // The fixed siteId, version and name fields are sent with the user-entered ones; if a put
        // throws, the stack trace is printed and the object is sent with whatever fields were set.
        try {
            object.put("siteId", 136);
            object.put("version", 1);
            object.put("name", "saveUserInfo");
            object.put("username", username);
            object.put("realname", upName);
            object.put("sex", upSex);
            object.put("idcard", upIdentity);
            object.put("address", upAddress);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON text is encrypted with codeKey and posted as raw bytes under a JSON media type.
        OkHttpUtils.postByte().url(userMap.get("url")).content(DESedeUtil.encryptMode(userMap.get("codeKey"), object.toString())).mediaType(MediaType.parse("application/json;charset=utf-8")).build()
                .execute(new DeCodeGenericsCallback<BaseStringBean>(new JsonGenericsSerializator(), userMap.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.commitError("获取失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.commitSuccess("提交成功！");
                        } else {
                            // The empty-string prefix turns a null message into the text "null"
                            // instead of passing null to the presenter.
                            mPresenter.commitError("" + response.getMessage());
                        }
                    }
                });
    }
}
