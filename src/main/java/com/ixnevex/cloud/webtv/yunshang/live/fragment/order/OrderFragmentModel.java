/*
 * Loads the list of sub-sections for the given sections with an HTTP GET that carries fixed site
 * parameters, and hands the parsed reply to the presenter. Each outcome ends in at most one
 * presenter call. A 200 reply with items goes to setData. An empty 200 or a 202 gives setError
 * kind 2, any other code gives kind 1, and a failed request that was not cancelled gives kind 0.
 */
package com.ixnevex.cloud.webtv.yunshang.live.fragment.order;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUnion;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class OrderFragmentModel implements OrderFragmentContract.OrderModel {
    /**
     * Receives every result; the model itself only calls these presenter methods.
     */
    private OrderFragmentPresenter mPresenter;

    public OrderFragmentModel(OrderFragmentPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getData(String sections) {
        OkHttpUtils.get()
                .url("http://conf.example/App_Config/news/subSection")
                .addParams("siteId", "136")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("type", "1")
                .addParams("setions", sections)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonUnion>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled request reports nothing, so the presenter gets no error for
                        // it.
                        if (!call.isCanceled())
                            mPresenter.setError(0, "网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonUnion response, int id) {
                        if (response.getCode() == 200) {
                            // A null or empty list with code 200 counts as no content, the same
                            // kind 2 as a 202 reply; for example, code 200 with zero items calls
                            // setError with 2.
                            if (null != response.getData() && response.getData().size() > 0) {
                                mPresenter.setData(response.getData());
                            } else {
                                mPresenter.setError(2, "暂无任何内容！");
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError(2, "暂无任何内容！");
                        } else {
                            // Any code other than 200 or 202, such as 500, is reported as kind 1.
                            mPresenter.setError(1, "解析出错，加载失败！");
                        }
                    }
                });
    }
}
