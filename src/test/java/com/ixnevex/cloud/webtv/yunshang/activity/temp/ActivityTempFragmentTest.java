/*
 * Checks the sign-up activity lists. The seed has a type 16 menu, twelve activities, and
 * collections and sign-ups for two users. The home tab lists ten activities, newest first, then
 * loads the remaining two by the last id and finally reports that there are no more. A row opens
 * the detail screen with its id. ActivityTempActivity with type 1 or 2 shows only the logged-in
 * user's collected or signed-up activities.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.Portal;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.ActBase;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.ActivityDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ActivityTempFragmentTest extends ActBase {

    private static String seed() {
        // Activities get ids 1 to 12, with titles numbered the same, so a title shows which id a
        // row holds.
        StringBuilder seed = new StringBuilder("{\"menus\":[{\"menuName\":\"报名\",\"typeId\":16}],\"acts\":[");
        for (int i = 1; i <= 12; i++) {
            seed.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"title\":\"活动").append(i).append("\"}");
        }
        // The logged-in user collected 3 and 5 and signed up for 7; the other user's 6 and 8 must
        // not appear.
        return seed.append("],\"collections\":[{\"userName\":\"13800000000\",\"actId\":3},{\"userName\":\"13800000000\",\"actId\":5},"
                + "{\"userName\":\"13900000000\",\"actId\":6}],\"players\":[{\"id\":1,\"userName\":\"13800000000\",\"actId\":7},"
                + "{\"id\":2,\"userName\":\"13900000000\",\"actId\":8}]}").toString();
    }

    /**
     * Waits for the page's loading mask to settle, then returns the page's list.
     */
    private static RecyclerView settled(View page) throws Exception {
        settle((LoadingLayout) page.findViewById(R.id.loading_mask));
        return page.findViewById(R.id.listview);
    }

    @Test
    public void allActivitiesPageByTheLastIdAndARowOpensTheActivity() throws Exception {
        server = Portal.start(seed());
        final HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        Portal.await(() -> fragment(home, ActivityTempFragment.class) != null
                && fragment(home, ActivityTempFragment.class).getView() != null);
        View page = fragment(home, ActivityTempFragment.class).getView();
        final RecyclerView list = settled(page);
        // The first page has ten of the twelve, highest id first: 12 down to 3.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("活动12", titles(list).get(0));

        SmartRefreshLayout refresh = page.findViewById(R.id.refresh);
        // Loading more asks for the activities after the last shown id, which adds 2 and 1 for 12
        // rows, with id 1 last.
        refresh.autoLoadMore();
        Portal.await(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("活动1", titles(list).get(11));
        refresh.autoLoadMore();
        // A third load finds nothing, shows the toast, and leaves 12 rows.
        Portal.await(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, list.getAdapter().getItemCount());

        // In descending order child 1 is id 11, hence an actId of 11.
        laidOut(list).getChildAt(1).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(11, open.getIntExtra("actId", 0));
    }

    @Test
    public void theUsersCollectedAndSignedUpActivities() throws Exception {
        server = Portal.start(seed());
        login();
        ActivityTempActivity collected = Robolectric.buildActivity(ActivityTempActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        assertEquals("我的收藏", ((TextView) collected.findViewById(R.id.act_title)).getText().toString());
        // Collected ids 3 and 5 come back as 5 then 3, newest first.
        assertEquals(Arrays.asList("活动5", "活动3"), titles(settled(collected.findViewById(R.id.fragment_layout))));

        ActivityTempActivity signed = Robolectric.buildActivity(ActivityTempActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        assertEquals(Arrays.asList("活动7"), titles(settled(signed.findViewById(R.id.fragment_layout))));
    }
}
