/*
 * Nests the three home lists inside HomeData rather than putting them straight in data, so callers
 * read getData() first and then getBanner, getActivity or getTicket; every level is set only by
 * parsing and may be null.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.HomeAdvBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketListBean;

import java.util.List;

/**
 * The reply with the ticket home: the banner, the newest activities and the user's valid tickets.
 */
public class JsonTicketHome extends BaseBean {

    private HomeData data;

    public HomeData getData() {
        return data;
    }

    public static class HomeData {

        /**
         * Banner entries reuse HomeAdvBean, the same type the main home banner reply carries.
         */
        private List<HomeAdvBean> banner;
        private List<TicketListBean> activity;
        private List<TicketBean> ticket;

        public List<HomeAdvBean> getBanner() {
            return banner;
        }

        public List<TicketListBean> getActivity() {
            return activity;
        }

        public List<TicketBean> getTicket() {
            return ticket;
        }
    }
}
