/*
 * Holds one TicketUserInfo in data; getData returns the parsed profile, or null when the reply had
 * none.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketUserInfo;

/**
 * The reply with a user's full profile.
 */
public class JsonTicketUserInfo extends BaseBean {

    private TicketUserInfo data;

    public TicketUserInfo getData() {
        return data;
    }
}
