/*
 * Connects the activity's back_btn view to onViewClicked through a debouncing click listener. It
 * keeps a reference to that view so unbind can detach the listener again.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeScoreActivity_ViewBinding<T extends PracticeScoreActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back button so unbind can clear its listener.
   */
  private View view2131296436;

  @UiThread
  public PracticeScoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no back_btn. The description string is used in
    // that error message.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view2131296436 = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // handled, so the activity is not finished twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");



    view2131296436.setOnClickListener(null);
    view2131296436 = null;

    this.target = null;
  }
}
