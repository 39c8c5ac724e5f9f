/*
 * Declares the roles of the user's own ticket list. Paged loading reports a list or an error, each
 * with the isLoadMore flag. A refund takes the username, the order and an id, and answers with a
 * success tip or an error message.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.mine;

import com.ixnevex.cloud.webtv.yunshang.entity.TicketBean;

import java.util.List;

/**
 * The user's ticket orders, paged, and refunding a seat.
 */
public interface TicketMineContract {

    interface TicketMineView {
        void setList(List<TicketBean> data, boolean isLoadMore);

        void setError(String msg, boolean isLoadMore);

        void refundSuccess(String successTip);

        void refundError(String msg);
    }

    interface TicketMinePresenter extends TicketMineView {
        void getList(String username, String lastTime);

        void refundTicket(String username, String order, int id);
    }

    interface TicketMineModel {
        void getList(String username, String lastTime);

        void refundTicket(String username, String order, int id);
    }
}
