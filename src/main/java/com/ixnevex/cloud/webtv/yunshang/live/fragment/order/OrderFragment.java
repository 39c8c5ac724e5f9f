/*
 * Takes the section from its arguments, asks the presenter for its sub-sections and shows each
 * one's name and image in a list. load sets the mask to Loading before every request, and the
 * reply settles it through setData or setError; a reload from the mask simply calls load again.
 */
package com.ixnevex.cloud.webtv.yunshang.live.fragment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The live channels of a section: its sub-sections.
 */
public class OrderFragment extends BaseFragment implements OrderFragmentContract.OrderView {

    private OrderFragmentContract.OrderPresenter presenter;
    private LoadingLayout loadingLayout;
    private RecyclerView list;

    /**
     * sections travels in the arguments so it survives recreation; load reads it back with
     * getArguments.
     */
    public static OrderFragment newInstance(String sections) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putString("sections", sections);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_order, container, false);
        loadingLayout = view.findViewById(R.id.list_loading);
        list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created before the reload listener and the first load, both of which call the presenter.
        presenter = new OrderFragmentPresenter(this);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                load();
            }
        });
        load();
        return view;
    }

    private void load() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        // The same sections string is sent on every reload.
        presenter.getData(getArguments().getString("sections"));
    }

    @Override
    public void setData(List<UnionBean> data) {
        // A new adapter is set on each successful load, so a reload replaces the list rather than
        // appending to it.
        list.setAdapter(new CommonAdapter<UnionBean>(getContext(), R.layout.item_live_order, data) {
            @Override
            protected void convert(ViewHolder holder, UnionBean channel, int position) {
                holder.setText(R.id.name, channel.getName());
                // Glide is bound to this fragment, so image loads follow its lifecycle.
                Glide.with(OrderFragment.this).load(channel.getImage()).into((ImageView) holder.getView(R.id.image));
            }
        });
        loadingLayout.setStatus(LoadingLayout.Success);
    }

    @Override
    public void setError(int code, String msg) {
        // 2: the section has no channels; 0 and 1: the request failed.
        if (code == 2) {
            // The presenter's message is shown as given in both the empty and the error state.
            loadingLayout.setEmptyText(msg).setStatus(LoadingLayout.Empty);
        } else {
            loadingLayout.setErrorText(msg).setStatus(LoadingLayout.Error);
        }
    }
}
