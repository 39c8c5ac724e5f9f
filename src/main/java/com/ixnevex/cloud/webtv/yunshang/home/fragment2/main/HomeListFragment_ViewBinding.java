/*
 * Connects the four view fields of a HomeListFragment to views looked up by id under a given root,
 * and clears them again on unbind. The constructor fills the fields, and unbind may succeed once
 * only.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment2.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class HomeListFragment_ViewBinding<T extends HomeListFragment> implements Unbinder {
  /**
   * Becomes null once unbind runs, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public HomeListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's required lookup fails if the id is absent or the view is not of the given
    // class. The quoted string names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadingMask = Utils.findRequiredViewAsType(source, R.id.loading_mask, "field 'loadingMask'", LoadingLayout.class);
    target.mediaEnter = Utils.findRequiredViewAsType(source, R.id.media_enter, "field 'mediaEnter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refresh = null;
    target.loadingMask = null;
    target.mediaEnter = null;

    // Clearing the target is what makes the next unbind hit the guard above.
    this.target = null;
  }
}
