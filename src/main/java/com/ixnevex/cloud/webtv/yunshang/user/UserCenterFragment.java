/*
 * Shows the logged-in user's avatar and nickname and routes each entry tap to its screen. Views
 * are bound in onCreateView, which then fills the user header. Login events arrive over the event
 * bus from onCreate until onDestroy, a longer span than the views exist, so the handler checks
 * that the views are still bound. The invite code is checked locally, then sent with a GET request
 * whose reply is shown as a toast.
 */
package com.ixnevex.cloud.webtv.yunshang.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.view.CircleImageView;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import okhttp3.Call;

/**
 * The user centre, a page of the home: the user's avatar and nickname (a login prompt when logged
 * out), the invite code box and the entries to the user's screens. UserCenterOldFragment is the
 * older layout of the same page; the views both layouts hold are public so that its binding sets
 * them here too.
 */
public class UserCenterFragment extends BaseFragment {

    /**
     * Null before onCreateView binds it and again after onDestroyView unbinds it; onLoginMessage
     * uses this as its test for bound views.
     */
    @BindView(R.id.head_icon)
    public CircleImageView headIcon;
    @BindView(R.id.user_nickname)
    public TextView userNickname;
    @BindView(R.id.gold_exchangerate)
    TextView gold_exchangerate;
    @BindView(R.id.gold_coin)
    TextView gold_coin;
    @BindView(R.id.gold_coin_txt)
    TextView gold_coin_txt;
    @BindView(R.id.btn_signin)
    Button btn_signin;
    @BindView(R.id.user_my_scoop)
    public RelativeLayout userMyScoop;
    @BindView(R.id.user_scoop_follow)
    public RelativeLayout userScoopFollow;
    @BindView(R.id.user_my_collection)
    public RelativeLayout userMyCollection;
    @BindView(R.id.user_my_activity)
    public RelativeLayout userMyActivity;
    @BindView(R.id.user_setting)
    public RelativeLayout userSetting;
    @BindView(R.id.recommend)
    public RelativeLayout recommend;
    @BindView(R.id.invite_code)
    public EditText inviteCode;
    @BindView(R.id.commit_code_button)
    public TextView commitCodeButton;
    @BindView(R.id.user_my_scoop_txt)
    public TextView userMyScoopTxt;
    @BindView(R.id.user_my_follow_txt)
    public TextView userMyFollowTxt;
    @BindView(R.id.user_my_home)
    public RelativeLayout userMyHome;
    @BindView(R.id.friend_fans)
    public RelativeLayout friend_fans;
    @BindView(R.id.checkoutNew)
    public TextView checkoutNew;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.sign_btn)
    TextView signBtn;
    @BindView(R.id.user_invite_code)
    public LinearLayout user_invite_code;
    @BindView(R.id.fengexian)
    public View fengexian;
    @BindView(R.id.adv_banner)
    public SimpleBannerView mAdvBanner;
    @BindView(R.id.adv_layout)
    public LinearLayout advLayout;
    @BindView(R.id.taskcenter)
    RelativeLayout taskcenter;
    @BindView(R.id.divider_taskcenter)
    View dividerTaskcenter;
    @BindView(R.id.commonproblem)
    RelativeLayout commonproblem;
    @BindView(R.id.divider_comprogram)
    View dividerComprogram;
    @BindView(R.id.heshan_number_layout)
    public LinearLayout heshan_layout;
    @BindView(R.id.user_my_ticket)
    RelativeLayout userTicket;

    /** The route of the withdrawal history. */
    public static final String PUTFORWARD_HISTORY = "putforward_history";

    /**
     * Holds the binding made in onCreateView; onDestroyView releases it, and a new one is made if
     * the view is created again.
     */
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than with the view, so a login that happens while the view is
        // torn down still reaches this fragment.
        BusFactory.getBus().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout comes from getLayoutId, so a subclass can swap it; every bound view must
        // exist in that layout, or binding fails.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs after binding, because setUser writes to userNickname and headIcon.
        setUser();
        return view;
    }

    /** The page's layout; the older style has its own. */
    protected int getLayoutId() {
        return R.layout.fragment_user_center;
    }

    /** A login, a logout or a saved profile shows at once. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMessage(Event.LoginMessage message) {
        // Events can arrive before the view exists or after it is unbound, when headIcon is null;
        // without this check setUser would throw.
        if (headIcon != null) {
            setUser();
        }
    }

    /** The logged-in user's avatar and nickname, or the login prompt. */
    protected void setUser() {
        if (LoginUtils.isLogin()) {
            String nickName = (String) AppContext.getApp().getConValue("nickName");
            // An empty nickname falls back to the stored userName passed through
            // StringUtils.encodePhoneNum.
            userNickname.setText(StringUtils.isNotEmpty(nickName) ? nickName
                    : StringUtils.encodePhoneNum((String) AppContext.getApp().getConValue("userName")));
            // The default head shows while the avatar loads and again if the load fails.
            Glide.with(this).load((String) AppContext.getApp().getConValue("headicon")).apply(new RequestOptions()
                    .placeholder(R.drawable.comment_head_default)
                    .error(R.drawable.comment_head_default)).into(headIcon);
        } else {
            // The logged-out state resets both views, so a logout event clears the previous user's
            // avatar and name.
            userNickname.setText("点击登录");
            headIcon.setImageResource(R.drawable.comment_head_default);
        }
    }

    @OnClick({R.id.head_icon, R.id.btn_signin, R.id.user_my_scoop, R.id.user_scoop_follow, R.id.user_my_collection,
            R.id.user_my_activity, R.id.user_setting, R.id.recommend, R.id.commit_code_button, R.id.user_my_home,
            R.id.friend_fans, R.id.message, R.id.sign_btn, R.id.taskcenter, R.id.commonproblem, R.id.user_my_ticket,
            R.id.putforward, R.id.waller})
    public void onClick(View view) {
        // Ids that the annotation lists but this switch does not handle do nothing here.
        switch (view.getId()) {
            case R.id.head_icon:
                openUser();
                break;
            case R.id.commit_code_button:
                commitInviteCode();
                break;
            case R.id.user_my_scoop:
                open("scoop_mine");
                break;
            case R.id.user_scoop_follow:
                open("scoop_attention");
                break;
            case R.id.user_my_collection:
            case R.id.user_my_activity:
                Bundle mine = new Bundle();
                // Both entries open the same route: tapping the activity row sends type 2, and
                // tapping the collection row sends type 1.
                mine.putInt("type", view.getId() == R.id.user_my_activity ? 2 : 1);
                RouterManager.intercepterRouter("activity_mine", mine, -1, getActivity());
                break;
            case R.id.user_my_ticket:
                open("ticket_mine");
                break;
            case R.id.user_setting:
                open("circle_shield");
                break;
            case R.id.recommend:
                open("share_Home");
                break;
            case R.id.putforward:
                open(PUTFORWARD_HISTORY);
                break;
        }
    }

    /** The profile, or the login when logged out. */
    protected void openUser() {
        open("user_info");
    }

    /** A screen of the user's own: the login opens instead while logged out. */
    private void open(String path) {
        RouterManager.intercepterRouter(path, null, -1, getActivity());
    }

    private void commitInviteCode() {
        // A logged-out user is sent to the login, and nothing is sent to the server.
        if (!LoginUtils.isLogin()) {
            RouterManager.routerLogin(getActivity(), -1);
            return;
        }
        // The text is trimmed first, so input of only spaces counts as empty and shows the prompt
        // without a request.
        String code = inviteCode.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            showToast("请输入邀请码！", 0);
            return;
        }
        // Sends the stored userName, the code and a fixed siteId as query parameters.
        OkHttpUtils.get().url(Url.GET_USER_INVITECODE)
                .addParams("username", (String) AppContext.getApp().getConValue("userName"))
                .addParams("inviteCode", code)
                .addParams("siteId", "136")
                .build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("网络异常，请稍后重试！", 0);
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                // Only code 200 counts as success; any other code shows the server's message, or a
                // default one when that message is empty.
                if (response.getCode() == 200) {
                    showToast("邀请码提交成功！", 0);
                    // The reply can arrive after the view is unbound, when inviteCode is null.
                    if (inviteCode != null) {
                        inviteCode.setText("");
                    }
                } else {
                    showToast(StringUtils.isNotEmpty(response.getMessage()) ? response.getMessage() : "提交失败，请稍后重试！", 0);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, and the null checks in onLoginMessage and the invite
        // reply depend on that.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, which pairs with the registration in onCreate.
        BusFactory.getBus().unregister(this);
        super.onDestroy();
    }
}
