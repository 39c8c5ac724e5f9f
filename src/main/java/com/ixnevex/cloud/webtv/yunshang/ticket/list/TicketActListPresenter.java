/*
 * Relays the paged activity list and the grabs made from its rows. Requests go unchanged to
 * TicketActListModel, and the model's replies, including the isLoadMore flag, are passed as they
 * are to the view. The presenter holds nothing besides its view and model.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.list;

import com.ixnevex.cloud.webtv.yunshang.entity.TicketBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketListBean;

import java.util.List;

public class TicketActListPresenter implements TicketActListContract.TicketActListPresenter {

    private final TicketActListContract.TicketActListView view;
    private final TicketActListModel model;

    /**
     * Creates the model with this presenter as its listener; the view passed here receives every
     * forwarded reply.
     */
    TicketActListPresenter(TicketActListContract.TicketActListView view) {
        this.view = view;
        this.model = new TicketActListModel(this);
    }

    @Override
    public void getList(String userName, String lastTime) {
        model.getList(userName, lastTime);
    }

    @Override
    public void takeTicket(String userName, int activityId, int count) {
        model.takeTicket(userName, activityId, count);
    }

    @Override
    public void setList(List<TicketListBean> datas, boolean isLoadMore) {
        view.setList(datas, isLoadMore);
    }

    @Override
    public void setError(String error, boolean isLoadMore) {
        view.setError(error, isLoadMore);
    }

    @Override
    public void takeSuccess(TicketBean takeBean) {
        view.takeSuccess(takeBean);
    }

    @Override
    public void takeError(String error) {
        view.takeError(error);
    }
}
