/*
 * Opens the scoop submission screen, which hosts one ScoopAddFragment in R.id.fragment_layout
 * under the tag "scoop_add". A tag list and an id are read from the intent extras and handed to
 * the fragment. On 6.0 and above the status bar is drawn white with dark icons. add and
 * addOrShowFragment share currentFragment, as in the home screen, so a fragment already held under
 * the tag is reused and not added twice.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.addscoop;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;

import java.util.List;

@Route("scoop_add")
public class ScoopAddActivity extends BaseActivity {

    /**
     * The fragment last added or shown; null until the first add in this instance.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoop);
        // Binds this activity's Butter Knife fields; the returned Unbinder is not kept.
        ButterKnife.bind(this);
        // Below 6.0 the status bar is left as the theme sets it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            // 状态栏字体设为深色
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            );
        }

        // The extras must be present; the list is read as a raw List and may be null.
        List dataBeen = (List) getIntent().getExtras().getSerializable("taglist");
        int id = getIntent().getExtras().getInt("id", 0);
        // With id 0 and a non-empty list, the first entry is dropped, so a three-entry list
        // reaches the fragment with two entries. Any other id passes the list unchanged.
        if (id == 0 && dataBeen != null && dataBeen.size() > 0) {

            dataBeen.remove(0);
        }
        // The id is passed as a string, so 0 becomes "0".
        add(ScoopAddFragment.newInstance("" + id, dataBeen, false), R.id.fragment_layout, "scoop_add");
    }

    /**
     * Reuses a fragment already held under the tag; otherwise adds the new one, hiding
     * currentFragment first if it is attached.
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
        // When reached from add, an attached fragment only becomes currentFragment if none is set.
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
     * Hides the current fragment and shows or adds the given one in one transaction; returns early
     * when the two are the same.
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
        // The hints are updated after the commit call, so the old fragment reports hidden and the
        // new one visible.
        this.currentFragment.setUserVisibleHint(false);
        this.currentFragment = fragment;
        this.currentFragment.setUserVisibleHint(true);
    }
}
