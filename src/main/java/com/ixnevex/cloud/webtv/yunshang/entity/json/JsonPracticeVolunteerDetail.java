/*
 * Holds one PracticeVolunteerDetailBean in data; getData returns the parsed object, or null when
 * parsing set nothing.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;

/**
 * The reply with one volunteer's details.
 */
public class JsonPracticeVolunteerDetail extends BaseBean {

    private PracticeVolunteerDetailBean data;

    public PracticeVolunteerDetailBean getData() {
        return data;
    }
}
