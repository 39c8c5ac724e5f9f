/*
 * Holds data as a List of PracticeOptionBean, one entry per choice; with no setter the list is
 * null until parsing fills it.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeOptionBean;

import java.util.List;

/**
 * The reply with the choices of one kind for the sign-up form.
 */
public class JsonPracticeOption extends BaseBean {

    private List<PracticeOptionBean> data;

    public List<PracticeOptionBean> getData() {
        return data;
    }
}
