/*
 * Sits between the view and ScoopMyAttentionModel. Requests go straight to the model it creates
 * for itself, and the model's results come back through setData and setError, which choose the
 * view method.
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.attention;

import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;

import java.util.List;

public class ScoopMyAttentionPresenter implements ScoopMyAttentionContract.ScoopMyAttentionPresenter {

    private ScoopMyAttentionContract.ScoopMyAttentionView view;
    private ScoopMyAttentionModel model;

    public ScoopMyAttentionPresenter(ScoopMyAttentionContract.ScoopMyAttentionView view) {
        this.view = view;
        // The model is built with this presenter as its callback target, so the results of
        // getAttention return here.
        this.model = new ScoopMyAttentionModel(this);
    }

    @Override
    public void getAttention(String brokeId) {
        model.getAttention(brokeId);
    }

    @Override
    public void setData(List<ScoopListBean> beans, boolean isMore) {
        view.setData(beans, isMore);
    }

    /** 0 network, 2 nothing, 4 a bad reply on the first page; 3 no more, 1 and 5 a failed load-more. */
    @Override
    public void setError(int code, String msg) {
        switch (code) {
            case 0:
                view.setNetError(msg);
                break;
            case 2:
                view.setEmpty(msg);
                break;
            case 3:
                view.showLog(msg);
                break;
            case 4:
                view.setError(msg);
                break;
            // Codes 1 and 5, and any code not listed, end up as a plain message.
            default:
                view.showMessage(msg);
                break;
        }
    }
}
