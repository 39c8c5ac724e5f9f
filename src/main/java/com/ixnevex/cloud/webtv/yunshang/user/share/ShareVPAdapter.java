/*
 * Supplies the invitation pager with the fragments it is given and a fixed title for each
 * position.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the invitation home: the guide, then the invited friends.
 */
public class ShareVPAdapter extends FragmentPagerAdapter {

    /**
     * Indexed by position, so the fragments list must hold at most two entries, guide first and
     * friends second.
     */
    private static final String[] TITLES = {"邀请攻略", "我的好友"};
    private final List<Fragment> fragments;

    public ShareVPAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 gives the guide title and position 1 gives the friends title.
        return TITLES[position];
    }
}
