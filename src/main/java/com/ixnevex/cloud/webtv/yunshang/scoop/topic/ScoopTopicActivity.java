/*
 * Shows the posts under one topic as a pull-to-refresh, load-more list, with a follow button,
 * image thumbnails and a video cover on each row. onCreate reads the topic id and title from the
 * Intent, builds the row adapter, wires the listeners and asks ScoopTopicPresenter for the first
 * page. The presenter answers through setData or one of the error, no-network or empty callbacks,
 * each of which stops the spinners and sets the LoadingLayout state. brokeId is the shared paging
 * cursor: refresh and reload reset it to "0", setData moves it to the last loaded post's id, and
 * load-more sends it unchanged. Follow clicks pass a login check to ScoopItemPresenter, whose
 * result callbacks and bus refresh events patch the matching rows in place.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.topic;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import butterknife.OnClick;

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
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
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
 * onCreate reads the string extras "id" and "title". If they are absent both are null, so the
 * title view shows no text and a null topic id is passed to the presenter.
 */
@Route("scoop_topic")
public class ScoopTopicActivity extends BaseActivity implements ScoopTopicContract.ScoopTopicView, ScoopItemContract.ScoopItemView {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    /**
     * Topic id taken from the Intent and sent with every page request. No code here changes it
     * afterwards.
     */
    private String topicId;
    private String title;
    /**
     * Built once in initView. setListener attaches the item click listener to it, so setListener
     * must run after initView.
     */
    private CommonAdapter mAdapter;
    /**
     * The adapter is built on this same list. setData and the attention callbacks change it in
     * place and then notify the adapter, so it must not be replaced by a new list.
     */
    private List<ScoopListBean> mDataList;
    private ScoopItemPresenter itemPresenter;
    private ScoopTopicPresenter mPresenter;
    /**
     * Paging cursor sent to the presenter. "0" asks for the first page. After each successful load
     * it holds the id of the last post in that batch.
     */
    private String brokeId = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoop_topic);
        // The light status bar flag needs API 23. On older devices the bar keeps its theme colour,
        // because white icons on a white bar would be unreadable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Must run after setContentView, because the bound views are looked up in the inflated
        // layout. Everything below uses them.
        ButterKnife.bind(this);

        // Both presenters are created before the first getData call, because their answers arrive
        // through this activity's view callbacks.
        itemPresenter = new ScoopItemPresenter(this);
        mPresenter = new ScoopTopicPresenter(this);
        topicId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");

        // initView has to come first: it creates mAdapter, which setListener uses, and it reads
        // title, which is set just above.
        initView();
        setListener();
        // The user name is read from the app config at each request, so a login or logout between
        // requests is picked up without restarting the screen.
        String userName = (String) AppContext.getApp().getConValue("userName");
        mPresenter.getData(userName, brokeId, topicId);
    }

    private void initView() {
        // The mask stays in the Loading state until the presenter calls back one of setData,
        // setError, setNetError or setEmpty.
        loadMask.setStatus(LoadingLayout.Loading);
        // Subscribes to bus events for login changes and attention refreshes. It is unregistered
        // in onDestroy.
        BusFactory.getBus().register(this);
        mDataList = new ArrayList<>();
        mTitle.setText(title);
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setEnableLoadMore(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows are recycled, so every optional view (summary, images, pic_num, status, location)
        // has its visibility set on each branch. Without this, a reused row could show another
        // post's leftovers.
        mAdapter = new CommonAdapter<ScoopListBean>(this, R.layout.item_scoop_list, mDataList) {

            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(ViewHolder holder, final ScoopListBean bean, int position) {
                ImageView headIcon = holder.getView(R.id.head_icon);
                TextView nickName = holder.getView(R.id.nickname);

                // When getIsAnonymous() is 0, a bundled default image and a fixed nickname are
                // shown. Otherwise the creator's avatar is loaded with a circle transform, and the
                // author name is shown.
                if (bean.getBrokeNews().getIsAnonymous() == 0) { //匿名
                    Glide.with(ScoopTopicActivity.this).load(R.drawable.scoop_head_default).apply(
                            new RequestOptions()
                                    .placeholder(R.drawable.comment_head_default)
                                    .error(R.drawable.comment_head_default)).into(headIcon);
                    nickName.setText("匿名用户");
                } else {
                    Glide.with(ScoopTopicActivity.this).load(bean.getBrokeNews().getCreatorAvatar()).apply(
                            new RequestOptions()
                                    .placeholder(R.drawable.comment_head_default)
                                    .error(R.drawable.comment_head_default)
                                    .optionalTransform(new GlideCircleTransform(ScoopTopicActivity.this))).into(headIcon);
                    nickName.setText(bean.getBrokeNews().getAuthor());
                }

                holder.setText(R.id.title, bean.getBrokeNews().getTitle());
                TextView publishTime = holder.getView(R.id.publish_date);
                // The raw publish time is turned into display text by DateUtils.mTranslateDate.
                publishTime.setText(DateUtils.mTranslateDate(bean.getBrokeNews().getPublishtime()));
                // The count comes straight from the bean. For example, getAttention() of 12 shows
                // "12人关注". setAddAttention and setCancelAttention change it locally by one.
                holder.setText(R.id.like_num, bean.getAttention() + "人关注");
                final TextView likeBtn = holder.getView(R.id.like_btn);
                // getIsAttention() of 0 means not yet followed. That case shows the follow label
                // and icon in the base colour. Any other value shows the followed label in black.
                if (bean.getIsAttention() == 0) {
                    likeBtn.setText("关注");
                    likeBtn.setTextColor(getResources().getColor(R.color.global_base));
                    Drawable leftDrawable = ContextCompat.getDrawable(ScoopTopicActivity.this, R.drawable.scoop_like_on_icon);
                    likeBtn.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
                } else {
                    likeBtn.setText("已关注");
                    likeBtn.setTextColor(getResources().getColor(R.color.global_black_lv1));
                    Drawable leftDrawable = ContextCompat.getDrawable(ScoopTopicActivity.this, R.drawable.scoop_like_off_icon);
                    likeBtn.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
                }

                likeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The action is chosen by the button's current text, which convert set
                        // from getIsAttention(). The button state and the request always match the
                        // last bound data.
                        if (likeBtn.getText().toString().equals("关注")) {
                            // Both actions first check login. When the user is not logged in, a
                            // toast is shown and the login screen is opened with request code 300
                            // instead of sending the request.
                            LoginUtils.checkLogin(ScoopTopicActivity.this, new LoginUtils.LoginCallBack() {
                                @Override
                                public void login(boolean isLogin) {
                                    if (isLogin) {
                                        // The post id is sent as a string. The presenter's answer
                                        // arrives in setAddAttention with the same id.
                                        itemPresenter.addAttention(bean.getBrokeNews().getId() + "");
                                    } else {
                                        showToast("尚未登录或登录已失效！", 4);
                                        RouterManager.routerLogin(ScoopTopicActivity.this, 300);
                                    }
                                }

                                @Override
                                public void error(String errorMsg) {

                                }
                            });
                        } else {
                            LoginUtils.checkLogin(ScoopTopicActivity.this, new LoginUtils.LoginCallBack() {
                                @Override
                                public void login(boolean isLogin) {
                                    if (isLogin) {
                                        itemPresenter.cancelAttention(bean.getBrokeNews().getId() + "");
                                    } else {
                                        showToast("尚未登录或登录已失效！", 4);
                                        RouterManager.routerLogin(ScoopTopicActivity.this, 300);
                                    }
                                }

                                @Override
                                public void error(String errorMsg) {

                                }
                            });
                        }
                    }
                });

                // The topic label is always hidden on this screen.
                holder.setVisible(R.id.topic_title, false);

                TextView summary = holder.getView(R.id.summary);
                // An empty or missing content string hides the summary instead of leaving a blank
                // line.
                if (StringUtils.isEmpty(bean.getBrokeNews().getContent())) {
                    summary.setVisibility(View.GONE);
                } else {
                    summary.setVisibility(View.VISIBLE);
                    summary.setText(bean.getBrokeNews().getContent());
                }

                // Type 0 shows an image grid, type 1 shows a video cover, and any other type hides
                // the whole content area.
                switch (bean.getBrokeNews().getType()) {
                    case 0: //图文
                        // A null or empty image list hides the content area, so the grid code
                        // below can count on at least one image.
                        if (bean.getImages() != null && bean.getImages().size() > 0) {
                            holder.setVisible(R.id.content_layout, true);
                            holder.setVisible(R.id.picture_layout, true);
                            holder.setVisible(R.id.video_layout, false);

                            final RoundedImageView pic_one = holder.getView(R.id.pic_one);
                            final RoundedImageView pic_two = holder.getView(R.id.pic_two);
                            final RoundedImageView picThree = holder.getView(R.id.pic_three);
                            final RelativeLayout threeLayout = holder.getView(R.id.pic_three_layout);

                            // Shows up to three thumbnails. For 1 or 2 images, the unused slots
                            // are INVISIBLE rather than GONE, so the slots keep their place in the
                            // layout.
                            switch (bean.getImages().size()) {
                                case 1:
                                    pic_one.setVisibility(View.VISIBLE);
                                    pic_two.setVisibility(View.INVISIBLE);
                                    threeLayout.setVisibility(View.INVISIBLE);
                                    Glide.with(ScoopTopicActivity.this).load(bean.getImages().get(0).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic_one);
                                    break;
                                case 2:
                                    pic_one.setVisibility(View.VISIBLE);
                                    pic_two.setVisibility(View.VISIBLE);
                                    threeLayout.setVisibility(View.INVISIBLE);
                                    Glide.with(ScoopTopicActivity.this).load(bean.getImages().get(0).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic_one);
                                    Glide.with(ScoopTopicActivity.this).load(bean.getImages().get(1).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic_two);
                                    break;
                                case 3:
                                    pic_one.setVisibility(View.VISIBLE);
                                    pic_two.setVisibility(View.VISIBLE);
                                    threeLayout.setVisibility(View.VISIBLE);
                                    // pic_num is hidden here because a recycled row may have shown
                                    // it for a larger set.
                                    holder.setVisible(R.id.pic_num, false);
                                    Glide.with(ScoopTopicActivity.this).load(bean.getImages().get(0).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic_one);
                                    Glide.with(ScoopTopicActivity.this).load(bean.getImages().get(1).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic_two);
                                    Glide.with(ScoopTopicActivity.this).load(bean.getImages().get(2).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(picThree);
                                    break;
                                default:
                                    pic_one.setVisibility(View.VISIBLE);
                                    pic_two.setVisibility(View.VISIBLE);
                                    threeLayout.setVisibility(View.VISIBLE);
                                    holder.setVisible(R.id.pic_num, true);
                                    Glide.with(ScoopTopicActivity.this).load(bean.getImages().get(0).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic_one);
                                    Glide.with(ScoopTopicActivity.this).load(bean.getImages().get(1).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic_two);
                                    Glide.with(ScoopTopicActivity.this).load(bean.getImages().get(2).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(picThree);
                                    // From four images up, the third slot carries a count badge
                                    // with the total. For example, 5 images show thumbnails 0 to 2
                                    // and the text "+5".
                                    holder.setText(R.id.pic_num, "+" + bean.getImages().size());
                                    break;
                            }

                            //图片相关 点击放大
                            pic_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each slot opens the browser at its own index, 0, 1 or 2,
                                    // within the full-size URL list from getImageList. Those
                                    // indexes line up with the thumbnails shown.
                                    MNImageBrowser.showImageBrowser(ScoopTopicActivity.this, pic_one, 0, getImageList(bean));
                                }
                            });

                            pic_two.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MNImageBrowser.showImageBrowser(ScoopTopicActivity.this, pic_two, 1, getImageList(bean));
                                }
                            });

                            threeLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MNImageBrowser.showImageBrowser(ScoopTopicActivity.this, threeLayout, 2, getImageList(bean));
                                }
                            });
                        } else {
                            //无图片
                            holder.setVisible(R.id.content_layout, false);
                        }
                        break;
                    case 1://视频
                        holder.setVisible(R.id.content_layout, true);
                        holder.setVisible(R.id.picture_layout, false);
                        holder.setVisible(R.id.video_layout, true);

                        ImageView videoCover = holder.getView(R.id.video_cover);
                        ViewGroup.LayoutParams layoutParams = videoCover.getLayoutParams();

                        // The longer side is capped at 600 px, or set to 600 when not positive,
                        // and the other side is 9/16 of it. For example, a 1280x720 cover gives
                        // 600x337, and 480x854 gives 337x600. Equal sides, including 0x0, take the
                        // portrait branch.
                        if (bean.getVideoCoverWidth() > bean.getVideoCoverHeight()) {//横图
                            layoutParams.width = bean.getVideoCoverWidth() > 600 | bean.getVideoCoverWidth() <= 0 ? 600 : bean.getVideoCoverWidth();
                            layoutParams.height = 9 * layoutParams.width / 16;
                        } else { //竖图
                            layoutParams.height = bean.getVideoCoverHeight() > 600 | bean.getVideoCoverHeight() <= 0 ? 600 : bean.getVideoCoverHeight();
                            layoutParams.width = 9 * layoutParams.height / 16;
                        }

                        // The new size must be set back on the view for the change to take effect.
                        videoCover.setLayoutParams(layoutParams);
                        Glide.with(ScoopTopicActivity.this).load(bean.getBrokeNews().getCoverImgUrl()).apply(new RequestOptions().error(R.drawable.video_list_portrait_default).placeholder(R.drawable.video_list_portrait_default)).into(videoCover);
                        RelativeLayout videoLayout = holder.getView(R.id.video_layout);
                        videoLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the video area opens the "video_empty_control" route
                                // with the post's video URL and cover URL. The list itself does
                                // not play video.
                                Router.build("video_empty_control")
                                        .with("IntentKey_VideoUrl", bean.getBrokeNews().getUrl())
                                        .with("IntentKey_VideoCover", bean.getBrokeNews().getCoverImgUrl()).go(ScoopTopicActivity.this);
                            }
                        });
                        break;
                    default:
                        holder.setVisible(R.id.content_layout, false);
                        break;
                }

                // 21-处理中；22-已处理
                TextView status = holder.getView(R.id.status);
                // Only statuses 21 and 22 show a label. Every other status hides the view, which
                // also clears a label left on a recycled row.
                switch (bean.getBrokeNews().getStatus()) {
                    case 21:
                        status.setVisibility(View.VISIBLE);
                        status.setText("处理中");
                        status.setTextColor(getResources().getColor(R.color.global_base));
                        break;
                    case 22:
                        status.setVisibility(View.VISIBLE);
                        status.setText("已处理");
                        status.setTextColor(getResources().getColor(R.color.global_black_lv4));
                        break;
                    case 23:
                        status.setVisibility(View.GONE);
                        break;
                    case 2:
                        status.setVisibility(View.GONE);
                        break;
                    default:
                        status.setVisibility(View.GONE);
                        break;
                }

                TextView location = holder.getView(R.id.location);
                // The location line is hidden when the address is empty.
                if (StringUtils.isEmpty(bean.getBrokeNews().getAddress())) {
                    location.setVisibility(View.GONE);
                } else {
                    location.setVisibility(View.VISIBLE);
                    location.setText(bean.getBrokeNews().getAddress());
                }
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Wires pull-to-refresh, load-more, the error-mask reload button and row clicks. Each of the
     * first three ends in mPresenter.getData with the current brokeId.
     */
    private void setListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts paging from the first page.
                brokeId = "0";
                String userName = (String) AppContext.getApp().getConValue("userName");
                mPresenter.getData(userName, brokeId, topicId);

                // Stops any audio that is playing. It also ends the playing animation on its text
                // view and puts the clip's total duration back in that view, so the row that was
                // playing shows its idle state after the reload.
                MediaManager intance = MediaManager.getIntance();
                if (intance.isPlay()) {
                    intance.release();
                    //释放播放动画
                    intance.getTextView().endAnimation();
                    //恢复时显示总时长
                    intance.getTextView().setContent(intance.getContentBean().getBrokeNews().getAudioDuration());
                }
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String userName = (String) AppContext.getApp().getConValue("userName");
                // Load-more keeps brokeId, so the presenter returns the posts after the last one
                // loaded.
                mPresenter.getData(userName, brokeId, topicId);
            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                brokeId = "0";
                // The button shows a loading label while the request runs. All four result
                // callbacks set it back to the retry text.
                loadMask.setReloadButtonText("加载中...");
                String userName = (String) AppContext.getApp().getConValue("userName");
                mPresenter.getData(userName, brokeId, topicId);
            }
        });
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The adapter has no header rows, so the click position indexes mDataList
                // directly. The post id is passed to the detail screen.
                Router.build("scoop_detail").with("id", mDataList.get(position).getBrokeNews().getId()).go(ScoopTopicActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Every result callback finishes both refresh and load-more, because the same presenter call
     * serves both gestures and the callback cannot tell which one started it.
     */
    @Override
    public void setData(List<ScoopListBean> beans, boolean isFoot) {
        refresh.finishLoadMore();
        refresh.finishRefresh();

        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        // isFoot appends a load-more page. Otherwise the list is cleared first, so a refresh
        // replaces the old rows.
        if (isFoot) {
            mDataList.addAll(beans);
        } else {
            mDataList.clear();
            mDataList.addAll(beans);
        }
        // Moves the cursor to the last post of this batch. For example, if the batch ends with
        // post 187, the next load-more sends "187".
        brokeId = beans.get(beans.size() - 1).getBrokeNews().getId() + "";
        // The whole list is redrawn, because an append and a replace both change many positions.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the error state of the mask with the presenter's message, and resets the reload button
     * text after a reload.
     */
    @Override
    public void setError(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setErrorText(msg);
    }

    /**
     * Same as setError, but uses the no-network state and its text.
     */
    @Override
    public void setNetError(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(msg);
    }

    /**
     * Same as setError, but uses the empty state and its text.
     */
    @Override
    public void setEmpty(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setEmptyText(msg);
    }

    /**
     * Shows the message as a toast and leaves the mask and list as they are.
     */
    @Override
    public void showMessage(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        Toasty.normal(this, msg).show();
    }

    /**
     * Only stops the spinners and writes the message to logcat under the "scoop_topic" tag.
     */
    @Override
    public void showLog(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        Log.i("scoop_topic", msg);
    }

    /**
     * Runs on the main thread after any login change and asks for data again with the current user
     * name. brokeId is not reset before this request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        String userName = (String) AppContext.getApp().getConValue("userName");
        if (message != null) {
            if (message.isLogin()) {
                mPresenter.getData(userName, brokeId, topicId);
            } else {
                mPresenter.getData(userName, brokeId, topicId);
            }
        }
    }

    /**
     * Copies the follow flag and count from the event's bean into every row with the same post id.
     * This keeps this list in step with changes made on other screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessage(Event.refreshMessage message) {
        if (message != null) {
            ScoopListBean bean = message.getBean();
            // There is no break, so duplicate rows of the same post all get updated.
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getBrokeNews().getId() == bean.getBrokeNews().getId()) {
                    mDataList.get(i).setIsAttention(bean.getIsAttention());
                    mDataList.get(i).setAttention(bean.getAttention());
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * The analytics page start here is paired with the page end in onPause under the same page
     * name.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "内容话题");
        MobclickAgent.onPageStart("内容话题");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        // Stops audio and releases all video players before super.onPause, so nothing keeps
        // playing once the screen leaves the foreground. This mirrors the cleanup done on refresh.
        MediaManager intance = MediaManager.getIntance();
        if (intance.isPlay()) {
            intance.release();
            //释放播放动画
            intance.getTextView().endAnimation();
            //恢复时显示总时长
            intance.getTextView().setContent(intance.getContentBean().getBrokeNews().getAudioDuration());
        }

        //释放所有
        GSYVideoPlayer.releaseAllVideos();
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "内容话题");
        MobclickAgent.onPageEnd("内容话题");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus holds no reference to this activity
        // after it is destroyed.
        BusFactory.getBus().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (GSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
    }

    /**
     * The back button in the layout closes the screen.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 获取当前bean的所有图片url
     */
    private ArrayList<String> getImageList(ScoopListBean bean) {
        // Collects the full-size URLs, not the thumbnails, in image order, so index i here is
        // image i in the grid. A bean with no images gives an empty list.
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < bean.getImages().size(); i++) {
            list.add(bean.getImages().get(i).getUrl());
        }

        return list;
    }

    /**
     * On success, finds the first row whose post id equals the parsed id, adds one to its count,
     * marks it as followed and redraws only that row. On failure, only a toast is shown.
     */
    @Override
    public void setAddAttention(boolean isSuccess, String id) {
        if (isSuccess) {
            for (int i = 0; i < mDataList.size(); i++) {
                // The id was built as the post id followed by "" in convert, so parsing it back
                // gives the same number.
                if (mDataList.get(i).getBrokeNews().getId() == Integer.parseInt(id)) {
                    // For example, a count of 12 becomes 13, and the button now shows the followed
                    // label.
                    int attention = mDataList.get(i).getAttention() + 1;
                    mDataList.get(i).setAttention(attention);
                    mDataList.get(i).setIsAttention(1);
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } else {
            showToast("关注失败，请稍后再试！", 4);
        }
    }

    /**
     * Mirror of setAddAttention: on success, the first matching row loses one from its count and
     * is marked as not followed. On failure, a toast is shown.
     */
    @Override
    public void setCancelAttention(boolean isSuccess, String id) {
        if (isSuccess) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getBrokeNews().getId() == Integer.parseInt(id)) {
                    // For example, a count of 13 becomes 12, and the button goes back to the
                    // follow label and icon.
                    int attention = mDataList.get(i).getAttention() - 1;
                    mDataList.get(i).setAttention(attention);
                    mDataList.get(i).setIsAttention(0);
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } else {
            showToast("取关失败，请稍后再试！", 4);
        }
    }
}
