/*
 * Passes a detail request for a post id to the model and hands the post or the error back to the
 * view.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;

public class ScoopDetailPresenter implements ScoopDetailContract.ScoopDetailPresenter {

    private ScoopDetailContract.ScoopDetailView view;
    private ScoopDetailModel model;

    public ScoopDetailPresenter(ScoopDetailContract.ScoopDetailView view) {
        this.view = view;
        this.model = new ScoopDetailModel(this);
    }

    @Override
    public void getDetail(String brokeId) {
        model.getDetail(brokeId);
    }

    @Override
    public void setDetail(ScoopListBean bean) {
        view.setDetail(bean);
    }

    /** 0 network, 1 a bad reply. */
    @Override
    public void setError(int code, String msg) {
        // Code 0 goes to the network-error display; every other code, not only 1, goes to the
        // general error display.
        if (code == 0) {
            view.setNetError(msg);
        } else {
            view.setError(msg);
        }
    }
}
