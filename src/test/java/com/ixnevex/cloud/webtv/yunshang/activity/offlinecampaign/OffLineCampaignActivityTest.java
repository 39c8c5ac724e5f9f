/*
 * Checks the offline campaign detail screen against a seeded campaign with two album images and a
 * chosen number of comments. start opens the screen for campaign 1, then waits for the detail to
 * settle and the album list to fill. The tests cover the visit count, comments paged ten at a time
 * with the newest first, and posting a comment as the logged-in user. They also cover the state
 * shown when there are no comments.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.Portal;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.ActBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OffLineCampaignActivityTest extends ActBase {

    /**
     * Builds a seed with one campaign and comments numbered 1..n for it, separated by commas; n of
     * 0 leaves the comment array empty.
     */
    private static String seed(int comments) {
        StringBuilder seed = new StringBuilder("{\"campaigns\":[{\"id\":1,\"title\":\"摄影展\",\"type\":1,\"time\":\"6月1日\",\"address\":\"文化馆\","
                + "\"scanNum\":7,\"content\":\"家乡风光\",\"albums\":[{\"image\":\"http://img.example/a.jpg\"},{\"image\":\"http://img.example/b.jpg\"}]}],"
                + "\"campaignComments\":[");
        for (int i = 1; i <= comments; i++) {
            seed.append(i > 1 ? "," : "").append("{\"activityId\":\"1\",\"nickName\":\"网友\",\"comment\":\"评论").append(i).append("\",\"time\":\"\"}");
        }
        return seed.append("]}").toString();
    }

    private OffLineCampaignActivity start() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OffLineCampaignActivity.class).putExtra("activityId", "1");
        // The intent carries the activityId extra that the screen reads to pick the campaign.
        final OffLineCampaignActivity activity = Robolectric.buildActivity(OffLineCampaignActivity.class, intent).setup().get();
        settle((LoadingLayout) activity.findViewById(R.id.campaign_loading));
        Portal.await(() -> ((RecyclerView) activity.findViewById(R.id.campaign_albums)).getAdapter().getItemCount() > 0);
        return activity;
    }

    @Test
    public void detailAlbumsPagedCommentsAndANewComment() throws Exception {
        server = Portal.start(seed(11));
        OffLineCampaignActivity activity = start();
        assertEquals("摄影展", ((TextView) activity.findViewById(R.id.campaign_title)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.campaign_albums)).getAdapter().getItemCount());
        // The visit is counted.
        Portal.await(() -> {
            // The store is shared with the server's thread, so it is read while holding its
            // monitor.
            synchronized (server.store()) {
                // The seeded count of 7 becomes 8 once the screen reports the visit.
                return server.store().getAsJsonArray("campaigns").get(0).getAsJsonObject().get("scanNum").getAsInt() == 8;
            }
        });
        final RecyclerView comments = activity.findViewById(R.id.comment_list);
        // The first page holds ten of the eleven comments, with the newest, comment 11, on top.
        Portal.await(() -> comments.getAdapter().getItemCount() == 10);
        assertEquals("评论11", titles(comments).get(0));
        ((SmartRefreshLayout) activity.findViewById(R.id.comment_refresh)).autoLoadMore();
        Portal.await(() -> comments.getAdapter().getItemCount() == 11);

        login();
        ((EditText) activity.findViewById(R.id.comment_edit)).setText("很精彩");
        activity.findViewById(R.id.comment_send).performClick();
        // After sending, the list reloads to a first page of ten with the new comment on top.
        Portal.await(() -> comments.getAdapter().getItemCount() == 10 && "很精彩".equals(titles(comments).get(0)));
        // The row's source begins with the username that login stored.
        assertTrue(rows(comments, R.id.source).get(0).startsWith("13800000000"));
    }

    @Test
    public void noCommentShowsTheCommentErrorState() throws Exception {
        server = Portal.start(seed(0));
        final LoadingLayout loading = start().findViewById(R.id.comment_loading);
        // An empty comment list is shown in the Error state with its own message, not in the Empty
        // state.
        Portal.await(() -> loading.getStatus() == LoadingLayout.Error);
        assertEquals("暂无评论！", loading.getMessageView().getText().toString());
    }
}
