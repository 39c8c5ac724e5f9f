/*
 * Shows one offline campaign named by the activityId in its intent, with four parts fed by
 * separate requests. The detail sits under a main loading mask, the album strip is horizontal and
 * hides on failure, the comment list is paged with its own mask, and there is a send box. onCreate
 * creates the presenter, calls its start, and then sends the view-count, detail, album and
 * first-comment requests. init finds the views and sets the listeners, and the result callbacks
 * rely on the fields it sets. The page field records which comment page was last asked for, and
 * the comment callbacks use it to choose between replacing and appending.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CampaignCommentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignAlbumsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * An offline campaign: its detail and view count, albums, and the comments with paging and
 * sending. The intent carries "activityId".
 */
public class OffLineCampaignActivity extends BaseActivity implements OffLineCampaignContract.OffLineCampaignView {

    private OffLineCampaignContract.OffLineCampaignPresenter presenter;
    /**
     * Read from the intent as a String. It serves as both the campaign id and the commented-object
     * id in every comment request.
     */
    private String activityId;
    private LoadingLayout loading;
    private LoadingLayout commentLoading;
    private SmartRefreshLayout commentRefresh;
    private EditText commentEdit;
    private List<OffLineCampaignAlbumsBean> albums = new ArrayList<>();
    private List<CampaignCommentBean> comments = new ArrayList<>();
    private RecyclerView albumList;
    private RecyclerView commentList;
    /**
     * The comment page last asked for, starting at 1. loadComments sets it before each request,
     * and a failed later page steps it back by one.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_campaign);
        activityId = getIntent().getStringExtra("activityId");
        presenter = new OffLineCampaignPresenter(this);
        presenter.start();
        presenter.scanActivity(activityId);
        presenter.detailHttpInvoke(activityId);
        presenter.albumsHttpInvoke(activityId);
        // Asks for the first comment page: the page is "1", the campaign id is passed twice (as
        // campaign and as commented object), and the type is "1". The page field is already 1, so
        // the reply replaces the list.
        presenter.commentHttpInvoke(activityId, "1", activityId, "1");
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.act_title)).setText("活动详情");
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loading = findViewById(R.id.campaign_loading);
        // The detail mask starts in Loading. Only the detail request is wired to its reload, so
        // albums and comments are not retried from here.
        loading.setStatus(LoadingLayout.Loading);
        loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loading.setStatus(LoadingLayout.Loading);
                presenter.detailHttpInvoke(activityId);
            }
        });
        albumList = findViewById(R.id.campaign_albums);
        // A horizontal strip for the album images.
        albumList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        albumList.setAdapter(new CommonAdapter<OffLineCampaignAlbumsBean>(this, R.layout.item_campaign_album, albums) {
            @Override
            protected void convert(ViewHolder holder, OffLineCampaignAlbumsBean bean, int position) {
                Glide.with(OffLineCampaignActivity.this).load(bean.getImage()).into((ImageView) holder.getView(R.id.image));
            }
        });
        commentLoading = findViewById(R.id.comment_loading);
        commentRefresh = findViewById(R.id.comment_refresh);
        commentList = findViewById(R.id.comment_list);
        commentList.setLayoutManager(new LinearLayoutManager(this));
        // Reuses the list-row layout and hides its image, since a comment has none.
        commentList.setAdapter(new CommonAdapter<CampaignCommentBean>(this, R.layout.item_home_gather, comments) {
            @Override
            protected void convert(ViewHolder holder, CampaignCommentBean bean, int position) {
                holder.setText(R.id.title, bean.getComment());
                holder.setText(R.id.source, bean.getNickName() + "  " + bean.getTime());
                holder.setVisible(R.id.image, false);
            }
        });
        commentLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload and pull-down both restart from page 1, which makes the success handler
                // clear the old comments.
                loadComments(1);
            }
        });
        commentRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadComments(1);
            }
        });
        commentRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page. If it fails, showCommentError steps the page back so a
                // retry asks for the same number. For example, with page 2 loaded, load-more sets
                // 3, and a failure returns it to 2.
                loadComments(page + 1);
            }
        });
        commentEdit = findViewById(R.id.comment_edit);
        findViewById(R.id.comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that an entry of only spaces counts as empty.
                String comment = commentEdit.getText().toString().trim();
                // Login is checked before the content, so a guest is routed to login even with
                // text typed.
                if (!LoginUtils.isLogin()) {
                    RouterManager.routerLogin(OffLineCampaignActivity.this, 1);
                } else if (StringUtils.isEmpty(comment)) {
                    showToast("请输入评论内容！", 4);
                } else {
                    // userName is read from the app's stored values and cast to String. Type "1"
                    // matches the type used when loading comments.
                    presenter.sendComment((String) AppContext.getApp().getConValue("userName"), comment, activityId, "1");
                }
            }
        });
    }

    /**
     * Sets page before the request so the result handlers know whether this was the first page or
     * a later one.
     */
    private void loadComments(int page) {
        this.page = page;
        presenter.commentHttpInvoke(activityId, String.valueOf(page), activityId, "1");
    }

