/*
 * showToast shows a plain Toasty toast, but only while the fragment has a context, so a detached
 * fragment shows nothing.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import android.support.v4.app.Fragment;

import es.dmoral.toasty.Toasty;

/**
 * The base of the app's fragments.
 */
public class BaseFragment extends Fragment {

    public void showToast(String msg, int type) {
        if (getContext() != null) {
            Toasty.normal(getContext(), msg).show();
        }
    }
}
