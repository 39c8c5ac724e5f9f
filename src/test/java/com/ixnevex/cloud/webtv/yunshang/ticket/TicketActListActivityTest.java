/*
 * Robolectric tests for the ticket activity list screen, run against a PortalServer seeded through
 * TicketSeed, with Portal.await polling until each asynchronous load lands. The first test seeds
 * twelve activities that differ only in ticket start. It checks a first page of ten with the
 * newest start on top, loads the last two, and checks that a row click starts the detail screen
 * with that activity's id. The second test grabs tickets in one activity and then confirms a
 * second activity's grab dialog without choosing a count, which must be refused.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;

import com.ixnevex.cloud.webtv.yunshang.Portal;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.ticket.detail.TicketActDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.ticket.list.TicketActListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

import static com.ixnevex.cloud.webtv.yunshang.ticket.TicketSeed.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TicketActListActivityTest {

    /**
     * Each test assigns its own server before any screen loads, and tearDown stops it after every
     * test.
     */
    private PortalServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pagesByLastTimeAndOpensARowsDetail() throws Exception {
        StringBuilder acts = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            String[] times = BEGIN.clone();
            // Only the ticket start changes, one day later per index, so activity 12 has the
            // latest start and activity 1 the earliest.
            times[0] = String.format("2020-01-%02d 10:00:00", i);
            // Commas go before every object but the first, so the joined string fits inside the
            // activities array that seed builds.
            acts.append(i > 1 ? "," : "").append(act(i, times, 10, ""));
        }
        server = Portal.start(seed(true, acts.toString(), ""));
        login();
        TicketActListActivity activity = Robolectric.setupActivity(TicketActListActivity.class);
        final RecyclerView list = activity.findViewById(R.id.recycle_view);
        // Ten of the twelve rows arrive on the first page, so activity 12, with the newest start,
        // is row 0.
        Portal.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("活动12", text(row(list, 0), R.id.name));
        assertEquals("立即抢", text(row(list, 0), R.id.status_btn));

        ((SmartRefreshLayout) activity.findViewById(R.id.refresh)).autoLoadMore();
        // Load more appends the remaining two, and the earliest activity, 1, ends the list at
        // position 11.
        Portal.await(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("活动1", text(row(list, 11), R.id.name));

        // Rows run 12, 11, 10, so row 2 is activity 10 and its id travels in the "id" extra.
        row(list, 2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TicketActDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(10, started.getIntExtra("id", 0));
    }

    @Test
    public void aGrabDialogOpenedAfterAGrabStartsWithNoCount() throws Exception {
        // Two activities with open sales and ten tickets each.
        server = Portal.start(seed(true, act(1, BEGIN, 10, "") + "," + act(2, BEGIN, 10, ""), ""));
        login();
        TicketActListActivity activity = Robolectric.setupActivity(TicketActListActivity.class);
        final RecyclerView list = activity.findViewById(R.id.recycle_view);
        Portal.await(() -> list.getAdapter().getItemCount() == 2);
        // Opens the first row's grab dialog, picks the second radio choice and confirms; the
        // dialog holding check_btn marks the grab as done.
        row(list, 0).findViewById(R.id.status_btn).performClick();
        Dialog take = dialogWith(R.id.ticket_group);
        ((RadioGroup) take.findViewById(R.id.ticket_group)).getChildAt(1).performClick();
        take.findViewById(R.id.positive_btn).performClick();
        Portal.await(() -> dialogWith(R.id.check_btn) != null);
        dialogWith(R.id.check_btn).dismiss();

        // The second activity's dialog is confirmed with nothing picked, so the toast shows the
        // count chosen in the first grab did not carry over.
        row(list, 1).findViewById(R.id.status_btn).performClick();
        dialogWith(R.id.ticket_group).findViewById(R.id.positive_btn).performClick();
        Portal.await(() -> "请选择1至2张票！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
