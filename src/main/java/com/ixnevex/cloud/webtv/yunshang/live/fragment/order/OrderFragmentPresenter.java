/*
 * Sits between a view and its own OrderFragmentModel: getData hands the sections string to the
 * model, while setData and setError pass whatever they receive to the view unchanged, so any
 * filtering or error mapping happens elsewhere.
 */
package com.ixnevex.cloud.webtv.yunshang.live.fragment.order;

import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

public class OrderFragmentPresenter implements OrderFragmentContract.OrderPresenter {

    private OrderFragmentContract.OrderView mView;
    private OrderFragmentModel mModel;

    public OrderFragmentPresenter(OrderFragmentContract.OrderView view) {
        this.mView = view;
        // The model is handed this presenter, its only route for reporting back.
        this.mModel = new OrderFragmentModel(this);
    }

    @Override
    public void getData(String sections) {
        mModel.getData(sections);
    }

    @Override
    public void setData(List<UnionBean> data) {
        mView.setData(data);
    }

    @Override
    public void setError(int code, String msg) {
        mView.setError(code, msg);
    }
}
