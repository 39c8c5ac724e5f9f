/*
 * Holds one TicketListBean in data; getData returns the parsed activity, or null if parsing set
 * nothing.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketListBean;

/**
 * The reply with a ticket activity.
 */
public class JsonTicketActDetail extends BaseBean {

    private TicketListBean data;

    public TicketListBean getData() {
        return data;
    }
}
