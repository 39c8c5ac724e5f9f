/*
 * Fetches the site's activity list over HTTP and hands the result to the presenter given at
 * construction. getDataList builds a GET request from the configured HttpCodeUrl. The private
 * callback subclass parses the JSON body into a list with Gson. The anonymous handler sends
 * failures and null results to setError with a code and a message, and everything else to setData.
 */
package com.ixnevex.cloud.webtv.yunshang.activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ActivityListModel implements ActivityListContract.ActivityListModel {

    private ActivityListPresenter mPresenter;

    ActivityListModel(ActivityListPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getDataList() {
        // The base URL comes from app config; the cast expects a String to be stored under
        // HttpCodeUrl.
        String httpCodeUrl = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        OkHttpUtils.get().url(httpCodeUrl)
                .addParams("method", "getActivityList")
                .addParams("SiteID", String.valueOf(136))
                .build()
                .execute(new ActivityListModel.ActivityListCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError(1, "网络异常，请稍后重试！");
                    }

                    @Override
                    public void onResponse(List<ActivityListBean> response, int id) {
                        // Gson yields null for an empty body, so that case reports code 0 (no
                        // activities) instead of code 1 (network error); an empty list still goes
                        // to setData.
                        if (response==null){
                            mPresenter.setError(0, "暂无任何活动，敬请期待！");
                        }else
                            mPresenter.setData(response);
                    }

                });
    }

    private abstract class ActivityListCallBack extends Callback<List<ActivityListBean>> {

        @Override
        public List<ActivityListBean> parseNetworkResponse(Response response, int id) throws Exception {
            String string = response.body().string();
            // The anonymous TypeToken keeps the generic element type, so Gson builds
            // ActivityListBean items instead of raw maps.
            Type type = new TypeToken<ArrayList<ActivityListBean>>(){}.getType();
            return new Gson().fromJson(string, type);
        }
    }
}
