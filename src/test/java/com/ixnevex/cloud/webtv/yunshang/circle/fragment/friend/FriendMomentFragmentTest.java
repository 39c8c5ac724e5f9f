/*
 * Tests the friend page of the circle: recommended users listed with their follow state, the
 * moments of followed users, and follow and unfollow round trips that must show on screen and in
 * the store. The page is opened logged out and the login comes after, so the friend lists come
 * from the login rather than from the opening.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment.friend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnevex.cloud.webtv.yunshang.Portal;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FriendMomentFragmentTest {

    private PortalServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Checks by substring whether 小明's follows array holds username; 小明 is the first circle user
     * in every seed.
     */
    private boolean follows(String username) {
        synchronized (server.store()) {
            return server.store().getAsJsonArray("circleUsers").get(0).getAsJsonObject().getAsJsonArray("follows").toString()
                    .contains(username);
        }
    }

    @Test
    public void recommendedFriendsFollowUnfollowAndFriendsMoments() throws Exception {
        // 小明 already follows 阿花 but not 老王, and each of them has one topic.
        server = Portal.start(seed(",'follows':['13800000001']},{'username':'13800000001','nickName':'阿花'},"
                + "{'username':'13800000002','nickName':'老王'}",
                "'circleTopics':[" + topic(1, "13800000001", "阿花的动态", "") + "," + topic(2, "13800000002", "老王的动态", "") + "]"));
        View page = circlePage(Robolectric.setupActivity(HomeActivity.class), FriendMomentFragment.class).getView();
        // Opened logged out: the login made afterwards brings the user's friends.
        Portal.awaitQuiet();
        login();
        final LinearLayout friends = page.findViewById(R.id.moment_friends);
        final RecyclerView list = page.findViewById(R.id.moment_list);
        // Two recommended users are listed, but only 阿花's moment shows, since only she is
        // followed.
        Portal.await(() -> friends.getChildCount() == 2 && list.getAdapter().getItemCount() == 1);
        assertEquals("阿花的动态", text(row(list, 0), R.id.moment_content));
        final View wang = friends.getChildAt(1);
        assertEquals("老王", text(wang, R.id.friend_name));
        assertEquals("关注", text(wang, R.id.friend_follow_text));
        assertEquals("已关注", text(friends.getChildAt(0), R.id.friend_follow_text));

        wang.findViewById(R.id.friend_follow).performClick();
        // Following 老王 turns his label and icon to followed and adds his topic, which then heads
        // the list.
        Portal.await(() -> "已关注".equals(text(friends.getChildAt(1), R.id.friend_follow_text)) && list.getAdapter().getItemCount() == 2);
        assertEquals(R.drawable.circle_followed,
                shadowOf(((ImageView) friends.getChildAt(1).findViewById(R.id.friend_follow_icon)).getDrawable()).getCreatedFromResId());
        assertEquals("老王的动态", text(row(list, 0), R.id.moment_content));
        assertTrue(follows("13800000002"));

        friends.getChildAt(1).findViewById(R.id.friend_follow).performClick();
        // Unfollowing undoes both on screen and removes him from the stored follows.
        Portal.await(() -> "关注".equals(text(friends.getChildAt(1), R.id.friend_follow_text)) && list.getAdapter().getItemCount() == 1);
        assertTrue(!follows("13800000002"));
    }
}
