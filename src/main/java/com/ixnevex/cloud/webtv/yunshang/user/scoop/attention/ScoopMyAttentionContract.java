/*
 * Declares the three roles of the followed-posts list: the model fetches a page, the presenter
 * turns its result into view calls, and the view shows posts or a state.
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.attention;

import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;

import java.util.List;

/**
 * The posts the user follows, paged by the id of the last post shown.
 */
public interface ScoopMyAttentionContract {

    interface ScoopMyAttentionView {
        /**
         * loadMore is true when the page was asked for with a brokeId other than "0".
         */
        void setData(List<ScoopListBean> beans, boolean loadMore);

        void setError(String msg);

        void setNetError(String msg);

        void setEmpty(String msg);

        void showMessage(String msg);

        void showLog(String msg);
    }

    interface ScoopMyAttentionPresenter {
        void getAttention(String brokeId);

        void setData(List<ScoopListBean> beans, boolean isMore);

        void setError(int code, String msg);
    }

    interface ScoopMyAttentionModel {
        void getAttention(String brokeId);
    }
}
