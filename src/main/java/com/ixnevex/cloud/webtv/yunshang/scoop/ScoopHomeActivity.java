/*
 * Shows the scoop home screen: it reads a title and an id from the launching intent, builds a
 * ScoopHomeFragment from them and places it in R.id.fragment_layout under the tag "scoop". It also
 * styles the status bar and listens on the app event bus, finishing when a finishActivity event
 * arrives. The activity registers with the bus in onCreate and unregisters in onDestroy, so it
 * only receives events while it exists. add and addOrShowFragment share currentFragment, which
 * records the fragment last shown so that a later add can hide it.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("scoop")
public class ScoopHomeActivity extends BaseActivity {

    /**
     * The fragment last added or shown by add/addOrShowFragment; null until the first add in this
     * instance, including after the activity is re-created.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoop);
        // Registering here lets getEventMessage receive events; onDestroy undoes it.
        BusFactory.getBus().register(this);
        // On 6.0 and above the bar background is drawn in the base colour with dark icons. The
        // later 6.0 block replaces these visibility flags with light status bar plus
        // layout-fullscreen, so that combination is the one that takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.global_base));
            // 状态栏字体设为深色
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            );
        } else {
            // Below 6.0 the status bar colour cannot be set, so the bar is made translucent
            // instead.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // 系统版本为6.0及以上时支持自定义状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 改变6.0系统的状态栏字体为黑色
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        String title = getIntent().getStringExtra("title");
        String sourceId = getIntent().getStringExtra("id");
        // A missing or empty id becomes "0", so the fragment gets 0; an id of "12" gives 12.
        add(ScoopHomeFragment.newInstance(true, Integer.parseInt(StringUtils.isNotEmpty(sourceId) ? sourceId : "0"), title), R.id.fragment_layout, "scoop");
    }

    /**
     * Reuses any fragment the manager already holds under the tag, so a restored fragment is kept
     * and not added twice. When no fragment is found, the new one is added on top, hiding the
     * current one if it is attached.
     */
    public void add(Fragment fragment, int containerViewId, String tag) {

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // After re-creation the FragmentManager restores fragments by tag, so this finds the
        // earlier instance.
        Fragment temp = fragmentManager.findFragmentByTag(tag);

        if (temp != null) {
            fragment = temp;
        }
        if (fragment.isAdded()) {
            addOrShowFragment(transaction, fragment, containerViewId, tag);
        } else {
            if (this.currentFragment != null && this.currentFragment.isAdded()) {
                transaction.hide(this.currentFragment).add(containerViewId, fragment, tag).commit();
            } else {
                transaction.add(containerViewId, fragment, tag).commit();
            }
            this.currentFragment = fragment;
        }
    }

    /**
     * Switches the visible fragment in one transaction and then updates the visibility hints so
     * that only the newly shown fragment reports itself as visible to the user.
     */
    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment, int containerViewId, String tag) {
        // After a re-creation the restored fragment is the one shown.
        if (this.currentFragment == null) {
            this.currentFragment = fragment;
        }
        if (this.currentFragment == fragment) {
            return;
        }
        if (!fragment.isAdded()) {
            transaction.hide(this.currentFragment).add(containerViewId, fragment, tag).commit();
        } else {
            transaction.hide(this.currentFragment).show(fragment).commit();
        }
        // The hints are set after the commit call, on the old fragment first, then on the new one.
        this.currentFragment.setUserVisibleHint(false);
        this.currentFragment = fragment;
        this.currentFragment.setUserVisibleHint(true);
    }

    /**
     * Runs on the main thread because finish() must be called there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(Event.finishActivity eventFinish) {
        if (eventFinish != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding a reference to the destroyed activity.
        BusFactory.getBus().unregister(this);
    }
}
