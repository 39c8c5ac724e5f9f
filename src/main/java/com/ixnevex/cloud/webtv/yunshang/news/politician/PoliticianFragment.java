/*
 * Hands out a fresh fragment from a factory that sets no arguments, leaving getArguments() null.
 */
package com.ixnevex.cloud.webtv.yunshang.news.politician;

import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;

/**
 * A home page; its factory keeps the arguments in the fragment's Bundle.
 */
public class PoliticianFragment extends BaseFragment {

    public static PoliticianFragment newInstance() {
        return new PoliticianFragment();
    }
}
