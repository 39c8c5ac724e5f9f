/*
 * Builds the fragment with id and type stored as strings under keys "id" and "type" in its
 * argument Bundle, which the platform keeps across fragment recreation.
 */
package com.ixnevex.cloud.webtv.yunshang.news.mixlive;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;

/**
 * A home page; its factory keeps the arguments in the fragment's Bundle.
 */
public class MixLiveListFragment extends BaseFragment {

    public static MixLiveListFragment newInstance(String id, String type) {
        MixLiveListFragment fragment = new MixLiveListFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }
}
