package com.ixnevex.cloud.webtv.yunshang.home.fragment;

import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;

/**
 * A home page.
 */
public class HomeFragment extends BaseFragment {
}
