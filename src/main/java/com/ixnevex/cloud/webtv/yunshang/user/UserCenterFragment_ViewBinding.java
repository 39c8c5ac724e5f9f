/*
 * Binds views from the user-center layout to fields of a UserCenterFragment and routes their
 * clicks to its single onClick method, using ButterKnife's helpers. The constructor looks up each
 * view by resource id inside the given source view and stores it in the target's field. For each
 * clickable view it also keeps a private reference and installs a debouncing listener that
 * forwards to target.onClick. unbind reverses all of this: it nulls every target field, removes
 * each stored listener, then drops the target, so a second call fails. The constructor is marked
 * to run on the UI thread, and source must already contain every required id.
 */
package com.ixnevex.cloud.webtv.yunshang.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qinanyu.bannerview.view.SimpleBannerView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.CircleImageView;

public class UserCenterFragment_ViewBinding<T extends UserCenterFragment> implements Unbinder {
  /**
   * The bound fragment; it becomes null only at the end of unbind, and unbind uses that null to
   * detect repeated calls.
   */
  protected T target;

  /**
   * Each of these 18 view fields holds one view that was given a click listener, kept only so
   * unbind can remove that listener; two of them (putforward and waller) have no matching fragment
   * field.
   */
  private View view2131296921;

  private View view2131296477;

  private View view2131298021;

  private View view2131298027;

  private View view2131298017;

  private View view2131298016;

  private View view2131298028;

  private View view2131297479;

  private View view2131296665;

  private View view2131298019;

  private View view2131296886;

  private View view2131297175;

  private View view2131297686;

  private View view2131297813;

  private View view2131296668;

  private View view2131298023;

  private View view2131297422;

  private View view2131298098;

