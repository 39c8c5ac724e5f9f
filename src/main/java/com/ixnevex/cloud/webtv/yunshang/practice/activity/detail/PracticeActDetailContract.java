/*
 * Declares the detail page's three roles: the view's methods are the results it can show, the
 * presenter has the requests the view calls plus the same result methods for the model to call
 * back, and the model has only the requests.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeActDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;

/**
 * A practice activity: its detail, likes, and volunteers signing up for it.
 */
public interface PracticeActDetailContract {

    interface PracticeActDetailView {
        void setDetail(PracticeActDetailBean data);

        void getDetailError(String msg);

        void praiseSuccess(int likeNum);

        void praiseError(String msg);

        void setIsVolunteer(PracticeVolunteerDetailBean data);

        void signResult(boolean success);
    }

    /**
     * Requests pass down to the model; the result methods mirror the view's one for one.
     */
    interface PracticeActDetailPresenter {
        void getDetail(String actId, String phone);

        void doPraise(String actId, String phone);

        void getIsVolunteer(String phone);

        void volunteerSign(String actId, String volId);

        void setDetail(PracticeActDetailBean data);

        void getDetailError(String msg);

        void praiseSuccess(int likeNum);

        void praiseError(String msg);

        void setIsVolunteer(PracticeVolunteerDetailBean data);

        void signResult(boolean success);
    }

    /**
     * Each request takes plain strings, ids included.
     */
    interface PracticeActDetailModel {
        void getDetail(String actId, String phone);

        void doPraise(String actId, String phone);

        void getIsVolunteer(String phone);

        void volunteerSign(String actId, String volId);
    }
}
