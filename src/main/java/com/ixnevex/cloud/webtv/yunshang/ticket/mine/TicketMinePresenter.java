/*
 * Forwards list loads and refunds to TicketMineModel, and relays its four kinds of reply to the
 * view without change. No paging or refund state is kept here.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.mine;

import com.ixnevex.cloud.webtv.yunshang.entity.TicketBean;

import java.util.List;

public class TicketMinePresenter implements TicketMineContract.TicketMinePresenter {

    private final TicketMineContract.TicketMineView view;
    private final TicketMineModel model;

    /**
     * Passing this to the model makes the presenter the model's only route back to the view.
     */
    TicketMinePresenter(TicketMineContract.TicketMineView view) {
        this.view = view;
        this.model = new TicketMineModel(this);
    }

    @Override
    public void getList(String username, String lastTime) {
        model.getList(username, lastTime);
    }

    @Override
    public void refundTicket(String username, String order, int id) {
        model.refundTicket(username, order, id);
    }

    @Override
    public void setList(List<TicketBean> data, boolean isLoadMore) {
        view.setList(data, isLoadMore);
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        view.setError(msg, isLoadMore);
    }

    @Override
    public void refundSuccess(String successTip) {
        view.refundSuccess(successTip);
    }

    @Override
    public void refundError(String msg) {
        view.refundError(msg);
    }
}
