/*
 * Fetches one scoop record's detail over HTTP GET and reports the outcome to the presenter. It
 * sends a fixed site id, the record id and the stored user name. The request is tagged with the
 * context from ContextUtilts, and the JSON response is parsed into JsonScoopDetail.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.detail;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonScoopDetail;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * The model holds the presenter directly and reports back through its setDetail and setError
 * methods.
 */
public class ScoopDetailModel implements ScoopDetailContract.ScoopDetailModel {

    private ScoopDetailPresenter mPresenter;

    public ScoopDetailModel(ScoopDetailPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getDetail(String brokeId) {
        // The user name is read from app config at each call, so the request reflects the current
        // login state.
        String userName = (String) AppContext.getApp().getConValue("userName");
        OkHttpUtils.get()
                .url("http://livenewsapi.example/broke/detail")
                .addParams("siteId", "136")
                .addParams("brokeId", brokeId)
                .addParams("userName", userName)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonScoopDetail>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancelled calls are ignored, so cancelling the tagged request produces
                        // no error callback.
                        if (!call.isCanceled()) {
                            mPresenter.setError(0, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonScoopDetail response, int id) {
                        // Only code 200 counts as success; any other code is reported as error
                        // kind 1, and transport failures as kind 0.
                        if (response.getCode() == 200) {
                            mPresenter.setDetail(response.getData());
                        } else {
                            mPresenter.setError(1, "解析出错，加载失败！");
                        }
                    }
                });
    }
}
