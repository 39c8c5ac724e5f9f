package com.ixnevex.cloud.webtv.yunshang.activity;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;

/**
 * A home page; its factory keeps the arguments in the fragment's Bundle.
 */
public class ActivityListFragment extends BaseFragment {

    public static ActivityListFragment newInstance(String id) {
        ActivityListFragment fragment = new ActivityListFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }
}
