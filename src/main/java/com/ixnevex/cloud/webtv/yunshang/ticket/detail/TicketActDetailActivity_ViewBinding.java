/*
 * Connects the detail screen's fields to the views in its layout and routes clicks on the grab,
 * back and share buttons to onViewClicked. The constructor looks up each view by id in the given
 * source and fails if a required one is missing or has the wrong type. It keeps the three
 * clickable views so unbind can later remove their listeners. unbind clears every field on the
 * target and its own references, and it can run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.ResizableImageView;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Holds the screen as target until unbind. The three view fields exist only so their click
 * listeners can be removed again.
 */
public class TicketActDetailActivity_ViewBinding<T extends TicketActDetailActivity> implements Unbinder {
    protected T target;

    private View view2131297812;
    private View view2131296436;
    private View view2131297639;

    @UiThread
    public TicketActDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The take button is first found as a plain view, so the same object can be cast into its
        // field and also given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.take_btn, "field 'takeBtn' and method 'onViewClicked'");
        target.takeBtn = Utils.castView(view, R.id.take_btn, "field 'takeBtn'", TextView.class);
        view2131297812 = view;
        // Debounced, so a tap that arrives right after another is dropped instead of reaching
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each lookup throws with the field's name if the id is missing or the view is of another
        // type.
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ResizableImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.ticketTime = Utils.findRequiredViewAsType(source, R.id.ticket_time, "field 'ticketTime'", TextView.class);
        target.actTime = Utils.findRequiredViewAsType(source, R.id.act_time, "field 'actTime'", TextView.class);
        target.actAddress = Utils.findRequiredViewAsType(source, R.id.act_address, "field 'actAddress'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.progressTxt = Utils.findRequiredViewAsType(source, R.id.progress_txt, "field 'progressTxt'", TextView.class);
        target.ticketTotalNum = Utils.findRequiredViewAsType(source, R.id.ticket_total_num, "field 'ticketTotalNum'", TextView.class);
        target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);

        // Back and share have no fields on the screen, so only their listeners are wired.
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
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws, so unbind must be called exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.takeBtn = null;
        target.cover = null;
        target.name = null;
        target.ticketTime = null;
        target.actTime = null;
        target.actAddress = null;
        target.progressBar = null;
        target.progressTxt = null;
        target.ticketTotalNum = null;
        target.summary = null;
        target.loadMask = null;
        target.progressLayout = null;
        target.refreshLayout = null;

        // Removing each listener before dropping the reference stops those views from calling back
        // into the screen.
        view2131297812.setOnClickListener(null);
        view2131297812 = null;
        view2131296436.setOnClickListener(null);
        view2131296436 = null;
        view2131297639.setOnClickListener(null);
        view2131297639 = null;

        this.target = null;
    }
}
