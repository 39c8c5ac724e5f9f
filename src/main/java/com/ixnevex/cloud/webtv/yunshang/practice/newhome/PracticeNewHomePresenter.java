/*
 * Links the practice home view to its model. getData and getIsVolunteer go straight to the model,
 * and setData, setError and setIsVolunteer pass whatever reaches them on to the view unchanged.
 * The presenter keeps no state and makes no checks of its own.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeNewHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;

public class PracticeNewHomePresenter implements PracticeNewHomeContract.PracticeNewHomePresenter {

    private final PracticeNewHomeContract.PracticeNewHomeView view;
    private final PracticeNewHomeModel model;

    PracticeNewHomePresenter(PracticeNewHomeContract.PracticeNewHomeView view) {
        this.view = view;
        // The model is given this presenter, so its replies come back through the set methods
        // below.
        this.model = new PracticeNewHomeModel(this);
    }

    @Override
    public void getData(String id, String phone) {
        model.getData(id, phone);
    }

    @Override
    public void getIsVolunteer(String phone) {
        model.getIsVolunteer(phone);
    }

    @Override
    public void setData(PracticeNewHomeBean data) {
        view.setData(data);
    }

    @Override
    public void setError(String msg) {
        view.setError(msg);
    }

    @Override
    public void setIsVolunteer(PracticeVolunteerDetailBean data) {
        view.setIsVolunteer(data);
    }
}
