/*
 * Declares the roles of the ticket activity list. getList and takeTicket travel from presenter to
 * model, and the replies come back through the view methods that the presenter inherits. The
 * isLoadMore flag travels with both the list and its error, so each reply states which kind of
 * load it answers.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.list;

import com.ixnevex.cloud.webtv.yunshang.entity.TicketBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketListBean;

import java.util.List;

/**
 * The paged list of ticket activities and grabbing from its rows.
 */
public interface TicketActListContract {

    interface TicketActListView {
        void setList(List<TicketListBean> datas, boolean isLoadMore);

        void setError(String error, boolean isLoadMore);

        void takeSuccess(TicketBean takeBean);

        void takeError(String error);
    }

    interface TicketActListPresenter extends TicketActListView {
        void getList(String userName, String lastTime);

        void takeTicket(String userName, int activityId, int count);
    }

    interface TicketActListModel {
        void getList(String userName, String lastTime);

        void takeTicket(String userName, int activityId, int count);
    }
}
