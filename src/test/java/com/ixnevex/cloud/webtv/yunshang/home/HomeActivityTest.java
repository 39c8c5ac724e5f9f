/*
 * Tests how HomeActivity turns the server's menus into its pager tabs. start seeds the server,
 * opens the activity and waits until the pager has an adapter before anything is read.
 */
package com.ixnevex.cloud.webtv.yunshang.home;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.Portal;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.ActivityListFragment;
import com.ixnevex.cloud.webtv.yunshang.home.fragment.HomeFragment;
import com.ixnevex.cloud.webtv.yunshang.home.fragment2.main.HomeListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.newslist.NewListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.TownListFragment;
import com.ixnevex.cloud.webtv.yunshang.ticket.TicketHomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import portal.PortalServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private PortalServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private ViewPager start(String seed) throws Exception {
        server = Portal.start(seed);
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        final ViewPager pager = activity.findViewById(R.id.view_pager);
        Portal.await(() -> pager.getAdapter() != null);
        return pager;
    }

    @Test
    public void menusBecomeTabsInOrder() throws Exception {
        // Each menu's typeId picks the page: 6 gives the news list, 2 the activity list, 38 the
        // ticket home, and 9 with styleId 1 the town list. A fixed 推荐 tab is put in front, giving
        // five tabs.
        ViewPager pager = start("{\"menus\":["
                + "{\"menuName\":\"新闻\",\"typeId\":6,\"url\":\"1\"},"
                + "{\"menuName\":\"活动\",\"typeId\":2},"
                + "{\"menuName\":\"票务\",\"typeId\":38},"
                + "{\"menuName\":\"乡镇\",\"typeId\":9,\"styleId\":1,\"url\":\"2\"}]}");
        SlidingTabLayout tabs = pager.getRootView().findViewById(R.id.tab_layout);
        String[] titles = {"推荐", "新闻", "活动", "票务", "乡镇"};
        Class[] pages = {HomeFragment.class, NewListFragment.class, ActivityListFragment.class,
                TicketHomeFragment.class, TownListFragment.class};
        assertEquals(5, pager.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTitleView(i).getText().toString());
            assertEquals(pages[i], ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass());
        }
        // A menu's url reaches its page as the url argument, so the town page at index 4 gets 2.
        assertEquals("2", ((FragmentPagerAdapter) pager.getAdapter()).getItem(4).getArguments().getString("url"));
    }

    @Test
    public void noMenusGiveTheHomeList() throws Exception {
        // With no menus only 推荐 remains, and it holds HomeListFragment rather than the
        // HomeFragment used when menus exist.
        ViewPager pager = start("{\"menus\":[]}");
        SlidingTabLayout tabs = pager.getRootView().findViewById(R.id.tab_layout);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("推荐", tabs.getTitleView(0).getText().toString());
        assertEquals(HomeListFragment.class, ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getClass());
    }
}
