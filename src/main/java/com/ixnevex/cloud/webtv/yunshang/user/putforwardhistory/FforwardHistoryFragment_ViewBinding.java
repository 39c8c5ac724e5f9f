/*
 * Binds FforwardHistoryFragment's three views and releases them. The constructor looks up each
 * view by id in the source view; if a view is missing or has the wrong type, the lookup throws.
 * unbind clears the fields and its own target reference.
 */
package com.ixnevex.cloud.webtv.yunshang.user.putforwardhistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class FforwardHistoryFragment_ViewBinding<T extends FforwardHistoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FforwardHistoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadingMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so a second call throws IllegalStateException
    // instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refresh = null;
    target.recyclerView = null;
    target.loadingMask = null;

    this.target = null;
  }
}
