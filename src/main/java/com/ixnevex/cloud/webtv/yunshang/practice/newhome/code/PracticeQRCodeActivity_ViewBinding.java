/*
 * Connects PracticeQRCodeActivity's four fields to the views in its layout and sends back_btn
 * clicks to its no-argument onViewClicked(). Each view must be present in source, or the
 * constructor throws. unbind sets those fields to null, removes the listener and must be called
 * only once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeQRCodeActivity_ViewBinding<T extends PracticeQRCodeActivity> implements Unbinder {
  protected T target;

  /**
   * The back button has no field on the activity. It is held here only so unbind can detach its
   * listener.
   */
  private View backBtnView;

  @UiThread
  public PracticeQRCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.qrImg = Utils.findRequiredViewAsType(source, R.id.qr_img, "field 'qrImg'", ImageView.class);
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", RoundedImageView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view isn't passed on, because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of dereferencing the back button view, which has already
    // been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.qrImg = null;
    target.headIcon = null;
    target.loadMask = null;

    // Clearing the listener drops its reference to the activity, so the button no longer keeps the
    // activity reachable.
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    this.target = null;
  }
}
