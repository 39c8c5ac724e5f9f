/*
 * Binds ScoopAddFragment's views and click handlers using Butter Knife. The constructor looks up
 * each view by id in the source view and stores it in a field on the target. Nine views also get a
 * click listener that passes every click to the single target.onViewClicked(View), which must tell
 * them apart by the clicked view. Those nine views are also kept in this binder's own fields so
 * that unbind can remove their listeners. unbind clears the target fields and listeners, and a
 * second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.addscoop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ScoopAddFragment_ViewBinding<T extends ScoopAddFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeat call.
   */
  protected T target;

  /**
   * The view fields below hold each clickable view separately from the target's fields, so their
   * listeners can still be removed in unbind after the target fields are cleared.
   */
  private View viewTypePic;

  private View viewTypeVideo;

  private View viewAddVideo;

  private View viewVideoCoverLayout;

  private View viewLocation;

  private View viewBackBtn;

  private View viewCommitBtn;

  private View viewVideoDelete;

  private View viewScoopRule;

  @UiThread
  public ScoopAddFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are found first and then cast, so one lookup gives both the field value and
    // the view that takes a listener; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.type_pic, "field 'typePic' and method 'onViewClicked'");
    target.typePic = Utils.castView(view, R.id.type_pic, "field 'typePic'", TextView.class);
    viewTypePic = view;
    // The debouncing listener ignores extra clicks that come before the first has been handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_video, "field 'typeVideo' and method 'onViewClicked'");
    target.typeVideo = Utils.castView(view, R.id.type_video, "field 'typeVideo'", TextView.class);
    viewTypeVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a handler are only looked up and cast, so they need no binder field.
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.scoop_flowlayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.scoopTitle = Utils.findRequiredViewAsType(source, R.id.scoop_title, "field 'scoopTitle'", EditText.class);
    target.scoopContent = Utils.findRequiredViewAsType(source, R.id.scoop_content, "field 'scoopContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_video, "field 'addVideo' and method 'onViewClicked'");
    target.addVideo = Utils.castView(view, R.id.add_video, "field 'addVideo'", ImageButton.class);
    viewAddVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.videoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'videoCover'", RoundedImageView.class);
    // Both the cover image and the layout around it are bound, but only the layout takes clicks.
    view = Utils.findRequiredView(source, R.id.video_cover_layout, "field 'videoCoverLayout' and method 'onViewClicked'");
    target.videoCoverLayout = Utils.castView(view, R.id.video_cover_layout, "field 'videoCoverLayout'", RelativeLayout.class);
    viewVideoCoverLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", RelativeLayout.class);
    target.mContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_scoop_pic, "field 'mContentRecyclerView'", RecyclerView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    // This view's id is location while its field is mLocation; the message string names the field.
    view = Utils.findRequiredView(source, R.id.location, "field 'mLocation' and method 'onViewClicked'");
    target.mLocation = Utils.castView(view, R.id.location, "field 'mLocation'", TextView.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.scoopAnonymous = Utils.findRequiredViewAsType(source, R.id.scoop_anonymous, "field 'scoopAnonymous'", ToggleButton.class);
    target.scoopAnonymousTxt = Utils.findRequiredViewAsType(source, R.id.scoop_anonymous_txt, "field 'scoopAnonymousTxt'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    // backBtn is a TextView here, so the back_btn view in this layout must be one.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", TextView.class);
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.current_num, "field 'currentNum'", TextView.class);
    // The commit button goes through the same shared onViewClicked as every other clickable view.
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", TextView.class);
    viewCommitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // video_delete has no field on the target; it is found only to take a click listener.
    view = Utils.findRequiredView(source, R.id.video_delete, "method 'onViewClicked'");
    viewVideoDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // scoop_rule is also listener-only, and it is the last of the nine clickable views.
    view = Utils.findRequiredView(source, R.id.scoop_rule, "method 'onViewClicked'");
    viewScoopRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 22 view fields on the target are set to null, so the fragment must not touch them after
    // unbind.
    target.typePic = null;
    target.typeVideo = null;
    target.mTagFlowLayout = null;
    target.scoopTitle = null;
    target.scoopContent = null;
    target.addVideo = null;
    target.videoCover = null;
    target.videoCoverLayout = null;
    target.videoLayout = null;
    target.mContentRecyclerView = null;
    target.contentLayout = null;
    target.mLocation = null;
    target.phone = null;
    target.scoopAnonymous = null;
    target.scoopAnonymousTxt = null;
    target.bottomLayout = null;
    target.topLayout = null;
    target.backBtn = null;
    target.radioGroup = null;
    target.currentNum = null;
    target.commitBtn = null;
    target.scrollView = null;

    // Removing each listener stops the view from keeping the fragment reachable through the
    // captured target.
    viewTypePic.setOnClickListener(null);
    viewTypePic = null;
    viewTypeVideo.setOnClickListener(null);
    viewTypeVideo = null;
    viewAddVideo.setOnClickListener(null);
    viewAddVideo = null;
    viewVideoCoverLayout.setOnClickListener(null);
    viewVideoCoverLayout = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewCommitBtn.setOnClickListener(null);
    viewCommitBtn = null;
    viewVideoDelete.setOnClickListener(null);
    viewVideoDelete = null;
    viewScoopRule.setOnClickListener(null);
    viewScoopRule = null;

    // Cleared last, after the listeners are removed, since the steps above read the fields.
    this.target = null;
  }
}
