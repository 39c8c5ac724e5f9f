/*
 * Shows one vote player's articles in a list and lets a logged-in user vote for that player.
 * onCreate reads playerId, builds the presenter and asks for the article list; init wires the
 * title, the back and vote buttons, the loading layout and the list. Replies come back through
 * showError, showEmpty or showSuccess, which switch the loading layout's state, and the vote reply
 * comes through showVoteInfo. init must run before any reply arrives, because loading and
 * articleList are set there.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign.voteplayerdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.votecampaign.voteplayercontentdetail.VotePlayerContentDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.VoteInfoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VotePlayerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A vote player: its articles and the vote. The intent carries "activityId", "playerId" and
 * "playerName"; an article opens in its own screen.
 */
public class VotePlayerActivity extends BaseActivity implements VotePlayerContract.VotePlayerView {

    private VotePlayerContract.VotePlayerPresenter presenter;
    private LoadingLayout loading;
    private RecyclerView articleList;
    /**
     * Refilled in place by showSuccess; the list adapter and the item click handler both read it,
     * the latter by row position.
     */
    private List<VotePlayerDetailBean> articles = new ArrayList<>();
    private String playerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_player);
        // Kept in a field because reload, the vote button and every article click reuse it.
        playerId = getIntent().getStringExtra("playerId");
        presenter = new VotePlayerPresenter(this);
        presenter.start();
        presenter.voteplayerDetailHttpInvoke(playerId);
    }

    @Override
    public void init() {
        final String playerName = getIntent().getStringExtra("playerName");
        ((TextView) findViewById(R.id.act_title)).setText(playerName);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.vote_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Voting needs a login; without one the login screen opens with request code 1
                // instead and no vote is sent.
                if (LoginUtils.isLogin()) {
                    // activityId is read from the intent at click time, while playerName was
                    // captured when init ran.
                    presenter.voteForPlayer(getIntent().getStringExtra("activityId"), playerName, playerId);
                } else {
                    RouterManager.routerLogin(VotePlayerActivity.this, 1);
                }
            }
        });
        loading = findViewById(R.id.article_loading);
        // The layout starts in its loading state; reload puts it back there and repeats the same
        // request, so a failed load can be retried.
        loading.setStatus(LoadingLayout.Loading);
        loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loading.setStatus(LoadingLayout.Loading);
                presenter.voteplayerDetailHttpInvoke(playerId);
            }
        });
        articleList = findViewById(R.id.article_list);
        articleList.setLayoutManager(new LinearLayoutManager(this));
        CommonAdapter<VotePlayerDetailBean> adapter = new CommonAdapter<VotePlayerDetailBean>(this, R.layout.item_home_gather, articles) {
            @Override
            protected void convert(ViewHolder holder, VotePlayerDetailBean bean, int position) {
                // Each row shows the article's title, its time in the source field and its image.
                holder.setText(R.id.title, bean.getTitle());
                holder.setText(R.id.source, bean.getTime());
                Glide.with(VotePlayerActivity.this).load(bean.getImage()).into((ImageView) holder.getView(R.id.image));
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(VotePlayerActivity.this, VotePlayerContentDetailActivity.class);
                intent.putExtra("playerId", playerId);
                // The clicked position indexes articles, so the detail screen gets that article's
                // id together with the player's id.
                intent.putExtra("articleId", articles.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        articleList.setAdapter(adapter);
    }

    @Override
    public void showError() {
        loading.setErrorText("网络异常，加载失败！").setStatus(LoadingLayout.Error);
    }

    @Override
    public void showSuccess(List<VotePlayerDetailBean> list) {
        // Clearing before adding replaces the old rows instead of appending, and the adapter is
        // told only after the list has changed.
        articles.clear();
        articles.addAll(list);
        articleList.getAdapter().notifyDataSetChanged();
        loading.setStatus(LoadingLayout.Success);
    }

    @Override
    public void showEmpty() {
        loading.setEmptyText("该选手暂无作品！").setStatus(LoadingLayout.Empty);
    }

    /**
     * A null bean, the failed-vote case, shows a fixed retry text; otherwise the server's message
     * is shown.
     */
    @Override
    public void showVoteInfo(VoteInfoBean bean) {
        ((TextView) findViewById(R.id.vote_info)).setText(bean == null ? "投票失败，请稍后再试！" : bean.getMessage());
    }
}
