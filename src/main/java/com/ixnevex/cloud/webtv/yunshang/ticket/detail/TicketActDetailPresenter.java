/*
 * Forwards the detail load and the ticket grab to TicketActDetailModel, and passes the model's
 * replies unchanged to the view. Each request method pairs with a success and an error method:
 * getDetail with setDetail and setError, takeTicket with takeSuccess and takeError.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.TicketBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketListBean;

public class TicketActDetailPresenter implements TicketActDetailContract.TicketActDetailPresenter {

    private final TicketActDetailContract.TicketActDetailView view;
    private final TicketActDetailModel model;

    /**
     * The model is built here with this presenter as its callback, so a caller needs only the view
     * to get a working presenter.
     */
    TicketActDetailPresenter(TicketActDetailContract.TicketActDetailView view) {
        this.view = view;
        this.model = new TicketActDetailModel(this);
    }

    @Override
    public void getDetail(int activityId, String username) {
        model.getDetail(activityId, username);
    }

    @Override
    public void takeTicket(String username, int activityId, int count) {
        model.takeTicket(username, activityId, count);
    }

    @Override
    public void setDetail(TicketListBean ticketListBean) {
        view.setDetail(ticketListBean);
    }

    @Override
    public void setError(String msg) {
        view.setError(msg);
    }

    @Override
    public void takeSuccess(TicketBean ticketBean) {
        view.takeSuccess(ticketBean);
    }

    @Override
    public void takeError(String msg) {
        view.takeError(msg);
    }
}
