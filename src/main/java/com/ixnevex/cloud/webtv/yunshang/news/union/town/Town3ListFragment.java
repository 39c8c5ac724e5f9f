/*
 * Creates the fragment and stores id and url under keys "id" and "url" in its argument Bundle,
 * from which they are restored when the system recreates it.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;

/**
 * A home page; its factory keeps the arguments in the fragment's Bundle.
 */
public class Town3ListFragment extends BaseFragment {

    public static Town3ListFragment newInstance(String id, String url) {
        Town3ListFragment fragment = new Town3ListFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }
}
