package com.ixnevex.cloud.webtv.yunshang.home.fragment2;

import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;

/**
 * A home page.
 */
public class TextFragment extends BaseFragment {
}
