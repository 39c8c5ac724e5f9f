/*
 * Tests the ticket home screen's banner, its activity list with status buttons, the user's own
 * tickets, and the prompt asking for real-name details. The screen is created logged out and the
 * login happens afterwards, so the page must react to a later login. The test then writes
 * real-name fields straight into the server store and refreshes, expecting the prompt to hide.
 * Finally it recreates the activity and waits for the list to load again.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.yunshang.Portal;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import portal.PortalServer;

import static com.ixnevex.cloud.webtv.yunshang.ticket.TicketSeed.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TicketHomeFragmentTest {

    private PortalServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void bannerActivitiesAndTheRealNamePrompt() throws Exception {
        // The user has no real-name fields and owns one valid two-seat order on activity 1;
        // activity 2's sales open in the future with five tickets.
        server = Portal.start(seed(false, act(1, BEGIN, 10, "") + "," + act(2, NOSTART, 5, ""),
                order(USER, "A1", 1, "VALID", "2024-05-01 10:00:00", 1, 2)));
        // Kept as a controller so the activity can be recreated at the end.
        ActivityController<TicketHomeActivity> screen = Robolectric.buildActivity(TicketHomeActivity.class).setup();
        TicketHomeActivity activity = screen.get();
        final View prompt = activity.findViewById(R.id.act_unauthorized_layout);
        final LoadingLayout mask = activity.findViewById(R.id.load_mask);
        // Opened logged out: the login made afterwards brings the user's prompt and tickets.
        Portal.await(() -> mask.getStatus() == LoadingLayout.Success);
        login();
        Portal.await(() -> prompt.getVisibility() == View.VISIBLE);
        // Lets the other loads started by the login finish, so the title, banner and lists read
        // below are filled.
        Portal.awaitQuiet();
        assertEquals("文化馆", text(activity.getWindow().getDecorView(), R.id.title));
        assertEquals(2, ((SimpleBannerView) activity.findViewById(R.id.banner)).getCount());

        // Newest ticket start first; the open one grabs, the coming one waits.
        RecyclerView acts = activity.findViewById(R.id.act_recycleView);
        // Activity 2 has the later ticket start, so it comes first, and its button stays disabled
        // until sales open; activity 1 shows the grabbed state because the seeded order is for it.
        assertEquals(2, acts.getAdapter().getItemCount());
        assertEquals("活动2", text(row(acts, 0), R.id.name));
        assertEquals("未开始", text(row(acts, 0), R.id.status_btn));
        assertFalse(row(acts, 0).findViewById(R.id.status_btn).isEnabled());
        assertEquals("已抢", text(row(acts, 1), R.id.status_btn));
        RecyclerView mine = activity.findViewById(R.id.recycle_view);
        // The order's show time cut to minutes, then each seat name, each part separated by two
        // spaces.
        assertEquals("2099-02-01 19:00  1排1座  1排2座", text(row(mine, 0), android.R.id.text2));

        row(acts, 0).performClick();
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("id", 0));

        // The server reads the store under this lock, so no request sees the user half-edited.
        synchronized (server.store()) {
            JsonObject user = server.store().getAsJsonArray("users").get(0).getAsJsonObject();
            user.addProperty("realname", "王小明");
            user.addProperty("idcard", "110105194912310021");
        }
        ((SmartRefreshLayout) activity.findViewById(R.id.refresh)).autoRefresh();
        // A pull refresh re-reads the user, who now has a real name and id number, so the prompt
        // hides.
        Portal.await(() -> prompt.getVisibility() == View.GONE);

        // Re-created, e.g. turned: the restored page shows its activities again.
        final RecyclerView restored = screen.recreate().get().findViewById(R.id.act_recycleView);
        // The recreated activity's own list must fill again; its view is looked up on the new
        // instance.
        Portal.await(() -> restored.getAdapter().getItemCount() == 2);
    }
}
