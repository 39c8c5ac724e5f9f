/*
 * Binds the views of an AddCircleActivity instance and routes its clicks. The constructor looks up
 * each required view in the source hierarchy by id, casts it to the field's type and stores it on
 * the target. It also gives six clickable views debouncing listeners that all call the target's
 * single onViewClicked handler. Those clickable views are kept in fields so that unbind can detach
 * their listeners later. unbind may be called only once, and after it the target's bound fields
 * are null again.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AddCircleActivity_ViewBinding<T extends AddCircleActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value is how unbind knows the bindings
     * were already released.
     */
    protected T target;

    /**
     * Each of these view fields holds one clicked view so unbind can remove its listener; the
     * field names are only lookup slots and carry no other meaning in this class.
     */
    private View view2131296357;

    private View view2131298043;

    private View view2131296367;

    private View view2131298048;

    private View view2131296353;

    private View view2131296358;

    /**
     * Must run on the UI thread. Every lookup is a required one, so a missing id or a view of the
     * wrong class makes Utils throw, naming the quoted field or method in its message.
     */
    @UiThread
    public AddCircleActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is found once, then both cast into the target
        // field and given its listener.
        View view;
        target.mAddCircleContent = Utils.findRequiredViewAsType(source, R.id.add_circle_content, "field 'mAddCircleContent'", EditText.class);
        target.mAddCircleImage = Utils.findRequiredViewAsType(source, R.id.add_circle_image, "field 'mAddCircleImage'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.add_circle_location, "field 'mAddCircleLocation' and method 'onViewClicked'");
        target.mAddCircleLocation = Utils.castView(view, R.id.add_circle_location, "field 'mAddCircleLocation'", TextView.class);
        view2131296357 = view;
        // The debouncing listener drops a repeated click that arrives before the previous one has
        // been released, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same onViewClicked with the clicked view, so the
                // activity must tell them apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        target.mCircleTags = Utils.findRequiredViewAsType(source, R.id.add_circle_tags, "field 'mCircleTags'", TagFlowLayout.class);
        target.mAddVideoLayout = Utils.findRequiredViewAsType(source, R.id.add_video_layout, "field 'mAddVideoLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.video_cover_layout, "field 'mVideoCoverLayout' and method 'onViewClicked'");
        target.mVideoCoverLayout = Utils.castView(view, R.id.video_cover_layout, "field 'mVideoCoverLayout'", FrameLayout.class);
        view2131298043 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mVideoCover = Utils.findRequiredViewAsType(source, R.id.video_cover_img, "field 'mVideoCover'", ImageView.class);
        target.taglistLayout = Utils.findRequiredViewAsType(source, R.id.taglist_layout, "field 'taglistLayout'", LinearLayout.class);
        target.contentNum = Utils.findRequiredViewAsType(source, R.id.add_circle_content_num, "field 'contentNum'", TextView.class);
        // The add-video image, video delete, cancel and submit views have no target field; only
        // their click listener is bound.
        view = Utils.findRequiredView(source, R.id.add_video_img, "method 'onViewClicked'");
        view2131296367 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.video_image_delete, "method 'onViewClicked'");
        view2131298048 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_circle_cancel, "method 'onViewClicked'");
        view2131296353 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_circle_submit, "method 'onViewClicked'");
        view2131296358 = view;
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
        // The target is copied locally and the field nulled before any clearing, so a second
        // unbind call throws instead of clearing twice.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAddCircleContent = null;
        target.mAddCircleImage = null;
        target.mAddCircleLocation = null;
        target.mCircleTags = null;
        target.mAddVideoLayout = null;
        target.mVideoCoverLayout = null;
        target.mVideoCover = null;
        target.taglistLayout = null;
        target.contentNum = null;

        // Removing each listener stops these views from keeping the target reachable through the
        // anonymous listener classes.
        view2131296357.setOnClickListener(null);
        view2131296357 = null;
        view2131298043.setOnClickListener(null);
        view2131298043 = null;
        view2131296367.setOnClickListener(null);
        view2131296367 = null;
        view2131298048.setOnClickListener(null);
        view2131298048 = null;
        view2131296353.setOnClickListener(null);
        view2131296353 = null;
        view2131296358.setOnClickListener(null);
        view2131296358 = null;
    }
}
