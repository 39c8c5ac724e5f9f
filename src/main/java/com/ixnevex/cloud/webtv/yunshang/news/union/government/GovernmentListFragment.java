/*
 * Creates the fragment with id and url saved as strings in its argument Bundle under keys "id" and
 * "url"; the Bundle, not fields, carries them across recreation.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;

/**
 * A home page; its factory keeps the arguments in the fragment's Bundle.
 */
public class GovernmentListFragment extends BaseFragment {

    public static GovernmentListFragment newInstance(String id, String url) {
        GovernmentListFragment fragment = new GovernmentListFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }
}
