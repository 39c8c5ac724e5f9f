/*
 * Loads the players of one activity over HTTP and shows them with three totals above the list.
 * Setup is lazy: onFristVisible, called by the base class on first show, builds the adapter and
 * listeners and fires the first request. getData picks one of three endpoints from keyword and
 * byTime, sends actId and keyword, and fills both the totals and the list from the JSON reply.
 * onclick flips the sort, or sets or clears the keyword, and asks again.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.newlist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.ActivityBaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityPlayerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonActivityPlayer;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import okhttp3.Call;

/**
 * The players of an activity with its counters: by votes or by time, or those whose name holds
 * the searched text.
 */
public class PlayerNewListFragment extends ActivityBaseFragment {

    @BindView(R.id.player_list_recyle)
    RecyclerView mPlayerListRecyle;
    @BindView(R.id.player_list_refresh)
    SmartRefreshLayout mPlayerListRefresh;
    @BindView(R.id.player_list_loading)
    LoadingLayout mPlayerListLoading;
    @BindView(R.id.participant)
    TextView participant;
    @BindView(R.id.votenum)
    TextView votenum;
    @BindView(R.id.amountnum)
    TextView amountnum;
    @BindView(R.id.sorttext)
    TextView sorttext;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.search_clear)
    ImageView search_clear;
    @BindView(R.id.sortimg)
    ImageView sortimg;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    /**
     * The adapter's backing list, replaced in place on each reply.
     */
    private List<ActivityPlayerBean> players = new ArrayList<>();
    private CommonAdapter<ActivityPlayerBean> adapter;
    /**
     * False sorts by votes and true by time; onclick toggles it.
     */
    private boolean byTime;
    /**
     * Empty means no search. A non-empty value wins over byTime when the endpoint is chosen.
     */
    private String keyword = "";

    public static PlayerNewListFragment newInstance(int actId) {
        PlayerNewListFragment fragment = new PlayerNewListFragment();
        Bundle args = new Bundle();
        args.putInt("actId", actId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once by the base class, which then binds the fields above, so they are ready by
        // onFristVisible.
        return inflater.inflate(R.layout.fragment_player_new_list, container, false);
    }

    @Override
    protected void onFristVisible() {
        mPlayerListRecyle.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<ActivityPlayerBean>(getContext(), R.layout.item_home_gather, players) {
            @Override
            protected void convert(ViewHolder holder, ActivityPlayerBean bean, int position) {
                holder.setText(R.id.title, bean.getName());
                holder.setText(R.id.source, bean.getVotes() + "票  " + bean.getTime());
                Glide.with(PlayerNewListFragment.this).load(bean.getUserAvatar()).into((ImageView) holder.getView(R.id.image));
            }
        };
        mPlayerListRecyle.setAdapter(adapter);
        // Each reply holds the whole list, so only refresh is enabled.
        mPlayerListRefresh.setEnableLoadMore(false);
        mPlayerListRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        mPlayerListLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
        getData();
    }

    private void getData() {
        // The mask goes to Loading on every call, including refresh and reload.
        mPlayerListLoading.setStatus(LoadingLayout.Loading);
        // For example, keyword "abc" uses the search URL whatever byTime is; an empty keyword with
        // byTime true uses the by-time list; otherwise the plain list URL is used.
        String url = StringUtils.isNotEmpty(keyword) ? Url.ACTIVITY_PLAYER_SEARCH
                : byTime ? Url.ACTIVITY_PLAYER_LIST_BY_TIME : Url.ACTIVITY_PLAYER_LIST;
        // keyword is sent even when empty, and the request is tagged with this fragment so it can
        // be cancelled by tag.
        OkHttpUtils.get().url(url)
                .addParams("actId", String.valueOf(getArguments().getInt("actId")))
                .addParams("keyword", keyword)
                .tag(this)
                .build()
                .execute(new GenericsCallback<JsonActivityPlayer>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The spinner ends on both paths; a failed request shows the network error
                        // text.
                        mPlayerListRefresh.finishRefresh();
                        mPlayerListLoading.setErrorText("网络异常，加载失败！").setStatus(LoadingLayout.Error);
                    }

                    @Override
                    public void onResponse(JsonActivityPlayer response, int id) {
                        mPlayerListRefresh.finishRefresh();
                        // A code other than 200 shows the server's message and leaves the totals
                        // and list as they were.
                        if (response.getCode() != 200) {
                            mPlayerListLoading.setErrorText(response.getMessage()).setStatus(LoadingLayout.Error);
                            return;
                        }
                        // The totals and the list come from the same reply, so they stay
                        // consistent.
                        participant.setText("参赛选手 " + response.getPlayerNum());
                        votenum.setText("累计投票 " + response.getVoteNum());
                        amountnum.setText("访问量 " + response.getClickNum());
                        players.clear();
                        players.addAll(response.getData());
                        adapter.notifyDataSetChanged();
                        // An empty list gets the empty text rather than Success.
                        if (players.isEmpty()) {
                            mPlayerListLoading.setEmptyText("暂无选手！").setStatus(LoadingLayout.Empty);
                        } else {
                            mPlayerListLoading.setStatus(LoadingLayout.Success);
                        }
                    }
                });
    }

    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.sorttext:
            case R.id.sortimg:
                // Toggling the sort keeps any keyword, and while a keyword is set the search URL
                // is still used.
                byTime = !byTime;
                sorttext.setText(byTime ? "按时间" : "按票数");
                getData();
                break;
            case R.id.search:
                // Trimmed so that spaces alone count as no search.
                keyword = edit_search.getText().toString().trim();
                getData();
                break;
            case R.id.search_clear:
                // Clearing both the box and the keyword returns to the sorted list.
                edit_search.setText("");
                keyword = "";
                getData();
                break;
        }
    }
}
