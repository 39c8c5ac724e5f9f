/*
 * Face-to-face invitation screen. It shows the stored avatar, nickname and invite code plus a QR
 * image, and routes its buttons to a UserShareUtil. The profile values are read once from
 * AppContext during creation. The helper is the only object the handlers share; it is created in
 * initview and released in onDestroy. ShareHome opens this screen through the route name declared
 * on the class.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideCircleTransform;

@Route("share_Facingtwo")
public class ShareFacingtwo extends BaseActivity {

    @BindView(R.id.userImg)
    ImageView userImg;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.describe2)
    TextView describe2;
    @BindView(R.id.qrimg)
    ImageView qrimg;
    @BindView(R.id.share_code)
    TextView share_code;
    private UserShareUtil shareUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_qrcode);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep their
        // default status bar. The flag darkens the status icons so they stay visible on the white
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must run after setContentView, which creates the views, and before initview,
        // which writes into the bound fields.
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        describe2.setText("立刻扫码，我在" + getString(R.string.app_name) + "等你");
        String pictureurl = (String) AppContext.getApp().getConValue("headicon");
        Glide.with(this).load(pictureurl).apply(new RequestOptions().centerCrop().error(R.drawable.comment_head_default).transform(
                new GlideCircleTransform(this))).into(userImg);
        String code = (String) AppContext.getApp().getConValue("code");
        share_code.setText(code);
        String nickname = (String) AppContext.getApp().getConValue("nickName");
        username.setText(nickname);

        // Unlike ShareHome, which passes null, this screen hands the helper its QR ImageView along
        // with the value 200.
        shareUtil= new UserShareUtil(this,200,qrimg);
    }

    @OnClick({R.id.back,R.id.share_wechat,R.id.share_circle,R.id.share_qq,R.id.share_message,R.id.share_code_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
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
        }
    }

    @Override
    protected void onDestroy() {
        // The helper is released before the activity's own teardown. initview runs unconditionally
        // in onCreate, so shareUtil is set by now.
        shareUtil.onDestroy();
        super.onDestroy();
    }
}
