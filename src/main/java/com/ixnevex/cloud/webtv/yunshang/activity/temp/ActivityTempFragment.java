/*
 * Lists activities in a refreshable, pageable RecyclerView inside a LoadingLayout mask. The
 * arguments fix the mode: not mine calls getData, mine with type 2 calls getApplyData, and mine
 * with any other type calls getCollectionData. Paging works by cursor: load sends the id of the
 * last row shown, or 0 for a fresh start, and records in isMore whether the answer should append.
 * onSuccess and onError both end the refresh and load-more spinners and choose the mask state from
 * what the list holds afterwards.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp;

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
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.ActivityDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity template list (home menu type 16): all activities, or when isMine the ones the
 * user collected (type 1) or signed up for (type 2); paged by the last activity's id. A row opens
 * the activity's page.
 */
public class ActivityTempFragment extends BaseFragment implements ActivityTempContract.ActivityTempView {

    private ActivityTempContract.ActivityTempPresenter presenter;
    private LoadingLayout loadingMask;
    private SmartRefreshLayout refresh;
    private CommonAdapter<ActivityListBean> adapter;
    /**
     * The adapter's backing list, changed in place only.
     */
    private List<ActivityListBean> list = new ArrayList<>();
    /**
     * Whether the pending answer appends. load sets it before each request, and onSuccess reads
     * it.
     */
    private boolean isMore;

    /**
     * load reads isMine and type on every request; the activity passes an empty id.
     */
    public static ActivityTempFragment newInstance(String id, boolean isMine, int type) {
        ActivityTempFragment fragment = new ActivityTempFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putBoolean("isMine", isMine);
        args.putInt("type", type);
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
                holder.setText(R.id.source, bean.getTime());
                Glide.with(ActivityTempFragment.this).load(bean.getImage()).into((ImageView) holder.getView(R.id.image));
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The id goes as an int extra, matching getIntExtra in ActivityDetailActivity, and
                // the title goes along for its header.
                Intent intent = new Intent(getContext(), ActivityDetailActivity.class);
                intent.putExtra("actId", list.get(position).getId());
                intent.putExtra("title", list.get(position).getTitle());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down starts over from the first page.
                load(false);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the rows after the last one shown.
                load(true);
            }
        });
        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingMask.setStatus(LoadingLayout.Loading);
                load(false);
            }
        });
        presenter = new ActivityTempPresenterImpl(this);
        loadingMask.setStatus(LoadingLayout.Loading);
        load(false);
        return view;
    }

    /** The first page, or the page after the last activity shown. */
    private void load(boolean more) {
        // Load-more on an empty list becomes a fresh load, since there is no last id to page from.
        isMore = more && !list.isEmpty();
        // For example, rows with ids 9, 7 and 4 give actId 4 for load-more, while a refresh sends
        // 0.
        int actId = isMore ? list.get(list.size() - 1).getId() : 0;
        // When isMine is false, all activities are loaded whatever the type.
        if (!getArguments().getBoolean("isMine")) {
            presenter.getData(actId);
        } else if (getArguments().getInt("type") == 2) {
            presenter.getApplyData(actId);
        } else {
            presenter.getCollectionData(actId);
        }
    }

    @Override
    public void onSuccess(List<ActivityListBean> data) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // A fresh load replaces the list; load-more appends, and an empty page only raises the
        // no-more toast.
        if (!isMore) {
            list.clear();
        } else if (data.isEmpty()) {
            showToast("没有更多了", 4);
        }
        list.addAll(data);
        adapter.notifyDataSetChanged();
        // The check comes after the merge, so an empty first page shows the empty text while an
        // empty later page keeps the rows.
        if (list.isEmpty()) {
            loadingMask.setEmptyText("暂无任何活动！").setStatus(LoadingLayout.Empty);
        } else {
            loadingMask.setStatus(LoadingLayout.Success);
        }
    }

    @Override
    public void onError(int code, String msg) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // The error takes over the mask only when nothing is shown; otherwise the rows stay and
        // the message is toasted.
        if (list.isEmpty()) {
            loadingMask.setErrorText(msg).setStatus(LoadingLayout.Error);
        } else {
            showToast(msg, 4);
        }
    }
}
