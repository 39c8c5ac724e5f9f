/*
 * Forwards each of the three list requests to the model with the same cursor id, and relays the
 * model's answers to the fragment without change.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp;

import java.util.List;

/**
 * Passes the list requests to the model and its results to the view.
 */
public class ActivityTempPresenterImpl implements ActivityTempContract.ActivityTempPresenter {

    private ActivityTempContract.ActivityTempView view;
    private ActivityTempContract.ActivityTempModel model;

    public ActivityTempPresenterImpl(ActivityTempContract.ActivityTempView view) {
        this.view = view;
        // The model is given this presenter as its callback.
        this.model = new ActivityTempModel(this);
    }

    @Override
    public void getData(int actId) {
        model.getData(actId);
    }

    @Override
    public void getCollectionData(int actId) {
        model.getCollectionData(actId);
    }

    @Override
    public void getApplyData(int actId) {
        model.getApplyData(actId);
    }

    @Override
    public void onError(int code, String msg) {
        view.onError(code, msg);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(List data) {
        view.onSuccess(data);
    }
}
