/*
 * Shows the ticket home screen: it styles the status bar, sets the header from the intent's
 * "title" extra, and places one TicketHomeFragment in R.id.fragment_layout under the tag "ticket".
 * Fragment switching goes through add(). add() prefers a fragment already registered under the tag
 * and records the visible one in currentFragment, so a later switch can hide it first.
 * addOrShowFragment handles fragments that are already attached. The back button closes the
 * activity.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

/**
 * Registered with the router under "ticket_home", so other screens can open it by that path.
 */
@Route("ticket_home")
public class TicketHomeActivity extends NewBaseActivity {

    @BindView(R.id.title)
    TextView title;
    /**
     * Fragment now shown in the container; null until the first add, and the one hidden before
     * another is shown.
     */
    private Fragment currentFragment;

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        // White status bar with dark icons; fitsSystemWindows keeps the layout from drawing under
        // the status bar.
        mImmersionBar
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_ticket_home;
    }

    @Override
    protected void init() {
        String title = getIntent().getStringExtra("title");
        // The local String shadows the field, so the TextView is reached through this.title; a
        // null or empty extra falls back to the fixed default text.
        this.title.setText(StringUtils.isNotEmpty(title) ? title : "文化馆");
        add(TicketHomeFragment.newInstance(), R.id.fragment_layout, "ticket");
    }

    @Override
    protected void setListener() {

    }

    public void add(Fragment fragment, int containerViewId, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        // A fragment restored under the same tag, for example after the activity is re-created,
        // takes the place of the new instance, so the container never holds two copies.
        Fragment tempFragment = fragmentManager.findFragmentByTag(tag);
        if (tempFragment != null) {
            fragment = tempFragment;
        }
        if (fragment.isAdded()) {
            addOrShowFragment(fragmentTransaction, fragment, containerViewId, tag);
        } else {
            if (currentFragment != null && currentFragment.isAdded()) {
                fragmentTransaction.hide(currentFragment)
                        .add(containerViewId, fragment, tag).commit();
            } else {
                fragmentTransaction.add(containerViewId, fragment, tag).commit();
            }
            currentFragment = fragment;
        }
    }

    private void addOrShowFragment(FragmentTransaction transaction,
                                   Fragment fragment, int containerViewId, String tag) {
        // After a re-creation the restored fragment is the one shown.
        if (currentFragment == null)
            currentFragment = fragment;
        if (currentFragment == fragment)
            return;

        if (!fragment.isAdded()) {
            transaction.hide(currentFragment)
                    .add(containerViewId, fragment, tag).commit();
        } else {
            transaction.hide(currentFragment).show(fragment).commit();
        }
        // Visibility hints move with the switch, so only the shown fragment reports itself as
        // visible.
        currentFragment.setUserVisibleHint(false);
        currentFragment = fragment;
        currentFragment.setUserVisibleHint(true);

    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
