/*
 * Sits between the fragment and the model: getDataList goes down to the model, and the model's
 * answers come back through setData and setError to the view unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.activity;

import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListBean;

import java.util.List;

/**
 * Passes the list request to the model and its results to the view.
 */
public class ActivityListPresenter {

    private ActivityListContract.ActivityListView view;
    private ActivityListContract.ActivityListModel model;

    public ActivityListPresenter(ActivityListContract.ActivityListView view) {
        this.view = view;
        // The model is given this presenter so that it can report back.
        this.model = new ActivityListModel(this);
    }

    public void getDataList() {
        model.getDataList();
    }

    public void setError(int code, String msg) {
        view.setError(code, msg);
    }

    public void setData(List<ActivityListBean> data) {
        view.setData(data);
    }
}
