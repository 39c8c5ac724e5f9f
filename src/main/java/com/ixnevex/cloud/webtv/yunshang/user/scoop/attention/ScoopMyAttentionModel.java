/*
 * Fetches one page of the posts the user follows and reports it to the presenter. getAttention
 * sends a GET with the stored user name, the brokeId and a fixed siteId. The reply callback then
 * makes one presenter call: setData for posts, or setError with a code that tells a first page
 * from a load-more and a network failure from a server answer.
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.attention;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonScoopList;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ScoopMyAttentionModel implements ScoopMyAttentionContract.ScoopMyAttentionModel {

    private ScoopMyAttentionPresenter mPresenter;

    public ScoopMyAttentionModel(ScoopMyAttentionPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getAttention(String brokeId) {
        // brokeId "0" asks for the first page, so isMore is false; any other id, such as "512",
        // makes this a load-more.
        final boolean isMore = !"0".equals(brokeId);
        OkHttpUtils.get()
                .url(Url.GET_MY_ATTENTION)
                .addParams("userName", (String) AppContext.getApp().getConValue("userName"))
                .addParams("brokeId", brokeId)
                .addParams("siteId", "136")
                .build()
                .execute(new GenericsCallback<JsonScoopList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request gives 0 on the first page and 1 on a load-more.
                        mPresenter.setError(isMore ? 1 : 0, "网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonScoopList response, int id) {
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mPresenter.setData(response.getData(), isMore);
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            mPresenter.setError(isMore ? 3 : 2, isMore ? "no more" : "暂无任何相关内容！");
                        } else {
                            // Any other reply code is a failed load: 4 on the first page, 5 on a
                            // load-more.
                            mPresenter.setError(isMore ? 5 : 4, "加载失败！");
                        }
                    }
                });
    }
}
