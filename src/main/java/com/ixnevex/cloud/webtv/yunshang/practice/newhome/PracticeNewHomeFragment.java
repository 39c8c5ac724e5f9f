package com.ixnevex.cloud.webtv.yunshang.practice.newhome;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;

/**
 * A home page; its factory keeps the arguments in the fragment's Bundle.
 */
public class PracticeNewHomeFragment extends BaseFragment {

    public static PracticeNewHomeFragment newInstance(String url, String menuName, boolean isHome) {
        PracticeNewHomeFragment fragment = new PracticeNewHomeFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("menuName", menuName);
        args.putBoolean("isHome", isHome);
        fragment.setArguments(args);
        return fragment;
    }
}
