/*
 * Holds the reply's data as a List of PracticeOrgBean; getData returns it as parsed, or null.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeOrgBean;

import java.util.List;

/**
 * The reply with the service teams.
 */
public class JsonPracticeOrg extends BaseBean {

    private List<PracticeOrgBean> data;

    public List<PracticeOrgBean> getData() {
        return data;
    }
}
