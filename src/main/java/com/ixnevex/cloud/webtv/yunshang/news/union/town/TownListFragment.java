/*
 * Offers two factories that store id and url in the fragment's argument Bundle; only the second
 * also stores an int under "type", so after the first, getInt("type") falls back to 0.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;

/**
 * A home page; its factory keeps the arguments in the fragment's Bundle.
 */
public class TownListFragment extends BaseFragment {

    public static TownListFragment newInstance(String id, String url) {
        TownListFragment fragment = new TownListFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the two-argument factory plus the int type, so the "type" key is present.
     */
    public static TownListFragment newInstance(String id, String url, int type) {
        TownListFragment fragment = new TownListFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("url", url);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }
}
