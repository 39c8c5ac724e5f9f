/*
 * Loads data for the scoop home screen over HTTP and reports each outcome to the presenter passed
 * in. getTopic fetches the list of topics and getDatas fetches a page of scoop items. Each
 * request's callback sorts the result into success or one of several numbered error cases, always
 * sending a fixed siteId. The error number tells the presenter which case occurred: whether the
 * load was the first one or a follow-up page, and whether the network failed, the list was empty
 * or the server returned another code.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonScoopList;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonScoopTopic;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ScoopHomeModel implements ScoopHomeContract.ScoopHomeModel {

    /**
     * Receives every callback result; the model keeps no other state.
     */
    private ScoopHomePresenter mPresenter;

    public ScoopHomeModel(ScoopHomePresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getTopic(final boolean isFirst) {

        OkHttpUtils.get()
                .url("http://news-api.example/plate/list")
                .addParams("siteId", "136")
                .build().execute(new GenericsCallback<JsonScoopTopic>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failure: 0 on a first load, 1 otherwise.
                if (isFirst) {
                    mPresenter.setError(0, "网络异常，加载失败！");
                } else {
                    mPresenter.setError(1, "网络异常，加载失败！");
                }
            }

            @Override
            public void onResponse(JsonScoopTopic response, int id) {
                // A 200 response with a null or empty list gives error 2 rather than calling
                // setTopic with nothing.
                if (response.getCode() == 200) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        mPresenter.setTopic(response.getData());
                    } else {
                        mPresenter.setError(2, "暂无任何内容！");
                    }
                } else if (response.getCode() == 202) {
                    // Code 202 gives error 3 whatever isFirst is.
                    mPresenter.setError(3, "暂无任何内容话题！");
                } else {
                    // Any other code: 4 on a first load, 5 otherwise.
                    if (isFirst) {
                        mPresenter.setError(4, "解析出错，加载失败！");
                    } else {
                        mPresenter.setError(5, "解析出错，加载失败！");
                    }
                }
            }
        });
    }

    @Override
    public void getDatas(String userName, String plateId, String brokeId) {
        // brokeId "0" marks a first page; any other value makes this a follow-up load, so results
        // are appended by the presenter through setDatas(..., true).
        final boolean isMore = !"0".equals(brokeId);
        Map<String, String> map = new HashMap<>();
        map.put("userName", userName);
        // plateId "-1" leaves the parameter out of the request entirely.
        if (!"-1".equals(plateId)) {
            map.put("plateId", plateId);
        }
        map.put("brokeId", brokeId);
        map.put("siteId", "136");
        OkHttpUtils.get().url("http://news-api.example/broke/list").params(map).build().execute(new GenericsCallback<JsonScoopList>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (isMore) {
                    // Network failure gives 0 for a follow-up page and 1 for a first page; each
                    // later case also gives the even number on a follow-up page.
                    mPresenter.setDataError(0, "网络异常，加载失败！");
                } else {
                    mPresenter.setDataError(1, "网络异常，加载失败！");
                }
            }

            @Override
            public void onResponse(JsonScoopList response, int id) {
                // A 200 response with a null or empty list is handled like code 202: 2 ("no more")
                // on a follow-up page, 3 on a first page.
                if (response.getCode() == 200) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        mPresenter.setDatas(response.getData(), isMore);
                    } else {
                        if (isMore) {
                            mPresenter.setDataError(2, "no more");
                        } else {
                            mPresenter.setDataError(3, "暂无任何相关内容！");
                        }
                    }
                } else if (response.getCode() == 202) {
                    if (isMore) {
                        mPresenter.setDataError(2, "no more");
                    } else {
                        mPresenter.setDataError(3, "暂无任何相关内容！");
                    }
                } else {
                    // Any other response code: 4 for a follow-up page, 5 for a first page.
                    if (isMore) {
                        mPresenter.setDataError(4, "加载失败！");
                    } else {
                        mPresenter.setDataError(5, "加载失败！");
                    }
                }
            }
        });
    }
}
