/*
 * Binds the activity's toolbar, list, mask and root views from a source view, throwing when a
 * required id is missing or has the wrong type. unbind nulls those fields and may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ScoopDetailActivity_ViewBinding<T extends ScoopDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScoopDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.layoutMask = Utils.findRequiredViewAsType(source, R.id.layout_mask, "field 'layoutMask'", LoadingLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.likeBtn = Utils.findRequiredViewAsType(source, R.id.like_btn, "field 'likeBtn'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  /**
   * A second call throws, because target is cleared at the end of the first one.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the annotated fields are cleared; header views that initView looked up by hand keep
    // their references.
    target.shareBtn = null;
    target.title = null;
    target.recyclerView = null;
    target.layoutMask = null;
    target.backBtn = null;
    target.likeBtn = null;
    target.rootLayout = null;

    this.target = null;
  }
}