  /**
   * Lookups run in a fixed order and each one is required, so a layout lacking any listed id stops
   * construction at that lookup.
   */
  @UiThread
  public UserCenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is absent or, at
    // castView, when the view is not of the requested class.
    view = Utils.findRequiredView(source, R.id.head_icon, "field 'headIcon' and method 'onClick'");
    target.headIcon = Utils.castView(view, R.id.head_icon, "field 'headIcon'", CircleImageView.class);
    view2131296921 = view;
    // The debouncing listener drops clicks that arrive before its previous click has been
    // re-enabled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to this same method with the clicked view as p0, so
        // onClick must tell the sources apart itself, for example by id.
        target.onClick(p0);
      }
    });
    // Views bound with findRequiredViewAsType get a field but no listener, so unbind only nulls
    // their field.
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    target.gold_exchangerate = Utils.findRequiredViewAsType(source, R.id.gold_exchangerate, "field 'gold_exchangerate'", TextView.class);
    target.gold_coin = Utils.findRequiredViewAsType(source, R.id.gold_coin, "field 'gold_coin'", TextView.class);
    target.gold_coin_txt = Utils.findRequiredViewAsType(source, R.id.gold_coin_txt, "field 'gold_coin_txt'", TextView.class);
    // btn_signin here and sign_btn further down are separate views with separate ids; both forward
    // to the same onClick.
    view = Utils.findRequiredView(source, R.id.btn_signin, "field 'btn_signin' and method 'onClick'");
    target.btn_signin = Utils.castView(view, R.id.btn_signin, "field 'btn_signin'", Button.class);
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_scoop, "field 'userMyScoop' and method 'onClick'");
    target.userMyScoop = Utils.castView(view, R.id.user_my_scoop, "field 'userMyScoop'", RelativeLayout.class);
    view2131298021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_scoop_follow, "field 'userScoopFollow' and method 'onClick'");
    target.userScoopFollow = Utils.castView(view, R.id.user_scoop_follow, "field 'userScoopFollow'", RelativeLayout.class);
    view2131298027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_collection, "field 'userMyCollection' and method 'onClick'");
    target.userMyCollection = Utils.castView(view, R.id.user_my_collection, "field 'userMyCollection'", RelativeLayout.class);
    view2131298017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_activity, "field 'userMyActivity' and method 'onClick'");
    target.userMyActivity = Utils.castView(view, R.id.user_my_activity, "field 'userMyActivity'", RelativeLayout.class);
    view2131298016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setting, "field 'userSetting' and method 'onClick'");
    target.userSetting = Utils.castView(view, R.id.user_setting, "field 'userSetting'", RelativeLayout.class);
    view2131298028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend, "field 'recommend' and method 'onClick'");
    target.recommend = Utils.castView(view, R.id.recommend, "field 'recommend'", RelativeLayout.class);
    view2131297479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // inviteCode is bound as an EditText with no listener, while commitCodeButton beside it takes
    // clicks.
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit_code_button, "field 'commitCodeButton' and method 'onClick'");
    target.commitCodeButton = Utils.castView(view, R.id.commit_code_button, "field 'commitCodeButton'", TextView.class);
    view2131296665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userMyScoopTxt = Utils.findRequiredViewAsType(source, R.id.user_my_scoop_txt, "field 'userMyScoopTxt'", TextView.class);
    target.userMyFollowTxt = Utils.findRequiredViewAsType(source, R.id.user_my_follow_txt, "field 'userMyFollowTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_my_home, "field 'userMyHome' and method 'onClick'");
    target.userMyHome = Utils.castView(view, R.id.user_my_home, "field 'userMyHome'", RelativeLayout.class);
    view2131298019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.friend_fans, "field 'friend_fans' and method 'onClick'");
    target.friend_fans = Utils.castView(view, R.id.friend_fans, "field 'friend_fans'", RelativeLayout.class);
    view2131296886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkoutNew = Utils.findRequiredViewAsType(source, R.id.checkoutNew, "field 'checkoutNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message, "field 'message' and method 'onClick'");
    target.message = Utils.castView(view, R.id.message, "field 'message'", TextView.class);
    view2131297175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_btn, "field 'signBtn' and method 'onClick'");
    target.signBtn = Utils.castView(view, R.id.sign_btn, "field 'signBtn'", TextView.class);
    view2131297686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.user_invite_code = Utils.findRequiredViewAsType(source, R.id.user_invite_code, "field 'user_invite_code'", LinearLayout.class);
    // fengexian and the two divider fields are bound as plain View with no cast, so any view type
    // under these ids is accepted.
    target.fengexian = Utils.findRequiredView(source, R.id.fengexian, "field 'fengexian'");
    // The banner and its container are bound as plain fields; nothing here attaches listeners or
    // adapters to them.
    target.mAdvBanner = Utils.findRequiredViewAsType(source, R.id.adv_banner, "field 'mAdvBanner'", SimpleBannerView.class);
    target.advLayout = Utils.findRequiredViewAsType(source, R.id.adv_layout, "field 'advLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.taskcenter, "field 'taskcenter' and method 'onClick'");
    target.taskcenter = Utils.castView(view, R.id.taskcenter, "field 'taskcenter'", RelativeLayout.class);
    view2131297813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dividerTaskcenter = Utils.findRequiredView(source, R.id.divider_taskcenter, "field 'dividerTaskcenter'");
    view = Utils.findRequiredView(source, R.id.commonproblem, "field 'commonproblem' and method 'onClick'");
    target.commonproblem = Utils.castView(view, R.id.commonproblem, "field 'commonproblem'", RelativeLayout.class);
    view2131296668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dividerComprogram = Utils.findRequiredView(source, R.id.divider_comprogram, "field 'dividerComprogram'");
    target.heshan_layout = Utils.findRequiredViewAsType(source, R.id.heshan_number_layout, "field 'heshan_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.user_my_ticket, "field 'userTicket' and method 'onClick'");
    target.userTicket = Utils.castView(view, R.id.user_my_ticket, "field 'userTicket'", RelativeLayout.class);
    view2131298023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // putforward and waller are bound only for their clicks; the fragment has no fields for them,
    // so only the private references below keep them.
    view = Utils.findRequiredView(source, R.id.putforward, "method 'onClick'");
    view2131297422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.waller, "method 'onClick'");
    view2131298098 = view;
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
    // Reads the target into a local so the null check and the field clearing below all use the
    // same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the 31 fragment fields set in the constructor, so the fragment no longer holds views
    // from the layout being released.
    target.headIcon = null;
    target.userNickname = null;
    target.gold_exchangerate = null;
    target.gold_coin = null;
    target.gold_coin_txt = null;
    target.btn_signin = null;
    target.userMyScoop = null;
    target.userScoopFollow = null;
    target.userMyCollection = null;
    target.userMyActivity = null;
    target.userSetting = null;
    target.recommend = null;
    target.inviteCode = null;
    target.commitCodeButton = null;
    target.userMyScoopTxt = null;
    target.userMyFollowTxt = null;
    target.userMyHome = null;
    target.friend_fans = null;
    target.checkoutNew = null;
    target.message = null;
    target.signBtn = null;
    target.user_invite_code = null;
    target.fengexian = null;
    target.mAdvBanner = null;
    target.advLayout = null;
    target.taskcenter = null;
    target.dividerTaskcenter = null;
    target.commonproblem = null;
    target.dividerComprogram = null;
    target.heshan_layout = null;
    target.userTicket = null;

    // Each listener is removed before its reference is dropped; otherwise the view would keep a
    // listener whose closure captures target.
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131298021.setOnClickListener(null);
    view2131298021 = null;
    view2131298027.setOnClickListener(null);
    view2131298027 = null;
    view2131298017.setOnClickListener(null);
    view2131298017 = null;
    view2131298016.setOnClickListener(null);
    view2131298016 = null;
    view2131298028.setOnClickListener(null);
    view2131298028 = null;
    view2131297479.setOnClickListener(null);
    view2131297479 = null;
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131298019.setOnClickListener(null);
    view2131298019 = null;
    view2131296886.setOnClickListener(null);
    view2131296886 = null;
    view2131297175.setOnClickListener(null);
    view2131297175 = null;
    view2131297686.setOnClickListener(null);
    view2131297686 = null;
    view2131297813.setOnClickListener(null);
    view2131297813 = null;
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
    view2131298023.setOnClickListener(null);
    view2131298023 = null;
    // putforward and waller are cleared here too, though the fragment has no fields for them.
    view2131297422.setOnClickListener(null);
    view2131297422 = null;
    view2131298098.setOnClickListener(null);
    view2131298098 = null;

    // Cleared last, so if any earlier step throws, the target is still set and the bindings count
    // as not yet cleared.
    this.target = null;
  }
}
