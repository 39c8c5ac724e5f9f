/*
 * Creates the fragment with the given id saved under key "id" in its argument Bundle, so the value
 * survives the system recreating the fragment.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;

/**
 * A home page; its factory keeps the arguments in the fragment's Bundle.
 */
public class LiveListFragment extends BaseFragment {

    public static LiveListFragment newInstance(String id) {
        LiveListFragment fragment = new LiveListFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }
}
