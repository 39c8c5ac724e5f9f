/*
 * Wires the views of a UserCenterOldFragment layout into the fragment's fields and routes clicks
 * on eleven of them to the fragment's single onClick(View) method. The constructor looks up each
 * view in the source hierarchy by resource id and assigns it to the target field with a type
 * check. It also keeps a private reference to every clickable view so that view's listener can be
 * removed later. unbind() reverses all of this: it nulls every field on the target, detaches each
 * listener and drops the target, and a second call throws. Binding must happen after the layout
 * exists and before the fragment reads any of these fields.
 */
package com.ixnevex.cloud.webtv.yunshang.user.old;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qinanyu.bannerview.view.SimpleBannerView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.CircleImageView;

public class UserCenterOldFragment_ViewBinding<T extends UserCenterOldFragment> implements Unbinder {
  /**
   * The fragment whose fields receive the views; it becomes null after unbind(), which is how a
   * repeated unbind() is detected.
   */
  protected T target;

  /**
   * Clickable views are held here apart from the target's fields, so unbind() can still reach them
   * after it has nulled those fields; the last of them, to_edit, has no field on the target at
   * all.
   */
  private View view2131298015;

  private View view2131298021;

  private View view2131298027;

  private View view2131298017;

  private View view2131298016;

  private View view2131298028;

  private View view2131297479;

  private View view2131296665;

  private View view2131298019;

  private View view2131296886;

  private View view2131297924;

