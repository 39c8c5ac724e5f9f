package com.ixnevex.cloud.webtv.yunshang.ticket;

import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;

/**
 * A home page; its factory keeps the arguments in the fragment's Bundle.
 */
public class TicketHomeFragment extends BaseFragment {

    public static TicketHomeFragment newInstance() {
        TicketHomeFragment fragment = new TicketHomeFragment();
        return fragment;
    }
}
