/*
 * Shows a paged list of scoop posts that ScoopMinePresenter.getMine fetches, and lets the user
 * follow or unfollow each post in place. Setup happens once, on first visibility: the presenters
 * are built, initView binds the adapter to mDataList and registers on the event bus, setListener
 * wires refresh, load-more and reload, and then the first page is requested. The brokeId cursor
 * ties the requests together: it is reset to "0" for a fresh page, and setData moves it to the
 * last loaded item's id so the next load-more continues from there. Follow results return through
 * setAddAttention and setCancelAttention, and attention changes made elsewhere arrive through
 * refreshMessage.
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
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

import butterknife.BindView;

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
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.ActivityBaseFragment;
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
 * Serves two presenters: ScoopMineView receives the list callbacks (setData, setError,
 * setNetError, setEmpty, showMessage, showLog), and ScoopItemView receives the follow and unfollow
 * results.
 */
public class ScoopMineFragment extends ActivityBaseFragment implements ScoopMineContract.ScoopMineView, ScoopItemContract.ScoopItemView {
    /**
     * These bound views must already be bound when onFristVisible runs, because initView and
     * setListener use them straight away.
     */
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    /**
     * The title bar from the shared layout is hidden in initView, so this fragment shows only the
     * list.
     */
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;

    /**
     * Created in onFristVisible, so it stays null until the fragment is first shown; every
     * listener that calls it is attached after that point.
     */
    private ScoopMinePresenter mPresenter;
    /**
     * Handles follow and unfollow requests started from the rows, and reports back through
     * setAddAttention and setCancelAttention.
     */
    private ScoopItemPresenter itemPresenter;

    /**
     * Wraps the same list instance as mDataList. The list must therefore be changed in place
     * (clear, addAll, setters) and never reassigned, or the adapter would keep drawing the old
     * list.
     */
    private CommonAdapter mAdapter;
    private List<ScoopListBean> mDataList;
    /**
     * Paging cursor sent as the first getMine argument. "0" asks for the start of the list; after
     * a page whose last item has id 1234, load-more sends "1234".
     */
    private String brokeId = "0";

