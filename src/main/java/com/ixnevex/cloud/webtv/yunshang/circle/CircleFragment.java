/*
 * Hosts the circle screen: a pager of two child fragments linked to a sliding tab strip, and a
 * post button. Posting needs a login, and a logged-in user opens AddCircleActivity for a result.
 * When that screen comes back with RESULT_OK, which it sets after a successful post, the home feed
 * is refreshed.
 */
package com.ixnevex.cloud.webtv.yunshang.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.circle.add.AddCircleActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.fragment.CircleMomentFragment;
import com.ixnevex.cloud.webtv.yunshang.circle.fragment.friend.FriendMomentFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;

/**
 * The circle: the home feed and the friends feed as two tabs, and "发布" to post a moment.
 */
public class CircleFragment extends BaseFragment {

    /**
     * Request code for the post screen, checked again in onActivityResult.
     */
    private static final int REQUEST_ADD = 1;
    /**
     * Kept as a field, not made inside onCreateView, so onActivityResult can reach the same feed
     * instance that the pager shows.
     */
    private CircleMomentFragment momentFragment = new CircleMomentFragment();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle, container, false);
        // Pages and titles line up by index: position 0 is the home feed and position 1 the
        // friends feed, and getCount follows pages.
        final Fragment[] pages = {momentFragment, new FriendMomentFragment()};
        final String[] titles = {"动态", "好友"};
        ViewPager pager = view.findViewById(R.id.circle_pager);
        // The child fragment manager is used because the pages live inside this fragment.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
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
                return titles[position];
            }
        });
        ((SlidingTabLayout) view.findViewById(R.id.circle_tabs)).setViewPager(pager);
        view.findViewById(R.id.circle_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login the login screen opens instead, with the same request code.
                if (LoginUtils.isLogin()) {
                    startActivityForResult(new Intent(getContext(), AddCircleActivity.class), REQUEST_ADD);
                } else {
                    RouterManager.routerLogin(getActivity(), REQUEST_ADD);
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new moment heads the feed.
        if (requestCode == REQUEST_ADD && resultCode == Activity.RESULT_OK) {
            momentFragment.refreshMoments();
        }
    }
}
