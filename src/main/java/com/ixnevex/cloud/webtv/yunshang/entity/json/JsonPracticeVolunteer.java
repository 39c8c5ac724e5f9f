/*
 * Holds one page as a List of PracticeVolunteerDetailBean; the class never writes the field, so it
 * may be null.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;

import java.util.List;

/**
 * The reply with a page of volunteers.
 */
public class JsonPracticeVolunteer extends BaseBean {

    private List<PracticeVolunteerDetailBean> data;

    public List<PracticeVolunteerDetailBean> getData() {
        return data;
    }
}
