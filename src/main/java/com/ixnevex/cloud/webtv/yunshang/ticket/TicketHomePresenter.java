/*
 * Sits between the ticket home screen and TicketHomeModel. The three request methods pass straight
 * to the model, and the model reports back through the six result methods, each of which hands its
 * result unchanged to the view. The presenter keeps no data of its own, so a reply is tied to its
 * request only by which result method the model calls.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket;

import com.ixnevex.cloud.webtv.yunshang.entity.TicketBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketUserInfo;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonTicketHome;

public class TicketHomePresenter implements TicketHomeContract.TicketHomePresenter {

    private final TicketHomeContract.TicketHomeView view;
    private final TicketHomeModel model;

    /**
     * Builds its own model and passes it this presenter, so every reply from the model comes back
     * here before it reaches the view.
     */
    TicketHomePresenter(TicketHomeContract.TicketHomeView view) {
        this.view = view;
        this.model = new TicketHomeModel(this);
    }

    @Override
    public void getData(String username) {
        model.getData(username);
    }

    @Override
    public void getUserInfo(String username) {
        model.getUserInfo(username);
    }

    @Override
    public void takeTicket(String username, int id, int count) {
        model.takeTicket(username, id, count);
    }

    @Override
    public void setData(JsonTicketHome.HomeData data) {
        view.setData(data);
    }

    @Override
    public void setError(String msg) {
        view.setError(msg);
    }

    @Override
    public void setUserSuccess(TicketUserInfo info) {
        view.setUserSuccess(info);
    }

    @Override
    public void setUserError(String msg) {
        view.setUserError(msg);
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
