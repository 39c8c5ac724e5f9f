/*
 * Binds TeachActivity's WebView and LoadingLayout fields and its back button, and clears them
 * again in unbind. The lookups throw if an id is missing or has another type, and a second unbind
 * throws because target is already cleared.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class TeachActivity_ViewBinding<T extends TeachActivity> implements Unbinder {
  protected T target;

  private View view2131296435;

  @UiThread
  public TeachActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.load_mask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'load_mask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back click calls the activity's no-argument onClick and passes no view along. The
        // activity's handler must keep that signature.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;
    target.load_mask = null;

    // Detaching the listener drops the anonymous listener, which holds the activity through the
    // captured target.
    view2131296435.setOnClickListener(null);
    view2131296435 = null;

    this.target = null;
  }
}
