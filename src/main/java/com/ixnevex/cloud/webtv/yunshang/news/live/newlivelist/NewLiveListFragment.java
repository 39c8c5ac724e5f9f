/*
 * Makes the fragment through a no-argument factory; nothing is put in a Bundle, so getArguments()
 * returns null.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.newlivelist;

import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;

/**
 * A home page; its factory keeps the arguments in the fragment's Bundle.
 */
public class NewLiveListFragment extends BaseFragment {

    public static NewLiveListFragment newInstance() {
        return new NewLiveListFragment();
    }
}
