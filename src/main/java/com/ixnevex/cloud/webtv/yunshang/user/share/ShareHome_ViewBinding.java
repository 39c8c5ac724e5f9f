/*
 * Connects ShareHome's four annotated fields and its onClick(View) to views in the inflated
 * layout, and removes those connections in unbind. Eight clickable views are found, and each gets
 * a debouncing listener that forwards the clicked view to the activity, which dispatches on its
 * id. The bottom sheet's buttons are not covered here, because ShareHome wires them itself. Each
 * clickable view is kept in a field so unbind can detach it.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.user.share.mview.ViewPagerForNS;

public class ShareHome_ViewBinding<T extends ShareHome> implements Unbinder {
  protected T target;

  /**
   * There is one field per clickable view, each assigned once in the constructor. They serve only
   * unbind.
   */
  private View view2131296435;

  private View view2131297640;

  private View view2131297656;

  private View view2131297259;

  private View view2131297653;

  private View view2131297652;

  private View view2131297642;

  private View view2131297645;

  @UiThread
  public ShareHome_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws if the id is absent or the widget type differs, so the layout must
    // keep these ids and classes.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
    // The pager must be a ViewPagerForNS rather than a plain ViewPager, or this typed lookup
    // throws.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerForNS.class);
    target.share_code = Utils.findRequiredViewAsType(source, R.id.share_code, "field 'share_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_circle, "method 'onClick'");
    view2131297640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat, "method 'onClick'");
    view2131297656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // nowInvitation is the button whose click, through the activity's onClick, opens the bottom
    // sheet.
    view = Utils.findRequiredView(source, R.id.nowInvitation, "method 'onClick'");
    view2131297259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "method 'onClick'");
    view2131297653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_message, "method 'onClick'");
    view2131297652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_code_copy, "method 'onClick'");
    view2131297642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id spelling share_facinttow must match the main layout. The sheet's share_facingtwo is a
    // different id and is not bound here.
    view = Utils.findRequiredView(source, R.id.share_facinttow, "method 'onClick'");
    view2131297645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the last line of the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tablayout = null;
    target.userImg = null;
    target.viewPager = null;
    target.share_code = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through the captured target.
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131297640.setOnClickListener(null);
    view2131297640 = null;
    view2131297656.setOnClickListener(null);
    view2131297656 = null;
    view2131297259.setOnClickListener(null);
    view2131297259 = null;
    view2131297653.setOnClickListener(null);
    view2131297653 = null;
    view2131297652.setOnClickListener(null);
    view2131297652 = null;
    view2131297642.setOnClickListener(null);
    view2131297642 = null;
    view2131297645.setOnClickListener(null);
    view2131297645 = null;

    this.target = null;
  }
}
