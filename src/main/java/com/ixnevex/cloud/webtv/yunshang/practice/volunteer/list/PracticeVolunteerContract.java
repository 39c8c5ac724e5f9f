/*
 * Contract for the volunteer list screen. The presenter offers three paged loaders (the site list,
 * one team's list and a keyword search), each taking the page as a string, plus a lookup by phone
 * whose result arrives through setIsVolunteer. The model offers the same four requests. Answers
 * return through the presenter's set methods to the view, where isLoadMore says whether a page is
 * appended or replaces the list.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.list;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;

import java.util.List;

/**
 * The volunteers of the site or of one team, page by page, and a search among them.
 */
public interface PracticeVolunteerContract {

    interface PracticeVolunteerView {
        void setList(List<PracticeVolunteerDetailBean> data, boolean isLoadMore);

        void setSearchList(List<PracticeVolunteerDetailBean> data, boolean isLoadMore);

        void setError(String msg, boolean isLoadMore);

        void setIsVolunteer(PracticeVolunteerDetailBean data);
    }

    interface PracticeVolunteerPresenter {
        void getList(String page);

        void getOrgList(String orgId, String page);

        void doSearch(String key, String page, String orgId);

        void getIsVolunteer(String phone);

        void setList(List<PracticeVolunteerDetailBean> data, boolean isLoadMore);

        void setSearchList(List<PracticeVolunteerDetailBean> data, boolean isLoadMore);

        void setError(String msg, boolean isLoadMore);

        void setIsVolunteer(PracticeVolunteerDetailBean data);
    }

    interface PracticeVolunteerModel {
        void getList(String page);

        void getOrgList(String orgId, String page);

        void getIsVolunteer(String phone);

        void doSearch(String key, String page, String orgId);
    }
}
