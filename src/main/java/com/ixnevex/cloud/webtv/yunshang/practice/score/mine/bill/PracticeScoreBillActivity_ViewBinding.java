/*
 * Wires the bill screen's views and clicks onto a PracticeScoreBillActivity, and later undoes that
 * wiring. The constructor looks up each required view in the source tree and stores it in the
 * activity's fields. It also attaches click listeners to four views, all of which forward to the
 * activity's single onViewClicked(View) handler. Those four views are kept in private fields so
 * that unbind can detach their listeners and drop every reference. unbind must run at most once,
 * after construction.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeScoreBillActivity_ViewBinding<T extends PracticeScoreBillActivity> implements Unbinder {
    /**
     * The activity being bound. It is set to null at the end of unbind, which is how a second
     * unbind call is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the listener set on this view; the same holds for the three
     * view fields that follow.
     */
    private View viewYear;

    private View viewMonth;

    private View viewBackBtn;

    private View viewOutside;

    @UiThread
    public PracticeScoreBillActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an error naming the quoted field when the id is absent
        // or the view has another type, so layout changes show up here at bind time.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        // Year and month are both stored as fields and made clickable; the shared handler receives
        // the clicked view and must tell them apart by it.
        view = Utils.findRequiredView(source, R.id.year, "field 'year' and method 'onViewClicked'");
        target.year = Utils.castView(view, R.id.year, "field 'year'", TextView.class);
        viewYear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.month, "field 'month' and method 'onViewClicked'");
        target.month = Utils.castView(view, R.id.month, "field 'month'", TextView.class);
        viewMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recycleDate = Utils.findRequiredViewAsType(source, R.id.recycle_date, "field 'recycleDate'", RecyclerView.class);
        target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", LinearLayout.class);
        // The back button and the outside area are only clickable and get no field on the
        // activity.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        viewBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.outside, "method 'onViewClicked'");
        viewOutside = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently, because target was cleared at the
        // end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;
        target.year = null;
        target.month = null;
        target.recycleDate = null;
        target.dateLayout = null;

        // Each listener holds the target captured by the constructor, so removing the listeners
        // stops these views from keeping the activity referenced.
        viewYear.setOnClickListener(null);
        viewYear = null;
        viewMonth.setOnClickListener(null);
        viewMonth = null;
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
        viewOutside.setOnClickListener(null);
        viewOutside = null;

        this.target = null;
    }
}
