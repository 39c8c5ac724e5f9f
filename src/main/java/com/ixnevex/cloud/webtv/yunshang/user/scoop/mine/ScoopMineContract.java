/*
 * Declares the model, presenter and view roles of the own-posts list. They mirror the
 * followed-posts contract, with an extra isPrivate flag passed from the view down to the model.
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.mine;

import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;

import java.util.List;

/**
 * The user's own posts, public (isPrivate "0") or private ("1"), paged by the id of the last post shown.
 */
public interface ScoopMineContract {

    interface ScoopMineView {
        /**
         * hasId carries the presenter's isMore: true when the page was asked for with a brokeId
         * other than "0".
         */
        void setData(List<ScoopListBean> beans, boolean hasId);

        void setError(String msg);

        void setNetError(String msg);

        void setEmpty(String msg);

        void showMessage(String msg);

        void showLog(String msg);
    }

    interface ScoopMinePresenter {
        void getMine(String brokeId, String isPrivate);

        void setData(List<ScoopListBean> beans, boolean isMore);

        void setError(int code, String msg);
    }

    interface ScoopMineModel {
        void getMine(String brokeId, String isPrivate);
    }
}
