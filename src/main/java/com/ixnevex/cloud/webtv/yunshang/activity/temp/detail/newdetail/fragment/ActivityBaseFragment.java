package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A page that builds and binds its view once and loads when it is first shown to the user.
 */
public abstract class ActivityBaseFragment extends Fragment {

    private View rootView;
    private Unbinder unbinder;
    private boolean isPrepared;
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
        if (rootView == null) {
            rootView = createView(inflater, container, savedInstanceState);
            unbinder = ButterKnife.bind(this, rootView);
        }
        isPrepared = true;
        if (getUserVisibleHint()) {
            visible();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isPrepared) {
            return;
        }
        if (isVisibleToUser) {
            visible();
        } else {
            onHide();
        }
    }

    private void visible() {
        if (isFirstVisible) {
            isFirstVisible = false;
            onFristVisible();
        }
        onVisible();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
