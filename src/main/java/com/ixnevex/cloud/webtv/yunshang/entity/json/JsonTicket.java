/*
 * Holds one TicketBean in data; getData returns the parsed order, or null when the reply had none.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketBean;

/**
 * The reply with an order of grabbed tickets.
 */
public class JsonTicket extends BaseBean {

    private TicketBean data;

    public TicketBean getData() {
        return data;
    }
}
