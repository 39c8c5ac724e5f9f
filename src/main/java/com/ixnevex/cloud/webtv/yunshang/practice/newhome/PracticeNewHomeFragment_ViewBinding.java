/*
 * Connects a PracticeNewHomeFragment to the views in its layout and sends clicks on four of those
 * views to its onViewClicked(View). The constructor finds each required view in source by id,
 * casts it to the field's type and stores it on the target. It also keeps the four clickable views
 * in this object's own fields, so that unbind can detach their listeners later. Call unbind only
 * once, after the constructor: it clears the target's fields and the listeners, and a second call
 * throws IllegalStateException.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.gridviewpager.GridViewPager;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeNewHomeFragment_ViewBinding<T extends PracticeNewHomeFragment> implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove its listener. The back button is also stored on target.backBtn,
   * but the other three clickable views are stored nowhere else.
   */
  private View backBtnView;

  private View centerEnterView;

  private View moreView;

  private View teamMoreView;

  @UiThread
  public PracticeNewHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing from source, findRequiredView throws, and the description string names
    // the field and the method the view was needed for.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // Each listener passes the clicked view itself, so onViewClicked must tell the four views
    // apart by their ids. The debouncing listener ignores a second click that arrives before the
    // first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.countRv = Utils.findRequiredViewAsType(source, R.id.count_rv, "field 'countRv'", RecyclerView.class);
    target.navigationRv = Utils.findRequiredViewAsType(source, R.id.navigation_rv, "field 'navigationRv'", RecyclerView.class);
    target.recommend = Utils.findRequiredViewAsType(source, R.id.recommend, "field 'recommend'", GridViewPager.class);
    target.teamRv = Utils.findRequiredViewAsType(source, R.id.team_rv, "field 'teamRv'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.pointLayout = Utils.findRequiredViewAsType(source, R.id.point_layout, "field 'pointLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    // center_enter, more and team_more have no fields on the target. They are looked up only so
    // that click listeners can be attached to them.
    view = Utils.findRequiredView(source, R.id.center_enter, "method 'onViewClicked'");
    centerEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "method 'onViewClicked'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_more, "method 'onViewClicked'");
    teamMoreView = view;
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
    // Guards against a second unbind, which would otherwise fail on the listener fields that have
    // already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.title = null;
    target.cover = null;
    target.countRv = null;
    target.navigationRv = null;
    target.recommend = null;
    target.teamRv = null;
    target.loadMask = null;
    target.pointLayout = null;
    target.refreshLayout = null;
    target.titleLayout = null;

    // Removing each listener drops the anonymous class's reference to the target, so the views no
    // longer keep the fragment reachable.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    centerEnterView.setOnClickListener(null);
    centerEnterView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    teamMoreView.setOnClickListener(null);
    teamMoreView = null;

    this.target = null;
  }
}
