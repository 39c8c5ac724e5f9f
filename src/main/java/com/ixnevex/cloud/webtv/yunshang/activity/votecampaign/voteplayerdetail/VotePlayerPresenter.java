/*
 * Backs the vote player screen: it loads the article list for one player and submits votes for
 * that player, reporting each outcome to the view passed to the constructor. Both requests are
 * GETs to the configured "HttpCodeUrl" with the fixed site value 136. Each response is parsed by
 * an abstract inner callback before the anonymous subclass picks a view method. The vote request
 * sends the same parameters as the vote in the campaign presenter, so both screens reach the
 * server the same way.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign.voteplayerdetail;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.VoteInfoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VotePlayerDetailBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VotePlayerPresenter implements VotePlayerContract.VotePlayerPresenter {

    /**
     * Held for the presenter's lifetime; both requests report through it.
     */
    private VotePlayerContract.VotePlayerView votePlayerView;

    public VotePlayerPresenter(VotePlayerContract.VotePlayerView votePlayerView) {
        this.votePlayerView = votePlayerView;
    }

    @Override
    public void start() {
        votePlayerView.init();

    }

    @Override
    public void voteplayerDetailHttpInvoke(String playerId) {
        String url = (String) AppContext.getApp().getConValue("HttpCodeUrl");


        // Only the player id selects the list; no activity id or user name is sent.
        OkHttpUtils
                .get()
                .url(url)
                .addParams("method", "getActivityPlayerArticleList")
                .addParams("SiteID", String.valueOf(136))
                .addParams("playerId", playerId)
                .build()
                .execute(new VotePlayerDetailCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        votePlayerView.showError();
                    }

                    @Override
                    public void onResponse(List<VotePlayerDetailBean> response, int id) {
                        // A null or empty list is treated as having no content rather than as a
                        // failure, so a body of "[]" shows the empty state; request and parse
                        // errors are left to onError.
                        if (null != response && response.size() > 0) {
                            votePlayerView.showSuccess(response);
                        } else {
                            votePlayerView.showEmpty();
                        }
                    }
                });

    }

    @Override
    public void voteForPlayer(String activityId, String playerName, String playerId) {
        String url = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        String uName = (String) AppContext.getApp().getConValue("userName");


        // The user name is read from app config on each call, so a vote always carries the value
        // stored at the moment it is made.
        OkHttpUtils.get()
                .url(url)
                .addParams("method", "voteActivityPlayer")
                .addParams("SiteID", String.valueOf(136))
                .addParams("ActivityID", activityId)
                .addParams("PlayerID", playerId)
                .addParams("PlayerName", playerName)
                .addParams("UserName", uName)
                .build()
                .execute(new VoteInfoCallBack() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is reported as a null bean, so showVoteInfo must handle
                        // null as the failure case.
                        votePlayerView.showVoteInfo(null);
                    }

                    @Override
                    public void onResponse(VoteInfoBean response, int id) {
                        votePlayerView.showVoteInfo(response);
                    }
                });
    }

    /**
     * Parses the vote reply as one JSON object; an empty body gives null, which onResponse passes
     * on unchanged.
     */
    public abstract class VoteInfoCallBack extends Callback<VoteInfoBean> {

        @Override
        public VoteInfoBean parseNetworkResponse(Response response, int id) throws Exception {

            String string = response.body().string();
            Gson gson = new Gson();
            return gson.fromJson(string, VoteInfoBean.class);
        }
    }


    /**
     * A TypeToken keeps the element type so Gson builds VotePlayerDetailBean objects instead of
     * generic maps; an empty body parses to null, which onResponse treats as empty.
     */
    public abstract class VotePlayerDetailCallBack extends Callback<List<VotePlayerDetailBean>> {

        @Override
        public List<VotePlayerDetailBean> parseNetworkResponse(Response response, int id) throws Exception {

            String string = response.body().string();
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<VotePlayerDetailBean>>() {
            }.getType();
            return gson.fromJson(string, type);
        }
    }
}
