/*
 * Wires TicketHomeFragment's views by id: the loading mask, banner, two recycler views, empty-tips
 * text, unauthorized layout, refresh layout and two buttons. Both buttons share one debounced
 * listener target, onViewClicked(View), which receives the clicked view so the fragment can tell
 * them apart. unbind nulls every field and removes both listeners, and it may run only once per
 * binding.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class TicketHomeFragment_ViewBinding<T extends TicketHomeFragment> implements Unbinder {
  protected T target;

  /**
   * Button views kept so unbind can detach their listeners after the fields are nulled.
   */
  private View actMoreBtnView2131296299;

  private View improveBtnView2131296986;

  @UiThread
  public TicketHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SimpleBannerView.class);
    // One lookup serves both the field and the listener; castView checks that the view is a
    // TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.act_more_btn, "field 'actMoreBtn' and method 'onViewClicked'");
    target.actMoreBtn = Utils.castView(view, R.id.act_more_btn, "field 'actMoreBtn'", TextView.class);
    actMoreBtnView2131296299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so act_more_btn and improve_btn are told apart inside
        // onViewClicked.
        target.onViewClicked(p0);
      }
    });
    target.actRecycleView = Utils.findRequiredViewAsType(source, R.id.act_recycleView, "field 'actRecycleView'", RecyclerView.class);
    target.actUnauthorizedLayout = Utils.findRequiredViewAsType(source, R.id.act_unauthorized_layout, "field 'actUnauthorizedLayout'", RelativeLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.actEmptyTips = Utils.findRequiredViewAsType(source, R.id.act_empty_tips, "field 'actEmptyTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.improve_btn, "field 'improveBtn' and method 'onViewClicked'");
    target.improveBtn = Utils.castView(view, R.id.improve_btn, "field 'improveBtn'", TextView.class);
    improveBtnView2131296986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadMask = null;
    target.banner = null;
    target.actMoreBtn = null;
    target.actRecycleView = null;
    target.actUnauthorizedLayout = null;
    target.recycleView = null;
    target.actEmptyTips = null;
    target.improveBtn = null;
    target.refreshLayout = null;

    // Removing the listeners drops the anonymous classes that still hold the fragment as target.
    actMoreBtnView2131296299.setOnClickListener(null);
    actMoreBtnView2131296299 = null;
    improveBtnView2131296986.setOnClickListener(null);
    improveBtnView2131296986 = null;
  }
}
