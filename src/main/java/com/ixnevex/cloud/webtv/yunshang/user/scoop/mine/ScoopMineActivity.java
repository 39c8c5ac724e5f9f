/*
 * Shows the user's own posts in two swipeable tabs. onCreate builds the public and private pages
 * once and hands them to a pager adapter, whose position indexes both the pages and TITLES. It
 * then binds the tab strip to that pager, and the back button finishes the activity.
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.chenenyu.router.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;

/**
 * My scoops: the public and the private posts, one page each.
 */
@Route("scoop_mine")
public class ScoopMineActivity extends BaseActivity {

    /**
     * Tab titles by position; they must keep the same order and count as the pages.
     */
    private static final String[] TITLES = {"公开", "私有"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoop_mine);
        // Position 0 is ScoopMineFragment.newIn(0) and position 1 is newIn(1), matching TITLES[0]
        // and TITLES[1].
        final Fragment[] pages = {ScoopMineFragment.newIn(0), ScoopMineFragment.newIn(1)};
        ViewPager viewPager = findViewById(R.id.view_pager);
        // The adapter is set before the tab strip is bound, because the tab strip reads the page
        // count and titles from it.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((SlidingTabLayout) findViewById(R.id.tab_layout)).setViewPager(viewPager);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
