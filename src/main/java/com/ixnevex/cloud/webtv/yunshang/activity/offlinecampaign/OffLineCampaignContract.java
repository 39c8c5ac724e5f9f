/*
 * Defines the calls between the offline campaign screen and its presenter. The screen asks for the
 * detail, the albums, comment pages, a new comment and a view count. Each request answers through
 * a matched pair of view methods, success and error, and the detail has a third outcome,
 * showEmpty.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign;

import com.ixnevex.cloud.webtv.yunshang.entity.CampaignCommentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignAlbumsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignDetailBean;

import java.util.List;

/**
 * The offline campaign: its detail, albums, comments and the view count.
 */
public interface OffLineCampaignContract {

    interface OffLineCampaignView {
        void init();

        void showLog(String msg);

        void showError();

        void showEmpty();

        void showSuccess(OffLineCampaignDetailBean bean);

        void showCommentError();

        void showCommentSuccess(List<CampaignCommentBean> list);

        void showAlbumsError();

        void showAlbums(List<OffLineCampaignAlbumsBean> list);

        void sendCommentSuccess();

        void sendCommentError();
    }

    interface OffLineCampaignPresenter {
        void start();

        void detailHttpInvoke(String activityId);

        /**
         * pager is the page number as text; the activity passes the campaign id as both
         * activitieId and commentObjId.
         */
        void commentHttpInvoke(String activitieId, String pager, String commentObjId, String type);

        void albumsHttpInvoke(String activityId);

        void sendComment(String userName, String commentStr, String activityId, String type);

        void scanActivity(String activityId);
    }
}
