/*
 * Checks the posts screens against a portal server seeded by ScoopSeed. Covered are the detail
 * header, pictures and replies, following a post from the feed and unfollowing it from the detail,
 * and paging of the followed list. Follows are kept as account names in each post's followers
 * array, which the tests read while holding the store's lock. The feed and the followed list are
 * expected to reflect changes made on the detail screen.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chenenyu.router.Router;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.ixnevex.cloud.webtv.yunshang.Portal;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.scoop.detail.ScoopDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.LoginActivity;
import com.ixnevex.cloud.webtv.yunshang.user.scoop.attention.ScoopMyAttentionActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import portal.PortalServer;

import static com.ixnevex.cloud.webtv.yunshang.scoop.ScoopSeed.post;
import static com.ixnevex.cloud.webtv.yunshang.scoop.ScoopSeed.row;
import static com.ixnevex.cloud.webtv.yunshang.scoop.ScoopSeed.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScoopDetailFollowTest {

    private PortalServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private static View detail(int id) throws Exception {
        // Only an id extra is given, and the screen waits until the mask reports success, so the
        // header row exists when it returns.
        ScoopDetailActivity activity = Robolectric.buildActivity(ScoopDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
        View root = activity.getWindow().getDecorView();
        LoadingLayout mask = root.findViewById(R.id.layout_mask);
        Portal.await(() -> mask.getStatus() == LoadingLayout.Success);
        return root;
    }

    @Test
    public void detailShowsPostAuthorStatusPicturesAndReplies() throws Exception {
        // Status 22, two images (one with an empty thumbnail), two replies (the first with one
        // image, the second with none) and one follower.
        String anonymous = "{\"brokeNews\":{\"id\":5,\"title\":\"桥面裂缝\",\"content\":\"大桥桥面有裂缝。\",\"author\":\"小明\",\"isAnonymous\":0,"
                + "\"publishtime\":\"2024-05-01 10:00:00\",\"type\":0,\"status\":22,\"address\":\"城南大桥\"},\"brokePlate\":{\"id\":1,\"name\":\"交通\"},"
                + "\"images\":[{\"url\":\"http://img.example/1.jpg\",\"thumbnailUrl\":\"http://img.example/1s.jpg\"},{\"url\":\"http://img.example/2.jpg\",\"thumbnailUrl\":\"\"}],"
                + "\"trackRecords\":[{\"trackRecord\":{\"author\":\"县交通局\",\"createtime\":\"2024-05-02 09:00:00\",\"content\":\"已派人查看。\"},\"images\":[{\"url\":\"http://img.example/3.jpg\"}]},"
                + "{\"trackRecord\":{\"author\":\"县交通局\",\"createtime\":\"2024-05-03 09:00:00\",\"content\":\"已修复。\"},\"images\":[]}],"
                + "\"userName\":\"13900000000\",\"isPrivate\":0,\"followers\":[\"13700000000\"]}";
        server = Portal.start(ScoopSeed.seed(anonymous, post(6, 2, "13900000000", 0, "")));
        View root = detail(5);
        RecyclerView list = root.findViewById(R.id.recycle_view);
        // Position 0 is the header with the post; one row per reply follows, so two replies make
        // three rows.
        View header = list.getLayoutManager().findViewByPosition(0);
        assertEquals("桥面裂缝", text(header, R.id.title));
        // The test expects this post's author to show as the anonymous label and status 22 to show
        // as handled.
        assertEquals("匿名用户", text(header, R.id.author));
        assertEquals("已处理", text(header, R.id.status));
        assertEquals("1人关注", text(header, R.id.like_num));
        assertEquals("城南大桥", text(header, R.id.location));
        // Both images are counted, including the one with an empty thumbnail.
        assertEquals(2, ((RecyclerView) header.findViewById(R.id.picture_recycler)).getAdapter().getItemCount());
        assertEquals(3, list.getAdapter().getItemCount());
        View reply = row(list, 1);
        assertEquals("县交通局回复：", text(reply, R.id.reply));
        assertEquals("已派人查看。", text(reply, R.id.reply_content));
        assertEquals(1, ((LinearLayout) reply.findViewById(R.id.result_image)).getChildCount());
        // A reply without images hides its image row.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.result_image).getVisibility());

        // Post 6 from ScoopSeed.post shows its generated author name and the in-progress status.
        View named = ((RecyclerView) detail(6).findViewById(R.id.recycle_view)).getLayoutManager().findViewByPosition(0);
        assertEquals("作者6", text(named, R.id.author));
        assertEquals("处理中", text(named, R.id.status));
    }

    @Test
    public void followFromFeedUnfollowFromDetail() throws Exception {
        server = Portal.start(ScoopSeed.seed(post(1, 1, "13900000000", 0, "")));
        ScoopHomeActivity feed = Robolectric.buildActivity(ScoopHomeActivity.class, new Intent().putExtra("id", "1")).setup().get();
        RecyclerView list = feed.findViewById(R.id.listview);
        // The empty view is one row too: wait for the post itself.
        Portal.await(() -> row(list, 0).findViewById(R.id.like_btn) != null);
        assertEquals("关注", text(row(list, 0), R.id.like_btn));
        // While logged out, following sends the user to login and changes nothing.
        row(list, 0).findViewById(R.id.like_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(feed).getNextStartedActivity().getComponent().getClassName());

        LoginUtils.setloginSuccess(new Gson().fromJson("{\"username\":\"13800000000\",\"nickName\":\"小明\"}", UserInfoBean.class), "accountLogin");
        // The feed reloads for the new login first.
        Portal.awaitQuiet();
        // After the login the follow succeeds: the button turns to followed, the count becomes 1,
        // and the account is stored first among the followers.
        row(list, 0).findViewById(R.id.like_btn).performClick();
        Portal.await(() -> "已关注".equals(text(row(list, 0), R.id.like_btn)));
        assertEquals("1人关注", text(row(list, 0), R.id.like_num));
        synchronized (server.store()) {
            assertEquals("13800000000", followers(server).get(0).getAsString());
        }

        // The router starts the followed screen by name, and the intent it sent is built into an
        // activity here so its list can be checked.
        Router.build("scoop_attention").go(feed);
        Intent follows = shadowOf(feed).getNextStartedActivity();
        ScoopMyAttentionActivity mine = Robolectric.buildActivity(ScoopMyAttentionActivity.class, follows).setup().get();
        RecyclerView followed = mine.findViewById(R.id.recycle_view);
        Portal.await(() -> followed.getAdapter().getItemCount() == 1);
        assertEquals("爆料1", text(row(followed, 0), R.id.title));

        // A detail opened after the follow starts as followed; unfollowing there resets its count
        // to 0 and empties the store's followers.
        View root = detail(1);
        View header = ((RecyclerView) root.findViewById(R.id.recycle_view)).getLayoutManager().findViewByPosition(0);
        assertEquals("已关注", text(root, R.id.like_btn));
        root.findViewById(R.id.like_btn).performClick();
        Portal.await(() -> "关注".equals(text(root, R.id.like_btn)));
        assertEquals("0人关注", text(header, R.id.like_num));
        synchronized (server.store()) {
            assertEquals(0, followers(server).size());
        }
        // The feed follows the detail, and my follows list drops the post.
        assertEquals("关注", text(row(list, 0), R.id.like_btn));
        // The followed screen opened earlier must empty itself without a manual refresh.
        LoadingLayout followedMask = mine.findViewById(R.id.load_mask);
        Portal.await(() -> followedMask.getStatus() == LoadingLayout.Empty);
    }

    @Test
    public void myFollowsLoadTheNextPage() throws Exception {
        String[] posts = new String[11];
        // Eleven posts, all followed by the account logged in below, one more than the first page
        // of ten.
        for (int i = 1; i <= 11; i++) {
            // The replace only works if post writes an empty followers array exactly as
            // "followers":[].
            posts[i - 1] = post(i, 1, "13900000000", 0, "").replace("\"followers\":[]", "\"followers\":[\"13800000000\"]");
        }
        server = Portal.start(ScoopSeed.seed(posts));
        LoginUtils.setloginSuccess(new Gson().fromJson("{\"username\":\"13800000000\",\"nickName\":\"小明\"}", UserInfoBean.class), "accountLogin");
        ScoopMyAttentionActivity mine = Robolectric.buildActivity(ScoopMyAttentionActivity.class).setup().get();
        RecyclerView followed = mine.findViewById(R.id.recycle_view);
        Portal.await(() -> followed.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = mine.findViewById(R.id.refresh);
        refresh.autoLoadMore();
        // Waits for loading to end rather than for a count, so a failed load shows up as a wrong
        // count instead of a hang.
        Portal.await(() -> !refresh.isLoading());
        assertEquals(11, followed.getAdapter().getItemCount());
        // The eleventh row is post 1, so the followed list puts higher ids first.
        assertEquals("爆料1", text(row(followed, 10), R.id.title));
    }

    /**
     * Followers of the first stored post, the only one in the follow test; callers hold the
     * store's lock.
     */
    private static JsonArray followers(PortalServer server) {
        return server.store().getAsJsonArray("scoopPosts").get(0).getAsJsonObject().getAsJsonArray("followers");
    }
}