    @Override
    public void showLog(String msg) {
        Log.i("OffLineCampaign", msg);
    }

    @Override
    public void showError() {
        // Only the detail request reports here, and the mask's reload asks for the detail again.
        loading.setErrorText("网络异常，加载失败！").setStatus(LoadingLayout.Error);
    }

    @Override
    public void showEmpty() {
        loading.setEmptyText("活动不存在！").setStatus(LoadingLayout.Empty);
    }

    @Override
    public void showSuccess(OffLineCampaignDetailBean bean) {
        ((TextView) findViewById(R.id.campaign_title)).setText(bean.getTitle());
        ((TextView) findViewById(R.id.campaign_info)).setText(bean.getTime() + "  " + bean.getAddress() + "  浏览 " + bean.getScanNum());
        ((TextView) findViewById(R.id.campaign_content)).setText(bean.getContent());
        loading.setStatus(LoadingLayout.Success);
    }

    @Override
    public void showCommentError() {
        // Both spinners are ended because either a refresh or a load-more may have started this
        // request.
        commentRefresh.finishRefresh();
        commentRefresh.finishLoadMore();
        // On page 1 the list is emptied and the mask takes over. On a later page the loaded
        // comments stay, the page goes back by one, and a toast says there are no more.
        if (page == 1) {
            comments.clear();
            commentList.getAdapter().notifyDataSetChanged();
            commentLoading.setErrorText("暂无评论！").setStatus(LoadingLayout.Error);
        } else {
            page--;
            showToast("没有更多评论了", 4);
        }
    }

    @Override
    public void showCommentSuccess(List<CampaignCommentBean> list) {
        commentRefresh.finishRefresh();
        commentRefresh.finishLoadMore();
        // Page 1 replaces and later pages append. For example, with 10 comments shown, a second
        // page of 10 gives 20.
        if (page == 1) {
            comments.clear();
        }
        comments.addAll(list);
        commentList.getAdapter().notifyDataSetChanged();
        // Set to Success even when page 1 comes back empty.
        commentLoading.setStatus(LoadingLayout.Success);
    }

    @Override
    public void showAlbumsError() {
        // The strip is hidden on failure and shown again by showAlbums.
        albumList.setVisibility(View.GONE);
    }

    @Override
    public void showAlbums(List<OffLineCampaignAlbumsBean> list) {
        // Replaced in place because the adapter holds this same list.
        albums.clear();
        albums.addAll(list);
        albumList.getAdapter().notifyDataSetChanged();
        albumList.setVisibility(View.VISIBLE);
    }

    @Override
    public void sendCommentSuccess() {
        // Clears the box and reloads from page 1, so the new comment appears with the first page.
        commentEdit.setText("");
        showToast("评论成功！", 4);
        loadComments(1);
    }

    @Override
    public void sendCommentError() {
        // The typed text is kept, so the user can send it again.
        showToast("评论失败，请稍后再试！", 4);
    }
}
