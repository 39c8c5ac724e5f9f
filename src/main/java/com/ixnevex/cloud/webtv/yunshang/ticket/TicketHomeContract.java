/*
 * Declares the ticket home's roles: the view shows the home data, the user's info and a grab's
 * result, and the model fetches these and takes tickets. The presenter extends the view interface,
 * so the model can report to it with the same calls the view receives.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket;

import com.ixnevex.cloud.webtv.yunshang.entity.TicketBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketUserInfo;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonTicketHome;

/**
 * The ticket home: its data, the user's real-name info and grabbing from its rows.
 */
public interface TicketHomeContract {

    interface TicketHomeView {
        void setData(JsonTicketHome.HomeData data);

        void setError(String msg);

        void setUserSuccess(TicketUserInfo info);

        void setUserError(String msg);

        void takeSuccess(TicketBean ticketBean);

        void takeError(String msg);
    }

    interface TicketHomePresenter extends TicketHomeView {
        void getData(String username);

        void getUserInfo(String username);

        void takeTicket(String username, int id, int count);
    }

    interface TicketHomeModel {
        void getData(String username);

        void getUserInfo(String username);

        void takeTicket(String username, int id, int count);
    }
}
