/*
 * Declares the topic list's roles: the presenter asks the model for a page of one plate's posts.
 * The reply comes back either as a page, marked as following an earlier page or not, or as a
 * numbered error that the presenter turns into one of the view's displays.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.topic;

import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;

import java.util.List;

/**
 * The posts of one topic (plate), paged by the id of the last post shown.
 */
public interface ScoopTopicContract {

    interface ScoopTopicView {
        void setData(List<ScoopListBean> beans, boolean isFoot);

        void setError(String msg);

        void setNetError(String msg);

        void setEmpty(String msg);

        void showMessage(String msg);

        void showLog(String msg);
    }

    interface ScoopTopicPresenter {
        void getData(String userName, String brokeId, String topicId);

        void setData(List<ScoopListBean> beans, boolean isMore);

        void setError(int code, String msg);
    }

    interface ScoopTopicModel {
        void getData(String userName, String brokeId, String topicId);
    }
}
