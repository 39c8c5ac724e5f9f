/*
 * Connects the sign-up activity to its layout by looking up required views under the root and
 * assigning them to the activity's fields. Clicks on the video picker, video delete icon, back
 * button, commit button and video-name control all go to the activity's onViewClicked. unbind
 * nulls those fields, removes the five listeners and clears the target, and throws if run twice.
 * Construction must happen on the UI thread after the content view exists.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class SignUpActActivity_ViewBinding<T extends SignUpActActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listeners; back, add_commit and video_name_change are bound
   * for clicks alone and have no activity field.
   */
  private View signVideoClick;

  private View videoDelClick;

  private View backClick;

  private View addCommitClick;

  private View videoNameChangeClick;

  @UiThread
  public SignUpActActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRoomView = Utils.findRequiredViewAsType(source, R.id.room_view, "field 'mRoomView'", LinearLayout.class);
    target.nestedscrollview = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedscrollview'", NestedScrollView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.act_view_loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.video_work_name = Utils.findRequiredViewAsType(source, R.id.video_work_name, "field 'video_work_name'", TextView.class);
    target.sign_act_phone_edit = Utils.findRequiredViewAsType(source, R.id.sign_act_phone_edit, "field 'sign_act_phone_edit'", EditText.class);
    // mSignVideo and mImageDel are both a field and a click target, so one lookup feeds castView
    // and the listener; a missing id or a view that is not an ImageView fails with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.act_sign_video, "field 'mSignVideo' and method 'onViewClicked'");
    target.mSignVideo = Utils.castView(view, R.id.act_sign_video, "field 'mSignVideo'", ImageView.class);
    signVideoClick = view;
    // All five listeners share onViewClicked, which must branch on the clicked view; the
    // debouncing base drops repeated taps until the current click is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_video_del, "field 'mImageDel' and method 'onViewClicked'");
    target.mImageDel = Utils.castView(view, R.id.act_video_del, "field 'mImageDel'", ImageView.class);
    videoDelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_commit, "method 'onViewClicked'");
    addCommitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_name_change, "method 'onViewClicked'");
    videoNameChangeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRoomView = null;
    target.nestedscrollview = null;
    target.mLoadingLayout = null;
    target.video_work_name = null;
    target.sign_act_phone_edit = null;
    target.mSignVideo = null;
    target.mImageDel = null;

    // Removing the listeners releases the anonymous callbacks that hold the activity, even if the
    // views outlive this binding.
    signVideoClick.setOnClickListener(null);
    signVideoClick = null;
    videoDelClick.setOnClickListener(null);
    videoDelClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    addCommitClick.setOnClickListener(null);
    addCommitClick = null;
    videoNameChangeClick.setOnClickListener(null);
    videoNameChangeClick = null;

    this.target = null;
  }
}
