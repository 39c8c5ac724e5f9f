/*
 * Shows a paged feed of user-submitted reports with images, video, attention (follow) buttons,
 * processing status and location, either under a title bar with a row of topic tags or, in single
 * mode, as a bare list for one fixed topic. Content loads lazily: the first time the fragment is
 * both visible and has its view, initView builds the adapters and asks ScoopHomePresenter for
 * topics (tag mode) or straight for the list (single mode), and the presenter answers through the
 * view callbacks below. Paging uses brokeId as a cursor, reset to "0" for a first page and moved
 * to the last loaded item's id by setDatas. Attention changes go through ScoopItemPresenter and
 * come back through setAddAttention, setCancelAttention or the bus event refreshMessage, all of
 * which patch mDataList in place.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopTopicBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.scoop.itemview.ScoopItemContract;
import com.ixnevex.cloud.webtv.yunshang.scoop.itemview.ScoopItemPresenter;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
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
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import es.dmoral.toasty.Toasty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for two presenters at once: ScoopHomePresenter calls the list and topic
 * callbacks, ScoopItemPresenter calls the attention callbacks.
 */
public class ScoopHomeFragment extends BaseFragment implements ScoopHomeContract.ScoopHomeView, ScoopItemContract.ScoopItemView {

    /**
     * Inflated once and kept, so later onCreateView calls return the same view instead of
     * inflating and binding again.
     */
    private View view;
    @BindView(R.id.listview)
    RecyclerView recyclerView;

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.my_scoop)
    TextView myScoop;
    @BindView(R.id.scoop_add_btn)
    ImageView addBtn;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.title_divider)
    View divider;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    /**
     * Found in the header view rather than bound, because it lives in header_scoop_item, not in
     * the fragment layout.
     */
    TagFlowLayout mFlowLayout;

    /**
     * Outermost adapter on the RecyclerView, so every notify call goes through it; in tag mode it
     * wraps the header wrapper, which adds one row before the list.
     */
    private EmptyWrapper emptyWrapper;
    private ScoopHomePresenter mPresenter;
    private ScoopItemPresenter itemPresenter;
    /**
     * Paging cursor sent to the presenter: "0" asks for the first page, any other value is the id
     * of the last item already shown.
     */
    private String brokeId = "0";
    /**
     * Topic id used for load-more and login reloads; -1 stands for the prepended all-topics tag.
     */
    private int topicId = 0;
    /**
     * Fixed topic id given by the caller; single mode loads and refreshes with it, and the add
     * button passes it on.
     */
    private int skipTopId = 0;
    /**
     * Position of the selected tag; kept across refreshes so setTopic can reselect it, and 0 also
     * controls whether items show their topic label.
     */
    private int index = 0;
    private String title;
    /**
     * Tells setDataEmpty whether an empty answer came from paging (keep the list) or from a first
     * page (show the empty state).
     */
    private boolean isLoadMore;
    /**
     * Only decides whether the back button is shown.
     */
    private boolean isTop = false;
    /**
     * Single mode hides the title bar, tag header and divider, and skips the topic request.
     */
    private boolean isSingle = false;
    /**
     * Set once initView has run, so lazyLoad never builds the list or registers on the bus twice.
     */
    private boolean mIsInited;
    /**
     * Set once the view is bound; visibility callbacks that arrive before this cannot touch the
     * views.
     */
    private boolean mIsPrepared;
    /**
     * The same list object is handed to the adapter, so it must be changed in place (clear,
     * addAll, set fields) and never reassigned.
     */
    private List<ScoopListBean> mDataList;
    /**
     * Topic tags; after setTopic it holds the presenter's list with the all-topics entry at index
     * 0.
     */
    private List<ScoopTopicBean> mTagList;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setSkipTopId(int skipTopId) {
        this.skipTopId = skipTopId;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates, binds and creates both presenters; lazyLoad then runs in
        // case the fragment was already marked visible before its view existed.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_scoop_home, null);
            ButterKnife.bind(this, view);
            mPresenter = new ScoopHomePresenter(this);
            itemPresenter = new ScoopItemPresenter(this);
            mIsPrepared = true;
            lazyLoad();
        }
        return view;
    }

    /**
     * Runs from onCreateView and from setUserVisibleHint, whichever comes last; all three
     * conditions must hold, so loading happens on the first moment the fragment is visible with a
     * bound view, and only once.
     */
    public void lazyLoad() {
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    /**
     * mIsInited is set before initView so a visibility change during setup cannot start a second
     * load.
     */
    private void loadData() {
        mIsInited = true;
        initView();
        setListener();
    }

    /**
     * Leaves isSingle and isTop false, so the result is the tag-mode feed without a back button;
     * nothing is stored in arguments.
     */
    public static ScoopHomeFragment newInstance(String title) {
        ScoopHomeFragment sf = new ScoopHomeFragment();
        sf.setTitle(title);
        return sf;
    }

    /**
     * Sets fields only, without arguments, so onCreate leaves these values alone.
     */
    public static ScoopHomeFragment newInstance(boolean isSingle, int topId) {
        ScoopHomeFragment sf = new ScoopHomeFragment();
        sf.setSingle(isSingle);
        sf.setSkipTopId(topId);
        return sf;
    }
    /**
     * The only factory that also writes arguments, which onCreate reads back.
     */
    public static ScoopHomeFragment newInstance(boolean isSingle, int topId, String title) {
        ScoopHomeFragment sf = new ScoopHomeFragment();
        sf.setSingle(isSingle);
        sf.setSkipTopId(topId);
        sf.setTitle(title);
        // Kept in the arguments too, so a fragment that the system re-creates gets them back.
        Bundle args = new Bundle();
        args.putBoolean("isSingle", isSingle);
        args.putInt("topId", topId);
        args.putString("title", title);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When arguments exist they override the setter values; a missing key gives false, 0 or
        // null, the Bundle defaults.
        if (getArguments() != null) {
            setSingle(getArguments().getBoolean("isSingle"));
            setSkipTopId(getArguments().getInt("topId"));
            setTitle(getArguments().getString("title"));
        }
    }

    /**
     * Sets only fields; nothing goes into arguments.
     */
    public static ScoopHomeFragment newInstance(String title, boolean isTop) {
        ScoopHomeFragment sf = new ScoopHomeFragment();
        sf.setTitle(title);
        sf.setTop(isTop);
        return sf;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When shown in HomeActivity outside single mode, the activity's bar text color is
        // switched on entry and switched back on exit; the exit path also stops any playing video.
        if (isVisibleToUser) {
            if (getActivity() instanceof HomeActivity && !isSingle) {
                ((HomeActivity) getActivity()).setBarTextColor(true);
            }
            lazyLoad();
            ActionLogUtils.getInstance().onResume(getActivity(), "brokeHome");
        } else {
            ActionLogUtils.getInstance().onPause(getActivity(), "brokeHome");
            GSYVideoPlayer.releaseAllVideos();
            // mIsPrepared keeps the color reset from running for a fragment whose view was never
            // created.
            if (mIsPrepared && getActivity() instanceof HomeActivity && !isSingle) {
                ((HomeActivity) getActivity()).setBarTextColor(false);
            }
        }
    }


    /**
     * Builds the list once: loading mask, bus registration, refresh header and footer, the item
     * adapter, the wrappers chosen by mode, the item click handling and the first request.
     */
    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        if (isTop) {
            backBtn.setVisibility(View.VISIBLE);
        } else {
            backBtn.setVisibility(View.GONE);
        }
        // Registered here and unregistered in onDestroy; the refreshMessage and getMessage
        // subscribers only fire after this.
        BusFactory.getBus().register(this);
        mTagList = new ArrayList<>();
        mDataList = new ArrayList<>();
        refresh.setEnableLoadMore(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Inflated without a parent and attached later as a wrapper header; in single mode it is
        // built but hidden and never added.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.header_scoop_item, null);
        mFlowLayout = header.findViewById(R.id.scoop_tag_layout);

        // Binds one report row; it reads the loop-invariant fields index and isSingle at bind
        // time, so a tag change only shows up on rows bound afterwards.
        CommonAdapter adapter = new CommonAdapter<ScoopListBean>(getContext(), R.layout.item_scoop_list, mDataList) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(ViewHolder holder, final ScoopListBean bean, final int position) {
                final ImageView headIcon = holder.getView(R.id.head_icon);
                final TextView nickName = holder.getView(R.id.nickname);
                // A value of 0 gets the bundled default avatar and a fixed name; any other value
                // loads the creator's avatar as a circle.
                if (bean.getBrokeNews().getIsAnonymous() == 0) {
                    //匿名爆料
                    Glide.with(getContext()).load(R.drawable.scoop_head_default).apply(new RequestOptions().placeholder(R.drawable.comment_head_default)
                            .error(R.drawable.comment_head_default)).into(headIcon);
                    nickName.setText("匿名用户");
                } else {
                    Glide.with(getContext()).load(bean.getBrokeNews().getCreatorAvatar()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default)
                            .error(R.drawable.comment_head_default).optionalTransform(new GlideCircleTransform(getContext()))).into(headIcon);
                    nickName.setText(bean.getBrokeNews().getAuthor());
                }
                holder.setText(R.id.title, bean.getBrokeNews().getTitle());
                final TextView timeText = holder.getView(R.id.publish_date);
                timeText.setText(DateUtils.mTranslateDate(bean.getBrokeNews().getPublishtime()));
                // The count text is the number followed by a fixed suffix, for example 12 becomes
                // "12人关注".
                holder.setText(R.id.like_num, bean.getAttention() + "人关注");
                final TextView likeBtn = holder.getView(R.id.like_btn);
                // 0 means not followed: the button offers follow in the base color; any other
                // value shows the followed state in black.
                if (bean.getIsAttention() == 0) {
                    likeBtn.setText("关注");
                    likeBtn.setTextColor(getActivity().getResources().getColor(R.color.global_base));
                    likeBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.scoop_like_on_icon), null, null, null);
                } else {
                    likeBtn.setText("已关注");
                    likeBtn.setTextColor(getActivity().getResources().getColor(R.color.global_black_lv1));
                    likeBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.scoop_like_off_icon), null, null, null);
                }
                likeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The action is chosen from the button's current text, not from the bean,
                        // so it always matches what the user sees.
                        if (likeBtn.getText().toString().equals("关注")) {
                            LoginUtils.checkLogin(getActivity(), new LoginUtils.LoginCallBack() {
                                @Override
                                public void login(boolean isLogin) {
                                    // Both branches require login; without it the user gets a
                                    // toast and is sent to the login route, and no request is
                                    // made.
                                    if (isLogin) {
                                        itemPresenter.addAttention(bean.getBrokeNews().getId() + "");
                                    } else {
                                        showToast("尚未登录或登录已失效！", 4);
                                        RouterManager.routerLogin(getActivity(), 300);
                                    }
                                }

                                @Override
                                public void error(String msg) {

                                }
                            });
                        } else {
                            LoginUtils.checkLogin(getActivity(), new LoginUtils.LoginCallBack() {
                                @Override
                                public void login(boolean isLogin) {
                                    if (isLogin) {
                                        itemPresenter.cancelAttention(bean.getBrokeNews().getId() + "");
                                    } else {
                                        showToast("尚未登录或登录已失效！", 4);
                                        RouterManager.routerLogin(getActivity(), 300);
                                    }
                                }

                                @Override
                                public void error(String msg) {

                                }
                            });
                        }
                    }
                });

                // The topic label shows only while the all-topics tag is selected in tag mode;
                // under a single topic every row would repeat the same name.
                if (index == 0 && !isSingle) {
                    holder.setVisible(R.id.topic_title, true);
                } else {
                    holder.setVisible(R.id.topic_title, false);
                }
                final TextView topicTitle = holder.getView(R.id.topic_title);
                topicTitle.setText("#" + bean.getBrokePlate().getName() + "#");
                topicTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.build("scoop_topic").with("id", bean.getBrokePlate().getId() + "").with("title", bean.getBrokePlate().getName()).go(getContext());
                    }
                });
                final TextView content = holder.getView(R.id.summary);
                // Empty content hides the summary entirely instead of leaving a blank line.
                if (StringUtils.isEmpty(bean.getBrokeNews().getContent())) {
                    content.setVisibility(View.GONE);
                } else {
                    content.setVisibility(View.VISIBLE);
                    content.setText(bean.getBrokeNews().getContent());
                }
                switch (bean.getBrokeNews().getType()) {
                    case 0:
                        //纯文本或图片
                        if (bean.getImages() != null && bean.getImages().size() > 0) {
                            holder.setVisible(R.id.content_layout, true);
                            //图片
                            holder.setVisible(R.id.picture_layout, true);
                            holder.setVisible(R.id.video_layout, false);

                            RoundedImageView pic0 = holder.getView(R.id.pic_one);
                            RoundedImageView pic1 = holder.getView(R.id.pic_two);
                            RoundedImageView pic2 = holder.getView(R.id.pic_three);
                            RelativeLayout picLayout2 = holder.getView(R.id.pic_three_layout);
                            // Up to three thumbnails are shown: one image shows pic0 only, two
                            // show pic0 and pic1, three show all three with the count hidden, and
                            // more than three also shows the total count, for example five images
                            // display "+5".
                            switch (bean.getImages().size()) {
                                case 1:
                                    pic0.setVisibility(View.VISIBLE);
                                    pic1.setVisibility(View.INVISIBLE);
                                    picLayout2.setVisibility(View.INVISIBLE);
                                    Glide.with(getContext()).load(bean.images.get(0).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic0);
                                    break;
                                case 2:
                                    pic0.setVisibility(View.VISIBLE);
                                    pic1.setVisibility(View.VISIBLE);
                                    picLayout2.setVisibility(View.INVISIBLE);
                                    Glide.with(getContext()).load(bean.images.get(0).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic0);
                                    Glide.with(getContext()).load(bean.images.get(1).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic1);
                                    break;
                                case 3:
                                    pic0.setVisibility(View.VISIBLE);
                                    pic1.setVisibility(View.VISIBLE);
                                    picLayout2.setVisibility(View.VISIBLE);
                                    holder.setVisible(R.id.pic_num, false);
                                    Glide.with(getContext()).load(bean.images.get(0).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic0);
                                    Glide.with(getContext()).load(bean.images.get(1).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic1);
                                    Glide.with(getContext()).load(bean.images.get(2).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic2);
                                    break;
                                default:
                                    pic0.setVisibility(View.VISIBLE);
                                    pic1.setVisibility(View.VISIBLE);
                                    picLayout2.setVisibility(View.VISIBLE);
                                    holder.setVisible(R.id.pic_num, true);
                                    Glide.with(getContext()).load(bean.images.get(0).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic0);
                                    Glide.with(getContext()).load(bean.images.get(1).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic1);
                                    Glide.with(getContext()).load(bean.images.get(2).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic2);
                                    holder.setText(R.id.pic_num, "+" + bean.getImages().size());
                                    break;
                            }
                            // Each thumbnail opens the browser at its own index (0, 1 or 2) over
                            // the full-size URLs from getImageList, not the thumbnails.
                            pic0.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MNImageBrowser.showImageBrowser(getContext(), pic0, 0, getImageList(bean));
                                }
                            });
                            pic1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MNImageBrowser.showImageBrowser(getContext(), pic1, 1, getImageList(bean));
                                }
                            });
                            picLayout2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MNImageBrowser.showImageBrowser(getContext(), picLayout2, 2, getImageList(bean));
                                }
                            });
                        } else {
                            holder.setVisible(R.id.content_layout, false);
                        }
                        break;
                    case 1:
                        holder.setVisible(R.id.content_layout, true);
                        //视频
                        holder.setVisible(R.id.picture_layout, false);
                        holder.setVisible(R.id.video_layout, true);
                        //设置视频封面图片大小
                        ImageView videoCover = holder.getView(R.id.video_cover);
                        ViewGroup.LayoutParams params = videoCover.getLayoutParams();
                        // Landscape covers take width capped at 600 (or 600 when unknown) and
                        // height 9/16 of it; others take height capped at 600 and width 9/16 of
                        // it. A 1280x720 cover becomes 600x337 (5400/16 rounds down), 400x300
                        // becomes 400x225, and 0x0 falls to the second branch and becomes 337x600.
                        if (bean.getVideoCoverWidth() > bean.getVideoCoverHeight()) {
                            params.width = bean.getVideoCoverWidth() > 600 ? 600 :
                                    (bean.getVideoCoverWidth() > 0 ? bean.getVideoCoverWidth() : 600);
                            params.height = params.width * 9 / 16;
                        } else {
                            params.height = bean.getVideoCoverHeight() > 600 ? 600 :
                                    (bean.getVideoCoverHeight() > 0 ? bean.getVideoCoverHeight() : 600);
                            params.width = params.height * 9 / 16;
                        }
                        videoCover.setLayoutParams(params);
                        Glide.with(getContext()).load(bean.getBrokeNews().getCoverImgUrl()).apply(new RequestOptions().error(R.drawable.video_list_portrait_default)
                                .placeholder(R.drawable.video_list_portrait_default)).into(videoCover);
                        // Tapping the video area opens the video route with the video URL and
                        // cover; the list itself does not play.
                        final RelativeLayout video = holder.getView(R.id.video_layout);
                        video.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Router.build("video_empty_control")
                                        .with("IntentKey_VideoUrl", bean.getBrokeNews().getUrl())
                                        .with("IntentKey_VideoCover", bean.getBrokeNews().getCoverImgUrl()).go(getContext());
                            }
                        });
                        break;
                    default:
                        holder.setVisible(R.id.content_layout, false);
                        break;
                }
                final TextView statusText = holder.getView(R.id.status);
                // Only statuses 21 and 22 show a label, each with its own text and color; any
                // other value, 23 included, hides it.
                switch (bean.getBrokeNews().getStatus()) {
                    case 21:
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText("处理中");
                        statusText.setTextColor(getActivity().getResources().getColor(R.color.global_base));
                        break;
                    case 22:
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText("已处理");
                        statusText.setTextColor(getContext().getResources().getColor(R.color.global_black_lv4));
                        break;
                    case 23:
                        statusText.setVisibility(View.GONE);
                        break;
                    default:
                        statusText.setVisibility(View.GONE);
                        break;
                }
                final TextView location = holder.getView(R.id.location);
                // Rows with no address hide the location line.
                if (StringUtils.isEmpty(bean.getBrokeNews().getAddress())) {
                    location.setVisibility(View.GONE);
                } else {
                    location.setVisibility(View.VISIBLE);
                    location.setText(bean.getBrokeNews().getAddress());
                }
            }
        };
        // In single mode the item adapter is wrapped only for the empty view, so adapter positions
        // equal mDataList indices; in tag mode the header wrapper adds one row in front.
        if (isSingle) {
            titleLayout.setVisibility(View.GONE);
            header.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            emptyWrapper = new EmptyWrapper(adapter);
            emptyWrapper.setEmptyView(R.layout.layout_common_emptyview);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(emptyWrapper);
        } else {
            divider.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
            header.setVisibility(View.VISIBLE);
            mTitle.setText(title);
            // Wrapping order matters: header wrapper inside, empty wrapper outside, so the empty
            // view replaces the whole list including the header.
            HeaderAndFooterWrapper headAndFootWrapper = new HeaderAndFooterWrapper(adapter);
            headAndFootWrapper.addHeaderView(header);
            emptyWrapper = new EmptyWrapper(headAndFootWrapper);
            emptyWrapper.setEmptyView(R.layout.layout_common_emptyview);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(emptyWrapper);
        }

        // The position passed here counts rows of the outer adapter, so in tag mode position 0 is
        // the tag header and is ignored.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (isSingle) {
                    Router.build("scoop_detail").with("id", mDataList.get(position).getBrokeNews().getId()).go(getContext());
                    ActionLogUtils.getInstance().onEvent("flowScene", "home", "speciaDetail");

                } else if (position != 0) {
                    // Subtracting one skips the header row; position 3 opens mDataList.get(2).
                    Router.build("scoop_detail").with("id", mDataList.get(position - 1).getBrokeNews().getId()).go(getContext());
                    ActionLogUtils.getInstance().onEvent("flowScene", "home", "speciaDetail");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Single mode goes straight to the list with skipTopId and also copies it into topicId, so
        // load-more asks for the same topic; tag mode asks for topics first and setTopic then
        // fetches the list.
        if (isSingle) {
            brokeId = "0";
            topicId = skipTopId;
            // The user name comes from the app's config store and is sent with every list request,
            // and may be null when absent.
            String userName = (String) AppContext.getApp().getConValue("userName");
            mPresenter.getDatas(userName, skipTopId + "", brokeId);
        } else {
            mPresenter.getTopic(true);
        }
    }


    private void setListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh resets the cursor and clears isLoadMore so an empty answer shows
                // the empty state; tag mode reloads the topics too, which reselects the current
                // tag and fetches its first page.
                brokeId = "0";
                isLoadMore = false;
                if (isSingle) {
                    String userName = (String) AppContext.getApp().getConValue("userName");
                    mPresenter.getDatas(userName, skipTopId + "", brokeId);
                } else {
                    mPresenter.getTopic(true);
                }
                //当下拉刷新时，终止语音播放
                MediaManager mm = MediaManager.getIntance();
                // After releasing the player, the playing text view's animation is stopped and its
                // displayed duration restored from the content bean.
                if (mm.isPlay()) {
                    mm.release();
                    mm.getTextView().endAnimation();
                    mm.getTextView().setContent(mm.getContentBean().getBrokeNews().getAudioDuration());
                }
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isLoadMore = true;
                String userName = (String) AppContext.getApp().getConValue("userName");
                // Load-more continues from brokeId under topicId, which setTopic, the tag click
                // handler or single-mode setup have set.
                mPresenter.getDatas(userName, topicId + "", brokeId);
            }
        });
        // Retrying from the mask starts again from the first page and shows a loading label on the
        // button until a callback resets it.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                brokeId = "0";
                loadMask.setReloadButtonText("加载中...");
                if (isSingle) {
                    String userName = (String) AppContext.getApp().getConValue("userName");
                    mPresenter.getDatas(userName, skipTopId + "", brokeId);
                } else {
                    mPresenter.getTopic(true);
                }
            }
        });
        // Closing is done by posting a finish event on the bus rather than calling the activity
        // directly.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusFactory.getBus().post(new Event.finishActivity());
            }
        });
        myScoop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterManager.intercepterRouter("scoop_mine", null, -1, getActivity());
            }
        });
        // Passes the fixed topic id and the current tag list to the add screen through the
        // intercepting router.
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", skipTopId);
                // The cast requires mTagList to be a Serializable List at this point.
                bundle.putSerializable("taglist", (Serializable) mTagList);
                RouterManager.intercepterRouter("scoop_add", bundle, -1, getActivity());
            }
        });
    }


    @Override
    public void setTopic(List<ScoopTopicBean> datas) {
        addBtn.setVisibility(View.VISIBLE);
        mTagList = datas;
        // Inserted into the list the presenter passed in; this entry has id -1, which the list
        // request uses for all topics.
        mTagList.add(0, new ScoopTopicBean("全部", -1, 136));
        TagAdapter adapter;
        // Only one tag can be selected at a time.
        mFlowLayout.setMaxSelectCount(1);
        mFlowLayout.setAdapter(adapter = new TagAdapter<ScoopTopicBean>(mTagList) {
            @SuppressLint("SetTextI18n")
            @Override
            public View getView(FlowLayout parent, int position, ScoopTopicBean scoopTopicBean) {
                TextView tag = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_scoop_home_tag, mFlowLayout, false);
                if (position == 0) {
                    tag.setText(scoopTopicBean.getName());
                } else {
                    tag.setText("#" + scoopTopicBean.getName() + "#");
                }
                return tag;
            }
        });
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //当点击新的话题流时，把之前的播放清空
                GSYVideoPlayer.releaseAllVideos();
                // A new tag stops video playback, then records the position and topic so load-more
                // and refresh follow it.
                index = position;
                topicId = mTagList.get(position).getId();
                // As on refresh, an empty first page of the new topic shows the empty state.
                isLoadMore = false;
                String userName = (String) AppContext.getApp().getConValue("userName");
                // The literal "0" asks for the first page of the new topic; brokeId itself is
                // replaced when setDatas runs.
                mPresenter.getDatas(userName, topicId + "", "0");
                return false;
            }
        });
        // Restores the tag selected before a refresh; if the new list is shorter than index, get
        // throws and selection falls back to all topics with id -1.
        if (index == 0) {
            topicId = -1;
        } else {
            try {
                topicId = mTagList.get(index).getId();
            } catch (Exception e) {
                index = 0;
                topicId = -1;
            }
        }
        // Marks the restored tag as selected in the flow layout.
        int[] selected = {index};
        adapter.setSelectedList(selected);
        String userName = (String) AppContext.getApp().getConValue("userName");
        // Uses brokeId as it stands, which the refresh and reload paths have already reset to "0".
        mPresenter.getDatas(userName, topicId + "", brokeId);
    }

    /**
     * Stops both refresh animations, shows content, then appends (isAdd) or replaces the shown
     * items.
     */
    @Override
    public void setDatas(List<ScoopListBean> datas, boolean isAdd) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        if (isAdd) {
            mDataList.addAll(datas);
        } else {
            mDataList.clear();
            mDataList.addAll(datas);
        }
        // Moves the cursor to the id of the last item received, so the next load-more continues
        // after it.
        brokeId = datas.get(datas.size() - 1).getBrokeNews().getId() + "";
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg) {
        refresh.finishRefresh();
        addBtn.setVisibility(View.GONE);
        loadMask.setErrorText(msg);
        loadMask.setErrorImage(R.drawable.error_content);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setEmpty(String msg) {
        refresh.finishRefresh();
        addBtn.setVisibility(View.GONE);
        loadMask.setErrorText(msg);
        loadMask.setErrorImage(R.drawable.empty_content);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setNetError(String msg) {
        refresh.finishRefresh();
        addBtn.setVisibility(View.GONE);
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setDataError(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void setDataEmpty(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        // An empty load-more page keeps the rows already shown; an empty first page shows the
        // empty state with the message.
        if (isLoadMore) {
            loadMask.setStatus(LoadingLayout.Success);
        } else {
            loadMask.setEmptyText(msg);
            loadMask.setStatus(LoadingLayout.Empty);
        }
    }

    @Override
    public void setDataNetError(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    /**
     * Ends a refresh and shows the message as a short toast.
     */
    @Override
    public void showMessage(String msg) {
        refresh.finishRefresh();
        Toasty.normal(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDataMessage(String msg) {
        loadMask.setStatus(LoadingLayout.Success);
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // The toast is shown only while getUserVisibleHint is false, and only if the fragment
        // still has a context.
        if (!getUserVisibleHint()) {
            if (getContext() == null) {
                return;
            }
            Toasty.normal(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLog(String msg, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // For a load-more the message is only logged; otherwise the list is cleared and redrawn,
        // which brings up the wrapper's empty view.
        if (isLoadMore) {
            Log.i("load_more", msg);
        } else {
            mDataList.clear();
            emptyWrapper.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessage(Event.refreshMessage message) {
        if (message != null) {
            ScoopListBean bean = message.getBean();
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getBrokeNews().getId() == bean.getBrokeNews().getId()) {
                    mDataList.get(i).setIsAttention(bean.getIsAttention());
                    mDataList.get(i).setAttention(bean.getAttention());
                    // Tag mode adds one for the header row when notifying.
                    if (isSingle) {
                        emptyWrapper.notifyItemChanged(i);
                    } else {
                        emptyWrapper.notifyItemChanged(i + 1);
                    }
                }
            }
        }
    }

    //登录状态变化后，收到消息回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        // Whether the user logged in or out, the current topic reloads from the first page with
        // the current user name, so follow states match the new login.
        String userName = (String) AppContext.getApp().getConValue("userName");
        if (message != null) {
            brokeId = "0";
            if (message.isLogin()) {
                mPresenter.getDatas(userName, topicId + "", brokeId);
            } else {
                mPresenter.getDatas(userName, topicId + "", brokeId);
            }
        }
    }

    /**
     * Reports the page start to both analytics services on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(getContext(), "内容首页");
        MobclickAgent.onPageStart("内容首页");
        MobclickAgent.onResume(getContext());

    }

    @Override
    public void onPause() {
        // Stops any playing video before the fragment pauses, then closes the analytics page.
        GSYVideoPlayer.releaseAllVideos();
        super.onPause();

        StatService.onPause(this);
        StatService.onPageEnd(getContext(), "内容首页");
        MobclickAgent.onPageEnd("内容首页");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding stops video; showing again does not resume it.
        if (hidden) {
            GSYVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        BusFactory.getBus().unregister(this);
    }

    //获取大图地址列表，供图片浏览器使用
    private ArrayList<String> getImageList(ScoopListBean bean) {
        // Collects the full-size URL of every image in order, so indexes match those passed to the
        // image browser.
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < bean.getImages().size(); i++) {
            list.add(bean.getImages().get(i).getUrl());
        }
        return list;
    }

    @Override
    public void setAddAttention(boolean isSuccess, String id) {
        if (isSuccess) {
            for (int i = 0; i < mDataList.size(); i++) {
                // The id arrives as a string and is parsed back to int for the comparison.
                if (mDataList.get(i).getBrokeNews().getId() == Integer.parseInt(id)) {
                    int attentionCount = mDataList.get(i).getAttention() + 1;
                    mDataList.get(i).setAttention(attentionCount);
                    mDataList.get(i).setIsAttention(1);
                    if (isSingle) {
                        emptyWrapper.notifyItemChanged(i);
                    } else {
                        emptyWrapper.notifyItemChanged(i + 1);
                    }
                    break;
                }
            }
        } else {
            showToast("关注失败，请稍后再试！", 4);
        }
    }

    @Override
    public void setCancelAttention(boolean isSuccess, String id) {
        if (isSuccess) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getBrokeNews().getId() == Integer.parseInt(id)) {
                    // The count is lowered without a floor, so it follows whatever the stored
                    // value was.
                    int attentionCount = mDataList.get(i).getAttention() - 1;
                    mDataList.get(i).setAttention(attentionCount);
                    mDataList.get(i).setIsAttention(0);
                    if (isSingle) {
                        emptyWrapper.notifyItemChanged(i);
                    } else {
                        emptyWrapper.notifyItemChanged(i + 1);
                    }
                    break;
                }
            }
        } else {
            showToast("取关失败，请稍后再试！", 4);
        }
    }
}
