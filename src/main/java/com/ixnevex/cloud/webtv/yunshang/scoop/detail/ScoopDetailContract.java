/*
 * Declares the scoop detail screen's roles: the view shows a post or an error, the presenter takes
 * a post id and routes replies, and the model fetches by that id.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;

/**
 * One scoop post with its replies.
 */
public interface ScoopDetailContract {

    interface ScoopDetailView {
        void setDetail(ScoopListBean bean);

        void setError(String msg);

        void setNetError(String msg);
    }

    interface ScoopDetailPresenter {
        void getDetail(String brokeId);

        void setDetail(ScoopListBean bean);

        void setError(int code, String msg);
    }

    interface ScoopDetailModel {
        void getDetail(String brokeId);
    }
}
