/*
 * Sends the add-circle screen's network requests and reports each outcome back to the presenter.
 * Every society-service call follows one pattern. A millisecond timestamp goes into both the URL
 * query and a per-request key. The plain request string is encrypted with that key by DESedeUtil
 * and posted as bytes, and the same key is handed to DeCodeGenericsCallback to decode the reply
 * into a typed JSON entity. A response code of 200 means success; other codes and network errors
 * become presenter error callbacks. getCoin uses another endpoint whose url and key come from
 * DESedeUtil.encodeMapUrl.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.add;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleAdd;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleCheckType;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleTopic;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCoin;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUpToken;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCircleModel implements AddCircleContract.AddCircleModel {
    /**
     * The only state held; every request is independent and reports back only through this
     * presenter.
     */
    private final AddCircleContract.AddCirclePresenter presenter;


    AddCircleModel(AddCircleContract.AddCirclePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getTagList() {
        // The 17-digit time string, year down to milliseconds, is used both in the key and in the
        // URL's timestamp parameter. The key is also given to the callback, so the request body
        // and the decoded reply use the same key.
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        final String codeKey = "KEY_PREFIX_PLACEHOLDER" + time + "KEY_SUFFIX_PLACEHOLDER";
        String url = "http://society.service.example/api?timestamp=" + time;
        // The request is tagged with the app context, which lets OkHttpUtils cancel it by that
        // tag. The encrypted body asks for method tagList on site 136.
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(codeKey, "siteId=136&method=tagList"))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleTopic>(new JsonGenericsSerializator(), codeKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call is ignored, so aborting a request by its tag puts no
                        // error on screen.
                        if (!call.isCanceled())
                            presenter.getTagError();
                    }

                    @Override
                    public void onResponse(JsonCircleTopic response, int id) {
                        // Only code 200 counts as success, and the tag list is passed on
                        // unchanged.
                        if (response.getCode() == 200) {
                            presenter.getTagSuccess(response.getData());
                        } else {
                            presenter.getTagError();
                        }
                    }
                });
    }

    @Override
    public void postData(HashMap<String, String> map) {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        final String codeKey = "KEY_PREFIX_PLACEHOLDER" + time + "KEY_SUFFIX_PLACEHOLDER";
        String url = "http://society.service.example/api?timestamp=" + time;
        // Joins the map into key=value pairs separated by '&'
        StringBuilder formdata = new StringBuilder();
        // The map's pairs are joined in HashMap iteration order, and values are appended as they
        // are. For example, method=createTopic and siteId=136 join to
        // "method=createTopic&siteId=136" or the reverse. An ampersand goes before every pair but
        // the first, and an empty map gives an empty body.
        Iterator<Map.Entry<String, String>> entries = map.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            if (formdata.length() > 0) {
                formdata.append("&");
            }
            formdata.append(entry.getKey());
            formdata.append("=");
            formdata.append(entry.getValue());
        }

        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(codeKey, formdata.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleAdd>(new JsonGenericsSerializator(), codeKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancelled calls stay silent; any other failure reports a fixed
                        // network-failure message.
                        if (!call.isCanceled())
                            presenter.postError("网络异常，提交失败！");
                    }

                    @Override
                    public void onResponse(JsonCircleAdd response, int id) {
                        // Code 200 passes on the new topic id. Code 155 gets a fixed message that
                        // the user has been barred from posting by an administrator, and every
                        // other code is turned into text by LoginUtils.getCircleMessage.
                        if (response.getCode() == 200) {
                            presenter.postSuccess(response.getData().getTopicId());
                        } else if (response.getCode() == 155) {
                            presenter.postError("提交失败，您已被管理员限制言论！");
                        } else {
                            presenter.postError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    /**
     * isUp is never sent to the server. It is only carried through to getTokenSuccess so the view
     * knows what the token was requested for.
     */
    @Override
    public void getUpToken(final boolean isUp) {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        final String codeKey = "KEY_PREFIX_PLACEHOLDER" + time + "KEY_SUFFIX_PLACEHOLDER";
        String url = "http://society.service.example/api?timestamp=" + time;
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(codeKey, "siteId=136&method=getUpToken"))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonUpToken>(new JsonGenericsSerializator(), codeKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled())
                            presenter.getTokenError();
                    }

                    @Override
                    public void onResponse(JsonUpToken response, int id) {
                        if (response.getCode() == 200) {
                            presenter.getTokenSuccess(response.getData(), isUp);
                        } else {
                            presenter.getTokenError();
                        }
                    }
                });
    }

    /**
     * Site info carries the check mode. Any failure, including a cancelled call or a non-200 code,
     * falls back to check type 0, so the presenter always gets exactly one setCheckType call with
     * isUp unchanged.
     */
    @Override
    public void getCheckType(final boolean isUp) {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        final String codeKey = "KEY_PREFIX_PLACEHOLDER" + time + "KEY_SUFFIX_PLACEHOLDER";
        String url = "http://society.service.example/api?timestamp=" + time;
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(codeKey, "siteId=136&method=siteInfo"))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleCheckType>(new JsonGenericsSerializator(), codeKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        presenter.setCheckType(0, isUp);
                    }

                    @Override
                    public void onResponse(JsonCircleCheckType response, int id) {
                        if (response.getCode() == 200) {
                            presenter.setCheckType(response.getData().getMode(), isUp);
                        } else {
                            presenter.setCheckType(0, isUp);
                        }
                    }
                });
    }

    @Override
    public void getCoin(String userName) {
        // The returned map supplies the "url" entry for the request and the "codeKey" entry used
        // both to encrypt the body and to decode the reply.
        Map<String, String> map = DESedeUtil.encodeMapUrl("http://mps.service.example/api");
        JSONObject json = new JSONObject();
        // The JSON body asks to grant coins of type 6 to the user, with site 136 and the app
        // version. A JSONException is only printed, and the request still goes out with whatever
        // fields were put before it.
        try {
            json.put("siteId", 136);
            json.put("version", MyConfig.version);
            json.put("name", "gainCoin");
            json.put("username", userName);
            json.put("type", 6);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the other requests, this one carries no tag and its onError does not check for
        // cancellation, so any error reaches getCoinFailure.
        OkHttpUtils.postByte()
                .url(map.get("url"))
                .content(DESedeUtil.encryptMode(map.get("codeKey"), json.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCoin>(new JsonGenericsSerializator(), map.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        presenter.getCoinFailure("网络异常！");
                    }

                    @Override
                    public void onResponse(JsonCoin response, int id) {
                        if (response.getCode() == 200) {
                            presenter.getCoinSuccess(response.getData());
                        } else {
                            // Non-200 codes are turned into text by LoginUtils.getScoreMessage.
                            presenter.getCoinFailure(LoginUtils.getScoreMessage(response.getCode()));
                        }
                    }
                });
    }
}
