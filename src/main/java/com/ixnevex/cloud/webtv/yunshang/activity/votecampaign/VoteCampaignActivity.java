/*
 * Shows one vote campaign: its detail, catalog and player list, each loaded by its own presenter
 * request started in onCreate and answered by its own callback. init builds the views, and its
 * loading and playerList fields are used by every later callback, so it has to run before any of
 * them. Only a detail failure covers the page; catalog and player failures touch just their own
 * part. A vote shows its message and then reloads the player list, so the counts refresh.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.votecampaign.voteplayerdetail.VotePlayerActivity;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VoteCampaignCatalogBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VoteInfoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VotePlayerBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A vote campaign: its detail, catalog and players; a player's vote button votes, the row opens
 * the player. The intent carries "activityId".
 */
public class VoteCampaignActivity extends BaseActivity implements VoteCampaignContract.VoteCampaignView {

    private VoteCampaignContract.VoteCampaignPresenter presenter;
    private String activityId;
    private LoadingLayout loading;
    private RecyclerView playerList;
    /**
     * Backing list handed to the adapter; showPlayerList replaces its contents in place so the
     * adapter keeps seeing the same list.
     */
    private List<VotePlayerBean> players = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_campaign);
        activityId = getIntent().getStringExtra("activityId");
        presenter = new VoteCamPaignPresenter(this);
        presenter.start();
        // Has no view callback in the contract; the four requests run side by side.
        presenter.scanActivity(activityId);
        presenter.getDetailHttpInvoke(activityId);
        presenter.getCatalogHttpInvoke(activityId);
        presenter.getPlayerListHttpInvoke(activityId);
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.act_title)).setText("投票活动");
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loading = findViewById(R.id.campaign_loading);
        loading.setStatus(LoadingLayout.Loading);
        // Reload retries only the detail; catalog and players aren't fetched again.
        loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loading.setStatus(LoadingLayout.Loading);
                presenter.getDetailHttpInvoke(activityId);
            }
        });
        playerList = findViewById(R.id.player_list);
        playerList.setLayoutManager(new LinearLayoutManager(this));
        CommonAdapter<VotePlayerBean> adapter = new CommonAdapter<VotePlayerBean>(this, R.layout.item_vote_player, players) {
            @Override
            protected void convert(ViewHolder holder, final VotePlayerBean bean, int position) {
                holder.setText(R.id.title, bean.getName());
                // Vote count followed by a unit suffix.
                holder.setText(R.id.source, bean.getVotes() + "票");
                Glide.with(VoteCampaignActivity.this).load(bean.getImage()).into((ImageView) holder.getView(R.id.image));
                holder.setOnClickListener(R.id.vote_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A user who is not logged in goes to the login screen with request code
                        // 1, and no vote is sent.
                        if (LoginUtils.isLogin()) {
                            presenter.voteForPlayer(activityId, bean.getName(), bean.getId());
                        } else {
                            RouterManager.routerLogin(VoteCampaignActivity.this, 1);
                        }
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes players, the same list the adapter draws from.
                Intent intent = new Intent(VoteCampaignActivity.this, VotePlayerActivity.class);
                intent.putExtra("activityId", activityId);
                intent.putExtra("playerId", players.get(position).getId());
                intent.putExtra("playerName", players.get(position).getName());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        playerList.setAdapter(adapter);
    }

    @Override
    public void detailError() {
        // A detail failure replaces the whole page with the error state.
        loading.setErrorText("网络异常，加载失败！").setStatus(LoadingLayout.Error);
    }

    @Override
    public void showEmpty() {
        loading.setEmptyText("活动不存在！").setStatus(LoadingLayout.Empty);
    }

    @Override
    public void detailSuccess(OffLineCampaignDetailBean bean) {
        ((TextView) findViewById(R.id.campaign_title)).setText(bean.getTitle());
        ((TextView) findViewById(R.id.campaign_info)).setText(bean.getTime() + "  浏览 " + bean.getScanNum());
        ((TextView) findViewById(R.id.campaign_content)).setText(bean.getContent());
        loading.setStatus(LoadingLayout.Success);
    }

    @Override
    public void catalogError() {
        // A catalog failure only hides the catalog section.
        findViewById(R.id.catalog_layout).setVisibility(View.GONE);
    }

    @Override
    public void showCatalog(List<VoteCampaignCatalogBean> list) {
        LinearLayout catalog = findViewById(R.id.catalog_layout);
        // Cleared first so repeated calls don't pile up entries.
        catalog.removeAllViews();
        for (VoteCampaignCatalogBean bean : list) {
            TextView text = new TextView(this);
            text.setText(bean.getName() + "：" + bean.getContent());
            catalog.addView(text);
        }
        catalog.setVisibility(View.VISIBLE);
    }

    @Override
    public void playerListError() {
        showToast("选手列表获取失败！", 4);
    }

    @Override
    public void showPlayerList(List<VotePlayerBean> list) {
        players.clear();
        players.addAll(list);
        playerList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showVoteInfo(VoteInfoBean bean) {
        ((TextView) findViewById(R.id.vote_info)).setText(bean == null ? "投票失败，请稍后再试！" : bean.getMessage());
        presenter.getPlayerListHttpInvoke(activityId);
    }
}
