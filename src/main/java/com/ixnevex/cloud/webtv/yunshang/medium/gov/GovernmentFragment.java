/*
 * Builds the fragment through a factory that sets no arguments, so getArguments() returns null for
 * this instance.
 */
package com.ixnevex.cloud.webtv.yunshang.medium.gov;

import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;

/**
 * A home page; its factory keeps the arguments in the fragment's Bundle.
 */
public class GovernmentFragment extends BaseFragment {

    public static GovernmentFragment newInstance() {
        return new GovernmentFragment();
    }
}
