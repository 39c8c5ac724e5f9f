/*
 * Shows a paged list of moments and lets the user comment on them, leaving the fetching and
 * posting to subclasses through load and sendComment. A refresh asks for page "0"; loading more
 * asks with the topic id of the last moment held. setContent replaces or appends the list, and
 * setError settles the loading state from a result code. openComment records which moment and
 * which author the comment bar targets. commentSuccess uses that record to add the new comment
 * locally, without reloading the feed.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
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
 * A feed of moments paged by the last topic id, with pull to refresh and a comment bar: a moment's
 * "评论" comments on it, a tap on a comment replies to its author.
 */
public abstract class MomentListFragment extends BaseFragment implements CircleMomentContract.CircleMomentView {

    /**
     * Left protected so subclasses can fill or hide the area above the list.
     */
    protected View header;
    protected LinearLayout friendsLayout;
    private LoadingLayout loadingLayout;
    private SmartRefreshLayout refresh;
    private View commentLayout;
    private EditText commentEdit;
    private CommonAdapter<CircleHomeBean> adapter;
    /**
     * The same list object is handed to the adapter, so changing it and then calling
     * notifyDataSetChanged is how the screen updates.
     */
    private List<CircleHomeBean> moments = new ArrayList<>();
    /**
     * Index into moments of the moment the comment bar currently targets, set by openComment.
     */
    private int commentPosition;
    /**
     * Null when commenting on the moment itself, or the author's user name when replying to one of
     * its comments.
     */
    private String replyUsername;
    private String replyNickName;
    /**
     * Kept after sending so commentSuccess can add the same text to the moment without fetching it
     * again.
     */
    private String commentContent;

    /** Asks for the page after lastTopicId ("0" for the first page). */
    protected abstract void load(String lastTopicId);

    /**
     * dstUsername is an empty string for a plain comment on the moment.
     */
    protected abstract void sendComment(String topicId, String content, String dstUsername);

