/*
 * Connects a player-list fragment to its layout. The constructor looks up each required view under
 * the given root and stores it in the fragment's fields. It also routes clicks on the sort text,
 * sort image, search-clear icon and search view to the fragment's single onclick method. unbind
 * reverses this and may run only once per binding. The constructor must run on the UI thread after
 * the layout exists.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.newlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Holds the fragment only between construction and unbind; a null target marks the binding as
 * cleared.
 */
public class PlayerNewListFragment_ViewBinding<T extends PlayerNewListFragment> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here, apart from the fragment's fields, so unbind can remove their
   * listeners; the search view has no fragment field at all and is reachable only through
   * searchClick.
   */
  private View sorttextClick;

  private View searchClearClick;

  private View sortimgClick;

  private View searchClick;

  @UiThread
  public PlayerNewListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPlayerListRecyle = Utils.findRequiredViewAsType(source, R.id.player_list_recyle, "field 'mPlayerListRecyle'", RecyclerView.class);
    target.mPlayerListRefresh = Utils.findRequiredViewAsType(source, R.id.player_list_refresh, "field 'mPlayerListRefresh'", SmartRefreshLayout.class);
    target.mPlayerListLoading = Utils.findRequiredViewAsType(source, R.id.player_list_loading, "field 'mPlayerListLoading'", LoadingLayout.class);
    target.participant = Utils.findRequiredViewAsType(source, R.id.participant, "field 'participant'", TextView.class);
    target.votenum = Utils.findRequiredViewAsType(source, R.id.votenum, "field 'votenum'", TextView.class);
    target.amountnum = Utils.findRequiredViewAsType(source, R.id.amountnum, "field 'amountnum'", TextView.class);
    // Looked up as a plain View first so one reference serves both the typed field and the
    // listener; castView then checks that it is a TextView, and a missing id or wrong type fails
    // with the quoted description.
    view = Utils.findRequiredView(source, R.id.sorttext, "field 'sorttext' and method 'onclick'");
    target.sorttext = Utils.castView(view, R.id.sorttext, "field 'sorttext'", TextView.class);
    sorttextClick = view;
    // Every listener forwards to the same onclick, which must tell the views apart by the clicked
    // view; the debouncing base ignores a further click until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_clear, "field 'search_clear' and method 'onclick'");
    target.search_clear = Utils.castView(view, R.id.search_clear, "field 'search_clear'", ImageView.class);
    searchClearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sortimg, "field 'sortimg' and method 'onclick'");
    target.sortimg = Utils.castView(view, R.id.sortimg, "field 'sortimg'", ImageView.class);
    sortimgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'onclick'");
    searchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so each binding is unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPlayerListRecyle = null;
    target.mPlayerListRefresh = null;
    target.mPlayerListLoading = null;
    target.participant = null;
    target.votenum = null;
    target.amountnum = null;
    target.sorttext = null;
    target.edit_search = null;
    target.search_clear = null;
    target.sortimg = null;
    target.topLayout = null;

    // The anonymous listeners capture the fragment, so they are detached before the references are
    // dropped.
    sorttextClick.setOnClickListener(null);
    sorttextClick = null;
    searchClearClick.setOnClickListener(null);
    searchClearClick = null;
    sortimgClick.setOnClickListener(null);
    sortimgClick = null;
    searchClick.setOnClickListener(null);
    searchClick = null;

    this.target = null;
  }
}
