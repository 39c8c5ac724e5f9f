/*
 * Forwards every request of the blocked-users screen to a CircleShieldModel built around itself,
 * and every result back to the view unchanged. Requests go view, presenter, model; answers go
 * model, presenter, view. Codes, messages and the row's ImageView pass through as they are.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting.circleshield;

import android.widget.ImageView;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleUserBean;

import java.util.List;

public class CircleShieldPresenter implements CircleShieldContract.CircleShieldPresenter {

    private CircleShieldContract.CircleShieldView mView;
    /**
     * Created in the constructor with this presenter as its callback target.
     */
    private CircleShieldModel mModel;

    public CircleShieldPresenter(CircleShieldContract.CircleShieldView view) {
        this.mView = view;
        this.mModel = new CircleShieldModel(this);
    }

    @Override
    public void getShieldList() {
        mModel.getShieldList();
    }

    @Override
    public void doBlock(String dstUsername, ImageView imageView) {
        mModel.doBlock(dstUsername, imageView);
    }

    @Override
    public void undoBlock(String dstUsername, ImageView imageView) {
        mModel.undoBlock(dstUsername, imageView);
    }

    @Override
    public void getListError(int code, String msg) {
        // The view decides how the code is shown; nothing is translated here.
        mView.getListError(code, msg);
    }

    @Override
    public void getListSuccess(List<CircleUserBean> data) {
        mView.getListSuccess(data);
    }

    @Override
    public void blockError(String msg) {
        mView.blockError(msg);
    }

    @Override
    public void blockSuccess(String msg, ImageView imageView) {
        mView.blockSuccess(msg, imageView);
    }

    @Override
    public void unBlockError(String msg) {
        mView.unBlockError(msg);
    }

    @Override
    public void unBlockSuccess(String msg, ImageView imageView) {
        mView.unBlockSuccess(msg, imageView);
    }
}
