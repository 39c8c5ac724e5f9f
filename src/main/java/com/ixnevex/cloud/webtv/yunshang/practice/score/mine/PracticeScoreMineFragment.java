/*
 * Shows the signed-in user's practice-score profile and its entry points to other practice
 * screens. The view is inflated once, and initView runs once, only when the view exists and the
 * fragment is visible to the user. volStatus picks the layout: 1 shows every score entry and asks
 * the presenter for details by volId, while other values hide those entries and fill the header
 * from values stored in AppContext. The presenter reports back through setDetail or setError,
 * which switch the loading mask to its content or its error state. Clicks are routed to other
 * screens by view id, using volId, userName, instId and isVolunteer.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;

/**
 * PracticeScoreMinePresenter is created with this fragment as its view, and it answers getDetail
 * calls through setDetail and setError.
 */
public class PracticeScoreMineFragment extends BaseFragment implements PracticeScoreMineContract.PracticeScoreMineView {


    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.head_icon)
    RoundedImageView headIcon;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.total_score)
    TextView totalScore;
    @BindView(R.id.year_score)
    TextView yearScore;
    @BindView(R.id.rank_score)
    TextView rankScore;
    @BindView(R.id.captain_tag)
    TextView captainTag;
    @BindView(R.id.identity_tag)
    ImageView identityTag;
    @BindView(R.id.score_service_team)
    TextView scoreServiceTeam;
    @BindView(R.id.divider1)
    View divider1;
    @BindView(R.id.score_upload)
    TextView scoreUpload;
    @BindView(R.id.divider3)
    View divider3;
    @BindView(R.id.score_exchange)
    TextView scoreExchange;
    @BindView(R.id.divider5)
    View divider5;
    @BindView(R.id.score_integral)
    TextView scoreIntegral;
    @BindView(R.id.divider6)
    View divider6;
    @BindView(R.id.score_rank)
    RelativeLayout scoreRank;

    /**
     * Set in initView (true only when volStatus is 1) and passed to the order screen and the
     * activity screen.
     */
    private boolean isVolunteer;
    /**
     * Sent as the detail request id, and passed as "id" or "volId" to every screen this fragment
     * routes to.
     */
    private String volId;
    /**
     * 1 selects the volunteer layout and its detail request. 2 and any other value select the
     * reduced layout, with the judge tag icon for 2 and the people tag icon otherwise.
     */
    private int volStatus;
    private String instId;
    private String userName;
    /**
     * Caches the root view, so a later onCreateView returns it without inflating, binding or
     * creating the presenter again.
     */
    private View view;
    private PracticeScoreMinePresenter mPresenter;
    /**
     * The last bean passed to setDetail. It is read when the service-team entry is clicked.
     */
    private PracticeVolunteerDetailBean mBean;

    /**
     * mIsInited makes initView run at most once. mIsPrepared is set once the views are bound.
     */
    private boolean mIsInited;
    private boolean mIsPrepared;

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setVolStatus(int volStatus) {
        this.volStatus = volStatus;
    }

    public void setVolId(String volId) {
        this.volId = volId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @SuppressLint("InflateParams")
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            // Inflating with no parent means the root's layout params from XML are not applied;
            // the container attaches the view when the fragment is added.
            view = inflater.inflate(R.layout.fragment_practice_score_mine, null);
            ButterKnife.bind(this, view);
            mPresenter = new PracticeScoreMinePresenter(this);
            mIsPrepared = true;
            // The user-visible hint is true by default, so a fragment added straight to the
            // activity starts loading here, not in setUserVisibleHint.
            lazyLoad();
        }
        return view;

    }

    /**
     * Values are kept in plain fields through the setters, and in getArguments() too, so a
     * fragment that the system re-creates gets them back in onCreate.
     */
    public static PracticeScoreMineFragment newInstance(String userName, String volId, int volStatus, String instId) {
        PracticeScoreMineFragment mineFragment = new PracticeScoreMineFragment();
        mineFragment.setUserName(userName);
        mineFragment.setVolId(volId);
        mineFragment.setVolStatus(volStatus);
        mineFragment.setInstId(instId);
        Bundle args = new Bundle();
        args.putString("userName", userName);
        args.putString("volId", volId);
        args.putInt("volStatus", volStatus);
        args.putString("instId", instId);
        mineFragment.setArguments(args);
        return mineFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the values that newInstance stored, so a fragment the system re-creates has
        // them too.
        if (getArguments() != null) {
            setUserName(getArguments().getString("userName"));
            setVolId(getArguments().getString("volId"));
            // getInt returns 0 when the key is missing, which leads to the non-volunteer layout.
            setVolStatus(getArguments().getInt("volStatus"));
            setInstId(getArguments().getString("instId"));
        }
    }

    public void lazyLoad() {
        // For example, if setUserVisibleHint(true) arrives before onCreateView, mIsPrepared is
        // still false and nothing happens. The call at the end of onCreateView then finds all
        // three conditions true and loads.
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    private void loadData() {
        // The flag is set first, so any later lazyLoad call returns at once.
        mIsInited = true;

        initView();
        setListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible triggers a load. Being hidden neither undoes nor repeats it.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void initView() {
        // For volunteers the mask stays in the loading state until setDetail or setError arrives.
        // The other branch switches it to Success before initView returns.
        loadMask.setStatus(LoadingLayout.Loading);
        if (volStatus == 1) {
            isVolunteer = true;
            identityTag.setImageResource(R.drawable.practice_score_volunteer_tag_icon);
            scoreServiceTeam.setVisibility(View.VISIBLE);
            divider1.setVisibility(View.VISIBLE);
            scoreUpload.setVisibility(View.VISIBLE);
            divider3.setVisibility(View.VISIBLE);
            scoreExchange.setVisibility(View.VISIBLE);
            divider5.setVisibility(View.VISIBLE);
            scoreIntegral.setVisibility(View.VISIBLE);
            divider6.setVisibility(View.VISIBLE);
            scoreRank.setVisibility(View.VISIBLE);

            // The result comes back asynchronously through setDetail or setError.
            mPresenter.getDetail(volId);

        } else {
            isVolunteer = false;
            if (volStatus == 2) {
                identityTag.setImageResource(R.drawable.practice_score_judge_tag_icon);
            } else {
                identityTag.setImageResource(R.drawable.practice_score_people_tag_icon);
            }
            // The captain tag is hidden only on this branch. On the volunteer branch, setDetail
            // decides it.
            captainTag.setVisibility(View.GONE);
            scoreServiceTeam.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
            scoreUpload.setVisibility(View.GONE);
            divider3.setVisibility(View.GONE);
            scoreExchange.setVisibility(View.GONE);
            divider5.setVisibility(View.GONE);
            scoreIntegral.setVisibility(View.GONE);
            divider6.setVisibility(View.GONE);
            scoreRank.setVisibility(View.GONE);


            // The stored header values are cast to String. Glide shows the default head drawable
            // while loading and also when the load fails.
            String headIcon = (String) AppContext.getApp().getConValue("headicon");
            Glide.with(this).load(headIcon).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(this.headIcon);

            String name = (String) AppContext.getApp().getConValue("nickName");
            nickName.setText(name);
            loadMask.setStatus(LoadingLayout.Success);
        }
    }

    private void setListener() {
        // Retry sends the same detail request again. The button shows a loading label until
        // setDetail or setError puts back the retry label.
        loadMask.setOnReloadListener(v -> {
            loadMask.setReloadButtonText("加载中...");
            mPresenter.getDetail(volId);
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setDetail(PracticeVolunteerDetailBean bean) {
        // Restores the retry label that the reload listener replaced.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        mBean = bean;
        Glide.with(this).load(bean.getLogo()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(headIcon);
        nickName.setText(bean.getName());
        // Concatenating with "" turns the getter's value into a String before it is displayed.
        totalScore.setText("" + bean.getTotalScore());
        yearScore.setText("" + bean.getAnnualScore());
        rankScore.setText(bean.getRanking());
        // The captain tag appears only when the role is exactly "CAPTAIN"; a null, empty or
        // different role hides it.
        if (StringUtils.isNotEmpty(bean.getRole()) && bean.getRole().equals("CAPTAIN")) {
            captainTag.setVisibility(View.VISIBLE);
        } else {
            captainTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void setError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // A missing network connection takes precedence over the message. A message containing
        // "暂无" ("none yet") gets the empty-content image, and any other message gets the generic
        // error image.
        if (!NetUtil.isNetworkAvalible(getContext())) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (msg.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(msg);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(msg);
        }
    }

    /**
     * Dispatches by the clicked view's id. The rank row and the avatar both open the ranking
     * screen, and only when volStatus is 1.
     */
    @OnClick({R.id.score_service_team, R.id.score_upload, R.id.score_exchange, R.id.score_order, R.id.score_act, R.id.score_integral, R.id.score_rank, R.id.head_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.score_service_team:     //我的服务队
                // With no organisation on the detail, a toast is shown instead of navigating.
                if (mBean.getOrg() != null) {
                    Router.build("practice_team_detail")
                            .with("volId", volId)
                            .with("orgId", mBean.getOrg().getId() + "")
                            .with("instId", instId)
                            .with("title", "我的服务队")
                            .go(this);
                } else {
                    showToast("您尚未加入任何服务队", 4);
                }
                break;
            case R.id.score_upload:  //上传活动
                Router.build("practice_apply")
                        .with("volId", volId)
                        .with("userName", userName)
                        .with("actId", "")
                        .go(this);
                break;
            case R.id.score_exchange:   //积分兑换
                Router.build("practice_score_my_shop")
                        .with("id",volId)
                        .go(this);
                break;
            case R.id.score_integral:  //积分明细
                Router.build("practice_score_bill")
                        .with("id", volId)
                        .go(this);
                break;
            case R.id.score_rank:  //积分排行
                if (volStatus == 1) {
                    Router.build("practice_score_rank")
                            .with("id", volId)
                            .go(this);
                }
                break;
            case R.id.score_order:
                // initView never hides the order and activity entries, so they can be opened for
                // every volStatus; isVolunteer tells the target screen which case applies.
                Router.build("practice_order_mine")
                        .with("id", volId)
                        .with("userName",userName)
                        .with("isVolunteer",isVolunteer)
                        .go(this);
                break;
            case R.id.score_act:
                Router.build("practice_score_my_act")
                        .with("id", volId)
                        .with("userName",userName)
                        .with("isVolunteer",isVolunteer)
                        .go(this);
                break;
            case R.id.head_icon:     //头像
                if (volStatus == 1) {
                    Router.build("practice_score_rank")
                            .with("id", volId)
                            .go(this);
                }
                break;
        }
    }


}
