/*
 * Runs one block-and-unblock round trip between two circle users. The logged-in user follows
 * another user, blocks them from the friends feed, then unblocks them from the shield list. After
 * each step the test checks both the screen and the block list kept in the server's store. The
 * seed, topic, login, row, text and circlePage helpers are shared with CircleMomentFragmentTest.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting.circleshield;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnevex.cloud.webtv.yunshang.Portal;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.circle.fragment.friend.FriendMomentFragment;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import portal.PortalServer;

import static com.ixnevex.cloud.webtv.yunshang.circle.CircleMomentFragmentTest.circlePage;
import static com.ixnevex.cloud.webtv.yunshang.circle.CircleMomentFragmentTest.login;
import static com.ixnevex.cloud.webtv.yunshang.circle.CircleMomentFragmentTest.row;
import static com.ixnevex.cloud.webtv.yunshang.circle.CircleMomentFragmentTest.seed;
import static com.ixnevex.cloud.webtv.yunshang.circle.CircleMomentFragmentTest.text;
import static com.ixnevex.cloud.webtv.yunshang.circle.CircleMomentFragmentTest.topic;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CircleShieldActivityTest {

    private PortalServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Gives the first circleUsers entry's blocks array as JSON text. The test compares it
     * literally, for example [] once nothing is blocked.
     */
    private String blocks() {
        // The server works on the store under this same lock, so reading inside it never sees a
        // half-applied block or unblock.
        synchronized (server.store()) {
            return server.store().getAsJsonArray("circleUsers").get(0).getAsJsonObject().get("blocks").toString();
        }
    }

    @Test
    public void blockFromTheFriendsFeedSeeInTheListUnblock() throws Exception {
        // The first argument closes the logged-in user's object with a follows list and adds the
        // followed user as a second entry. The second argument seeds a single topic written by
        // that followed user.
        server = Portal.start(seed(",'follows':['13800000001']},{'username':'13800000001','nickName':'阿花'}",
                "'circleTopics':[" + topic(1, "13800000001", "阿花的动态", "") + "]"));
        login();
        View page = circlePage(Robolectric.setupActivity(HomeActivity.class), FriendMomentFragment.class).getView();
        final RecyclerView feed = page.findViewById(R.id.moment_list);
        // The friends feed shows exactly the followed user's one topic.
        Portal.await(() -> feed.getAdapter().getItemCount() == 1);
        row(feed, 0).findViewById(R.id.moment_block).performClick();
        final LoadingLayout feedMask = page.findViewById(R.id.moment_loading);
        // Blocking hides that user's only topic, so the feed falls back to its empty state.
        Portal.await(() -> feedMask.getStatus() == LoadingLayout.Empty);
        assertEquals("暂无好友动态！", feedMask.getMessageView().getText().toString());
        // The block is stored as the followed username in the logged-in user's blocks array.
        assertEquals("[\"13800000001\"]", blocks());

        CircleShieldActivity shield = Robolectric.setupActivity(CircleShieldActivity.class);
        final RecyclerView list = shield.findViewById(R.id.list);
        // Until its data arrives the list has no adapter, so the wait is on the adapter itself
        // before anything is counted.
        Portal.await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("阿花", text(row(list, 0), R.id.shield_name));
        // Unblocking removes the only entry. The list then shows its empty state and the stored
        // blocks array is empty again.
        row(list, 0).findViewById(R.id.shield_unblock).performClick();
        final LoadingLayout mask = shield.findViewById(R.id.list_loading);
        Portal.await(() -> mask.getStatus() == LoadingLayout.Empty);
        assertEquals("暂无数据！", mask.getMessageView().getText().toString());
        assertEquals("[]", blocks());
    }
}
