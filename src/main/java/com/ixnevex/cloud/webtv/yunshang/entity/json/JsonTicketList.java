/*
 * Holds one page as a List of TicketListBean; getData returns it as parsed, or null when absent.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketListBean;

import java.util.List;

/**
 * The reply with a page of ticket activities.
 */
public class JsonTicketList extends BaseBean {

    private List<TicketListBean> data;

    public List<TicketListBean> getData() {
        return data;
    }
}
