/*
 * Declares the real-name form's roles: commitInfo carries the username and the four form fields to
 * the model, and the result comes back as a success or error message.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.improve;

/**
 * Saving the ticket user's real-name info.
 */
public interface TicketImproveInfoContract {

    interface TicketImproveInfoView {
        void commitSuccess(String msg);

        void commitError(String msg);
    }

    interface TicketImproveInfoPresenter extends TicketImproveInfoView {
        void commitInfo(String username, String upName, String upSex, String upIdentity, String upAddress);
    }

    interface TicketImproveInfoModel {
        void commitInfo(String username, String upName, String upSex, String upIdentity, String upAddress);
    }
}
