/*
 * Robolectric tests for the ticket activity detail screen, using TicketSeed's seed, act, order,
 * login, dialogWith, text and row helpers. detail opens TicketActDetailActivity for an id and
 * waits until its mask reports Success. The first test checks the take button's text and enabled
 * state for seven activities in different states. The second takes two seats through the dialog,
 * follows the success dialog to TicketMineActivity, and then has a screen opened earlier try again
 * and get refused.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.Portal;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.ticket.detail.TicketActDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.ticket.mine.TicketMineActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

import static com.ixnevex.cloud.webtv.yunshang.ticket.TicketSeed.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TicketActDetailActivityTest {

    /**
     * Assigned by each test and stopped in tearDown.
     */
    private PortalServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private static TicketActDetailActivity detail(int id) throws Exception {
        final TicketActDetailActivity activity = Robolectric.buildActivity(TicketActDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        Portal.await(() -> ((LoadingLayout) activity.findViewById(R.id.load_mask)).getStatus() == LoadingLayout.Success);
        return activity;
    }

    @Test
    public void showsTheActivityAndTheButtonForEachStatus() throws Exception {
        // Activity 3 has a total of 1, and B3 takes it, so it shows sold out. A1 gives the user a
        // ticket for 4. Activity 5 is linked to 7 through relationId, and the user's USED order on
        // 7 blocks it. On activity 1, B1 and B2 hold seats 1, 2 and 3 out of 10, which is 30%.
        server = Portal.start(seed(true, act(1, BEGIN, 10, "") + "," + act(2, NOSTART, 10, "") + "," + act(3, BEGIN, 1, "")
                        + "," + act(4, BEGIN, 10, "") + "," + act(5, BEGIN, 10, ",\"relationId\":7") + "," + act(6, TICKET_END, 10, "")
                        + "," + act(7, ACTIVITY_END, 10, ""),
                order("other", "B1", 1, "VALID", "2024-05-01 10:00:00", 1, 2) + "," + order("other", "B2", 1, "VALID", "2024-05-01 10:00:01", 3)
                        + "," + order("other", "B3", 3, "VALID", "2024-05-01 10:00:02", 1) + "," + order(USER, "A1", 4, "VALID", "2024-05-01 10:00:03", 1)
                        + "," + order(USER, "A2", 7, "USED", "2024-05-01 10:00:04", 1)));
        login();
        TicketActDetailActivity activity = detail(1);
        View root = activity.getWindow().getDecorView();
        assertEquals("01.01 10:00-01.01 10:00", text(root, R.id.ticket_time));
        assertEquals("02.01 19:00-02.01 21:00", text(root, R.id.act_time));
        assertEquals("文化馆1号厅", text(root, R.id.act_address));
        assertEquals("10", text(root, R.id.ticket_total_num));
        assertEquals("已抢30%", text(root, R.id.progress_txt));
        assertEquals(30, ((ProgressBar) root.findViewById(R.id.progress_bar)).getProgress());
        assertEquals("简介1", text(root, R.id.summary));

        // Button texts by activity id, from 1 to 7.
        String[] buttons = {"立即抢票", "未开始", "已抢光", "已抢", "您曾看过，不可再抢", "抢票已结束", "活动已结束"};
        for (int id = 1; id <= 7; id++) {
            TextView take = detail(id).findViewById(R.id.take_btn);
            assertEquals(buttons[id - 1], take.getText().toString());
            // The message names the id that fails. Only activity 1 accepts a tap.
            assertEquals("activity " + id, id == 1, take.isEnabled());
        }
        // A not-yet-started activity hides its progress.
        assertEquals(View.GONE, detail(2).findViewById(R.id.progress_layout).getVisibility());
    }

    @Test
    public void grabTwoSeatsSeeThemInMyTicketsAndGrabAgainIsRefused() throws Exception {
        server = Portal.start(seed(true, act(1, BEGIN, 10, ""), order("other", "B1", 1, "VALID", "2024-05-01 10:00:00", 1)));
        login();
        final TicketActDetailActivity activity = detail(1);
        // Opened before the grab, so its button still offers it.
        TicketActDetailActivity stale = detail(1);

        activity.findViewById(R.id.take_btn).performClick();
        Dialog take = dialogWith(R.id.ticket_group);
        RadioGroup group = take.findViewById(R.id.ticket_group);
        // Child 1 takes two seats. Seat 1 is held by B1, so seats 2 and 3 are taken, as the
        // success dialog lists.
        group.getChildAt(1).performClick();
        take.findViewById(R.id.positive_btn).performClick();
        Portal.await(() -> dialogWith(R.id.check_btn) != null);
        Dialog success = dialogWith(R.id.check_btn);
        assertEquals("1排2座\n1排3座", text(success.getWindow().getDecorView(), R.id.content));
        Portal.await(() -> "已抢".equals(text(activity.getWindow().getDecorView(), R.id.take_btn)));
        // One seat plus these two makes 3 of 10, so the progress stays at 30%.
        assertEquals("已抢30%", text(activity.getWindow().getDecorView(), R.id.progress_txt));

        success.findViewById(R.id.check_btn).performClick();
        // The check button starts TicketMineActivity. The recorded intent builds that screen.
        Intent mine = shadowOf(activity).getNextStartedActivity();
        assertEquals(TicketMineActivity.class.getName(), mine.getComponent().getClassName());
        TicketMineActivity mineActivity = Robolectric.buildActivity(TicketMineActivity.class, mine).setup().get();
        final RecyclerView list = mineActivity.findViewById(R.id.recycle_view);
        Portal.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("1排2座", text(row(list, 0), R.id.ticket_one));
        assertEquals("1排3座", text(row(list, 0), R.id.ticket_two));

        // A screen opened before the grab still offers it; the server refuses.
        stale.findViewById(R.id.take_btn).performClick();
        take = dialogWith(R.id.ticket_group);
        ((RadioGroup) take.findViewById(R.id.ticket_group)).getChildAt(0).performClick();
        take.findViewById(R.id.positive_btn).performClick();
        // The refusal arrives only as a toast, so the test waits for its text.
        Portal.await(() -> "您已抢过票了！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
