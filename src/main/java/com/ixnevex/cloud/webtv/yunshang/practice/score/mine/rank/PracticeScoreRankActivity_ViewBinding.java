/*
 * Binds the rank screen's seven view fields onto a PracticeScoreRankActivity and routes the back
 * button's click to its no-argument onViewClicked. The constructor fills the fields from the
 * source view and fails at bind time, with a message naming the field, if an id is missing or has
 * the wrong type. unbind reverses this exactly once: it nulls the same seven fields, detaches the
 * back button's listener and clears target, so a second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeScoreRankActivity_ViewBinding<T extends PracticeScoreRankActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can detach its listener; the back button itself is not stored on the
     * activity.
     */
    private View viewBackBtn;

    @UiThread
    public PracticeScoreRankActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", RoundedImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.rankNum = Utils.findRequiredViewAsType(source, R.id.rank_num, "field 'rankNum'", TextView.class);
        target.orgRank = Utils.findRequiredViewAsType(source, R.id.org_rank, "field 'orgRank'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        viewBackBtn = view;
        // The listener ignores the clicked view because the target handler takes no argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cover = null;
        target.name = null;
        target.rankNum = null;
        target.orgRank = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.loadMask = null;

        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;

        this.target = null;
    }
}
