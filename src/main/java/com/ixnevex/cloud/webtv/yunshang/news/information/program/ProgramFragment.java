/*
 * Creates the fragment through a factory that stores secondId and type under those string keys in
 * its argument Bundle, which Android restores when it recreates the fragment, unlike constructor
 * fields.
 */
package com.ixnevex.cloud.webtv.yunshang.news.information.program;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;

/**
 * A home page; its factory keeps the arguments in the fragment's Bundle.
 */
public class ProgramFragment extends BaseFragment {

    public static ProgramFragment newInstance(String secondId, String type) {
        ProgramFragment fragment = new ProgramFragment();
        Bundle args = new Bundle();
        args.putString("secondId", secondId);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }
}
