/*
 * Connects the topic activity's fields to its layout and its back button to onViewClicked, and
 * undoes both in unbind. The constructor looks up each view by id and assigns it directly to the
 * activity's fields, so those fields must be reachable from this package. Each lookup is required,
 * so a missing view fails at bind time.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ScoopTopicActivity_ViewBinding<T extends ScoopTopicActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  @UiThread
  public ScoopTopicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    // The back view is kept so unbind can remove its listener. The debouncing listener drops a
    // second click that arrives before the first is handled.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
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
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.loadMask = null;
    target.refresh = null;
    target.recyclerView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
