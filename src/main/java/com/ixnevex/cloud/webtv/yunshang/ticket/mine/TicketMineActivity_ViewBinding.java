/*
 * Connects TicketMineActivity's bound fields and back button to the views of its layout. Three
 * required views are found by ID and stored in the activity, and a debouncing click listener on
 * back_btn calls onViewClicked. unbind clears the fields and the listener, and it throws if the
 * bindings were already cleared.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class TicketMineActivity_ViewBinding<T extends TicketMineActivity> implements Unbinder {
  protected T target;

  private View view7f0900b4;

  @UiThread
  public TicketMineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // Looking the view up as required makes binding fail at once if the layout lacks back_btn,
    // rather than later.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view7f0900b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    // Detaching the listener drops its reference to the activity.
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;

    this.target = null;
  }
}
