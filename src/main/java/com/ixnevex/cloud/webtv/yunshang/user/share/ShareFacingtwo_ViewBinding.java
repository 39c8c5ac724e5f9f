/*
 * Connects ShareFacingtwo's annotated fields and click handler to the views of its inflated
 * layout, and can undo that connection. The constructor looks up each required view and stores it
 * into the activity. For every clickable view it also keeps its own reference so unbind can later
 * remove the listener. All six clicks funnel into the activity's single onClick(View), which
 * switches on the id. unbind may be called only once; a second call throws.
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

import com.ixnevex.cloud.webtv.yunshang.R;

public class ShareFacingtwo_ViewBinding<T extends ShareFacingtwo> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds one clickable view found in the constructor. They are kept only so
   * unbind can detach the listener and drop the reference.
   */
  private View view2131296435;

  private View view2131297640;

  private View view2131297656;

  private View view2131297653;

  private View view2131297652;

  private View view2131297642;

  @UiThread
  public ShareFacingtwo_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type. Layout changes must therefore keep these ids and widget types.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.describe2 = Utils.findRequiredViewAsType(source, R.id.describe2, "field 'describe2'", TextView.class);
    target.qrimg = Utils.findRequiredViewAsType(source, R.id.qrimg, "field 'qrimg'", ImageView.class);
    target.share_code = Utils.findRequiredViewAsType(source, R.id.share_code, "field 'share_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296435 = view;
    // The debouncing listener filters rapid repeated taps before doClick forwards the clicked view
    // to the activity.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: the constructor sets it and the last line of unbind clears
    // it, so a second unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields lets the views be released along with the layout.
    target.userImg = null;
    target.username = null;
    target.describe2 = null;
    target.qrimg = null;
    target.share_code = null;

    // Removing each listener releases the anonymous listener objects, each of which holds the
    // activity through the captured target.
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131297640.setOnClickListener(null);
    view2131297640 = null;
    view2131297656.setOnClickListener(null);
    view2131297656 = null;
    view2131297653.setOnClickListener(null);
    view2131297653 = null;
    view2131297652.setOnClickListener(null);
    view2131297652 = null;
    view2131297642.setOnClickListener(null);
    view2131297642 = null;

    this.target = null;
  }
}
