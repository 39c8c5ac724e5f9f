package com.ixnevex.cloud.webtv.yunshang.activity.temp;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;

/**
 * A home page; its factory keeps the arguments in the fragment's Bundle.
 */
public class ActivityTempFragment extends BaseFragment {

    public static ActivityTempFragment newInstance(String id, boolean isMine, int type) {
        ActivityTempFragment fragment = new ActivityTempFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putBoolean("isMine", isMine);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }
}
