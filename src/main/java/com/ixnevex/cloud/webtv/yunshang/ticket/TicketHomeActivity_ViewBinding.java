/*
 * Wires TicketHomeActivity's views: the constructor looks up the title TextView and the back
 * button in source and sends debounced back clicks to onViewClicked, while unbind drops those
 * references and the listener.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class TicketHomeActivity_ViewBinding<T extends TicketHomeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View backBtnView2131296436;

  @UiThread
  public TicketHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is absent from the layout, naming the field or
    // method in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView2131296436 = view;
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
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    backBtnView2131296436.setOnClickListener(null);
    backBtnView2131296436 = null;
  }
}
