/*
 * Builds the fragment with id and url as strings and the isTop flag as a boolean in its argument
 * Bundle, each under a key of the same name, so recreation keeps them.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.special;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;

/**
 * A home page; its factory keeps the arguments in the fragment's Bundle.
 */
public class SpecialListFragment extends BaseFragment {

    public static SpecialListFragment newInstance(String id, String url, boolean isTop) {
        SpecialListFragment fragment = new SpecialListFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("url", url);
        args.putBoolean("isTop", isTop);
        fragment.setArguments(args);
        return fragment;
    }
}
