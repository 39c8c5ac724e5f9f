/*
 * Shows a pull-to-refresh, paged list of scoop posts the user follows, and lets the user follow or
 * unfollow each post in place. onCreate binds the views and builds two presenters, then asks the
 * list presenter for the first page with the cursor "0". The list presenter answers through
 * setData, setError, setNetError or setEmpty. The item presenter answers follow changes through
 * setAddAttention and setCancelAttention. brokeId is the paging cursor shared by all these paths:
 * setData moves it to the id of the last loaded post, and refresh, reload and the refresh event
 * reset it to "0". The adapter renders rows straight from mDataList, which the callbacks change in
 * place before notifying the adapter.
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.attention;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.yunshang.scoop.itemview.ScoopItemContract;
import com.ixnevex.cloud.webtv.yunshang.scoop.itemview.ScoopItemPresenter;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideCircleTransform;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;
import com.ixnevex.cloud.webtv.yunshang.view.radiobutton.MediaManager;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under the router path "scoop_attention", so other screens open it by that name rather
 * than by class.
 */
@Route(value = "scoop_attention")
public class ScoopMyAttentionActivity extends BaseActivity implements ScoopMyAttentionContract.ScoopMyAttentionView, ScoopItemContract.ScoopItemView {

    /**
     * The view fields are filled by ButterKnife.bind in onCreate, so nothing may touch them before
     * that call.
     */
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Paging cursor sent with every list request. "0" asks for the first page; any other value is
     * the id of the last post already shown, so the next page starts after it.
     */
    private String brokeId = "0";

