/*
 * Drives the cash-withdrawal history screen against a local test server seeded with JSON records.
 * seed builds the record list and open logs a user in, launches the activity and waits for the
 * loading mask to leave Loading. The tests check the first page and paging, the empty state, and
 * that a reply arriving after the screen is destroyed is not applied. Each test starts its own
 * server into the shared field, and tearDown stops it.
 */
package com.ixnevex.cloud.webtv.yunshang.user.putforwardhistory;

import android.support.v7.widget.RecyclerView;

import com.ixnevex.cloud.webtv.yunshang.Portal;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.user.Users;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FforwardHistoryFragmentTest {

    /**
     * Assigned by every test, because tearDown stops it unconditionally after each one.
     */
    private PortalServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /** Withdrawals of 13800000000 on days 1..n of May, process = day % 7. */
    private static String seed(int n) {
        // Example: seed(2) gives two objects: day 1 with money "1.00" and process 1, then day 2
        // with "2.00" and process 2. A comma goes before every object but the first, so the array
        // stays valid JSON. seed(0) gives an empty cashHistory array.
        StringBuilder seed = new StringBuilder("{\"cashHistory\":[");
        for (int day = 1; day <= n; day++) {
            // Days below 10 get a leading zero, so every timestamp has the same width and the rows
            // compare in day order.
            seed.append(day > 1 ? "," : "").append("{\"username\":\"13800000000\",\"money\":\"").append(day)
                    .append(".00\",\"gmtCreate\":\"2024-05-").append(day < 10 ? "0" : "").append(day)
                    .append(" 10:00:00\",\"process\":").append(day % 7).append("}");
        }
        return seed.append("]}").toString();
    }

    private LoadingLayout open() throws Exception {
        Users.login("13800000000", "小明", "XM1");
        FforwardHistoryActivity activity = Robolectric.setupActivity(FforwardHistoryActivity.class);
        final LoadingLayout mask = activity.findViewById(R.id.load_mask);
        // The first reply moves the mask to Success or Empty, so any status other than Loading
        // means it has been handled.
        Portal.await(() -> mask.getStatus() != LoadingLayout.Loading);
        return mask;
    }

    @Test
    public void recordsWithTheirStatusAndPaging() throws Exception {
        server = Portal.start(seed(12));
        LoadingLayout mask = open();
        final RecyclerView list = mask.findViewById(R.id.recyclerView);
        // Twelve records are seeded but only ten rows are shown, so the first page holds ten.
        assertEquals(10, list.getAdapter().getItemCount());
        String[] status = {"处理中", "待审核", "提现中", "审核不通过", "提现成功", "提现失败", "已退款"};
        // Rows run newest first. Row 0 is day 12, with money "12.00" and process 12 % 7 = 5, so it
        // must show status[5]. The status array is indexed by the process code 0..6, and the seven
        // rows cover every code once.
        for (int row = 0; row < 7; row++) {
            int day = 12 - row;
            assertEquals("现金" + day + ".00元", Users.rowText(list, row, R.id.cashnum));
            assertEquals(status[day % 7], Users.rowText(list, row, R.id.cashstatus));
        }
        SmartRefreshLayout refresh = mask.findViewById(R.id.refresh);
        // Loading more adds only the two remaining records. Row 11 is day 1, the oldest timestamp.
        refresh.autoLoadMore();
        Portal.await(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("2024-05-01 10:00:00", Users.rowText(list, 11, R.id.cashtime));
        // A third load finds nothing new. It shows the no-more toast and leaves the count at 12.
        refresh.autoLoadMore();
        Portal.await(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void leavingTheScreenWhileTheHistoryLoadsDropsItsReply() throws Exception {
        server = Portal.start(seed(3));
        Users.login("13800000000", "小明", "XM1");
        LoadingLayout mask;
        // The server answers only when the store is free: the screen is gone before the reply.
        synchronized (server.store()) {
            ActivityController<FforwardHistoryActivity> screen = Robolectric.buildActivity(FforwardHistoryActivity.class).setup();
            mask = screen.get().findViewById(R.id.load_mask);
            screen.pause().stop().destroy();
        }
        // The screen was destroyed while the lock was held, so the server can only answer
        // afterwards. awaitQuiet lets that reply arrive.
        Portal.awaitQuiet();
        // The mask is still Loading, which shows the late reply was dropped rather than applied to
        // the destroyed screen.
        assertEquals(LoadingLayout.Loading, mask.getStatus());
    }

    @Test
    public void noRecordsShowTheEmptyState() throws Exception {
        server = Portal.start(seed(0));
        // An empty cashHistory array leads to the Empty status rather than Success.
        assertEquals(LoadingLayout.Empty, open().getStatus());
    }
}
