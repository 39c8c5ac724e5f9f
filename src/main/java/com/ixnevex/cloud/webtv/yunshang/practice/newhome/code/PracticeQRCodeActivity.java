/*
 * Shows a volunteer's name and avatar, plus a QR code image encoded from a string in their
 * details. onCreate binds the views, reads "volId" from the launching intent, creates the
 * presenter and asks it for the details. The presenter answers through setDetail or setError. The
 * loading layout stays in its loading state until one of those runs. Its reload button asks for
 * the same volId again.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.code;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.weavey.loading.lib.LoadingLayout;

@Route("practice_qr_code")
public class PracticeQRCodeActivity extends BaseActivity implements PracticeQRCodeContract.PracticeQRCodeView {
  @BindView(R.id.name) TextView name;
  @BindView(R.id.qr_img) ImageView qrImg;
  @BindView(R.id.head_icon) RoundedImageView headIcon;
  @BindView(R.id.load_mask) LoadingLayout loadMask;
  private PracticeQRCodePresenter mPresenter;
  /**
   * Read once from the intent extra in onCreate and reused by every reload. It is null if the
   * extra is absent, and it is passed on unchanged.
   */
  private String volId;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_practice_qr_code);
    ButterKnife.bind(this);
    //以下是为了实现沉浸式状态栏效果
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Window window = getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.WHITE);
      window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
    volId = getIntent().getStringExtra("volId");
    // The presenter has to exist before setListener, because the reload listener calls it. The
    // first request is made only after the listener is in place.
    mPresenter = new PracticeQRCodePresenter(this);
    initView();
    setListener();
    mPresenter.getDetail(volId);
  }

  private void initView() {
    loadMask.setStatus(LoadingLayout.Loading);
  }

  private void setListener() {
    loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
      @Override public void onReload(View v) {
        // While a retry is in flight, the button shows loading text. setDetail and setError both
        // set it back to the retry text.
        loadMask.setReloadButtonText("加载中...");
        mPresenter.getDetail(volId);
      }
    });
  }

  @OnClick(R.id.back_btn) public void onViewClicked() {
    finish();
  }

  @Override public void setDetail(PracticeVolunteerDetailBean data) {
    loadMask.setStatus(LoadingLayout.Success);
    loadMask.setReloadButtonText("点击重试~");
    // data is dereferenced without a check, so the presenter must not pass null here.
    name.setText(data.getName());
    Glide.with(this)
        .load(data.getLogo())
        .apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default))
        .into(headIcon);
    // The QR bitmap is square: its side in pixels is converted from 200 dp for this device.
    int size = StringUtils.dip2px(this, 200.0F);
    // If the QR string is empty or missing, the image view is left as it was. The string is
    // trimmed before encoding, and the null last argument passes no extra bitmap to createImage.
    if (StringUtils.isNotEmpty(data.getQrcode())) {
      Bitmap bitmap = CodeUtils.createImage(data.getQrcode().trim(), size, size, null);
      qrImg.setImageBitmap(bitmap);
    }
  }

  /**
   * The checks run in order. No network overrides any message with the network error. Otherwise, a
   * message containing "暂无" is shown as empty content, and everything else as a content error. A
   * null message would throw at contains.
   */
  @Override public void setError(String message) {
    loadMask.setStatus(LoadingLayout.Error);
    loadMask.setReloadButtonText("点击重试~");
    if (!NetUtil.isNetworkAvalible(this)) { //没网
      loadMask.setErrorImage(R.drawable.error_network);
      loadMask.setErrorText("网络异常，请检查您的网络！");
    } else if (message.contains("暂无")) {
      loadMask.setErrorImage(R.drawable.empty_content);
      loadMask.setErrorText(message);
    } else {
      loadMask.setErrorImage(R.drawable.error_content);
      loadMask.setErrorText(message);
    }
  }
}