  /**
   * Runs on the UI thread because it touches views. Each required lookup throws if its id is
   * missing from source, with the quoted description in the message, so a layout lacking any of
   * these ids fails here rather than leaving a null field for later.
   */
  @UiThread
  public UserCenterOldFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", CircleImageView.class);
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    target.userTip = Utils.findRequiredViewAsType(source, R.id.user_tip, "field 'userTip'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and stored,
    // then cast to the field's type; the cast fails with the field description if the view is not
    // a RelativeLayout.
    view2131298015 = Utils.findRequiredView(source, R.id.user_layout, "field 'userLayout' and method 'onClick'");
    target.userLayout = Utils.castView(view2131298015, R.id.user_layout, "field 'userLayout'", RelativeLayout.class);
    // DebouncingOnClickListener ignores a repeated click that arrives before the main thread
    // re-enables clicks, so a double tap does not reach onClick twice; every listener forwards the
    // tapped view, so onClick has to tell the views apart by id.
    view2131298015.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131298021 = Utils.findRequiredView(source, R.id.user_my_scoop, "field 'userMyScoop' and method 'onClick'");
    target.userMyScoop = Utils.castView(view2131298021, R.id.user_my_scoop, "field 'userMyScoop'", RelativeLayout.class);
    view2131298021.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131298027 = Utils.findRequiredView(source, R.id.user_scoop_follow, "field 'userScoopFollow' and method 'onClick'");
    target.userScoopFollow = Utils.castView(view2131298027, R.id.user_scoop_follow, "field 'userScoopFollow'", RelativeLayout.class);
    view2131298027.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131298017 = Utils.findRequiredView(source, R.id.user_my_collection, "field 'userMyCollection' and method 'onClick'");
    target.userMyCollection = Utils.castView(view2131298017, R.id.user_my_collection, "field 'userMyCollection'", RelativeLayout.class);
    view2131298017.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131298016 = Utils.findRequiredView(source, R.id.user_my_activity, "field 'userMyActivity' and method 'onClick'");
    target.userMyActivity = Utils.castView(view2131298016, R.id.user_my_activity, "field 'userMyActivity'", RelativeLayout.class);
    view2131298016.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131298028 = Utils.findRequiredView(source, R.id.user_setting, "field 'userSetting' and method 'onClick'");
    target.userSetting = Utils.castView(view2131298028, R.id.user_setting, "field 'userSetting'", RelativeLayout.class);
    view2131298028.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131297479 = Utils.findRequiredView(source, R.id.recommend, "field 'recommend' and method 'onClick'");
    target.recommend = Utils.castView(view2131297479, R.id.recommend, "field 'recommend'", RelativeLayout.class);
    view2131297479.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views such as this EditText get a field but no listener.
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", EditText.class);
    view2131296665 = Utils.findRequiredView(source, R.id.commit_code_button, "field 'commitCodeButton' and method 'onClick'");
    // The commit button is cast to TextView, not RelativeLayout, so the target's field must be
    // able to hold a TextView.
    target.commitCodeButton = Utils.castView(view2131296665, R.id.commit_code_button, "field 'commitCodeButton'", TextView.class);
    view2131296665.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.userMyScoopTxt = Utils.findRequiredViewAsType(source, R.id.user_my_scoop_txt, "field 'userMyScoopTxt'", TextView.class);
    target.userMyFollowTxt = Utils.findRequiredViewAsType(source, R.id.user_my_follow_txt, "field 'userMyFollowTxt'", TextView.class);
    view2131298019 = Utils.findRequiredView(source, R.id.user_my_home, "field 'userMyHome' and method 'onClick'");
    target.userMyHome = Utils.castView(view2131298019, R.id.user_my_home, "field 'userMyHome'", RelativeLayout.class);
    view2131298019.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131296886 = Utils.findRequiredView(source, R.id.friend_fans, "field 'friend_fans' and method 'onClick'");
    target.friend_fans = Utils.castView(view2131296886, R.id.friend_fans, "field 'friend_fans'", RelativeLayout.class);
    view2131296886.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkoutNew = Utils.findRequiredViewAsType(source, R.id.checkoutNew, "field 'checkoutNew'", TextView.class);
    target.user_invite_code = Utils.findRequiredViewAsType(source, R.id.user_invite_code, "field 'user_invite_code'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.fengexian = Utils.findRequiredView(source, R.id.fengexian, "field 'fengexian'");
    target.mAdvBanner = Utils.findRequiredViewAsType(source, R.id.adv_banner, "field 'mAdvBanner'", SimpleBannerView.class);
    target.advLayout = Utils.findRequiredViewAsType(source, R.id.adv_layout, "field 'advLayout'", LinearLayout.class);
    target.heshan_layout = Utils.findRequiredViewAsType(source, R.id.heshan_number_layout, "field 'heshan_layout'", LinearLayout.class);
    // to_edit is only a click target and the fragment has no field for it, so the stored reference
    // is the only way unbind() can reach it.
    view2131297924 = Utils.findRequiredView(source, R.id.to_edit, "method 'onClick'");
    view2131297924.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The null check on target turns a second call into an IllegalStateException. CallSuper requires
   * any subclass that overrides this method to still call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be released while the fragment object lives on; code that
    // reads these fields after this point gets null.
    target.headIcon = null;
    target.userNickname = null;
    target.userTip = null;
    target.userLayout = null;
    target.userMyScoop = null;
    target.userScoopFollow = null;
    target.userMyCollection = null;
    target.userMyActivity = null;
    target.userSetting = null;
    target.recommend = null;
    target.inviteCode = null;
    target.commitCodeButton = null;
    target.scrollview = null;
    target.userMyScoopTxt = null;
    target.userMyFollowTxt = null;
    target.userMyHome = null;
    target.friend_fans = null;
    target.checkoutNew = null;
    target.user_invite_code = null;
    target.fengexian = null;
    target.mAdvBanner = null;
    target.advLayout = null;
    target.heshan_layout = null;

    // Each anonymous listener holds the target fragment, so listeners are detached to stop the
    // views from keeping the fragment reachable.
    view2131298015.setOnClickListener(null);
    view2131298015 = null;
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
    view2131297924.setOnClickListener(null);
    view2131297924 = null;

    // Cleared last, so the guard at the top trips on any later call.
    this.target = null;
  }
}
