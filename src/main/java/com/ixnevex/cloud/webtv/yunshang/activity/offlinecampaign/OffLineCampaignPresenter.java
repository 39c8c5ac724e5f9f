/*
 * Drives an offline campaign screen: each method sends one request to the configured HttpCodeUrl
 * for site 136 and reports the outcome to the view given at construction. start only asks the view
 * to init. Detail, comment and album requests use typed callbacks whose parseNetworkResponse turns
 * the body into beans with Gson before onResponse runs. sendComment and scanActivity use plain
 * string callbacks. The presenter keeps no state besides the view reference, so requests can be
 * issued in any order and their results arrive independently.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CampaignCommentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignAlbumsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignDetailBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OffLineCampaignPresenter implements OffLineCampaignContract.OffLineCampaignPresenter {
    private OffLineCampaignContract.OffLineCampaignView offLineCampaignView;


    public OffLineCampaignPresenter(OffLineCampaignContract.OffLineCampaignView offLineCampaignView) {
        this.offLineCampaignView = offLineCampaignView;
    }

    @Override
    public void start() {
        offLineCampaignView.init();
    }

    @Override
    public void detailHttpInvoke(String activityId) {
        String httpCodeUrl = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        // The stored userName is read from app config and sent as UserName alongside the activity
        // id.
        String userName = (String) AppContext.getApp().getConValue("userName");
        OkHttpUtils.get().url(httpCodeUrl)
                .addParams("method", "getActivityDetails")
                .addParams("SiteID", String.valueOf(136))
                .addParams("ActivityID", activityId)
                .addParams("UserName", userName)
                .build()
                .execute(new OffLineCampaignPresenter.OffLineCampaignDetailCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Logs the exception message, or the placeholder text when the message is
                        // null, before switching the view to its error state.
                        offLineCampaignView.showLog(e.getMessage() == null ? "空" : e.getMessage());
                        offLineCampaignView.showError();
                    }

                    @Override
                    public void onResponse(OffLineCampaignDetailBean response, int id) {
                        // A null bean, as Gson returns for an empty body, shows the empty state,
                        // which is kept apart from the network error state.
                        if (response == null) {
                            offLineCampaignView.showEmpty();
                        } else {
                            offLineCampaignView.showSuccess(response);
                        }
                    }

                });
    }

    @Override
    public void commentHttpInvoke(String activitieId, String pager, String commentObjId, String type) {
        String httpCodeUrl = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        OkHttpUtils.get().url(httpCodeUrl)
                .addParams("method", "getCommentList")
                .addParams("SiteID", String.valueOf(136))
                .addParams("activityID", activitieId)
                .addParams("page", pager)
                .addParams("commentObjID", commentObjId)
                .addParams("type", type)
                .build()
                .execute(new OffLineCampaignCommentCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        offLineCampaignView.showCommentError();
                    }

                    @Override
                    public void onResponse(List<CampaignCommentBean> response, int id) {
                        // Both a null and an empty list go to showCommentError, so the view gets
                        // the same call for no comments as for a failed request.
                        if (response != null && response.size() > 0) {
                            offLineCampaignView.showCommentSuccess(response);
                        } else {
                            offLineCampaignView.showCommentError();
                        }
                    }
                });
    }

    @Override
    public void albumsHttpInvoke(String activityId) {
        String httpCodeUrl = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        OkHttpUtils.get().url(httpCodeUrl)
                .addParams("method", "getActivityAlbums")
                .addParams("SiteID", String.valueOf(136))
                .addParams("ActivityID", activityId)
                .build()
                .execute(new OffLineCampaignAlbumsCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        offLineCampaignView.showAlbumsError();
                    }

                    @Override
                    public void onResponse(List<OffLineCampaignAlbumsBean> response, int id) {
                        // As with comments, a null or empty album list is reported through
                        // showAlbumsError.
                        if (response != null && response.size() > 0) {
                            offLineCampaignView.showAlbums(response);
                        } else {
                            offLineCampaignView.showAlbumsError();
                        }
                    }
                });
    }

    @Override
    public void sendComment(String userName, String commentStr, String activityId, String type) {
        String httpCodeUrl = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        // The stored head icon is sent as the logo parameter, and commentObjID reuses activityId,
        // so the comment's object is the activity itself.
        String headIcon = (String) AppContext.getApp().getConValue("headicon");
        // Only this request uses POST; its parameters go as form fields instead of query
        // parameters.
        OkHttpUtils.post().url(httpCodeUrl)
                .addParams("method", "saveActivityComment")
                .addParams("userName", userName)
                .addParams("SiteID", String.valueOf(136))
                .addParams("comment", commentStr)
                .addParams("activityID", activityId)
                .addParams("type", type)
                .addParams("commentObjID", activityId)
                .addParams("logo", headIcon)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String s, int i) {
                        // Success is judged by substring: any body containing SUCCESS counts,
                        // whatever else it holds.
                        if (s.contains("SUCCESS")) {
                            offLineCampaignView.sendCommentSuccess();
                        } else {
                            offLineCampaignView.sendCommentError();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        offLineCampaignView.sendCommentError();
                    }
                });
    }

    @Override
    public void scanActivity(String activityId) {
        String httpCodeUrl = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        OkHttpUtils.get().url(httpCodeUrl)
                .addParams("method", "scanActivity")
                .addParams("ActivityID", activityId)
                .addParams("siteId", String.valueOf(136))
                .build()
                .execute(new StringCallback() {
                    // Both outcomes are ignored, so scanActivity never updates the view.
                    @Override
                    public void onResponse(String s, int i) {
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }
                });

    }

    //    根据id获取当前线下活动详情
    public abstract class OffLineCampaignDetailCallBack extends Callback<OffLineCampaignDetailBean> {

        @Override
        public OffLineCampaignDetailBean parseNetworkResponse(Response response, int id) throws Exception {
            String string = response.body().string();
            // Logs the raw body at info level under a fixed tag before parsing it.
            Log.i("@@@@@线下活动详情", string);
            Gson gson = new Gson();
            // The body is parsed as a single object, not a list, unlike the comment and album
            // callbacks.
            return gson.fromJson(string, OffLineCampaignDetailBean.class);
        }


    }

    //    获取线下活动评论列表
    public abstract class OffLineCampaignCommentCallback extends Callback<List<CampaignCommentBean>> {

        @Override
        public List<CampaignCommentBean> parseNetworkResponse(Response response, int id) throws Exception {
            String string = response.body().string();
            // The anonymous TypeToken subclass keeps ArrayList<CampaignCommentBean> at runtime so
            // Gson builds typed elements.
            Type type = new TypeToken<ArrayList<CampaignCommentBean>>() {
            }.getType();
            return new Gson().fromJson(string, type);
        }
    }

    //    获取线下活动详情内相册列表
    public abstract class OffLineCampaignAlbumsCallBack extends Callback<List<OffLineCampaignAlbumsBean>> {

        @Override
        public List<OffLineCampaignAlbumsBean> parseNetworkResponse(Response response, int id) throws Exception {
            String string = response.body().string();
            // Same list parsing as the comment callback, with OffLineCampaignAlbumsBean as the
            // element type.
            Type type = new TypeToken<ArrayList<OffLineCampaignAlbumsBean>>() {
            }.getType();
            return new Gson().fromJson(string, type);
        }
    }


}
