/*
 * Declares the practice home's roles: the view shows the home bean, an error message or the user's
 * volunteer record; the presenter relays the two requests down and the three results up.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeNewHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;

/**
 * The practice home: the institution's home template and whether the user is a volunteer.
 */
public interface PracticeNewHomeContract {

    interface PracticeNewHomeView {
        void setData(PracticeNewHomeBean data);

        void setError(String msg);

        void setIsVolunteer(PracticeVolunteerDetailBean data);
    }

    interface PracticeNewHomePresenter {
        void getData(String id, String phone);

        void getIsVolunteer(String phone);

        void setData(PracticeNewHomeBean data);

        void setError(String msg);

        void setIsVolunteer(PracticeVolunteerDetailBean data);
    }

    /**
     * Requests only; results come back through the presenter.
     */
    interface PracticeNewHomeModel {
        void getData(String id, String phone);

        void getIsVolunteer(String phone);
    }
}
