/*
 * A factory returns a bare instance with no argument Bundle set, so getArguments() yields null
 * here.
 */
package com.ixnevex.cloud.webtv.yunshang.medium.sunny;

import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;

/**
 * A home page; its factory keeps the arguments in the fragment's Bundle.
 */
public class CYSunnyFragment extends BaseFragment {

    public static CYSunnyFragment newInstance() {
        return new CYSunnyFragment();
    }
}
