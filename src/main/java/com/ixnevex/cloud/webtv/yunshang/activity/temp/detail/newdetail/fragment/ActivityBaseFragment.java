/*
 * Base for fragments that keep one view across view recreation and load lazily on their first
 * show. onCreateView inflates and binds with ButterKnife only once, then reuses the same view.
 * Visibility changes from the pager hint, from hide and show, and from onViewCreated all pass
 * through dispatchVisible. That method calls onFristVisible once and then onVisible or onHide.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * A fragment that builds its view once, binds it, and tells when it shows: onFristVisible the
 * first time, then onVisible and onHide (pager pages by setUserVisibleHint, added pages by
 * onHiddenChanged).
 */
public abstract class ActivityBaseFragment extends Fragment {

    private View view;
    /**
     * Cleared on the first visible dispatch and never set back.
     */
    private boolean isFirstVisible = true;

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void onFristVisible();

    protected void onVisible() {
    }

    protected void onHide() {
    }

    protected void create() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        create();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A reused view may still be attached to its old parent; detaching it first keeps it from
        // being added to two parents.
        if (view == null) {
            view = createView(inflater, container, savedInstanceState);
            ButterKnife.bind(this, view);
        } else if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a fragment that is already visible when its view is made, where no later hint
        // would arrive.
        if (getUserVisibleHint() && !isHidden()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists, and dispatching then would reach unbound
        // fields, so it waits for onViewCreated.
        if (view != null) {
            dispatchVisible(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisible(!hidden);
    }

    private void dispatchVisible(boolean visible) {
        if (!visible) {
            onHide();
        } else if (isFirstVisible) {
            isFirstVisible = false;
            onFristVisible();
        } else {
            onVisible();
        }
    }
}
