/*
 * Drives the vote campaign screen by sending GET requests to the configured endpoint and handing
 * parsed results to the view given to the constructor. Each request reads its base URL from the
 * app config key "HttpCodeUrl", names a server operation in the "method" parameter, and sends the
 * fixed site value 136 with the activity id; the detail and vote requests also send the stored
 * "userName". A response goes first through one of the abstract callback classes at the bottom,
 * whose parseNetworkResponse turns the body into a bean or list with Gson. It then reaches the
 * anonymous onResponse or onError, which picks the view method. The view reference is the only
 * state, and every callback shares it.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VoteCampaignCatalogBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VoteInfoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VotePlayerBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VoteCamPaignPresenter implements VoteCampaignContract.VoteCampaignPresenter {

    /**
     * Assigned only in the constructor; every result and failure of every request is reported
     * through it.
     */
    private VoteCampaignContract.VoteCampaignView voteCampaignView;

    public VoteCamPaignPresenter(VoteCampaignContract.VoteCampaignView voteCampaignView) {
        this.voteCampaignView = voteCampaignView;
    }

    @Override
    public void start() {
        // start only asks the view to set itself up; no request is sent until one of the invoke
        // methods is called.
        voteCampaignView.init();

    }

    @Override
    public void getDetailHttpInvoke(String activityId) {
        String url = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        String uName = (String) AppContext.getApp().getConValue("userName");

        // The detail request sends UserName with the activity id, and the parsed
        // OffLineCampaignDetailBean arrives in onResponse.
        OkHttpUtils.get()
                .url(url)
                .addParams("method", "getActivityDetails")
                .addParams("SiteID", String.valueOf(136))
                .addParams("ActivityID", activityId)
                .addParams("UserName", uName)
                .build()
                .execute(new VoteCampaignDetailCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        voteCampaignView.detailError();
                    }

                    @Override
                    public void onResponse(OffLineCampaignDetailBean response, int id) {
                        // Gson returns null for an empty body, so an empty reply shows the empty
                        // state rather than an error; transport and parse failures go to
                        // detailError instead.
                        if (null == response) {
                            voteCampaignView.showEmpty();
                        } else {
                            voteCampaignView.detailSuccess(response);
                        }
                    }
                });
    }

    @Override
    public void getCatalogHttpInvoke(String activityId) {

        String url = (String) AppContext.getApp().getConValue("HttpCodeUrl");


        OkHttpUtils.get()
                .url(url)
                .addParams("method", "getActivityCatalog")
                .addParams("siteID", String.valueOf(136))
                .addParams("ActivityID", activityId)
                .build()
                .execute(new VoteCampaignCatalogCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        voteCampaignView.catalogError();
                    }

                    @Override
                    public void onResponse(List<VoteCampaignCatalogBean> response, int id) {
                        // Both null and an empty catalog count as failures: a body of "[]" parses
                        // to an empty list and ends in catalogError, not in an empty state.
                        if (null != response && response.size() > 0) {
                            voteCampaignView.showCatalog(response);
                        } else {
                            voteCampaignView.catalogError();
                        }
                    }
                });
    }

    @Override
    public void getPlayerListHttpInvoke(String activityId) {
        String url = (String) AppContext.getApp().getConValue("HttpCodeUrl");

        OkHttpUtils.get()
                .url(url)
                .addParams("method", "getActivityPlayerList")
                .addParams("siteID", String.valueOf(136))
                .addParams("activityId", activityId)
                .build()
                .execute(new VoteCampaignPlayerCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        voteCampaignView.playerListError();
                    }

                    @Override
                    public void onResponse(List<VotePlayerBean> response, int id) {
                        // Unlike the catalog, only null is a failure here; a body of "[]" yields
                        // an empty list that is still passed to showPlayerList.
                        if (null != response) {
                            voteCampaignView.showPlayerList(response);
                        } else {
                            voteCampaignView.playerListError();
                        }
                    }
                });
    }

    @Override
    public void voteForPlayer(String activityId, String playerName, String playerId) {
        String url = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        String uName = (String) AppContext.getApp().getConValue("userName");



        // The vote carries the player's id and name together with the stored user name; the parsed
        // reply, or null on failure, goes to the same showVoteInfo method.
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
                        // A failed vote is logged and shown as a failure. Placeholder text
                        // stands in when the exception has no message.
                        Log.i("@@@@投票出错信息：",e.getMessage()==null?"空":e.getMessage());
                        // Passing null lets one view method report both outcomes, so showVoteInfo
                        // must accept null as the failed case.
                        voteCampaignView.showVoteInfo(null);
                    }

                    @Override
                    public void onResponse(VoteInfoBean response, int id) {
                        // Forwarded without a check, so a null bean parsed from an empty body also
                        // reaches showVoteInfo.
                        voteCampaignView.showVoteInfo(response);
                    }
                });
    }

    @Override
    public void scanActivity(String activityId) {

        String url = (String) AppContext.getApp().getConValue("HttpCodeUrl");

        // Neither callback does anything, so the outcome of this request never reaches the view or
        // the caller.
        OkHttpUtils.get()
                .url(url)
                .addParams("method", "scanActivity")
                .addParams("ActivityID", activityId)
                .addParams("siteId", String.valueOf(136))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    /**
     * Reads the whole body as a string and maps it onto one VoteInfoBean; the anonymous subclasses
     * only supply onError and onResponse.
     */
    public abstract class VoteInfoCallBack extends Callback<VoteInfoBean> {

        @Override
        public VoteInfoBean parseNetworkResponse(Response response, int id) throws Exception {

            // An OkHttp response body can be consumed only once, so it is read into a string here
            // before parsing.
            String string = response.body().string();
            Gson gson = new Gson();
            return gson.fromJson(string, VoteInfoBean.class);
        }
    }

    public abstract class VoteCampaignDetailCallBack extends Callback<OffLineCampaignDetailBean> {

        @Override
        public OffLineCampaignDetailBean parseNetworkResponse(Response response, int id) throws Exception {

            String string = response.body().string();
            Gson gson = new Gson();
            return gson.fromJson(string, OffLineCampaignDetailBean.class);
        }
    }

    /**
     * A TypeToken is needed because a List of VoteCampaignCatalogBean cannot be given as a class
     * literal; without it erasure would lose the element type and Gson would build untyped maps.
     */
    public abstract class VoteCampaignCatalogCallBack extends Callback<List<VoteCampaignCatalogBean>> {

        @Override
        public List<VoteCampaignCatalogBean> parseNetworkResponse(Response response, int id) throws Exception {

            String string = response.body().string();
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<VoteCampaignCatalogBean>>() {
            }.getType();
            return gson.fromJson(string, type);
        }
    }

    /**
     * Same list parsing as the catalog callback, for player entries; an exception thrown while
     * parsing is passed by the library to onError instead of onResponse.
     */
    public abstract class VoteCampaignPlayerCallBack extends Callback<List<VotePlayerBean>> {

        @Override
        public List<VotePlayerBean> parseNetworkResponse(Response response, int id) throws Exception {

            String string = response.body().string();
            Gson gson = new Gson();

            Type type = new TypeToken<ArrayList<VotePlayerBean>>() {
            }.getType();
            return gson.fromJson(string, type);
        }
    }
}
