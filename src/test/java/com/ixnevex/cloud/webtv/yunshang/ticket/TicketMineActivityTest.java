/*
 * Tests the user's ticket orders screen. Rows are sorted by update time with the newest first, and
 * the screen pages by ten. Refunded, used and expired orders get their own status icons, and valid
 * rows show activity details and a QR code. Refunding one seat of a two-seat order splits it into
 * two rows and frees that seat on the activity's detail page. mine opens the screen and waits for
 * a row count, and statusIcon turns a row's status image back into the drawable resource it came
 * from.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ixnevex.cloud.webtv.yunshang.Portal;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.ticket.detail.TicketActDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.ticket.mine.TicketMineActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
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
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TicketMineActivityTest {

    private PortalServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Waits for exactly `rows` items, so callers pass the size of the first page, not the total.
     */
    private static RecyclerView mine(int rows) throws Exception {
        TicketMineActivity activity = Robolectric.setupActivity(TicketMineActivity.class);
        final RecyclerView list = activity.findViewById(R.id.recycle_view);
        Portal.await(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /**
     * Uses the Robolectric drawable shadow to report the resource id the image was created from,
     * so it can be compared with R.drawable constants.
     */
    private static int statusIcon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.img_status)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void qrCodesStatusStylesAndPaging() throws Exception {
        StringBuilder orders = new StringBuilder();
        for (int i = 1; i <= 9; i++) {
            // Nine valid single-seat orders on activity 1, seats 11 to 19, all older than the
            // orders below, with A9 the newest of them.
            orders.append(order(USER, "A" + i, 1, "VALID", "2024-05-01 10:00:0" + i, 10 + i)).append(",");
        }
        // Newer orders: E on activity 2, whose show is over, U used, R refunded with seats 2 and
        // 3, and X owned by another user, which must not be listed.
        orders.append(order(USER, "E", 2, "VALID", "2024-05-02 10:00:00", 1)).append(",")
                .append(order(USER, "U", 1, "USED", "2024-05-03 10:00:00", 1)).append(",")
                .append(order(USER, "R", 1, "REFUND", "2024-05-04 10:00:00", 2, 3)).append(",")
                .append(order("other", "X", 1, "VALID", "2024-05-05 10:00:00", 4));
        // Activity 1 has 30 tickets; activity 2 uses the ACTIVITY_END times.
        server = Portal.start(seed(true, act(1, BEGIN, 30, "") + "," + act(2, ACTIVITY_END, 10, ""), orders.toString()));
        login();
        // The user owns twelve orders, since X is excluded; the first page holds ten, ordered R,
        // U, E, then A9 down to A3.
        final RecyclerView list = mine(10);

        // Row 0 is R, the newest; its second seat shows in ticket_two and its refund action is
        // hidden.
        View refund = row(list, 0);
        assertEquals("编号：R", text(refund, R.id.order_num));
        assertEquals("1排3座", text(refund, R.id.ticket_two));
        assertEquals(R.drawable.ticket_status_refunded_icon, statusIcon(refund));
        assertEquals(View.GONE, refund.findViewById(R.id.ticket_refund_one).getVisibility());
        assertEquals(R.drawable.ticket_status_usered_icon, statusIcon(row(list, 1)));
        // Row 2 is E: activity 2's show is past, so the row gets the expired icon and a cover.
        assertEquals(R.drawable.ticket_status_expired_icon, statusIcon(row(list, 2)));
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.cover_layout).getVisibility());

        // Row 3 is A9, a valid single-seat order showing activity 1's name, hall and show time cut
        // to minutes, with no second seat and a QR image.
        View valid = row(list, 3);
        assertEquals("活动1", text(valid, R.id.title));
        assertEquals("时间:  2099-02-01 19:00", text(valid, R.id.date));
        assertEquals("地点:  文化馆1号厅", text(valid, R.id.address));
        assertEquals(View.GONE, valid.findViewById(R.id.cover_layout).getVisibility());
        assertEquals(View.GONE, valid.findViewById(R.id.ticket_two).getVisibility());
        assertNotNull(((ImageView) valid.findViewById(R.id.qr_img)).getDrawable());
        // A refunded row's view reused for a valid order offers the refund again.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(refund), 3);
        // Binding must set both refund actions each time, or R's hidden state would stay on the
        // reused view.
        assertEquals(View.VISIBLE, refund.findViewById(R.id.ticket_refund_one).getVisibility());
        assertEquals(View.GONE, refund.findViewById(R.id.ticket_refund_two).getVisibility());

        ((SmartRefreshLayout) ((View) list.getParent())).autoLoadMore();
        // Load more brings the remaining A2 and A1, and A1, the oldest, ends the list.
        Portal.await(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("编号：A1", text(row(list, 11), R.id.order_num));
    }

    @Test
    public void refundOneSeatShowsItRefundedAndFreesIt() throws Exception {
        // One valid order of seats 1 and 2 on activity 1, which has ten tickets.
        server = Portal.start(seed(true, act(1, BEGIN, 10, ""), order(USER, "A1", 1, "VALID", "2024-05-01 10:00:00", 1, 2)));
        login();
        final RecyclerView list = mine(1);
        row(list, 0).findViewById(R.id.ticket_refund_one).performClick();
        // The confirm dialog is the latest showing dialog that holds positive_btn.
        Dialog dialog = dialogWith(R.id.positive_btn);
        dialog.findViewById(R.id.positive_btn).performClick();
        // Refunding one seat splits the order, so the list grows from one row to two.
        Portal.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("退票成功！", ShadowToast.getTextOfLatestToast());
        // Row 0 is the refunded seat 1, and row 1 keeps seat 2 alone with no second seat shown.
        assertEquals(R.drawable.ticket_status_refunded_icon, statusIcon(row(list, 0)));
        assertEquals("1排1座", text(row(list, 0), R.id.ticket_one));
        assertEquals("1排2座", text(row(list, 1), R.id.ticket_one));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.ticket_two).getVisibility());

        final TicketActDetailActivity detail = Robolectric.buildActivity(TicketActDetailActivity.class,
                new Intent().putExtra("id", 1)).setup().get();
        Portal.await(() -> ((LoadingLayout) detail.findViewById(R.id.load_mask)).getStatus() == LoadingLayout.Success);
        // Only seat 2 is still taken out of ten tickets, so the progress reads 1/10 = 10%.
        assertEquals("已抢10%", text(detail.getWindow().getDecorView(), R.id.progress_txt));
    }
}
