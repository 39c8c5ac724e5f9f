/*
 * Binds ScoopHomeFragment's view fields to views in its layout using Butter Knife. The constructor
 * looks up each view by id in the source view and assigns it to the matching field on the target.
 * unbind clears them again, so the fields are usable only between the two calls.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;


public class ScoopHomeFragment_ViewBinding<T extends ScoopHomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ScoopHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given type; the string names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.myScoop = Utils.findRequiredViewAsType(source, R.id.my_scoop, "field 'myScoop'", TextView.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.scoop_add_btn, "field 'addBtn'", ImageView.class);
    // The divider field only needs a plain View, so no type check is done.
    target.divider = Utils.findRequiredView(source, R.id.title_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.recyclerView = null;
    target.refresh = null;
    target.loadMask = null;
    target.backBtn = null;
    target.titleLayout = null;
    target.myScoop = null;
    target.addBtn = null;
    target.divider = null;

    // Clearing target lets the fragment be collected even if this binder is still referenced.
    this.target = null;
  }
}
