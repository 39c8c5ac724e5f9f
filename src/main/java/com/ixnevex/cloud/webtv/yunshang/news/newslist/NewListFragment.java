/*
 * Creates the fragment and records the url string under key "url" in its argument Bundle, where it
 * outlives recreation of the fragment by the system.
 */
package com.ixnevex.cloud.webtv.yunshang.news.newslist;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;

/**
 * A home page; its factory keeps the arguments in the fragment's Bundle.
 */
public class NewListFragment extends BaseFragment {

    public static NewListFragment newInstance(String url) {
        NewListFragment fragment = new NewListFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }
}