    /** Lets a feed add its own controls to a moment. */
    protected void convertMore(ViewHolder holder, CircleHomeBean bean) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_moment, container, false);
        header = view.findViewById(R.id.moment_header);
        friendsLayout = view.findViewById(R.id.moment_friends);
        loadingLayout = view.findViewById(R.id.moment_loading);
        refresh = view.findViewById(R.id.moment_refresh);
        commentLayout = view.findViewById(R.id.comment_layout);
        commentEdit = view.findViewById(R.id.comment_edit);
        RecyclerView recyclerView = view.findViewById(R.id.moment_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Row binding is delegated to convertMoment so the adapter's anonymous subclass stays a
        // thin shell.
        adapter = new CommonAdapter<CircleHomeBean>(getContext(), R.layout.item_circle_moment, moments) {
            @Override
            protected void convert(ViewHolder holder, CircleHomeBean bean, int position) {
                convertMoment(holder, bean, position);
            }
        };
        recyclerView.setAdapter(adapter);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull to refresh always starts again from the first page.
                load("0");
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Paging is by the last topic id held, not by page number; if the last moment has
                // topic id 57, this calls load("57"). An empty list falls back to "0".
                load(moments.isEmpty() ? "0" : String.valueOf(moments.get(moments.size() - 1).getTopicId()));
            }
        });
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                refreshMoments();
            }
        });
        view.findViewById(R.id.comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept in the field before sending, so the success callback can show exactly the
                // text that was posted.
                commentContent = commentEdit.getText().toString().trim();
                if (StringUtils.isEmpty(commentContent)) {
                    showToast("请输入评论内容！", 4);
                    return;
                }
                // A null replyUsername is sent as "", which marks a plain comment rather than a
                // reply.
                sendComment(String.valueOf(moments.get(commentPosition).getTopicId()), commentContent,
                        replyUsername == null ? "" : replyUsername);
            }
        });
        // The first load starts only after every listener is attached, so the first result has a
        // list and loading layout to update.
        refreshMoments();
        return view;
    }

    /** Shows the first page again. */
    public void refreshMoments() {
        // Shows the loading state first, so setContent or setError can replace it when the result
        // comes back.
        loadingLayout.setStatus(LoadingLayout.Loading);
        load("0");
    }

    private void convertMoment(ViewHolder holder, CircleHomeBean bean, final int position) {
        holder.setText(R.id.moment_name, bean.getNickName());
        holder.setText(R.id.moment_content, bean.getContent());
        StringBuilder tags = new StringBuilder();
        for (CircleHomeBean.TagList tag : bean.getTags()) {
            // Tags "a" and "b" become "#a# #b# ".
            tags.append("#").append(tag.getName()).append("# ");
        }
        holder.setText(R.id.moment_tags, tags.toString());
        // The position is appended after two spaces only when it is present; otherwise just the
        // creation time is shown.
        holder.setText(R.id.moment_info, bean.getCreateTime() + (StringUtils.isNotEmpty(bean.getPosition()) ? "  " + bean.getPosition() : ""));
        LinearLayout images = holder.getView(R.id.moment_images);
        // Rows are recycled, so the image views added when this row last showed another moment
        // must be removed first, or they would pile up.
        images.removeAllViews();
        // A copy, so adding the video thumbnail does not change the bean's own image list.
        List<String> urls = new ArrayList<>(bean.getImages());
        if (StringUtils.isNotEmpty(bean.getVideoThumb())) {
            urls.add(bean.getVideoThumb());
        }
        // Every thumbnail is an 80 dp square.
        int size = StringUtils.dip2px(getContext(), 80);
        for (String url : urls) {
            ImageView image = new ImageView(getContext());
            image.setBackgroundResource(R.color.image_placeholder);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(0, 6, 6, 0);
            images.addView(image, params);
            // Loading with the fragment ties each image request to the fragment's lifecycle.
            Glide.with(this).load(url).into(image);
        }
        LinearLayout posts = holder.getView(R.id.moment_posts);
        // Cleared for the same reason as the images: the row may be showing another moment's
        // comments.
        posts.removeAllViews();
        for (final CircleHomeBean.PostList post : bean.getPosts()) {
            TextView line = new TextView(getContext());
            line.setPadding(8, 4, 8, 4);
            // A reply shows as "name 回复 replyName：content"; a plain comment as "name：content".
            line.setText(post.getNickName() + (StringUtils.isNotEmpty(post.getReply()) ? " 回复 " + post.getReplyNickName() : "") + "：" + post.getContent());
            line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a comment targets a reply to its author, on the moment at this row's
                    // position.
                    openComment(position, post.getUsername(), post.getNickName());
                }
            });
            posts.addView(line);
        }
        holder.setOnClickListener(R.id.moment_comment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null user name means a comment on the moment itself, which also sets the hint to
                // "评论".
                openComment(position, null, null);
            }
        });
        // Runs last so a subclass can add to or override the row as it has just been bound.
        convertMore(holder, bean);
    }

    private void openComment(int position, String username, String nickName) {
        commentPosition = position;
        replyUsername = username;
        replyNickName = nickName;
        // The hint tells the user whether they are commenting or replying, and to whom.
        commentEdit.setHint(username == null ? "评论" : "回复 " + nickName);
        commentLayout.setVisibility(View.VISIBLE);
        commentEdit.requestFocus();
    }

    @Override
    public void setContent(List<CircleHomeBean> data, boolean isMore) {
        // isMore marks a page that continues the list; otherwise the result is a first page, which
        // replaces everything held.
        if (isMore) {
            refresh.finishLoadMore();
        } else {
            moments.clear();
            refresh.finishRefresh();
        }
        moments.addAll(data);
        adapter.notifyDataSetChanged();
        loadingLayout.setStatus(LoadingLayout.Success);
    }

    @Override
    public void setError(int code, String msg) {
        // Both are finished because the error may answer either a refresh or a load-more.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        switch (code) {
            case 2:
                // The first page is empty.
                moments.clear();
                adapter.notifyDataSetChanged();
                loadingLayout.setEmptyText(msg).setStatus(LoadingLayout.Empty);
                break;
            case 0:
            case 4:
                // The first page failed.
                if (moments.isEmpty()) {
                    loadingLayout.setErrorText(msg).setStatus(LoadingLayout.Error);
                } else {
                    loadingLayout.setStatus(LoadingLayout.Success);
                    showToast(msg, 4);
                }
                break;
            case 3:
                showToast("没有更多了", 4);
                break;
            default:
                showToast(msg, 4);
        }
    }

    @Override
    public void commentError(String msg) {
        showToast(msg, 4);
    }

    @Override
    public void commentSuccess(int postId, String msg, int kind) {
        // The author is the logged-in user, read from the app's conf map.
        showToast(msg, 4);
        String username = (String) AppContext.getApp().getConValue("userName");
        String nickName = (String) AppContext.getApp().getConValue("nickName");
        // The comment is added to the moment recorded by openComment; only kind 1 keeps the reply
        // target, and any other kind is stored as a plain comment.
        moments.get(commentPosition).getPosts().add(new CircleHomeBean.PostList(postId, username, nickName, commentContent,
                kind == 1 ? replyUsername : null, kind == 1 ? replyNickName : null));
        adapter.notifyDataSetChanged();
        // Clears the text and hides the bar, so the next comment starts fresh.
        commentEdit.setText("");
        commentLayout.setVisibility(View.GONE);
    }
}
