/*
 * Assigns the views of ScoopMineFragment's layout to its fields and later clears them. The
 * constructor finds each id under source and casts it, and unbind nulls the fields and the target.
 * unbind must follow the constructor exactly once.
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ScoopMineFragment_ViewBinding<T extends ScoopMineFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ScoopMineFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws with the quoted field name in the message.
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Called again after clearing, unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadMask = null;
    target.refresh = null;
    target.recyclerView = null;
    target.titleLayout = null;

    this.target = null;
  }
}
