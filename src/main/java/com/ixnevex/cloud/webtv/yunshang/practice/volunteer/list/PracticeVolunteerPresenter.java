/*
 * Relays the volunteer list screen's requests to a model that it builds itself: the full list, one
 * organization's list, a search, and a volunteer check by phone. The model receives this presenter
 * in its constructor and answers through the set methods. Those set methods only pass their
 * arguments on to the view, unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.list;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;

import java.util.List;

public class PracticeVolunteerPresenter implements PracticeVolunteerContract.PracticeVolunteerPresenter {

    private final PracticeVolunteerContract.PracticeVolunteerView view;
    private final PracticeVolunteerModel model;

    /**
     * Package-private constructor that creates the model with this presenter, so each presenter
     * owns exactly one model and is that model's only callback target.
     */
    PracticeVolunteerPresenter(PracticeVolunteerContract.PracticeVolunteerView view) {
        this.view = view;
        this.model = new PracticeVolunteerModel(this);
    }

    @Override
    public void getList(String page) {
        model.getList(page);
    }

    @Override
    public void getOrgList(String orgId, String page) {
        model.getOrgList(orgId, page);
    }

    @Override
    public void doSearch(String key, String page, String orgId) {
        model.doSearch(key, page, orgId);
    }

    @Override
    public void getIsVolunteer(String phone) {
        model.getIsVolunteer(phone);
    }

    @Override
    public void setList(List<PracticeVolunteerDetailBean> data, boolean isLoadMore) {
        view.setList(data, isLoadMore);
    }

    @Override
    public void setSearchList(List<PracticeVolunteerDetailBean> data, boolean isLoadMore) {
        view.setSearchList(data, isLoadMore);
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        view.setError(msg, isLoadMore);
    }

    @Override
    public void setIsVolunteer(PracticeVolunteerDetailBean data) {
        view.setIsVolunteer(data);
    }
}
