/*
 * Builds the fragment and puts its id under the key "id" in the argument Bundle; a null id is
 * stored as null and read back as such.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;

/**
 * A home page; its factory keeps the arguments in the fragment's Bundle.
 */
public class TeleTextFragment extends BaseFragment {

    public static TeleTextFragment newInstance(String id) {
        TeleTextFragment fragment = new TeleTextFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }
}
