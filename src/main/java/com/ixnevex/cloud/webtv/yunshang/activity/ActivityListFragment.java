/*
 * Shows the campaign list in a pull-to-refresh RecyclerView inside a LoadingLayout mask.
 * onCreateView wires the adapter, the row clicks and the refresh and reload listeners, then
 * creates the presenter and makes the first request. Results come back through setData or
 * setError, which both end the refresh spinner and switch the mask. The adapter is bound to the
 * list field itself, so setData changes that list in place rather than replacing it. A row's type
 * decides both its label and which campaign screen it opens.
 */
package com.ixnevex.cloud.webtv.yunshang.activity;

import android.content.Intent;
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
import com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign.OffLineCampaignActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.votecampaign.VoteCampaignActivity;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The home's activity page (menu type 2): the campaigns; a row opens the offline or the vote
 * campaign, as its type says.
 */
public class ActivityListFragment extends BaseFragment implements ActivityListContract.ActivityListView {

    private ActivityListPresenter presenter;
    private LoadingLayout loadingMask;
    private SmartRefreshLayout refresh;
    private CommonAdapter<ActivityListBean> adapter;
    /**
     * Backing list shared with the adapter. Change it in place only, because a new list object
     * would leave the adapter showing the old one.
     */
    private List<ActivityListBean> list = new ArrayList<>();

    /**
     * The id goes into the arguments, which survive recreation of the fragment, unlike constructor
     * fields.
     */
    public static ActivityListFragment newInstance(String id) {
        ActivityListFragment fragment = new ActivityListFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_list, container, false);
        loadingMask = view.findViewById(R.id.loading_mask);
        refresh = view.findViewById(R.id.refresh);
        RecyclerView recyclerView = view.findViewById(R.id.listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<ActivityListBean>(getContext(), R.layout.item_home_gather, list) {
            @Override
            protected void convert(ViewHolder holder, ActivityListBean bean, int position) {
                holder.setText(R.id.title, bean.getTitle());
                // Type 2 gets the vote label and any other type the offline label, followed by the
                // time. For example, type 2 with time "10-01" shows the vote label, two spaces,
                // then "10-01".
                holder.setText(R.id.source, (bean.getType() == 2 ? "投票活动  " : "线下活动  ") + bean.getTime());
                Glide.with(ActivityListFragment.this).load(bean.getImage()).into((ImageView) holder.getView(R.id.image));
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes the same list the adapter shows, so it matches the tapped
                // row.
                ActivityListBean bean = list.get(position);
                // Same rule as the label: only type 2 opens the vote screen, and every other value
                // opens the offline one.
                Intent intent = new Intent(getContext(), bean.getType() == 2 ? VoteCampaignActivity.class : OffLineCampaignActivity.class);
                // Sent as a String because OffLineCampaignActivity reads it with getStringExtra.
                intent.putExtra("activityId", String.valueOf(bean.getId()));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        // The whole list comes in one request, so only pull-down refresh is offered.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getDataList();
            }
        });
        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The mask is put back to Loading because the error or empty state is still
                // showing.
                loadingMask.setStatus(LoadingLayout.Loading);
                presenter.getDataList();
            }
        });
        // The listeners above only fire after the view is returned, so creating the presenter here
        // is still in time for them and for the first request below.
        presenter = new ActivityListPresenter(this);
        loadingMask.setStatus(LoadingLayout.Loading);
        presenter.getDataList();
        return view;
    }

    @Override
    public void setData(List<ActivityListBean> data) {
        // The spinner is stopped on every result, whether the request came from a pull or from the
        // mask.
        refresh.finishRefresh();
        // Each result replaces the whole list, since there is no paging.
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
        // Empty data still ends in Success here; the empty state comes only through setError with
        // code 0.
        loadingMask.setStatus(LoadingLayout.Success);
    }

    @Override
    public void setError(int code, String msg) {
        refresh.finishRefresh();
        // Code 0 gets the empty state and any other code the error state, both showing the given
        // message.
        if (code == 0) {
            loadingMask.setEmptyText(msg).setStatus(LoadingLayout.Empty);
        } else {
            loadingMask.setErrorText(msg).setStatus(LoadingLayout.Error);
        }
    }
}