    /**
     * Always create the fragment through this method. onFristVisible and every request read the
     * "isPrivate" argument, so getArguments() must not be null. isPrivate is stored as a String and
     * passed unchanged as the second getMine argument.
     */
    public static ScoopMineFragment newIn(int isPrivate) {
        ScoopMineFragment fragment = new ScoopMineFragment();
        Bundle args = new Bundle();
        args.putString("isPrivate", String.valueOf(isPrivate));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_scoop_topic, container, false);
    }

    @Override
    protected void onFristVisible() {
        mPresenter = new ScoopMinePresenter(this);
        itemPresenter = new ScoopItemPresenter(this);
        initView();
        setListener();
        mPresenter.getMine(brokeId, getArguments().getString("isPrivate"));
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onHide() {

    }

    @Override
    protected void create() {

    }

    @Override
    public void onDestroy() {
        // Balances the register call in initView so the bus stops delivering refreshMessage to a
        // destroyed fragment.
        super.onDestroy();
        BusFactory.getBus().unregister(this);
    }

    private void initView() {
        // The mask stays in the loading state until setData, setError, setNetError or setEmpty
        // replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        BusFactory.getBus().register(this);
        titleLayout.setVisibility(View.GONE);
        mDataList = new ArrayList<>();
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        // Blocks touches on the list while a refresh or load-more runs, so a tap cannot land on a
        // position whose data is about to change.
        refresh.setDisableContentWhenRefresh(true);
        refresh.setDisableContentWhenLoading(true);
        refresh.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row is bound from the ScoopListBean at that position. Every visibility is set
        // explicitly in both branches, because recycled rows keep whatever state the previous item
        // left.
        recyclerView.setAdapter(mAdapter = new CommonAdapter<ScoopListBean>(getContext(), R.layout.item_scoop_list, mDataList) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(ViewHolder holder, ScoopListBean scoopListBean, int position) {
                // 头像、昵称
                ImageView headIcon = holder.getView(R.id.head_icon);
                TextView nickname = holder.getView(R.id.nickname);
                // An isAnonymous of 0 shows the fixed default head drawable and a fixed nickname
                // in place of the creator's avatar and author. Any other value loads the creator's
                // avatar.
                if (scoopListBean.getBrokeNews().getIsAnonymous() == 0) {
                    Glide.with(getContext())
                            .load(R.drawable.scoop_head_default)
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.comment_head_default)
                                    .error(R.drawable.comment_head_default))
                            .into(headIcon);
                    nickname.setText("匿名用户");
                } else {
                    // The avatar URL is cropped round by GlideCircleTransform. The placeholder
                    // covers the load time and the error drawable covers a failed or missing URL.
                    Glide.with(getContext())
                            .load(scoopListBean.getBrokeNews().getCreatorAvatar())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.comment_head_default)
                                    .error(R.drawable.comment_head_default)
                                    .optionalTransform(new GlideCircleTransform(getContext()))
                            )
                            .into(headIcon);
                    nickname.setText(scoopListBean.getBrokeNews().getAuthor());
                }
                // 标题
                holder.setText(R.id.title, scoopListBean.getBrokeNews().getTitle());
                // 发布时间
                TextView releaseDate = holder.getView(R.id.publish_date);
                String dateStr = DateUtils.mTranslateDate(scoopListBean.getBrokeNews().getPublishtime());
                releaseDate.setText(dateStr);
                // 关注数
                holder.setText(R.id.like_num, scoopListBean.getAttention() + "人关注");
                // 关注按钮
                TextView likeBtn = holder.getView(R.id.like_btn);
                // An isAttention of 0 gives the not-followed label, colour and icon. Any other
                // value counts as followed.
                if (scoopListBean.getIsAttention() == 0) {
                    // 未关注
                    likeBtn.setText("关注");
                    likeBtn.setTextColor(getActivity().getResources().getColor(R.color.global_base));
                    likeBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(),R.drawable.scoop_like_on_icon),null,null,null);
                } else {
                    // 已关注
                    likeBtn.setText("已关注");
                    likeBtn.setTextColor(getActivity().getResources().getColor(R.color.global_black_lv1));
                    likeBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(),R.drawable.scoop_like_off_icon),null,null,null);
                }
                likeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The action is chosen from the button's current text, not from the bean.
                        // This works only because the bind above always sets the text from
                        // isAttention, so the two have to stay in step.
                        if (likeBtn.getText().toString().equals("关注")) {
                            // Login is checked before any request. If the user is not logged in, a
                            // toast is shown and the login screen opens with request code 300. The
                            // error callback does nothing, so a failed check leaves the button as
                            // it was.
                            LoginUtils.checkLogin(getActivity(), new LoginUtils.LoginCallBack() {
                                @Override
                                public void login(boolean isLogin) {
                                    if (isLogin) {
                                        // The id is sent as a string, and setAddAttention parses
                                        // the same string back with Integer.parseInt to find the
                                        // row.
                                        itemPresenter.addAttention(scoopListBean.getBrokeNews().getId() + "");
                                    } else {
                                        Toasty.normal(getContext(), "尚未登录或登录已失效！").show();
                                        RouterManager.routerLogin(getActivity(), 300);
                                    }
                                }

                                @Override
                                public void error(String errorMsg) {

                                }
                            });
                        } else {
                            LoginUtils.checkLogin(getActivity(), new LoginUtils.LoginCallBack() {
                                @Override
                                public void login(boolean isLogin) {
                                    if (isLogin) {
                                        // The mirror of the follow path: on success,
                                        // setCancelAttention finds the row by the parsed id and
                                        // lowers its count.
                                        itemPresenter.cancelAttention(scoopListBean.getBrokeNews().getId() + "");
                                    } else {
                                        Toasty.normal(getContext(), "尚未登录或登录已失效！").show();
                                        RouterManager.routerLogin(getActivity(), 300);
                                    }
                                }

                                @Override
                                public void error(String errorMsg) {

                                }
                            });
                        }
                    }
                });
                // 话题Title
                TextView topicTitle = holder.getView(R.id.topic_title);
                // The plate name is wrapped in '#', for example "News" becomes "#News#".
                topicTitle.setText("#" + scoopListBean.getBrokePlate().getName() + "#");
                topicTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the topic screen with the plate id as a string and the plate name
                        // as the title.
                        Router.build("scoop_topic")
                                .with("id", scoopListBean.getBrokePlate().getId() + "")
                                .with("title", scoopListBean.getBrokePlate().getName())
                                .go(getContext());
                    }
                });
                // 摘要
                TextView summary = holder.getView(R.id.summary);
                // An empty or missing summary hides the view. The else branch has to make it
                // visible again, or a recycled row would stay hidden.
                if (StringUtils.isEmpty(scoopListBean.getBrokeNews().getContent())) {
                    summary.setVisibility(View.GONE);
                } else {
                    summary.setVisibility(View.VISIBLE);
                    summary.setText(scoopListBean.getBrokeNews().getContent());
                }
                // Content
                switch (scoopListBean.getBrokeNews().getType()) {
                    case 0:
                        // 图文 如果包含图片
                        if (scoopListBean.getImages() != null && scoopListBean.getImages().size() > 0) {
                            holder.setVisible(R.id.content_layout, true);
                            holder.setVisible(R.id.picture_layout, true);
                            holder.setVisible(R.id.video_layout, false);
                            RoundedImageView pic_one = holder.getView(R.id.pic_one);
                            RoundedImageView pic_two = holder.getView(R.id.pic_two);
                            RoundedImageView picThree = holder.getView(R.id.pic_three);
                            RelativeLayout threeLayout = holder.getView(R.id.pic_three_layout);
                            // The image count decides how many slots are filled. 1 fills only the
                            // first slot; 2 fills two; 3 fills three with the counter hidden. Any
                            // larger count fills three and shows the total on the counter, so 5
                            // images display "+5", not "+2".
                            switch (scoopListBean.getImages().size()) {
                                case 1:
                                    pic_one.setVisibility(View.VISIBLE);
                                    // INVISIBLE rather than GONE keeps the empty slots' space in
                                    // the row, so one thumbnail keeps the same size it has in a
                                    // full row.
                                    pic_two.setVisibility(View.INVISIBLE);
                                    threeLayout.setVisibility(View.INVISIBLE);
                                    Glide.with(getContext())
                                            .load(scoopListBean.images.get(0).getThumbnailUrl())
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.cover_normal_default)
                                                    .error(R.drawable.cover_normal_default))
                                            .into(pic_one);
                                    break;
                                case 2:
                                    pic_one.setVisibility(View.VISIBLE);
                                    pic_two.setVisibility(View.VISIBLE);
                                    threeLayout.setVisibility(View.INVISIBLE);
                                    Glide.with(getContext())
                                            .load(scoopListBean.images.get(0).getThumbnailUrl())
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.cover_normal_default)
                                                    .error(R.drawable.cover_normal_default))
                                            .into(pic_one);
                                    Glide.with(getContext())
                                            .load(scoopListBean.images.get(1).getThumbnailUrl())
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.cover_normal_default)
                                                    .error(R.drawable.cover_normal_default))
                                            .into(pic_two);
                                    break;
                                case 3:
                                    pic_one.setVisibility(View.VISIBLE);
                                    pic_two.setVisibility(View.VISIBLE);
                                    threeLayout.setVisibility(View.VISIBLE);
                                    // The counter is hidden explicitly, because a recycled row may
                                    // have shown it for a post with more than three images.
                                    holder.setVisible(R.id.pic_num, false);
                                    Glide.with(getContext())
                                            .load(scoopListBean.images.get(0).getThumbnailUrl())
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.cover_normal_default)
                                                    .error(R.drawable.cover_normal_default))
                                            .into(pic_one);
                                    Glide.with(getContext())
                                            .load(scoopListBean.images.get(1).getThumbnailUrl())
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.cover_normal_default)
                                                    .error(R.drawable.cover_normal_default))
                                            .into(pic_two);
                                    Glide.with(getContext())
                                            .load(scoopListBean.images.get(2).getThumbnailUrl())
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.cover_normal_default)
                                                    .error(R.drawable.cover_normal_default))
                                            .into(picThree);
                                    break;
                                default:
                                    pic_one.setVisibility(View.VISIBLE);
                                    pic_two.setVisibility(View.VISIBLE);
                                    threeLayout.setVisibility(View.VISIBLE);
                                    holder.setVisible(R.id.pic_num, true);
                                    Glide.with(getContext())
                                            .load(scoopListBean.images.get(0).getThumbnailUrl())
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.cover_normal_default)
                                                    .error(R.drawable.cover_normal_default))
                                            .into(pic_one);
                                    Glide.with(getContext())
                                            .load(scoopListBean.images.get(1).getThumbnailUrl())
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.cover_normal_default)
                                                    .error(R.drawable.cover_normal_default))
                                            .into(pic_two);
                                    Glide.with(getContext())
                                            .load(scoopListBean.images.get(2).getThumbnailUrl())
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.cover_normal_default)
                                                    .error(R.drawable.cover_normal_default))
                                            .into(picThree);
                                    holder.setText(R.id.pic_num, "+" + scoopListBean.getImages().size());
                                    break;
                            }
                            // Each tap opens the browser at the slot's index (0, 1 or 2) over the
                            // full-size URL list from getImageList. Tapping the third slot
                            // therefore starts at index 2 even when more images follow.
                            pic_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    MNImageBrowser.showImageBrowser(getContext(), pic_one, 0, getImageList(scoopListBean));
                                }
                            });
                            pic_two.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    MNImageBrowser.showImageBrowser(getContext(), pic_two, 1, getImageList(scoopListBean));
                                }
                            });
                            threeLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    MNImageBrowser.showImageBrowser(getContext(), threeLayout, 2, getImageList(scoopListBean));
                                }
                            });
                        } else {
                            holder.setVisible(R.id.content_layout, false);
                        }
                        break;
                    case 1:
                        // 视频
                        holder.setVisible(R.id.content_layout, true);
                        holder.setVisible(R.id.picture_layout, false);
                        holder.setVisible(R.id.video_layout, true);
                        // The video area and the picture area are exclusive, and the cover is
                        // sized here from the bean's cover dimensions.
                        ImageView videoCover = holder.getView(R.id.video_cover);
                        ViewGroup.LayoutParams layoutParams = videoCover.getLayoutParams();
                        int coverWidth = scoopListBean.getVideoCoverWidth();
                        int coverHeight = scoopListBean.getVideoCoverHeight();
                        // A cover wider than tall is landscape: its width is capped at 600 and a
                        // non-positive width also falls back to 600, and the height is width*9/16.
                        // For example 1280x720 gives 600x337 and 480x270 gives 480x270. Equal
                        // sides, including 0x0, take the portrait branch: height up to 600, width
                        // height*9/16, so 0x0 gives 337x600. Either way the box is forced to 16:9
                        // or 9:16 whatever the cover's real ratio.
                        if (coverWidth > coverHeight) {
                            // 横屏
                            int maxWidth = 600;
                            if (scoopListBean.getVideoCoverWidth() <= maxWidth && scoopListBean.getVideoCoverWidth() > 0) {
                                maxWidth = scoopListBean.getVideoCoverWidth();
                            }
                            layoutParams.width = maxWidth;
                            layoutParams.height = layoutParams.width * 9 / 16;
                        } else {
                            // 竖屏
                            int maxHeight = 600;
                            if (scoopListBean.getVideoCoverHeight() <= maxHeight && scoopListBean.getVideoCoverHeight() > 0) {
                                maxHeight = scoopListBean.getVideoCoverHeight();
                            }
                            layoutParams.height = maxHeight;
                            layoutParams.width = layoutParams.height * 9 / 16;
                        }
                        videoCover.setLayoutParams(layoutParams);
                        Glide.with(getContext())
                                .load(scoopListBean.getBrokeNews().getCoverImgUrl())
                                .apply(new RequestOptions()
                                        .error(R.drawable.video_list_portrait_default)
                                        .placeholder(R.drawable.video_list_portrait_default))
                                .into(videoCover);
                        // A tap on the video area opens the player screen with the video URL and
                        // the cover URL.
                        RelativeLayout videoLayout = holder.getView(R.id.video_layout);
                        videoLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Router.build("video_empty_control")
                                        .with("IntentKey_VideoUrl", scoopListBean.getBrokeNews().getUrl())
                                        .with("IntentKey_VideoCover", scoopListBean.getBrokeNews().getCoverImgUrl())
                                        .go(getContext());
                            }
                        });
                        break;
                    default:
                        holder.setVisible(R.id.content_layout, false);
                        break;
                }
                // 审核状态
                TextView status = holder.getView(R.id.status);
                // Only status 21 and status 22 show the label, each with its own text and colour.
                // Every other value, including 23 and 2, hides it.
                switch (scoopListBean.getBrokeNews().getStatus()) {
                    case 21:
                        status.setVisibility(View.VISIBLE);
                        status.setText("处理中");
                        status.setTextColor(getActivity().getResources().getColor(R.color.global_base));
                        break;
                    case 22:
                        status.setVisibility(View.VISIBLE);
                        status.setText("已处理");
                        status.setTextColor(getContext().getResources().getColor(R.color.global_black_lv4));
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
                // 所在地
                TextView location = holder.getView(R.id.location);
                // Follows the same hide-or-show rule as the summary, so a recycled row never keeps
                // an old address.
                if (StringUtils.isEmpty(scoopListBean.getBrokeNews().getAddress())) {
                    location.setVisibility(View.GONE);
                } else {
                    location.setVisibility(View.VISIBLE);
                    location.setText(scoopListBean.getBrokeNews().getAddress());
                }
            }
        });
    }

    private void setListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the cursor to "0" makes a pull-to-refresh start again from the
                // beginning rather than continuing after the last loaded item.
                brokeId = "0";
                mPresenter.getMine(brokeId, getArguments().getString("isPrivate"));
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the cursor that the last setData left, so it asks for items
                // after the last one shown.
                mPresenter.getMine(brokeId, getArguments().getString("isPrivate"));
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                brokeId = "0";
                // The button shows a loading text while the retry request is running. Every result
                // callback sets it back to the retry text.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getMine(brokeId, getArguments().getString("isPrivate"));
            }
        });
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes mDataList directly because the adapter adds no header rows.
                // The id is passed as its numeric value here, while the topic route passes a
                // string.
                Router.build("scoop_detail")
                        .with("id",mDataList.get(position).getBrokeNews().getId())
                        .go(getContext());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @Override
    public void setData(List<ScoopListBean> data, boolean hasId) {
        // Both spinners are stopped because this callback may answer a refresh, a load-more or the
        // first load, and the fragment does not track which request is running.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        // When hasId is true the new page is appended. When it is false the list is replaced, and
        // it is cleared first so the old rows do not remain.
        if (hasId) {
            mDataList.addAll(data);
        } else {
            mDataList.clear();
            mDataList.addAll(data);
        }
        // data must be non-empty, because the next cursor is read from its last element. A page
        // with ids 50, 49, 48 sets brokeId to "48".
        brokeId = data.get(data.size() - 1).getBrokeNews().getId() + "";
        // A full notify is used because the list may have been replaced entirely, not only
        // extended.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String errorText) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        // Apart from the mask state and which text is set, setError, setNetError and setEmpty do
        // the same work: they stop both spinners and restore the retry button text.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setErrorText(errorText);
    }

    @Override
    public void setNetError(String errorText) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(errorText);
    }

    @Override
    public void setEmpty(String emptyText) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setEmptyText(emptyText);
    }

    @Override
    public void showMessage(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        // Unlike the error callbacks, this leaves the mask and the list as they are and only shows
        // a toast.
        Toasty.normal(getContext(), message).show();
    }

    @Override
    public void showLog(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        // Also stops both spinners, so a request that ends with only a log message does not leave
        // the refresh header spinning.
        Log.i("scoop_topic", msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessage(Event.refreshMessage message) {
        if (message != null) {
            ScoopListBean refreshBean = message.getBean();
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getBrokeNews().getId() == refreshBean.getBrokeNews().getId()) {
                    mDataList.get(i).setIsAttention(refreshBean.getIsAttention());
                    mDataList.get(i).setAttention(refreshBean.getAttention());
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * 爆料图片列表转换为图片地址List<String>
     */
    private ArrayList<String> getImageList(ScoopListBean bean) {
        // Uses the full-size getUrl values, not the thumbnails shown in the row. The order matches
        // the image list, so the indexes 0 to 2 passed by the thumbnail clicks line up with it.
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
                if (mDataList.get(i).getBrokeNews().getId() == Integer.parseInt(id)) {
                    mDataList.get(i).setAttention(mDataList.get(i).getAttention() + 1);
                    mDataList.get(i).setIsAttention(1);
                    mAdapter.notifyItemChanged(i);
                    return;
                }
            }
        } else {
            Toasty.normal(getContext(), "关注失败，请稍后再试！").show();
        }
    }

    @Override
    public void setCancelAttention(boolean isSuccess, String id) {
        if (isSuccess) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getBrokeNews().getId() == Integer.parseInt(id)) {
                    mDataList.get(i).setAttention(mDataList.get(i).getAttention() - 1);
                    mDataList.get(i).setIsAttention(0);
                    mAdapter.notifyItemChanged(i);
                    return;
                }
            }
        } else {
            Toasty.normal(getContext(), "取关失败，请稍后再试！").show();
        }
    }
}
