/*
 * Creates the main fragment with the url string saved under key "url" in its argument Bundle,
 * which the platform restores along with the fragment on recreation.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town2;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;

/**
 * A home page; its factory keeps the arguments in the fragment's Bundle.
 */
public class Town2ListMainFragment extends BaseFragment {

    public static Town2ListMainFragment newInstance(String url) {
        Town2ListMainFragment fragment = new Town2ListMainFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }
}
