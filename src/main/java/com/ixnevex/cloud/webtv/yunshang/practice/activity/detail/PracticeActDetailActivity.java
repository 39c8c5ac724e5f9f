/*
 * Shows one practice activity: onCreate reads the activity id and stored user name, then asks the
 * presenter for the detail and, for a logged-in user, the volunteer record. Results return through
 * the view methods: setDetail fills the page and keeps the bean for sharing, and setIsVolunteer
 * keeps the record that sign-up needs. Liking and signing up both need a login, and a successful
 * sign-up reloads the detail.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeActDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.weavey.loading.lib.LoadingLayout;

/**
 * One practice activity (extra "actId"): its detail, a like, and signing up as a volunteer.
 */
@Route("practice_act_detail")
public class PracticeActDetailActivity extends BaseActivity implements PracticeActDetailContract.PracticeActDetailView {

    /**
     * ButterKnife fills these views in onCreate; they are null until ButterKnife.bind runs.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.sub_title)
    TextView subTitle;
    @BindView(R.id.parameter)
    TextView parameter;
    @BindView(R.id.web_content)
    WebView webView;
    @BindView(R.id.act_address)
    TextView actAddress;
    @BindView(R.id.act_love)
    TextView actLove;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.service_time)
    TextView serviceTime;
    @BindView(R.id.join_num)
    TextView joinNum;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.act_like_btn)
    Button actLikeBtn;
    @BindView(R.id.sign_public)
    TextView signPublic;
    @BindView(R.id.sign_volunteer)
    TextView signVolunteer;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.content_layout)
    CardView contentLayout;
    @BindView(R.id.sign_off_layout)
    LinearLayout signOffLayout;
    @BindView(R.id.upload_picture)
    TextView uploadPicture;
    @BindView(R.id.live_cover)
    RoundedImageView liveCover;
    @BindView(R.id.live_layout)
    CardView liveLayout;

    private PracticeActDetailPresenter mPresenter;
    /**
     * Taken from the "actId" extra; null if the launching intent omitted it, and sent as is with
     * every detail, like and sign-up request.
     */
    private String actId;
    /**
     * The user name from the app config, read once in onCreate and sent as the phone with detail,
     * like and volunteer requests.
     */
    private String phone;
    /**
     * Null until setDetail runs; the share button does nothing while it is null.
     */
    private PracticeActDetailBean mBean;
    /**
     * Null until setIsVolunteer delivers a record; while null, sign-up only shows the
     * register-first toast.
     */
    private PracticeVolunteerDetailBean volunteer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_act_detail);
        // setContentView must come first, since binding looks the ids up in the inflated layout.
        ButterKnife.bind(this);
        actId = getIntent().getStringExtra("actId");
        phone = (String) AppContext.getApp().getConValue("userName");
        mPresenter = new PracticeActDetailPresenter(this);
        loadMask.setStatus(LoadingLayout.Loading);
        // A retry relabels the button to the loading text and repeats the same request; setDetail
        // and getDetailError restore the retry label.
        loadMask.setOnReloadListener(v -> {
            loadMask.setReloadButtonText("加载中...");
            mPresenter.getDetail(actId, phone);
        });
        mPresenter.getDetail(actId, phone);
        // The volunteer lookup is keyed by the user name, so guests skip it.
        if (LoginUtils.isLogin()) {
            mPresenter.getIsVolunteer(phone);
        }
    }

    @OnClick({R.id.act_like_btn, R.id.sign_public, R.id.sign_volunteer, R.id.upload_picture, R.id.back_btn, R.id.share_btn, R.id.comment, R.id.cover_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.act_like_btn:
                // A guest is sent to the login page instead of liking.
                if (!LoginUtils.isLogin()) {
                    RouterManager.routerLogin(this, 0);
                } else {
                    mPresenter.doPraise(actId, phone);
                }
                break;
            case R.id.sign_volunteer:
                if (!LoginUtils.isLogin()) {
                    RouterManager.routerLogin(this, 0);
                } else if (volunteer == null) {
                    showToast("您还不是志愿者，请先注册成为志愿者！", 4);
                } else {
                    mPresenter.volunteerSign(actId, volunteer.getId() + "");
                }
                break;
            case R.id.share_btn:
                // Sharing needs the loaded bean and sends only its title as plain text through the
                // system chooser.
                if (mBean != null) {
                    Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, mBean.getTitle());
                    startActivity(Intent.createChooser(share, "分享到"));
                }
                break;
            default:
                // sign_public, upload_picture, comment, cover_layout: the app holds no public
                // sign-up, picture upload, comment list or cover player for practice activities.
                break;
        }
    }

    @OnClick(R.id.cover_layout)
    public void onViewClicked() {
    }

    /**
     * Stores the bean first so sharing works, then swaps the loading mask for the content and
     * resets the retry label.
     */
    @Override
    public void setDetail(PracticeActDetailBean data) {
        mBean = data;
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        title.setText(data.getTitle());
        subTitle.setText(data.getSubTitle());
        tag.setText(data.getTag());
        parameter.setText(data.getParameter());
        actAddress.setText("活动地点：" + data.getAddress());
        endTime.setText("截止时间：" + data.getEndTime());
        serviceTime.setText("服务时长：" + data.getServiceTime());
        joinNum.setText("已报名：" + data.getJoinNum() + "人");
        // Concatenation with "" makes the count text; an int passed straight to setText would be
        // read as a string resource id.
        actLove.setText(data.getLikeNum() + "");
        Glide.with(this).load(data.getCover()).into(cover);
        // No base URL is given, and missing content becomes an empty page rather than null.
        webView.loadDataWithBaseURL(null, data.getContent() == null ? "" : data.getContent(), "text/html", "utf-8", null);
    }

    @Override
    public void getDetailError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // msg must not be null; one containing 暂无 shows the empty-content image, any other the
        // error image.
        loadMask.setErrorImage(msg.contains("暂无") ? R.drawable.empty_content : R.drawable.error_content);
        loadMask.setErrorText(msg);
    }

    @Override
    public void praiseSuccess(int likeNum) {
        // Replaces the shown count with likeNum as given, rather than adding one to the old value.
        actLove.setText(likeNum + "");
        showToast("点赞成功！", 4);
    }

    @Override
    public void praiseError(String msg) {
        showToast(msg, 4);
    }

    @Override
    public void setIsVolunteer(PracticeVolunteerDetailBean data) {
        volunteer = data;
    }

    @Override
    public void signResult(boolean success) {
        // On success the detail is fetched again so fields such as the joined count reflect the
        // sign-up; on failure only a toast is shown.
        if (success) {
            showToast("报名成功！", 4);
            mPresenter.getDetail(actId, phone);
        } else {
            showToast("报名失败，请重新尝试！", 4);
        }
    }
}
