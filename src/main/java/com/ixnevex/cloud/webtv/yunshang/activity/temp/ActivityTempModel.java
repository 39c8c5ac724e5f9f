/*
 * Loads activity data from three fixed endpoints of the activity API and reports it to the
 * presenter given at construction. getData, getCollectionData and getApplyData each check
 * connectivity first and fail at once with code 1 when offline. Otherwise each sends a GET tagged
 * with the shared context from ContextUtilts, and GenericsCallback with JsonGenericsSerializator
 * turns the body into JsonActivityTemp. A code of 200 passes getData() to onSuccess. Any other
 * code reports error 2 with the error_str resource, and transport errors report code 1 unless the
 * call was cancelled.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonActivityTemp;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ActivityTempModel implements ActivityTempContract.ActivityTempModel {
    private ActivityTempContract.ActivityTempPresenter presenter;

    public ActivityTempModel(ActivityTempContract.ActivityTempPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getData(int actId) {
        // Checking the network before building the request means no call is made offline; the
        // presenter then gets code 1 with a no-connection message.
        if (NetUtil.isNetworkAvalible(AppContext.getApp())) {
            // The context tag lets OkHttpUtils cancel the call by that tag; this list is queried
            // by site id 136 and actId with no user parameter.
            OkHttpUtils.get().url("http://actapi.sample.example/act/listBySite")
                    .addParams("siteId", String.valueOf(136))
                    .addParams("actId", String.valueOf(actId))
                    .tag(ContextUtilts.getInstance().getmContext())
                    .build()
                    .execute(new GenericsCallback<JsonActivityTemp>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Cancelled calls still reach onError; skipping them keeps a cancelled
                            // request from showing a network-busy message.
                            if (!call.isCanceled()) {
                                presenter.onError(1, "网络繁忙，请稍后再试");
                            }
                        }

                        @Override
                        public void onResponse(JsonActivityTemp response, int id) {
                            if (response.getCode() == 200) {
                                presenter.onSuccess(response.getData());
                            } else {
                                // Code 2 marks a non-200 server code, apart from network failures
                                // (code 1); the message is read from the error_str resource
                                // through the shared context.
                                presenter.onError(2, ContextUtilts.getInstance().getmContext().getString(R.string.error_str));
                            }
                        }
                    });
        } else {
            presenter.onError(1, "无网络连接，请检查您的网络...");
        }
    }

    @Override
    public void getCollectionData(int actId) {
        if (NetUtil.isNetworkAvalible(AppContext.getApp())) {
            // Unlike getData, this sends the stored userName as phone and no site id.
            String userName = (String) AppContext.getApp().getConValue("userName");
            OkHttpUtils.get().url("http://actapi.sample.example/act/collectionList")
                    .addParams("phone", userName)
                    .addParams("actId", String.valueOf(actId))
                    .tag(ContextUtilts.getInstance().getmContext())
                    .build()
                    .execute(new GenericsCallback<JsonActivityTemp>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (!call.isCanceled()) {
                                presenter.onError(1, "网络繁忙，请稍后再试");
                            }
                        }

                        @Override
                        public void onResponse(JsonActivityTemp response, int id) {
                            if (response.getCode() == 200) {
                                presenter.onSuccess(response.getData());
                            } else {
                                presenter.onError(2, ContextUtilts.getInstance().getmContext().getString(R.string.error_str));
                            }
                        }
                    });
        } else {
            presenter.onError(1, "无网络连接，请检查您的网络...");
        }
    }

    @Override
    public void getApplyData(int actId) {
        //userList
        if (NetUtil.isNetworkAvalible(AppContext.getApp())) {
            // Same request shape as getCollectionData, differing only in the userList endpoint.
            String userName = (String) AppContext.getApp().getConValue("userName");
            OkHttpUtils.get().url("http://actapi.sample.example/act/userList")
                    .addParams("phone", userName)
                    .addParams("actId", String.valueOf(actId))
                    .tag(ContextUtilts.getInstance().getmContext())
                    .build()
                    .execute(new GenericsCallback<JsonActivityTemp>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (!call.isCanceled()) {
                                presenter.onError(1, "网络繁忙，请稍后再试");
                            }
                        }

                        @Override
                        public void onResponse(JsonActivityTemp response, int id) {
                            if (response.getCode() == 200) {
                                presenter.onSuccess(response.getData());
                            } else {
                                presenter.onError(2, ContextUtilts.getInstance().getmContext().getString(R.string.error_str));
                            }
                        }
                    });
        } else {
            presenter.onError(1, "无网络连接，请检查您的网络...");
        }
    }
}
