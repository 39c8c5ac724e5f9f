/*
 * Wires PracticeActDetailActivity's view fields and click handling to the layout under source,
 * then releases them again in unbind. The constructor looks up each required view, casts it into
 * the matching target field, and for eight clickable views keeps a private reference and attaches
 * a DebouncingOnClickListener that forwards to target.onViewClicked. unbind is meant to run once,
 * after the constructor: it nulls every target field, detaches each stored listener and clears
 * target, so a second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeActDetailActivity_ViewBinding<T extends PracticeActDetailActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared and makes unbind throw.
   */
  protected T target;

  /**
   * These eight fields keep the views that got click listeners, so unbind can detach them; for
   * back_btn, share_btn, comment and cover_layout no target field exists, so these are the only
   * references kept.
   */
  private View view2131296297;

  private View view2131297691;

  private View view2131297723;

  private View view2131298008;

  private View view2131296436;

  private View view2131297639;

  private View view2131296647;

  private View view2131296710;

  @UiThread
  public PracticeActDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is found once, cast into its target field where
    // there is one, stored in its private field, and given its listener.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    target.parameter = Utils.findRequiredViewAsType(source, R.id.parameter, "field 'parameter'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webView'", WebView.class);
    target.actAddress = Utils.findRequiredViewAsType(source, R.id.act_address, "field 'actAddress'", TextView.class);
    target.actLove = Utils.findRequiredViewAsType(source, R.id.act_love, "field 'actLove'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.serviceTime = Utils.findRequiredViewAsType(source, R.id.service_time, "field 'serviceTime'", TextView.class);
    target.joinNum = Utils.findRequiredViewAsType(source, R.id.join_num, "field 'joinNum'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    // The description string names both the field and the handler, so a failed lookup reports
    // everything that needed this view.
    view = Utils.findRequiredView(source, R.id.act_like_btn, "field 'actLikeBtn' and method 'onViewClicked'");
    target.actLikeBtn = Utils.castView(view, R.id.act_like_btn, "field 'actLikeBtn'", Button.class);
    view2131296297 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so rapid
    // taps do not run onViewClicked repeatedly; the clicked view is passed on so the activity can
    // tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_public, "field 'signPublic' and method 'onViewClicked'");
    target.signPublic = Utils.castView(view, R.id.sign_public, "field 'signPublic'", TextView.class);
    view2131297691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_volunteer, "field 'signVolunteer' and method 'onViewClicked'");
    target.signVolunteer = Utils.castView(view, R.id.sign_volunteer, "field 'signVolunteer'", TextView.class);
    view2131297723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", CardView.class);
    target.signOffLayout = Utils.findRequiredViewAsType(source, R.id.sign_off_layout, "field 'signOffLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.upload_picture, "field 'uploadPicture' and method 'onViewClicked'");
    target.uploadPicture = Utils.castView(view, R.id.upload_picture, "field 'uploadPicture'", TextView.class);
    view2131298008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveCover = Utils.findRequiredViewAsType(source, R.id.live_cover, "field 'liveCover'", RoundedImageView.class);
    target.liveLayout = Utils.findRequiredViewAsType(source, R.id.live_layout, "field 'liveLayout'", CardView.class);
    // back_btn, share_btn and comment are bound only for their click handler; no target field
    // receives them.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'onViewClicked'");
    view2131297639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "method 'onViewClicked'");
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cover_layout is the one view whose listener runs two handlers: onViewClicked(p0) first, then
    // the no-argument onViewClicked().
    view = Utils.findRequiredView(source, R.id.cover_layout, "method 'onViewClicked' and method 'onViewClicked'");
    view2131296710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the field clearing use one reference, while
    // this.target stays set until the final step.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields drops the activity's references to the layout views once bindings
    // are released.
    target.title = null;
    target.cover = null;
    target.subTitle = null;
    target.parameter = null;
    target.webView = null;
    target.actAddress = null;
    target.actLove = null;
    target.endTime = null;
    target.serviceTime = null;
    target.joinNum = null;
    target.tag = null;
    target.actLikeBtn = null;
    target.signPublic = null;
    target.signVolunteer = null;
    target.loadMask = null;
    target.contentLayout = null;
    target.signOffLayout = null;
    target.uploadPicture = null;
    target.liveCover = null;
    target.liveLayout = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listeners capture target and would otherwise keep it reachable from the view.
    view2131296297.setOnClickListener(null);
    view2131296297 = null;
    view2131297691.setOnClickListener(null);
    view2131297691 = null;
    view2131297723.setOnClickListener(null);
    view2131297723 = null;
    view2131298008.setOnClickListener(null);
    view2131298008 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131297639.setOnClickListener(null);
    view2131297639 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    // Cleared last; any later unbind call sees null and throws.
    this.target = null;
  }
}
