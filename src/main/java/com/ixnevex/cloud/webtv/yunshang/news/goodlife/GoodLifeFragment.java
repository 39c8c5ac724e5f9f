/*
 * Creates the fragment by a factory that attaches no arguments; getArguments() therefore stays
 * null for it.
 */
package com.ixnevex.cloud.webtv.yunshang.news.goodlife;

import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;

/**
 * A home page; its factory keeps the arguments in the fragment's Bundle.
 */
public class GoodLifeFragment extends BaseFragment {

    public static GoodLifeFragment newInstance() {
        return new GoodLifeFragment();
    }
}
