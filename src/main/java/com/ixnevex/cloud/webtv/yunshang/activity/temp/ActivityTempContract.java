/*
 * Three-layer contract: the view asks the presenter, the presenter forwards to the model, and the
 * model answers through the presenter's onSuccess or onError, which reach the view.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp;

import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListBean;

import java.util.List;

/**
 * The activity template list in its three modes (all, collected, signed up), paged by the last
 * activity's id. Errors: 1 the network, 2 the server's code.
 */
public interface ActivityTempContract {

    interface ActivityTempView {
        void onSuccess(List<ActivityListBean> data);

        void onError(int code, String msg);
    }

    interface ActivityTempPresenter {
        /**
         * An actId of 0 asks for the first page; otherwise it is the id of the last activity
         * shown.
         */
        void getData(int actId);

        void getCollectionData(int actId);

        void getApplyData(int actId);

        void onError(int code, String msg);

        void onSuccess(List data);
    }

    interface ActivityTempModel {
        void getData(int actId);

        void getCollectionData(int actId);

        void getApplyData(int actId);
    }
}
