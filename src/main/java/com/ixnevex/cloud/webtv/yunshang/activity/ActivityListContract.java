/*
 * Declares the two sides that ActivityListPresenter joins: the model is asked to load through
 * getDataList, and its answer reaches the view as setData or setError.
 */
package com.ixnevex.cloud.webtv.yunshang.activity;

import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListBean;

import java.util.List;

/**
 * The activity list: the model fetches it through ActivityListPresenter, the view shows it or
 * the error (0: nothing to show, 1: the request failed).
 */
public interface ActivityListContract {

    interface ActivityListView {
        void setData(List<ActivityListBean> data);

        void setError(int code, String msg);
    }

    interface ActivityListModel {
        void getDataList();
    }
}
