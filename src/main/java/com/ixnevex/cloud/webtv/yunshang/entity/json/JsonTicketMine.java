/*
 * Holds one page as a List of TicketBean; the field has no setter, so it is null until parsing
 * fills it.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketBean;

import java.util.List;

/**
 * The reply with a page of the user's ticket orders.
 */
public class JsonTicketMine extends BaseBean {

    private List<TicketBean> data;

    public List<TicketBean> getData() {
        return data;
    }
}
