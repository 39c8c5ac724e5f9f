/*
 * Robolectric tests for the logged-in user's own scoops, ScoopMineActivity, whose ViewPager holds
 * one list fragment per tab: public posts at 0 and private posts at 1. Each test seeds a
 * PortalServer, logs in as the posts' owner through LoginUtils, then reaches pages through
 * fragment and page, which look fragments up by pager tag. Lists are read with ScoopSeed.row once
 * Portal.await sees the expected count. The first test also checks that destroying the activity
 * unregisters both fragments from the bus.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.Portal;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.user.scoop.mine.ScoopMineActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import portal.PortalServer;

import static android.os.Looper.getMainLooper;
import static com.ixnevex.cloud.webtv.yunshang.scoop.ScoopSeed.post;
import static com.ixnevex.cloud.webtv.yunshang.scoop.ScoopSeed.row;
import static com.ixnevex.cloud.webtv.yunshang.scoop.ScoopSeed.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScoopMineTest {

    /**
     * Assigned by each test and stopped in tearDown.
     */
    private PortalServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private static Fragment fragment(ScoopMineActivity mine, int position) {
        // FragmentPagerAdapter tags its pages as "android:switcher:" plus pager id plus position.
        // A page not yet created makes this return null, and page then throws.
        return mine.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
    }

    private static RecyclerView page(ScoopMineActivity mine, int position) {
        return fragment(mine, position).getView().findViewById(R.id.recycle_view);
    }

    @Test
    public void myScoopsListPublicAndPrivatePosts() throws Exception {
        // Posts 1 to 3 belong to the user who logs in below. Post 1 is public; posts 2 and 3 are
        // private. Post 4 has another owner and must appear in neither tab.
        server = Portal.start(ScoopSeed.seed(post(1, 1, "13800000000", 0, ""), post(2, 2, "13800000000", 1, ""),
                post(3, 1, "13800000000", 1, ""), post(4, 1, "13900000000", 0, "")));
        // The login comes before the home opens, so the my_scoop tap leads to ScoopMineActivity.
        LoginUtils.setloginSuccess(new Gson().fromJson("{\"username\":\"13800000000\",\"nickName\":\"小明\"}", UserInfoBean.class), "accountLogin");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ScoopSeed.scoopEntry(home.getWindow().getDecorView()).performClick();
        shadowOf(getMainLooper()).idle();
        home.findViewById(R.id.my_scoop).performClick();
        // Robolectric records the started intent instead of launching it. The activity is then
        // built from that same intent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ScoopMineActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<ScoopMineActivity> controller = Robolectric.buildActivity(ScoopMineActivity.class, intent).setup();
        ScoopMineActivity mine = controller.get();
        RecyclerView open = page(mine, 0);
        // The public tab holds only post 1.
        Portal.await(() -> open.getAdapter().getItemCount() == 1);
        assertEquals("爆料1", text(row(open, 0), R.id.title));

        ((SlidingTabLayout) mine.findViewById(R.id.tab_layout)).getTitleView(1).performClick();
        RecyclerView secret = page(mine, 1);
        // The private tab lists newest first: post 3, then post 2.
        Portal.await(() -> secret.getAdapter().getItemCount() == 2);
        assertEquals("爆料3", text(row(secret, 0), R.id.title));
        assertEquals("爆料2", text(row(secret, 1), R.id.title));

        // Leaving the page takes both lists off the bus.
        Fragment first = fragment(mine, 0);
        Fragment second = fragment(mine, 1);
        assertTrue(BusFactory.getBus().isRegistered(first));
        // Destroying the controller runs the fragments' teardown. Afterwards neither page may
        // still be registered on the shared bus.
        controller.destroy();
        assertFalse(BusFactory.getBus().isRegistered(first));
        assertFalse(BusFactory.getBus().isRegistered(second));
    }

    @Test
    public void loadMoreAppendsTheNextPage() throws Exception {
        String[] posts = new String[11];
        for (int i = 1; i <= 11; i++) {
            posts[i - 1] = post(i, 1, "13800000000", 0, "");
        }
        server = Portal.start(ScoopSeed.seed(posts));
        LoginUtils.setloginSuccess(new Gson().fromJson("{\"username\":\"13800000000\",\"nickName\":\"小明\"}", UserInfoBean.class), "accountLogin");
        // Built with no intent, the activity still opens on the public tab.
        ScoopMineActivity mine = Robolectric.buildActivity(ScoopMineActivity.class).setup().get();
        RecyclerView list = page(mine, 0);
        Portal.await(() -> list.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = fragment(mine, 0).getView().findViewById(R.id.refresh);
        refresh.autoLoadMore();
        // Waiting for the load to end, not for a count, lets the assertion below report a wrong
        // count instead of timing out.
        Portal.await(() -> !refresh.isLoading());
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("爆料1", text(row(list, 10), R.id.title));
    }
}
