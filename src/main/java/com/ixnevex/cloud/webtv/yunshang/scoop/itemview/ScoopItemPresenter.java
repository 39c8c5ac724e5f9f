/*
 * Forwards follow and unfollow requests to the model and relays each result, a success flag plus
 * the post id, to the view unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.itemview;

public class ScoopItemPresenter implements ScoopItemContract.ScoopItemPresenter {

    private ScoopItemContract.ScoopItemView view;
    private ScoopItemModel model;

    public ScoopItemPresenter(ScoopItemContract.ScoopItemView view) {
        this.view = view;
        // The model is given this presenter as the receiver of its results.
        this.model = new ScoopItemModel(this);
    }

    @Override
    public void addAttention(String brokeId) {
        model.addAttention(brokeId);
    }

    @Override
    public void cancelAttention(String brokeId) {
        model.cancelAttention(brokeId);
    }

    @Override
    public void setAddAttention(boolean isSuccess, String id) {
        view.setAddAttention(isSuccess, id);
    }

    @Override
    public void setCancelAttention(boolean isSuccess, String id) {
        view.setCancelAttention(isSuccess, id);
    }
}
