/*
 * Holds one PracticeVolunteerDetailBean in data; the class never sets the field, so getData
 * returns null unless the parsed reply filled it.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;

/**
 * The reply to "is this user a volunteer": the volunteer, with code 200 only for one.
 */
public class JsonPracticeIsVolunteer extends BaseBean {

    private PracticeVolunteerDetailBean data;

    public PracticeVolunteerDetailBean getData() {
        return data;
    }
}
