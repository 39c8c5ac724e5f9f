/*
 * Fills the fragment's 17 bound view fields from the inflated layout and attaches debouncing click
 * listeners to 8 views. Each listener forwards the clicked view to onViewClicked, which switches
 * on its id. The clickable views are also stored in this object, so unbind can null the fragment's
 * fields, detach every listener and drop the target.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Constructed with the fragment and its inflated root; unbind reverses everything the constructor
 * set.
 */
public class PracticeScoreMineFragment_ViewBinding<T extends PracticeScoreMineFragment> implements Unbinder {
  protected T target;

  /**
   * This field and the seven below hold the clickable views only so unbind can clear their
   * listeners. Fields alone would not be enough, because score_act and score_order are not fields
   * on the fragment.
   */
  private View view2131296921;

  private View view2131297568;

  private View view2131297570;

  private View view2131297563;

  private View view2131297564;

  private View view2131297567;

  private View view2131297562;

  private View view2131297566;

  @UiThread
  public PracticeScoreMineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type. The description string names the field in that error.
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // A single lookup serves both the headIcon field and its click listener. castView on the next
    // line checks the type before assigning.
    view = Utils.findRequiredView(source, R.id.head_icon, "field 'headIcon' and method 'onViewClicked'");
    target.headIcon = Utils.castView(view, R.id.head_icon, "field 'headIcon'", RoundedImageView.class);
    view2131296921 = view;
    // Each listener forwards the clicked view to onViewClicked. That method switches on the view's
    // id, so one handler serves all eight views, and repeat clicks arriving before the previous
    // one is handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.totalScore = Utils.findRequiredViewAsType(source, R.id.total_score, "field 'totalScore'", TextView.class);
    target.yearScore = Utils.findRequiredViewAsType(source, R.id.year_score, "field 'yearScore'", TextView.class);
    target.rankScore = Utils.findRequiredViewAsType(source, R.id.rank_score, "field 'rankScore'", TextView.class);
    target.captainTag = Utils.findRequiredViewAsType(source, R.id.captain_tag, "field 'captainTag'", TextView.class);
    target.identityTag = Utils.findRequiredViewAsType(source, R.id.identity_tag, "field 'identityTag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.score_service_team, "field 'scoreServiceTeam' and method 'onViewClicked'");
    target.scoreServiceTeam = Utils.castView(view, R.id.score_service_team, "field 'scoreServiceTeam'", TextView.class);
    view2131297568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The dividers are bound as plain View, with no cast or listener; initView only toggles their
    // visibility.
    target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
    view = Utils.findRequiredView(source, R.id.score_upload, "field 'scoreUpload' and method 'onViewClicked'");
    target.scoreUpload = Utils.castView(view, R.id.score_upload, "field 'scoreUpload'", TextView.class);
    view2131297570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.divider3 = Utils.findRequiredView(source, R.id.divider3, "field 'divider3'");
    view = Utils.findRequiredView(source, R.id.score_exchange, "field 'scoreExchange' and method 'onViewClicked'");
    target.scoreExchange = Utils.castView(view, R.id.score_exchange, "field 'scoreExchange'", TextView.class);
    view2131297563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.divider5 = Utils.findRequiredView(source, R.id.divider5, "field 'divider5'");
    view = Utils.findRequiredView(source, R.id.score_integral, "field 'scoreIntegral' and method 'onViewClicked'");
    target.scoreIntegral = Utils.castView(view, R.id.score_integral, "field 'scoreIntegral'", TextView.class);
    view2131297564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.divider6 = Utils.findRequiredView(source, R.id.divider6, "field 'divider6'");
    view = Utils.findRequiredView(source, R.id.score_rank, "field 'scoreRank' and method 'onViewClicked'");
    target.scoreRank = Utils.castView(view, R.id.score_rank, "field 'scoreRank'", RelativeLayout.class);
    view2131297567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // score_act and score_order get a listener but no fragment field, so they are reachable only
    // through the references kept here.
    view = Utils.findRequiredView(source, R.id.score_act, "method 'onViewClicked'");
    view2131297562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_order, "method 'onViewClicked'");
    view2131297566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the fragment no longer holds views from this layout once it is
    // unbound.
    target.loadMask = null;
    target.headIcon = null;
    target.nickName = null;
    target.totalScore = null;
    target.yearScore = null;
    target.rankScore = null;
    target.captainTag = null;
    target.identityTag = null;
    target.scoreServiceTeam = null;
    target.divider1 = null;
    target.scoreUpload = null;
    target.divider3 = null;
    target.scoreExchange = null;
    target.divider5 = null;
    target.scoreIntegral = null;
    target.divider6 = null;
    target.scoreRank = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the fragment.
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
    view2131297568.setOnClickListener(null);
    view2131297568 = null;
    view2131297570.setOnClickListener(null);
    view2131297570 = null;
    view2131297563.setOnClickListener(null);
    view2131297563 = null;
    view2131297564.setOnClickListener(null);
    view2131297564 = null;
    view2131297567.setOnClickListener(null);
    view2131297567 = null;
    view2131297562.setOnClickListener(null);
    view2131297562 = null;
    view2131297566.setOnClickListener(null);
    view2131297566 = null;

    this.target = null;
  }
}
