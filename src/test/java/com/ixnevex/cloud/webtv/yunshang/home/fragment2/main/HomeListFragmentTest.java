/*
 * Runs the home screen against a local portal server and checks the news list, which is the only
 * page when no menus are configured. seed builds the server's JSON, startHome launches the
 * activity and waits until the loading mask stops loading, and title binds any row to read its
 * headline. Each test starts its own server in the shared field, and tearDown stops it, so every
 * test must assign it.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment2.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.yunshang.Portal;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import portal.PortalServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeListFragmentTest {

    /**
     * Set by each test; if a test replaces it, only the last server is left for tearDown to stop.
     */
    private PortalServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * No menus, an empty home block, three banner adverts with ids 1 to 3, and news items 1 to
     * news titled by their number; seed(0) leaves the news array empty.
     */
    private static String seed(int news) {
        StringBuilder seed = new StringBuilder("{\"menus\":[],\"home\":{},\"homeAdv\":[");
        for (int i = 1; i <= 3; i++) {
            // The comma goes before every item but the first, so the array stays valid JSON.
            seed.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"image\":\"http://img.example/").append(i).append(".png\"}");
        }
        seed.append("],\"gather\":[");
        for (int i = 1; i <= news; i++) {
            seed.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"title\":\"新闻").append(i)
                    .append("\",\"source\":\"本台\",\"time\":\"2026-12-01 10:00\"}");
        }
        return seed.append("]}").toString();
    }

    /** The home list as the app shows it: the only page of a home without menus. */
    private View startHome() throws Exception {
        // setupActivity takes the activity through create, start and resume, so the first load has
        // already been requested when it returns.
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        final View root = activity.getWindow().getDecorView();
        // The mask may not exist yet; any state other than loading ends the wait, so success,
        // empty and error all pass.
        Portal.await(() -> root.findViewById(R.id.loading_mask) != null
                && ((LoadingLayout) root.findViewById(R.id.loading_mask)).getStatus() != LoadingLayout.Loading);
        return root;
    }

    /**
     * Creates and binds a fresh holder rather than reading a laid-out child, so rows outside the
     * visible area can be read too.
     */
    private static String title(RecyclerView list, int row) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(row));
        adapter.bindViewHolder(holder, row);
        return ((TextView) holder.itemView.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void bannerNewsRefreshAndPaging() throws Exception {
        server = Portal.start(seed(15));
        View root = startHome();
        final RecyclerView list = root.findViewById(R.id.listview);
        SmartRefreshLayout refresh = root.findViewById(R.id.refresh);
        // Measured and laid out by hand so the list has children and getChildAt(0) returns the
        // banner row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        final SimpleBannerView banner = (SimpleBannerView) list.getChildAt(0);
        Portal.await(() -> banner.getCount() == 3);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Banner plus the first page of ten, newest first.
        assertEquals(11, list.getAdapter().getItemCount());
        // Row 0 is the banner, so the news start at row 1, led by the highest number.
        assertEquals("新闻15", title(list, 1));

        // Loading more appends the last five: banner plus 15 items makes 16 rows, and row 11 is
        // item 5.
        refresh.autoLoadMore();
        Portal.await(() -> list.getAdapter().getItemCount() == 16);
        assertEquals("新闻5", title(list, 11));

        // The store is shared with the server, so it is changed under its lock.
        synchronized (server.store()) {
            JsonObject news = new JsonObject();
            news.addProperty("id", 16);
            news.addProperty("title", "新闻16");
            server.store().getAsJsonArray("gather").add(news);
        }
        // A refresh reloads the first page: the list shrinks back to the banner plus ten items,
        // headed by the new item.
        refresh.autoRefresh();
        Portal.await(() -> list.getAdapter().getItemCount() == 11 && "新闻16".equals(title(list, 1)));
    }

    @Test
    public void failingServerShowsErrorAndReloadRetries() throws Exception {
        server = Portal.start(seed(3));
        // Stopped before the screen starts, so the first load fails and the mask shows its error
        // state and message.
        server.stop();
        View root = startHome();
        LoadingLayout mask = root.findViewById(R.id.loading_mask);
        assertEquals(LoadingLayout.Error, mask.getStatus());
        assertEquals("网络异常，加载失败！", mask.getMessageView().getText().toString());

        server = Portal.start(seed(3));
        // With a new server running, the reload button retries; three items plus the banner make
        // four rows and the mask turns to success.
        mask.getReloadButton().performClick();
        final RecyclerView list = root.findViewById(R.id.listview);
        Portal.await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(LoadingLayout.Success, mask.getStatus());
    }

    @Test
    public void noNewsShowsTheEmptyState() throws Exception {
        server = Portal.start(seed(0));
        LoadingLayout mask = startHome().findViewById(R.id.loading_mask);
        // Zero news items give the empty state with its own message, not the error state.
        assertEquals(LoadingLayout.Empty, mask.getStatus());
        assertEquals("数据获取失败！", mask.getMessageView().getText().toString());
    }
}
