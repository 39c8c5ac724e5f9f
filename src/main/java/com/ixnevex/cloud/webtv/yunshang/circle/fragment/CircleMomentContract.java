/*
 * Declares the requests and callbacks of a paged moment feed with comments. The view receives
 * pages and errors, the model fetches, and the presenter relays each result to the view under the
 * same name.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;

import java.util.List;

/**
 * The circle's home feed: pages of moments, and comments on them.
 */
public interface CircleMomentContract {

    interface CircleMomentView {
        void setError(int code, String msg);

        void setContent(List<CircleHomeBean> data, boolean isMore);

        void commentError(String msg);

        /**
         * kind tells the screen whether the new comment was a reply to another comment or a
         * comment on the moment.
         */
        void commentSuccess(int postId, String msg, int kind);
    }

    interface CircleMomentPresenter {
        /**
         * lastTopicId is the id of the last moment already shown, so the next page starts after
         * it.
         */
        void getContent(String type, String lastTopicId);

        void sendComment(String topicId, String content, String dstUsername);

        void setError(int code, String msg);

        void setContent(List<CircleHomeBean> data, boolean isMore);

        void commentError(String msg);

        void commentSuccess(int postId, String msg, int kind);
    }

    interface CircleMomentModel {
        void getContent(String type, String lastTopicId);

        void sendComment(String topicId, String content, String dstUsername);
    }
}
