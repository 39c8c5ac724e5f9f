/*
 * Invitation hub screen. It has a two-tab pager, the stored avatar and invite code, a row of share
 * buttons, and a bottom sheet with more share targets. Every share action goes through one
 * UserShareUtil, created in initview and released in onDestroy. The button row and the sheet end
 * in the same share, sendSMS and router calls. The face-to-face entries in both places open
 * ShareFacingtwo through its route name. The sheet is built on first use and then kept for the
 * activity's lifetime.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.user.share.mview.ViewPagerForNS;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.HomeThemeColorUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

@Route("share_Home")
public class ShareHome extends BaseActivity {
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.userImg)
    ImageView userImg;
    @BindView(R.id.viewPager)
    ViewPagerForNS viewPager;
    @BindView(R.id.share_code)
    TextView share_code;
    private BottomSheetDialog dialog;//底部分享弹框
    /**
     * Created in initview with a null image view, unlike ShareFacingtwo. Both the button row and
     * the bottom sheet use it.
     */
    private UserShareUtil shareUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_home);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        List<Fragment> list = new ArrayList<>();
        // Tab order follows list order: index 0 is the TeachFragment and index 1 is the friend
        // list.
        list.add(TeachFragment.newInstance(""));
        list.add(FriendListFragment.newInstance());
        viewPager.setAdapter(new ShareVPAdapter(getSupportFragmentManager(), list));
        // This must come after setAdapter, because the tab layout builds its tabs from the pager's
        // adapter.
        tablayout.setViewPager(viewPager);
        tablayout.setTextSelectColor(ContextCompat.getColor(ContextUtilts.getInstance().getmContext(), R.color.global_base_0));
        tablayout.setTextUnselectColor(HomeThemeColorUtil.getTabNormalColor());
        // Only the first tab's title is made bold, and only here. No code shown changes the bold
        // state when the selected tab moves.
        tablayout.getTitleView(0).getPaint().setFakeBoldText(true);
        String pictureurl = (String) AppContext.getApp().getConValue("headicon");
        Glide.with(this).load(pictureurl).apply(new RequestOptions().centerCrop().error(R.drawable.comment_head_default).transform(new GlideCircleTransform(this))).into(userImg);
        String code = (String) AppContext.getApp().getConValue("code");
        share_code.setText(code);

        // Besides the null view, this screen passes 50 where ShareFacingtwo passes 200.
        shareUtil = new UserShareUtil(this, 50,null);
    }

    @OnClick({R.id.back, R.id.share_wechat,R.id.share_circle, R.id.share_qq, R.id.share_message, R.id.share_code_copy, R.id.nowInvitation,R.id.share_facinttow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Opens the bottom sheet. The sheet adds QQ space sharing, which the button row lacks,
            // but it has no copy-code entry.
            case R.id.nowInvitation: //立即邀请
                showBottomDialog();
                break;
            case R.id.share_wechat: //分享到微信
                shareUtil.share("WeiXin");
                break;
            case R.id.share_circle: //分享到朋友圈
                shareUtil.share("Circle");
                break;
            case R.id.share_qq: //分享到QQ
                shareUtil.share("QQ");
                break;
            case R.id.share_message: //发短信
                shareUtil.sendSMS();
                break;
            case R.id.share_code_copy: //复制邀请码
                shareUtil.clipBoard();
                break;

            // share_facinttow is the id in the main layout. The sheet uses the separate id
            // share_facingtwo, and both lead to the same route.
            case R.id.share_facinttow: //面对面
                RouterManager.router("share_Facingtwo",this);
                break;
        }
    }

    /**
     * The sheet is built only on the first call and reused afterwards, so its listener is attached
     * once and later calls just show it again.
     */
    private void showBottomDialog() {
        if (dialog == null) {
            dialog = new BottomSheetDialog(this);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.share_home_dialoglayout, null);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // One listener serves every sheet button. The cancel button matches no case
                    // and so only reaches the dismiss below.
                    switch (view.getId()) {
                        case R.id.share_wechat: //分享到微信
                            shareUtil.share("WeiXin");
                            break;
                        case R.id.share_friend_cicle: //分享到朋友圈
                            shareUtil.share("Circle");
                            break;
                        case R.id.share_qq: //分享到QQ
                            shareUtil.share("QQ");
                            break;
                        case R.id.share_QZ://分享到QQ空间
                            shareUtil.share("QZ");
                            break;
                        case R.id.share_message: //发短信
                            shareUtil.sendSMS();
                            break;
                        case R.id.share_facingtwo: //面对面
                            RouterManager.router("share_Facingtwo",ShareHome.this);
                            break;
                    }
                    // Every tap, cancel included, closes the sheet. dialog is already assigned by
                    // then, because the sheet is only shown after it is built.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                }
            };

            dialogView.findViewById(R.id.share_friend_cicle).setOnClickListener(listener);
            dialogView.findViewById(R.id.share_wechat).setOnClickListener(listener);
            dialogView.findViewById(R.id.share_facingtwo).setOnClickListener(listener);
            dialogView.findViewById(R.id.share_message).setOnClickListener(listener);
            dialogView.findViewById(R.id.share_QZ).setOnClickListener(listener);
            dialogView.findViewById(R.id.share_qq).setOnClickListener(listener);
            dialogView.findViewById(R.id.cancle).setOnClickListener(listener);
            dialog.setContentView(dialogView);

        }
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // initview runs unconditionally in onCreate, so shareUtil is set here. It is released
        // before the activity's own teardown.
        shareUtil.onDestroy();
        super.onDestroy();
    }
}
