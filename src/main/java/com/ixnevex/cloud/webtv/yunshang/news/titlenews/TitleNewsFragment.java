/*
 * Makes the fragment with id and url placed under keys "id" and "url" in the argument Bundle, so
 * both are restored whenever Android recreates the fragment.
 */
package com.ixnevex.cloud.webtv.yunshang.news.titlenews;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;

/**
 * A home page; its factory keeps the arguments in the fragment's Bundle.
 */
public class TitleNewsFragment extends BaseFragment {

    public static TitleNewsFragment newInstance(String id, String url) {
        TitleNewsFragment fragment = new TitleNewsFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }
}
