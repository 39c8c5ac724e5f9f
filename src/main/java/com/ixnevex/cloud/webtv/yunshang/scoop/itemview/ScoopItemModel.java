/*
 * Sends follow and unfollow requests for a post and reports each outcome to the presenter as a
 * success flag with the post's id. Both requests post the user name, read from the app
 * configuration at call time, together with the post id and a fixed site value.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.itemview;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ScoopItemModel implements ScoopItemContract.ScoopItemModel {

    private ScoopItemPresenter mPresenter;

    public ScoopItemModel(ScoopItemPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void addAttention(final String brokeId) {
        // brokeId is final so the callbacks can hand it back unchanged; the view uses it to find
        // the post the result belongs to.
        OkHttpUtils.post()
                .url(Url.ADD_ATTENTION)
                .addParams("userName", (String) AppContext.getApp().getConValue("userName"))
                .addParams("brokeId", brokeId)
                .addParams("siteId", "136")
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request counts as not followed, and the exception is not passed
                        // on.
                        mPresenter.setAddAttention(false, brokeId);
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // Only a reply code of exactly 200 counts as success; any other code
                        // reports false with the same id.
                        mPresenter.setAddAttention(response.getCode() == 200, brokeId);
                    }
                });
    }

    @Override
    public void cancelAttention(final String brokeId) {
        OkHttpUtils.post()
                .url(Url.CANCEL_ATTENTION)
                .addParams("userName", (String) AppContext.getApp().getConValue("userName"))
                .addParams("brokeId", brokeId)
                .addParams("siteId", "136")
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Unfollow follows the same rule: a failure or a code other than 200
                        // reports false.
                        mPresenter.setCancelAttention(false, brokeId);
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        mPresenter.setCancelAttention(response.getCode() == 200, brokeId);
                    }
                });
    }
}
