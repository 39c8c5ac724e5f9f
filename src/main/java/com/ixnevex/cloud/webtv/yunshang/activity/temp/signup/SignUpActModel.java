/*
 * Performs the network side of activity sign-up for the presenter. It loads the form's view
 * definitions, fetches an upload token, posts the encrypted sign-up data and checks whether the
 * user has already signed up. Each method fires an asynchronous OkHttpUtils request and reports
 * back only through the presenter. Code 200 maps to a success callback, and any other code or a
 * transport failure maps to an error callback. Requests are tagged with the shared context, and a
 * cancelled call reports nothing.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.signup;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonActivityView;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonQiniuToken;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

public class SignUpActModel implements SignUpActContract.SignUpActModel {

    /**
     * The only outlet for results; every callback goes through it, so it must be non-null.
     */
    private final SignUpActContract.SignUpActPresenter presenter;

    SignUpActModel(SignUpActContract.SignUpActPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getActView(int actId) {
        OkHttpUtils.get().url("http://act.api.example/act/playerView").addParams("actId", actId + "")
                .tag(ContextUtilts.getInstance().getmContext())
                .build().execute(new GenericsCallback<JsonActivityView>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Cancelled calls are skipped so nothing reaches the presenter after a cancel by
                // tag. Code 1 marks a transport failure and 2 a non-200 reply, though the
                // presenter passes only the message on.
                if (!call.isCanceled()) {
                    presenter.onError(1, ContextUtilts.getInstance().getmContext().getString(R.string.error_str));
                }
            }

            @Override
            public void onResponse(JsonActivityView response, int id) {
                if (response.getCode() == 200) {
                    presenter.onSuccess(response.getData());
                } else {
                    presenter.onError(2, ContextUtilts.getInstance().getmContext().getString(R.string.error_str));
                }
            }
        });

    }

    @Override
    public void getQiuniuToken() {
        // Sends the same siteId literal that combinationData puts in the sign-up map; a non-200
        // reply is treated like a transport failure and carries no message.
        OkHttpUtils.get().url("http://act.api.example/media/token").addParams("siteId", "136")
                .tag(ContextUtilts.getInstance().getmContext())
                .build().execute(new GenericsCallback<JsonQiniuToken>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!call.isCanceled()) {
                    presenter.getTokenError();
                }
            }

            @Override
            public void onResponse(JsonQiniuToken response, int id) {
                if (response.getCode() == 200) {
                    presenter.getTokenSuccess(response.getData());
                } else {
                    presenter.getTokenError();
                }
            }
        });
    }

    @Override
    public void uploadData(HashMap<String, String> map) {
        // The millisecond timestamp is computed once and reused in both the URL and the key, so
        // the two always agree for this request.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String current = dateFormat.format(new Date());
        // Per-request key built around the timestamp; the server derives the same key
        String encryptKey = "KEY_PREFIX_PLACEHOLDER" + current + "KEY_SUFFIX_PLACEHOLDER";
        String url = "http://act.api.example/player/joinActEncrypt?timestamp=" + current;
        StringBuilder builder = new StringBuilder();
        // Joins the map into key=value pairs separated by '&', in HashMap iteration order, which
        // is unspecified. For {a=1, b=2} the loop yields 'a=1&b=2&' and the trailing '&' is then
        // removed. The map from combinationData always has entries, so there is a character to
        // delete.
        for (String key : map.keySet()) {
            builder.append(key).append("=").append(map.get(key)).append("&");
        }
        builder.deleteCharAt(builder.length() - 1);
        // The joined string is encrypted with the per-request key and sent as the raw body, and
        // the response callback is given the same key.
        OkHttpUtils.postByte().url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(encryptKey, builder.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().execute(new DeCodeGenericsCallback<BaseBean>(
                new JsonGenericsSerializator(), encryptKey) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!call.isCanceled()) {
                    // -1 marks a transport failure with a local message; a server rejection passes
                    // its own code and message instead.
                    presenter.uplodError(-1,
                            ContextUtilts.getInstance().getmContext().getString(R.string.error_sign));
                }
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                if (response.getCode() == 200) {
                    presenter.signSuccess();
                } else {
                    presenter.uplodError(response.getCode(), response.getMessage());
                }
            }
        });


    }

    @Override
    public void checkSign(String actId) {
        // The user name comes from app configuration and must be stored there as a String for this
        // cast.
        String userName = (String) AppContext.getApp().getConValue("userName");
        OkHttpUtils.post().url("http://act.api.example/player/isSign")
                .addParams("userName", userName)
                .addParams("actId", actId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            presenter.checkError(ContextUtilts.getInstance().getmContext()
                                    .getString(R.string.error_str));
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // A non-200 reply carries the server's message to checkError, while a
                        // transport failure uses a local one.
                        if (response.getCode() == 200) {
                            presenter.checkSuccess();
                        } else {
                            presenter.checkError(response.getMessage());
                        }
                    }
                });
    }

}
