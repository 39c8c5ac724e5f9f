/*
 * Robolectric tests that drive the scoop feed against a local PortalServer seeded with JSON built
 * by ScoopSeed. Each test starts a server and opens one screen: the home's scoop page reached
 * through the pages bar, ScoopHomeActivity given a topic id, or ScoopTopicActivity. It then waits
 * on the LoadingLayout mask or on an adapter count through Portal.await, and reads rows bound by
 * ScoopSeed.row. Pages hold ten posts, newest first. On the home page, adapter position 0 is the
 * tag header, so post rows start at 1.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.Portal;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.scoop.topic.ScoopTopicActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import portal.PortalServer;

import static android.os.Looper.getMainLooper;
import static com.ixnevex.cloud.webtv.yunshang.scoop.ScoopSeed.post;
import static com.ixnevex.cloud.webtv.yunshang.scoop.ScoopSeed.row;
import static com.ixnevex.cloud.webtv.yunshang.scoop.ScoopSeed.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScoopFeedTest {

    /**
     * Every test must assign this before tearDown runs, or the stop call throws a
     * NullPointerException. When a test starts a second server, the field holds the later one, and
     * that is the one tearDown stops.
     */
    private PortalServer server;

    @After
    public void tearDown() {
        // Stops whichever server the test started last. An earlier server that the test already
        // stopped is not touched again.
        server.stop();
    }

    /** Posts 1 to 11 in 交通 and post 12 in 民生. */
    private static String seed() {
        // Post i is at index i - 1. Only i == 12 gets plate 2. All twelve posts share one owner,
        // are public (0) and add no extra fields.
        String[] posts = new String[12];
        for (int i = 1; i <= 12; i++) {
            posts[i - 1] = post(i, i == 12 ? 2 : 1, "13900000000", 0, "");
        }
        return ScoopSeed.seed(posts);
    }

    /**
     * Waiting only for the mask to leave Loading makes an error or empty state fail the assertion
     * below instead of waiting forever.
     */
    private static void awaitLoaded(View root, int maskId) throws Exception {
        LoadingLayout mask = root.findViewById(maskId);
        Portal.await(() -> mask.getStatus() != LoadingLayout.Loading);
        assertEquals(LoadingLayout.Success, mask.getStatus());
    }

    /** The scoop page of the home, opened from the pages bar. */
    private static ScoopHomeFragment feed(HomeActivity activity) {
        // Idling the main looper lets the click's fragment transaction commit before the fragment
        // manager is searched.
        ScoopSeed.scoopEntry(activity.getWindow().getDecorView()).performClick();
        shadowOf(getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ScoopHomeFragment) {
                return (ScoopHomeFragment) f;
            }
        }
        // A null return makes the caller's getView throw, so a missing scoop page fails the test
        // at once.
        return null;
    }

    @Test
    public void homePageShowsTopicsPostsFilterPagingAndRefresh() throws Exception {
        server = Portal.start(seed());
        ScoopHomeFragment feed = feed(Robolectric.setupActivity(HomeActivity.class));
        View root = feed.getView();
        awaitLoaded(root, R.id.load_mask);
        assertEquals("爆料", text(root, R.id.title));
        // There are three tag views: 全部 first, then one per seeded topic. Child 2 is therefore the
        // second topic, 民生.
        assertEquals(3, feed.mFlowLayout.getChildCount());
        assertEquals("全部", ((TextView) feed.mFlowLayout.getChildAt(0)).getText().toString());
        assertEquals("#民生#", ((TextView) feed.mFlowLayout.getChildAt(2)).getText().toString());

        RecyclerView list = root.findViewById(R.id.listview);
        // The tag header, then the first ten posts, newest first, each with its topic.
        assertEquals(11, list.getAdapter().getItemCount());
        // Row 1 is the first post under the header. Post 12 is the newest, and it is the only post
        // in 民生.
        assertEquals("爆料12", text(row(list, 1), R.id.title));
        assertEquals("#民生#", text(row(list, 1), R.id.topic_title));
        SmartRefreshLayout refresh = root.findViewById(R.id.refresh);
        // The first page showed posts 12 down to 3. The second page adds 2 and 1, so 11 + 2 = 13
        // rows, and the last is 爆料1.
        refresh.autoLoadMore();
        Portal.await(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("爆料1", text(row(list, 12), R.id.title));

        // Filtering to 民生 leaves the header plus post 12, which is 2 rows.
        feed.mFlowLayout.getChildAt(2).performClick();
        Portal.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("爆料12", text(row(list, 1), R.id.title));

        // The store is locked because the server thread reads it at the same time. Post 13 goes
        // straight into 民生 without a request from the app.
        synchronized (server.store()) {
            server.store().getAsJsonArray("scoopPosts").add(new JsonParser().parse(post(13, 2, "13900000000", 0, "")));
        }
        // Refresh reloads the first page of the current 民生 filter: header, 13, 12, which is 3
        // rows.
        refresh.autoRefresh();
        Portal.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("爆料13", text(row(list, 1), R.id.title));
    }

    @Test
    public void aTopicWithNoPostsShowsTheEmptyStateAfterALoadMore() throws Exception {
        // Eleven posts, all in topic 1, so 民生 has none. After a load more, the list shows header +
        // 11 = 12 rows.
        String[] posts = new String[11];
        for (int i = 1; i <= 11; i++) {
            posts[i - 1] = post(i, 1, "13900000000", 0, "");
        }
        server = Portal.start(ScoopSeed.seed(posts));
        ScoopHomeFragment feed = feed(Robolectric.setupActivity(HomeActivity.class));
        View root = feed.getView();
        awaitLoaded(root, R.id.load_mask);
        RecyclerView list = root.findViewById(R.id.listview);
        ((SmartRefreshLayout) root.findViewById(R.id.refresh)).autoLoadMore();
        Portal.await(() -> list.getAdapter().getItemCount() == 12);

        feed.mFlowLayout.getChildAt(2).performClick();
        LoadingLayout mask = root.findViewById(R.id.load_mask);
        // Tapping 民生 after paging has to bring up the empty state, not an empty list inside the
        // success view.
        Portal.await(() -> mask.getStatus() == LoadingLayout.Empty);
        assertEquals("暂无任何相关内容！", mask.getMessageView().getText().toString());
    }

    @Test
    public void networkErrorShowsItsStateAndReloadRetries() throws Exception {
        server = Portal.start(seed());
        // Stopping the server before the screen opens makes the first request fail, so the mask
        // shows No_Network.
        server.stop();
        View root = feed(Robolectric.setupActivity(HomeActivity.class)).getView();
        LoadingLayout mask = root.findViewById(R.id.load_mask);
        Portal.await(() -> mask.getStatus() != LoadingLayout.Loading);
        assertEquals(LoadingLayout.No_Network, mask.getStatus());
        assertEquals("网络异常，加载失败！", mask.getMessageView().getText().toString());

        // A fresh server on the same seed makes the reload succeed: header + 10 = 11 rows.
        server = Portal.start(seed());
        mask.getReloadButton().performClick();
        Portal.await(() -> mask.getStatus() == LoadingLayout.Success);
        assertEquals(11, ((RecyclerView) root.findViewById(R.id.listview)).getAdapter().getItemCount());
    }

    @Test
    public void scoopRouteShowsOneTopicAndPagesWithinIt() throws Exception {
        server = Portal.start(seed());
        // A string id opens ScoopHomeActivity on topic 1 alone. That topic holds posts 1 to 11, so
        // the first page has 10 rows and no header.
        Intent intent = new Intent().putExtra("id", "1").putExtra("title", "交通");
        ActivityController<ScoopHomeActivity> screen = Robolectric.buildActivity(ScoopHomeActivity.class, intent).setup();
        View root = screen.get().getWindow().getDecorView();
        awaitLoaded(root, R.id.load_mask);
        // The title bar is hidden when the screen shows one topic.
        assertEquals(View.GONE, root.findViewById(R.id.title_layout).getVisibility());
        RecyclerView list = root.findViewById(R.id.listview);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("爆料11", text(row(list, 0), R.id.title));
        ((SmartRefreshLayout) root.findViewById(R.id.refresh)).autoLoadMore();
        // The second page holds only post 1, which brings the count to 11.
        Portal.await(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("爆料1", text(row(list, 10), R.id.title));
        // A login reloads the first page of the same topic.
        BusFactory.getBus().post(new Event.LoginMessage(true));
        // Waiting for the count to fall back to 10 shows the list was replaced by page one, not
        // appended to.
        Portal.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("爆料11", text(row(list, 0), R.id.title));

        // Re-created, e.g. turned: still the one topic, without the tags.
        View restored = screen.recreate().get().getWindow().getDecorView();
        awaitLoaded(restored, R.id.load_mask);
        RecyclerView again = restored.findViewById(R.id.listview);
        assertEquals(10, again.getAdapter().getItemCount());
        assertEquals("爆料11", text(row(again, 0), R.id.title));
    }

    @Test
    public void topicListPagesByTheLastPost() throws Exception {
        server = Portal.start(seed());
        Intent intent = new Intent().putExtra("id", "1").putExtra("title", "交通");
        // ScoopTopicActivity uses recycle_view and shows the topic name as its title. Its rows
        // carry no header.
        ScoopTopicActivity activity = Robolectric.buildActivity(ScoopTopicActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        awaitLoaded(root, R.id.load_mask);
        assertEquals("交通", text(root, R.id.title));
        RecyclerView list = root.findViewById(R.id.recycle_view);
        assertEquals(10, list.getAdapter().getItemCount());
        ((SmartRefreshLayout) root.findViewById(R.id.refresh)).autoLoadMore();
        // Loading more gives 11 rows, ending with post 1, the oldest in topic 1.
        Portal.await(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("爆料1", text(row(list, 10), R.id.title));
    }
}
