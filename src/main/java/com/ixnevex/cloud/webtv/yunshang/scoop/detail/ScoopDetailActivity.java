/*
 * Shows one scoop report in detail: a header with title, author, date, follower count, status,
 * address and either a picture list or a sized video cover, followed by a list of reply records.
 * onCreate binds the views, builds both adapters and asks ScoopDetailPresenter for the record
 * whose id came in the Intent. The presenter answers through setDetail, setError or setNetError,
 * which switch the LoadingLayout mask and fill the header. The follow button goes through a login
 * check to ScoopItemPresenter, and its answers in setAddAttention and setCancelAttention update
 * the cached bean and broadcast it on the event bus.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.detail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.yunshang.scoop.itemview.ScoopItemContract;
import com.ixnevex.cloud.webtv.yunshang.scoop.itemview.ScoopItemPresenter;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.view.MShareBoard;
import com.ixnevex.cloud.webtv.yunshang.view.ResizableImageView;
import com.ixnevex.cloud.webtv.yunshang.view.radiobutton.MediaManager;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Routed under "scoop_detail"; the caller must pass the record id as the int extra "id". It is the
 * view for two presenters, the detail loader and the follow/unfollow item actions.
 */
@Route("scoop_detail")
public class ScoopDetailActivity extends BaseActivity implements ScoopDetailContract.ScoopDetailView, ScoopItemContract.ScoopItemView {

    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_mask)
    LoadingLayout layoutMask;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    /**
     * Record id from the "id" extra, 0 when the extra is missing; reused for every reload and as
     * the share id.
     */
    private int brokeId;
    private ScoopDetailPresenter mPresenter;

    private CommonAdapter commonAdapter;
    /**
     * Reply records shown below the header; the reply adapter holds this same list object, so it
     * is refilled in place rather than replaced.
     */
    private List<ScoopListBean.TrackRecords> mDataList = new ArrayList<>();
    /**
     * Images for picture-type records; shared by reference with commonAdapter in the same way.
     */
    private List<ScoopListBean.ScoopImage> picList = new ArrayList<>();
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    /**
     * These header views are not bound by ButterKnife because they live in the inflated header
     * layout; initView looks them up by hand.
     */
    TextView mTitle;
    TextView author;
    TextView publishDate;
    TextView likeNum;
    RelativeLayout contentLayout;
    TextView summary;
    RelativeLayout videoLayout;
    ImageView videoCover;
    TextView location;
    TextView status;

    RecyclerView picRecycler;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    /**
     * Last loaded detail; null until the first successful setDetail, which is why sharing checks
     * it.
     */
    private ScoopListBean mBean;
    @BindView(R.id.like_btn)
    TextView likeBtn;
    private ScoopItemPresenter itemPresenter;

    /**
     * The order matters: views must be bound before initView touches layoutMask and rootLayout,
     * and both presenters must exist before the first getDetail request goes out.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoop_detail);
        // 6.0及以上版本开启
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            // 允许绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏颜色
            window.setStatusBarColor(Color.WHITE);
            //设置状态栏字体颜色为黑色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        mPresenter = new ScoopDetailPresenter(ScoopDetailActivity.this);
        itemPresenter = new ScoopItemPresenter(ScoopDetailActivity.this);
        Intent intent = getIntent();
        brokeId = intent.getIntExtra("id", 0);
        initView();
        setListener();
        // The id is sent as a string, so a missing extra requests record "0".
        mPresenter.getDetail("" + brokeId);
    }

    /**
     * Starts the mask in its loading state and wires two adapters: the picture list inside the
     * header and the outer reply list, whose first row is the header.
     */
    private void initView() {
        layoutMask.setStatus(LoadingLayout.Loading);
        title.setText("详情");

        // Inflating against rootLayout without attaching gives the header proper layout params; it
        // is attached only through the wrapper as a header row.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_scoop_detail, rootLayout,
                false);
        mTitle = headerView.findViewById(R.id.title);
        author = headerView.findViewById(R.id.author);
        publishDate = headerView.findViewById(R.id.publish_date);
        likeNum = headerView.findViewById(R.id.like_num);
        contentLayout = headerView.findViewById(R.id.content_layout);
        summary = headerView.findViewById(R.id.summary);
        videoLayout = headerView.findViewById(R.id.video_layout);
        videoCover = headerView.findViewById(R.id.video_cover);
        location = headerView.findViewById(R.id.location);
        status = headerView.findViewById(R.id.status);
        picRecycler = headerView.findViewById(R.id.picture_recycler);
        picRecycler.setLayoutManager(new LinearLayoutManager(ScoopDetailActivity.this));
        // The adapter is assigned inside the call so setDetail can later notify it after refilling
        // picList.
        picRecycler.setAdapter(commonAdapter = new CommonAdapter<ScoopListBean.ScoopImage>(ScoopDetailActivity.this, R.layout.item_scoop_detail_pic, picList) {
            @Override
            protected void convert(ViewHolder holder, ScoopListBean.ScoopImage entity, int position) {
                ResizableImageView coverImg = holder.getView(R.id.cover);
                Glide.with(ScoopDetailActivity.this)
                        .load(entity.getUrl())
                        .apply(new RequestOptions().error(R.drawable.cover_large_default).error(R.drawable.cover_large_default))
                        .into(coverImg);
            }
        });

        // The reply adapter is wrapped so the header view can sit above the replies in the same
        // RecyclerView.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(new CommonAdapter<ScoopListBean.TrackRecords>(this, R.layout.item_scoop_detail, mDataList) {
            @Override
            protected void convert(ViewHolder holder, ScoopListBean.TrackRecords bean, int position) {
                holder.setText(R.id.reply, bean.getTrackRecord().getAuthor() + "回复：");
                holder.setText(R.id.reply_date, DateUtils.mTranslateDate(bean.getTrackRecord().getCreatetime()));
                holder.setText(R.id.reply_content, bean.getTrackRecord().getContent());
                LinearLayout linearLayout = holder.getView(R.id.result_image);
                // Recycled rows still hold image views from an earlier reply, so they are cleared
                // before this reply's images are added.
                linearLayout.removeAllViewsInLayout();
                if (null != bean.getImages() && bean.getImages().size() != 0) {
                    linearLayout.setVisibility(View.VISIBLE);
                    // Each reply image gets its own full-width view with a 10-pixel bottom margin,
                    // stacked vertically in the row.
                    for (int j = 0; j < bean.getImages().size(); j++) {
                        ImageView resultImg = new ImageView(ScoopDetailActivity.this);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, 0, 10);
                        linearLayout.addView(resultImg, params);
                        Glide.with(ScoopDetailActivity.this)
                                .load(bean.getImages().get(j).getUrl())
                                .apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default))
                                .into(resultImg);
                    }
                } else {
                    linearLayout.setVisibility(View.GONE);
                }

            }
        });
        // The header takes adapter position 0, and the replies follow from position 1.
        mHeaderAndFooterWrapper.addHeaderView(headerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mHeaderAndFooterWrapper);
    }

    /**
     * Wires retry, share and back; the follow button is wired later in setDetail because it needs
     * the loaded bean.
     */
    private void setListener() {
        layoutMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button text shows a loading hint until setDetail, setError or setNetError
                // puts the retry text back.
                layoutMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(brokeId + "");
            }
        });

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing is gated on the storage-write permission, with request code 1; a denial
                // only shows the tips dialog.
                MPermissionUtils.requestPermissionsResult(ScoopDetailActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                // A share tapped before the detail has loaded has no title or
                                // cover to use, so it shows a toast instead.
                                if (mBean != null) {
                                    new MShareBoard(ScoopDetailActivity.this,
                                            brokeId + "",
                                            mBean.getBrokeNews().getTitle(),
                                            mBean.getBrokeNews().getCoverImgUrl(),
                                            mBean.getBrokeNews().getContent(),
                                            "1897603",
                                            9).showPopupWindow();
                                } else {
                                    Toasty.normal(ScoopDetailActivity.this, "分享内容读取失败，稍后再试！").show();
                                }
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(ScoopDetailActivity.this);
                            }
                        });

            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Success callback: it restores the retry text, clears the mask and fills every header view
     * from the bean. Each optional text is hidden when it is empty, so a reused header never shows
     * stale text from a previous load.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setDetail(ScoopListBean bean) {
        layoutMask.setReloadButtonText("点击重试~~");
        layoutMask.setStatus(LoadingLayout.Success);
        mBean = bean;
        if (StringUtils.isEmpty(mBean.getBrokeNews().getTitle())) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(mBean.getBrokeNews().getTitle());
        }
        // An isAnonymous value of 0 shows a fixed anonymous label; any other value shows the
        // author field.
        if (mBean.getBrokeNews().getIsAnonymous() == 0) {
            author.setText("匿名用户");
        } else {
            author.setText(mBean.getBrokeNews().getAuthor());
        }
        publishDate.setText(DateUtils.detailDateTranslate(mBean.getBrokeNews().getPublishtime()));

        likeNum.setText(mBean.getAttention() + "人关注");
        // The follow button's starting text and colour come from isAttention, where 0 means not
        // followed.
        if (bean.getIsAttention() == 0) {
            likeBtn.setText("关注");
            likeBtn.setTextColor(getResources().getColor(R.color.global_base));
        } else {
            likeBtn.setText("已关注");
            likeBtn.setTextColor(getResources().getColor(R.color.global_black_lv1));
        }
        // A new listener replaces any earlier one on each reload, so it always works on the
        // current mBean.
        likeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action is chosen from the button's current text, which setAddAttention and
                // setCancelAttention keep in step with the server result.
                if (likeBtn.getText().toString().equals("关注")) {
                    LoginUtils.checkLogin(ScoopDetailActivity.this, new LoginUtils.LoginCallBack() {
                        @Override
                        public void login(boolean hasLogin) {
                            if (hasLogin) {
                                itemPresenter.addAttention(mBean.getBrokeNews().getId() + "");
                            } else {
                                showToast("尚未登录或登录已失效！", 4);
                                // Not logged in: it routes to login with request code 300. A later
                                // login event reloads the detail through getMessage.
                                RouterManager.routerLogin(ScoopDetailActivity.this, 300);
                            }
                        }

                        @Override
                        public void error(String msg) {

                        }
                    });
                } else {
                    LoginUtils.checkLogin(ScoopDetailActivity.this, new LoginUtils.LoginCallBack() {
                        @Override
                        public void login(boolean hasLogin) {
                            if (hasLogin) {
                                itemPresenter.cancelAttention(mBean.getBrokeNews().getId() + "");
                            } else {
                                showToast("尚未登录或登录已失效！", 4);
                                RouterManager.routerLogin(ScoopDetailActivity.this, 300);
                            }
                        }

                        @Override
                        public void error(String msg) {

                        }
                    });
                }
            }
        });
        if (StringUtils.isEmpty(mBean.getBrokeNews().getContent())) {
            summary.setVisibility(View.GONE);
        } else {
            summary.setVisibility(View.VISIBLE);
            summary.setText(mBean.getBrokeNews().getContent());
        }
        if (StringUtils.isEmpty(mBean.getBrokeNews().getAddress())) {
            location.setVisibility(View.GONE);
        } else {
            location.setVisibility(View.VISIBLE);
            location.setText(mBean.getBrokeNews().getAddress());
        }
        // Only statuses 21 and 22 show the status label, each with its own text and colour; every
        // other value, including 23 and 2, hides it.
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

        // Type 0 is a picture record, shown only when it has images. Type 1 is a video record. Any
        // other type hides the media area entirely.
        switch (bean.getBrokeNews().getType()) {
            case 0:
                if (bean.getImages() != null && bean.getImages().size() > 0) {
                    contentLayout.setVisibility(View.VISIBLE);
                    picRecycler.setVisibility(View.VISIBLE);
                    videoLayout.setVisibility(View.GONE);
                    // The list is refilled in place because commonAdapter holds this exact list
                    // reference.
                    picList.clear();
                    picList.addAll(bean.getImages());
                    commonAdapter.notifyDataSetChanged();
                } else {
                    contentLayout.setVisibility(View.GONE);
                }
                break;
            case 1:
                contentLayout.setVisibility(View.VISIBLE);
                picRecycler.setVisibility(View.GONE);
                videoLayout.setVisibility(View.VISIBLE);
                // The cover side is capped at 600 with a 16:9 ratio. For example, 1280x720 is
                // landscape, so width becomes 600 and height 9*600/16 = 337. For 0x0, the
                // landscape test fails, the height of 0 becomes 600 and the width becomes 337.
                ViewGroup.LayoutParams coverParam = videoCover.getLayoutParams();
                if (bean.getVideoCoverWidth() > bean.getVideoCoverHeight()) {
                    coverParam.width = bean.getVideoCoverWidth() > 600 || bean.getVideoCoverWidth() <= 0 ? 600 : bean.getVideoCoverWidth();
                    coverParam.height = 9 * coverParam.width / 16;
                } else {
                    coverParam.height = bean.getVideoCoverHeight() > 600 || bean.getVideoCoverHeight() <= 0 ? 600 : bean.getVideoCoverHeight();
                    coverParam.width = 9 * coverParam.height / 16;
                }
                videoCover.setLayoutParams(coverParam);
                Glide.with(this)
                        .load(bean.getBrokeNews().getCoverImgUrl())
                        .apply(new RequestOptions().error(R.drawable.video_list_portrait_default).placeholder(R.drawable.video_list_portrait_default))
                        .into(videoCover);
                // On click, the player screen is opened with the video and cover URLs read from
                // mBean at that moment.
                videoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.build("video_empty_control")
                                .with("IntentKey_VideoUrl", mBean.getBrokeNews().getUrl())
                                .with("IntentKey_VideoCover", mBean.getBrokeNews().getCoverImgUrl())
                                .go(ScoopDetailActivity.this);
                    }
                });
                break;
            default:
                contentLayout.setVisibility(View.GONE);
                break;
        }
        // Replies are refilled last, and the wrapper is notified so both the header and the reply
        // rows redraw.
        mDataList.clear();
        mDataList.addAll(mBean.getTrackRecords());
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * Server or parse failure: the mask shows the error view with the message. Its reload listener
     * sends a new getDetail request.
     */
    @Override
    public void setError(String msg) {
        layoutMask.setReloadButtonText("点击重试~~");
        layoutMask.setStatus(LoadingLayout.Error);
        layoutMask.setErrorText(msg);
    }

    /**
     * Same as setError, but it uses the mask's no-network view.
     */
    @Override
    public void setNetError(String msg) {
        layoutMask.setReloadButtonText("点击重试~~");
        layoutMask.setStatus(LoadingLayout.No_Network);
        layoutMask.setNoNetworkText(msg);
    }

    /**
     * Analytics page start and resume are recorded here and paired with the matching end and pause
     * calls in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "内容详情");
        MobclickAgent.onPageStart("内容详情");
        MobclickAgent.onResume(this);
        ActionLogUtils.getInstance().onResume(this, "brokeDetail");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "内容详情");
        MobclickAgent.onPageEnd("内容详情");
        MobclickAgent.onPause(this);
        //释放播放器
        MediaManager.getIntance().release();
        ActionLogUtils.getInstance().onPause(this, "brokeDetail");
    }

    /**
     * Any login state change refetches the detail, so isAttention and the follow button match the
     * new user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage event) {
        if (event != null) {
            if (event.isLogin()) {
                mPresenter.getDetail(brokeId + "");
            } else {
                mPresenter.getDetail(brokeId + "");
            }
        }
    }

    /**
     * The local bean is updated instead of being reloaded. The count rises by one and the updated
     * bean is posted on the bus so other screens holding the same record can refresh.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setAddAttention(boolean success, String id) {
        if (success) {
            likeBtn.setText("已关注");
            likeBtn.setTextColor(getResources().getColor(R.color.global_black_lv1));
            mBean.setIsAttention(1);
            mBean.setAttention(mBean.getAttention() + 1);
            likeNum.setText(mBean.getAttention() + "人关注");
            BusFactory.getBus().post(new Event.refreshMessage(mBean));
        } else {
            showToast("关注失败，请稍后再试！", 4);
        }
    }

    /**
     * This mirrors setAddAttention: the count drops by one, isAttention goes back to 0 and the
     * bean is posted on the bus.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setCancelAttention(boolean success, String id) {
        if (success) {
            likeBtn.setText("关注");
            likeBtn.setTextColor(getResources().getColor(R.color.global_base));
            mBean.setIsAttention(0);
            mBean.setAttention(mBean.getAttention() - 1);
            likeNum.setText(mBean.getAttention() + "人关注");
            BusFactory.getBus().post(new Event.refreshMessage(mBean));
        } else {
            showToast("取关失败，请稍后再试！", 4);
        }
    }
}
