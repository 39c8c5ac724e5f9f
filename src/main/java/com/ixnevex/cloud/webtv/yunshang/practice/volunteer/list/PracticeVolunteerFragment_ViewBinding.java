/*
 * Binds the volunteer list fragment's views by resource ID into the target's fields and sends
 * clicks on three views to the target's single onViewClicked. The constructor runs on the UI
 * thread after the layout exists, and unbind reverses every step exactly once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeVolunteerFragment_ViewBinding<T extends PracticeVolunteerFragment> implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Clickable views are kept here so unbind can detach their listeners, including become_btn and
   * search_delete, which have no field on the target.
   */
  private View view2131297589;

  private View view2131296448;

  private View view2131297593;

  @UiThread
  public PracticeVolunteerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the ID is missing from the layout or the
    // view has another type, so layout changes fail at bind time.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The search button is both a field and a click target, so it is found once as a View, cast
    // for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
    view2131297589 = view;
    // All three listeners forward to one onViewClicked, which must branch on the view's ID; the
    // debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.become_btn, "method 'onViewClicked'");
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_delete, "method 'onViewClicked'");
    view2131297593 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;
    target.loadMask = null;
    target.bottomLayout = null;
    target.refresh = null;
    target.searchBtn = null;
    target.searchTxt = null;

    // Removing listeners stops the views from holding the anonymous classes that reference the
    // target.
    view2131297589.setOnClickListener(null);
    view2131297589 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131297593.setOnClickListener(null);
    view2131297593 = null;

    this.target = null;
  }
}
