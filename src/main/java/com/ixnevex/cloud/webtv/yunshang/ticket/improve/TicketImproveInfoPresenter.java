/*
 * Passes the form's fields unchanged to TicketImproveInfoModel, which reports back through
 * commitSuccess or commitError; both forward the message straight to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.improve;

public class TicketImproveInfoPresenter implements TicketImproveInfoContract.TicketImproveInfoPresenter {

    private final TicketImproveInfoContract.TicketImproveInfoView view;
    private final TicketImproveInfoModel model;

    /**
     * The model receives this presenter, so its replies arrive here rather than at the view
     * directly.
     */
    TicketImproveInfoPresenter(TicketImproveInfoContract.TicketImproveInfoView view) {
        this.view = view;
        this.model = new TicketImproveInfoModel(this);
    }

    @Override
    public void commitInfo(String username, String upName, String upSex, String upIdentity, String upAddress) {
        model.commitInfo(username, upName, upSex, upIdentity, upAddress);
    }

    @Override
    public void commitSuccess(String msg) {
        view.commitSuccess(msg);
    }

    @Override
    public void commitError(String msg) {
        view.commitError(msg);
    }
}