    /**
     * Backing list shared by reference with the adapter. It is created in initView, and setData
     * and the follow callbacks change it directly.
     */
    private List<ScoopListBean> mDataList;
    private ScoopMyAttentionPresenter mPresenter;
    /**
     * Kept as MultiItemTypeAdapter so setListener can attach the row click listener.
     */
    private MultiItemTypeAdapter mAdapter;
    /**
     * Handles follow and unfollow requests for single rows; its results come back through
     * setAddAttention and setCancelAttention.
     */
    private ScoopItemPresenter itemPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoop_topic);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only exists from API 23 (M), so the white bar with dark
        // icons is applied only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Must run before initView, which uses the bound views straight away.
        ButterKnife.bind(this);

        // Both presenters are built before setListener because the refresh, reload and follow
        // listeners call them.
        itemPresenter = new ScoopItemPresenter(this);
        mPresenter = new ScoopMyAttentionPresenter(this);

        // Order matters: initView creates mAdapter, and setListener attaches the row click
        // listener to it, so swapping these two calls gives a null adapter.
        initView();

        setListener();

        // First load. The mask stays in its loading state until one of the view callbacks replaces
        // it.
        mPresenter.getAttention(brokeId);
    }

    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);

        // Registered here and unregistered in onDestroy, so refreshMessage can reload the list
        // while the screen exists.
        BusFactory.getBus().register(this);

        mDataList = new ArrayList<>();

        mTitle.setText("问答关注");

        // The header drives pull-down refresh and the footer drives pull-up load more; both are
        // wired in setListener.
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setEnableLoadMore(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is assigned inline to mAdapter and reads mDataList by reference, so changes
        // to that list show after a notify call.
        recyclerView.setAdapter(mAdapter = new CommonAdapter<ScoopListBean>(this, R.layout.item_scoop_list, mDataList) {
            @Override
            @SuppressLint("SetTextI18n")
            protected void convert(ViewHolder holder, final ScoopListBean bean, int position) {
                ImageView headIcon = holder.getView(R.id.head_icon);
                TextView nickname = holder.getView(R.id.nickname);

                // When getIsAnonymous() is 0, the row shows the default head image and the label
                // "anonymous user". Any other value loads the creator avatar cropped to a circle
                // and shows the author name.
                if (bean.getBrokeNews().getIsAnonymous() == 0) {
                    Glide.with(ScoopMyAttentionActivity.this).load(R.drawable.scoop_head_default).apply(new RequestOptions()
                            .placeholder(R.drawable.comment_head_default)
                            .error(R.drawable.comment_head_default)).into(headIcon);
                    nickname.setText("匿名用户");
                } else {
                    Glide.with(ScoopMyAttentionActivity.this).load(bean.getBrokeNews().getCreatorAvatar()).apply(new RequestOptions()
                            .placeholder(R.drawable.comment_head_default)
                            .error(R.drawable.comment_head_default)
                            .optionalTransform(new GlideCircleTransform(ScoopMyAttentionActivity.this))).into(headIcon);
                    nickname.setText(bean.getBrokeNews().getAuthor());
                }

                holder.setText(R.id.title, bean.getBrokeNews().getTitle());

                TextView publishDate = holder.getView(R.id.publish_date);
                publishDate.setText(DateUtils.mTranslateDate(bean.getBrokeNews().getPublishtime()));

                // Follower count from the bean, followed by the suffix "people following".
                holder.setText(R.id.like_num, bean.getAttention() + "人关注");

                final TextView likeBtn = holder.getView(R.id.like_btn);

                // isAttention 0 shows the "follow" label in the base colour with the on icon. Any
                // other value shows "following" in black with the off icon.
                if (bean.getIsAttention() == 0) {
                    likeBtn.setText("关注");
                    likeBtn.setTextColor(getResources().getColor(R.color.global_base));
                    likeBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ScoopMyAttentionActivity.this, R.drawable.scoop_like_on_icon), null, null, null);
                } else {
                    likeBtn.setText("已关注");
                    likeBtn.setTextColor(getResources().getColor(R.color.global_black_lv1));
                    likeBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ScoopMyAttentionActivity.this, R.drawable.scoop_like_off_icon), null, null, null);
                }

                likeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The handler chooses add or cancel from the button's current text, which
                        // was set from isAttention just above. Both branches check login first.
                        // The result arrives later in setAddAttention or setCancelAttention, and
                        // that rebinds the row. The error callbacks do nothing.
                        if (likeBtn.getText().toString().equals("关注")) {
                            LoginUtils.checkLogin(ScoopMyAttentionActivity.this, new LoginUtils.LoginCallBack() {
                                @Override
                                public void login(boolean login) {
                                    if (login) {
                                        // The post id is sent as a string; the callbacks parse it
                                        // back with Integer.parseInt to find the row.
                                        itemPresenter.addAttention(bean.getBrokeNews().getId() + "");
                                    } else {
                                        // When not logged in, the row shows a toast and opens the
                                        // login screen with request code 300, and no follow
                                        // request is made.
                                        showToast("尚未登录或登录已失效！", 4);
                                        RouterManager.routerLogin(ScoopMyAttentionActivity.this, 300);
                                    }
                                }

                                @Override
                                public void error(String errorMsg) {
                                }
                            });
                        } else {
                            LoginUtils.checkLogin(ScoopMyAttentionActivity.this, new LoginUtils.LoginCallBack() {
                                @Override
                                public void login(boolean login) {
                                    if (login) {
                                        itemPresenter.cancelAttention(bean.getBrokeNews().getId() + "");
                                    } else {
                                        showToast("尚未登录或登录已失效！", 4);
                                        RouterManager.routerLogin(ScoopMyAttentionActivity.this, 300);
                                    }
                                }

                                @Override
                                public void error(String errorMsg) {
                                }
                            });
                        }
                    }
                });

                TextView topic_title = holder.getView(R.id.topic_title);

                // The plate name is wrapped in '#'. Tapping it opens the "scoop_topic" route with
                // the plate id as a string and the plate name as title.
                topic_title.setText("#" + bean.getBrokePlate().getName() + "#");

                topic_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.build("scoop_topic").with("id", bean.getBrokePlate().getId() + "").with("title", bean.getBrokePlate().getName()).go(ScoopMyAttentionActivity.this);
                    }
                });

                TextView summary = holder.getView(R.id.summary);

                // The summary is hidden when the content is empty, so the row collapses instead of
                // leaving a blank line.
                if (StringUtils.isEmpty(bean.getBrokeNews().getContent())) {
                    summary.setVisibility(View.GONE);
                } else {
                    summary.setVisibility(View.VISIBLE);
                    summary.setText(bean.getBrokeNews().getContent());
                }

                // Type 0 is a picture post, type 1 is a video post, and any other type hides the
                // whole content block.
                switch (bean.getBrokeNews().getType()) {
                    case 0:
                        // A picture post with null or no images hides the content block, so the
                        // size switch below never sees 0.
                        if (bean.getImages() != null && bean.getImages().size() > 0) {
                            holder.setVisible(R.id.content_layout, true);
                            holder.setVisible(R.id.picture_layout, true);
                            holder.setVisible(R.id.video_layout, false);

                            final RoundedImageView pic_one = holder.getView(R.id.pic_one);
                            final RoundedImageView pic_two = holder.getView(R.id.pic_two);
                            final RoundedImageView pic_three = holder.getView(R.id.pic_three);
                            final RelativeLayout pic_three_layout = holder.getView(R.id.pic_three_layout);

                            // The image count picks the layout. 1 shows only the first slot. 2
                            // shows two slots. 3 shows three slots and hides the count badge. 4 or
                            // more shows the first three plus a "+N" badge of the total; for
                            // example, 5 images show thumbnails 0–2 and "+5". Unused slots are
                            // INVISIBLE rather than GONE, so the slots keep their positions.
                            switch (bean.getImages().size()) {
                                case 1:
                                    pic_one.setVisibility(View.VISIBLE);
                                    pic_two.setVisibility(View.INVISIBLE);
                                    pic_three_layout.setVisibility(View.INVISIBLE);

                                    Glide.with(ScoopMyAttentionActivity.this).load(bean.images.get(0).getThumbnailUrl()).apply(new RequestOptions()
                                            .placeholder(R.drawable.cover_normal_default)
                                            .error(R.drawable.cover_normal_default)).into(pic_one);
                                    break;
                                case 2:
                                    pic_one.setVisibility(View.VISIBLE);
                                    pic_two.setVisibility(View.VISIBLE);
                                    pic_three_layout.setVisibility(View.INVISIBLE);

                                    Glide.with(ScoopMyAttentionActivity.this).load(bean.images.get(0).getThumbnailUrl()).apply(new RequestOptions()
                                            .placeholder(R.drawable.cover_normal_default)
                                            .error(R.drawable.cover_normal_default)).into(pic_one);
                                    Glide.with(ScoopMyAttentionActivity.this).load(bean.images.get(1).getThumbnailUrl()).apply(new RequestOptions()
                                            .placeholder(R.drawable.cover_normal_default)
                                            .error(R.drawable.cover_normal_default)).into(pic_two);
                                    break;
                                case 3:
                                    pic_one.setVisibility(View.VISIBLE);
                                    pic_two.setVisibility(View.VISIBLE);
                                    pic_three_layout.setVisibility(View.VISIBLE);

                                    holder.setVisible(R.id.pic_num, false);

                                    Glide.with(ScoopMyAttentionActivity.this).load(bean.images.get(0).getThumbnailUrl()).apply(new RequestOptions()
                                            .placeholder(R.drawable.cover_normal_default)
                                            .error(R.drawable.cover_normal_default)).into(pic_one);
                                    Glide.with(ScoopMyAttentionActivity.this).load(bean.images.get(1).getThumbnailUrl()).apply(new RequestOptions()
                                            .placeholder(R.drawable.cover_normal_default)
                                            .error(R.drawable.cover_normal_default)).into(pic_two);
                                    Glide.with(ScoopMyAttentionActivity.this).load(bean.images.get(2).getThumbnailUrl()).apply(new RequestOptions()
                                            .placeholder(R.drawable.cover_normal_default)
                                            .error(R.drawable.cover_normal_default)).into(pic_three);
                                    break;
                                default:
                                    pic_one.setVisibility(View.VISIBLE);
                                    pic_two.setVisibility(View.VISIBLE);
                                    pic_three_layout.setVisibility(View.VISIBLE);

                                    holder.setVisible(R.id.pic_num, true);

                                    Glide.with(ScoopMyAttentionActivity.this).load(bean.images.get(0).getThumbnailUrl()).apply(new RequestOptions()
                                            .placeholder(R.drawable.cover_normal_default)
                                            .error(R.drawable.cover_normal_default)).into(pic_one);
                                    Glide.with(ScoopMyAttentionActivity.this).load(bean.images.get(1).getThumbnailUrl()).apply(new RequestOptions()
                                            .placeholder(R.drawable.cover_normal_default)
                                            .error(R.drawable.cover_normal_default)).into(pic_two);
                                    Glide.with(ScoopMyAttentionActivity.this).load(bean.images.get(2).getThumbnailUrl()).apply(new RequestOptions()
                                            .placeholder(R.drawable.cover_normal_default)
                                            .error(R.drawable.cover_normal_default)).into(pic_three);
                                    holder.setText(R.id.pic_num, "+" + bean.getImages().size());
                                    break;
                            }

                            // Each slot opens the image browser at its own index (0, 1, 2) over
                            // the full-size URL list, not the thumbnails. The third slot uses its
                            // wrapper layout as the shared view.
                            pic_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MNImageBrowser.showImageBrowser(ScoopMyAttentionActivity.this, pic_one, 0, getImageList(bean));
                                }
                            });
                            pic_two.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MNImageBrowser.showImageBrowser(ScoopMyAttentionActivity.this, pic_two, 1, getImageList(bean));
                                }
                            });
                            pic_three_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MNImageBrowser.showImageBrowser(ScoopMyAttentionActivity.this, pic_three_layout, 2, getImageList(bean));
                                }
                            });
                        } else {
                            holder.setVisible(R.id.content_layout, false);
                        }
                        break;
                    case 1:
                        holder.setVisible(R.id.content_layout, true);
                        holder.setVisible(R.id.picture_layout, false);
                        holder.setVisible(R.id.video_layout, true);

                        ImageView video_cover = holder.getView(R.id.video_cover);

                        // The cover box is capped at 600 on its longer side. Landscape example:
                        // 1280×720 gives width 600 and height 600*9/16 = 337 (integer division).
                        // Portrait or equal sizes, such as 720×1280 or 0×0, give height 600 and
                        // width 337. A non-positive or over-600 value also falls back to 600.
                        ViewGroup.LayoutParams cover_layoutParams = video_cover.getLayoutParams();

                        if (bean.getVideoCoverWidth() > bean.getVideoCoverHeight()) {
                            cover_layoutParams.width = (bean.getVideoCoverWidth() > 600 || bean.getVideoCoverWidth() <= 0) ? 600 : bean.getVideoCoverWidth();
                            cover_layoutParams.height = cover_layoutParams.width * 9 / 16;
                        } else {
                            cover_layoutParams.height = (bean.getVideoCoverHeight() > 600 || bean.getVideoCoverHeight() <= 0) ? 600 : bean.getVideoCoverHeight();
                            cover_layoutParams.width = cover_layoutParams.height * 9 / 16;
                        }

                        video_cover.setLayoutParams(cover_layoutParams);

                        Glide.with(ScoopMyAttentionActivity.this).load(bean.getBrokeNews().getCoverImgUrl()).apply(new RequestOptions()
                                .error(R.drawable.video_list_portrait_default)
                                .placeholder(R.drawable.video_list_portrait_default)).into(video_cover);

                        // Tapping the video area opens the "video_empty_control" route with the
                        // post's video URL and cover URL; no playback happens inside the list.
                        holder.getView(R.id.video_layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Router.build("video_empty_control")
                                        .with("IntentKey_VideoUrl", bean.getBrokeNews().getUrl())
                                        .with("IntentKey_VideoCover", bean.getBrokeNews().getCoverImgUrl())
                                        .go(ScoopMyAttentionActivity.this);
                            }
                        });

                        break;
                    default:
                        holder.setVisible(R.id.content_layout, false);
                        break;
                }

                TextView statusText = holder.getView(R.id.status);

                // Status 21 shows "processing" in the base colour, and 22 shows "processed" in
                // grey. Every other value, including 2 and 23, hides the label.
                switch (bean.getBrokeNews().getStatus()) {
                    case 21:
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText("处理中");
                        statusText.setTextColor(getResources().getColor(R.color.global_base));
                        break;
                    case 22:
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText("已处理");
                        statusText.setTextColor(getResources().getColor(R.color.global_black_lv4));
                        break;
                    case 2:
                        statusText.setVisibility(View.GONE);
                        break;
                    case 23:
                        statusText.setVisibility(View.GONE);
                        break;
                    default:
                        statusText.setVisibility(View.GONE);
                        break;
                }

                TextView location = holder.getView(R.id.location);

                // The location is shown only when the post has a non-empty address.
                if (StringUtils.isEmpty(bean.getBrokeNews().getAddress())) {
                    location.setVisibility(View.GONE);
                } else {
                    location.setVisibility(View.VISIBLE);
                    location.setText(bean.getBrokeNews().getAddress());
                }
            }
        });
    }

    private void setListener() {
        // Pull-down resets the cursor, so the next setData replaces the list. Load-more reuses the
        // cursor left by the last setData, so it appends the page after the last shown post.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                brokeId = "0";
                mPresenter.getAttention(brokeId);
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPresenter.getAttention(brokeId);
            }
        });

        // The reload button shows "loading..." while the request runs. Every view callback below
        // sets it back to "tap to retry".
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                brokeId = "0";
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getAttention(brokeId);
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A row tap opens "scoop_detail" with the post id from mDataList at that adapter position.
        // Long press is not consumed.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Router.build("scoop_detail").with("id", mDataList.get(position).getBrokeNews().getId()).go(ScoopMyAttentionActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Ends both the refresh and load-more animations, because it does not know which gesture
     * started the request. It then shows the list and either appends the page (load more) or
     * replaces the list.
     */
    @Override
    public void setData(List<ScoopListBean> data, boolean loadMore) {
        refresh.finishLoadMore();
        refresh.finishRefresh();

        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");

        if (loadMore) {
            mDataList.addAll(data);
        } else {
            mDataList.clear();
            mDataList.addAll(data);
        }
        // The new cursor is the id of the last post in this page, so this path expects a non-empty
        // page. An empty one would make data.get(-1) throw.
        brokeId = data.get(data.size() - 1).getBrokeNews().getId() + "";
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Puts the mask into its error state with the given text; the list contents are left as they
     * were.
     */
    @Override
    public void setError(String errorMsg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();

        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setErrorText(errorMsg);
    }

    /**
     * Same as setError but uses the no-network mask state and text.
     */
    @Override
    public void setNetError(String errorMsg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();

        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(errorMsg);
    }

    /**
     * Shows the empty mask with the given text; the list and cursor are not cleared here.
     */
    @Override
    public void setEmpty(String emptyMsg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();

        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setEmptyText(emptyMsg);
    }

    /**
     * Only stops the refresh animations and shows a toast; the mask and list stay unchanged.
     */
    @Override
    public void showMessage(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();

        Toasty.normal(this, msg).show();
    }

    /**
     * Stops the refresh animations and writes the message to logcat under the tag "scoop_topic".
     */
    @Override
    public void showLog(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();

        Log.i("scoop_topic", msg);
    }

    /**
     * Delivered on the main thread, so it can change brokeId and start a request without switching
     * threads. Any non-null event reloads from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessage(Event.refreshMessage message) {
        if (message != null) {
            brokeId = "0";

            mPresenter.getAttention(brokeId);
        }
    }

    /**
     * Starts page timing for the page label "content following" in both analytics services;
     * onPause ends it under the same label.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "内容关注");
        MobclickAgent.onPageStart("内容关注");
        MobclickAgent.onResume(ScoopMyAttentionActivity.this);
    }

    /**
     * If shared audio is playing, it is released. Its bound text view then stops animating and
     * shows the playing post's audio duration again. All video players are also released, so
     * nothing keeps playing after the screen is left.
     */
    @Override
    public void onPause() {
        MediaManager mediaManager = MediaManager.getIntance();
        if (mediaManager.isPlay()) {
            mediaManager.release();

            mediaManager.getTextView().endAnimation();
            mediaManager.getTextView().setContent(mediaManager.getContentBean().getBrokeNews().getAudioDuration());
        }
        GSYVideoPlayer.releaseAllVideos();
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "内容关注");
        MobclickAgent.onPageEnd("内容关注");
        MobclickAgent.onPause(ScoopMyAttentionActivity.this);
    }

    @Override
    public void onDestroy() {
        // Matches the register call in initView, so the bus does not keep this destroyed activity.
        super.onDestroy();
        BusFactory.getBus().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the activity may already be finishing when the full-screen video
        // check runs.
        super.onBackPressed();
        if (GSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
    }

    /**
     * On success, finds the first row whose post id equals the parsed id. It adds one to that
     * row's count (for example 4 becomes 5), marks it followed, rebinds only that row and stops. A
     * non-numeric id throws from parseInt. On failure, only a toast is shown and the list is left
     * as it was.
     */
    @Override
    public void setAddAttention(boolean result, String id) {
        if (result) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getBrokeNews().getId() == Integer.parseInt(id)) {
                    int attentionNum = mDataList.get(i).getAttention() + 1;
                    mDataList.get(i).setAttention(attentionNum);
                    mDataList.get(i).setIsAttention(1);
                    mAdapter.notifyItemChanged(i);
                    return;
                }
            }
        } else {
            showToast("关注失败，请稍后再试！", 4);
        }
    }

    /**
     * Mirror of setAddAttention: on success the matching row's count drops by one (for example 5
     * becomes 4) and it is marked not followed; on failure a toast is shown.
     */
    @Override
    public void setCancelAttention(boolean result, String id) {
        if (result) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getBrokeNews().getId() == Integer.parseInt(id)) {
                    int attentionNum = mDataList.get(i).getAttention() - 1;
                    mDataList.get(i).setAttention(attentionNum);
                    mDataList.get(i).setIsAttention(0);
                    mAdapter.notifyItemChanged(i);
                    return;
                }
            }
        } else {
            showToast("取关失败，请稍后再试！", 4);
        }
    }

    /**
     * Collects the full-size URL of every image in order, so the browser can page through all
     * images, including those beyond the three thumbnails.
     */
    private ArrayList<String> getImageList(ScoopListBean bean) {
        ArrayList<String> imageList = new ArrayList<>();
        for (int i = 0; i < bean.getImages().size(); i++) {
            imageList.add(bean.getImages().get(i).getUrl());
        }
        return imageList;
    }
}
