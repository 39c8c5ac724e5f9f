/*
 * Wires TicketImproveInfoActivity to its layout: looks up the five views the activity uses and
 * assigns them to its fields, and routes clicks on the commit and close buttons to onViewClicked.
 * The two click views are kept so unbind can detach their listeners. unbind clears every field it
 * set and then this binding's target, so a second unbind call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.improve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class TicketImproveInfoActivity_ViewBinding<T extends TicketImproveInfoActivity> implements Unbinder {
    /**
     * Activity being bound; null once unbind has run, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Commit button, kept so unbind can remove its click listener.
     */
    private View view2131296663;
    /**
     * Close button, kept for the same reason.
     */
    private View view2131296621;

    @UiThread
    public TicketImproveInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.sexGroup = Utils.findRequiredViewAsType(source, R.id.sex_group, "field 'sexGroup'", RadioGroup.class);
        target.identity = Utils.findRequiredViewAsType(source, R.id.identity, "field 'identity'", EditText.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
        // The commit button is found as a plain view first because it is used both as the
        // commitBtn field and as a click source.
        view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
        target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", TextView.class);
        view2131296663 = view;
        // DebouncingOnClickListener is ButterKnife's listener that drops further clicks arriving
        // right after a handled one, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_btn, "method 'onViewClicked'");
        view2131296621 = view;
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
        // Guards against a second unbind, which would otherwise clear already-null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.name = null;
        target.sexGroup = null;
        target.identity = null;
        target.address = null;
        target.commitBtn = null;

        view2131296663.setOnClickListener(null);
        view2131296663 = null;
        view2131296621.setOnClickListener(null);
        view2131296621 = null;

        this.target = null;
    }
}
