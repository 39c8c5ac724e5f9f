/*
 * Declares the three roles of the activity detail screen. The view receives the detail, a load
 * error, or the outcome of a ticket grab. The presenter extends the view, so the model can report
 * through those same methods. The model takes the two requests.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.TicketBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketListBean;

/**
 * An activity's detail and grabbing its tickets.
 */
public interface TicketActDetailContract {

    interface TicketActDetailView {
        void setDetail(TicketListBean ticketListBean);

        void setError(String msg);

        void takeSuccess(TicketBean ticketBean);

        void takeError(String msg);
    }

    interface TicketActDetailPresenter extends TicketActDetailView {
        void getDetail(int activityId, String username);

        void takeTicket(String username, int activityId, int count);
    }

    interface TicketActDetailModel {
        void getDetail(int activityId, String username);

        void takeTicket(String username, int activityId, int count);
    }
}
