/*
 * Tests the circle moment feed and holds the helpers that the other circle tests import
 * statically. seed and topic build the server's JSON, login stores the logged-in user 13800000000,
 * circlePage reaches a circle page through HomeActivity, and row and text read bound list rows.
 * The feed test pages through the moments, posts a comment and a reply on the last moment, and
 * checks both the screen and the server store.
 */
package com.ixnevex.cloud.webtv.yunshang.circle;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.yunshang.Portal;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.circle.fragment.CircleMomentFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import portal.PortalServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircleMomentFragmentTest {

    private PortalServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /** A seed in single quotes: the circle's users, me (13800000000 小明, then users goes on) first, and the given keys. */
    public static String seed(String users, String more) {
        // users is spliced in right after 小明's nickName, so it must start by closing that object.
        // "}" leaves only 小明, ",'limited':true}" adds a key to him, and "},{...}" adds more users.
        // Every single quote becomes a double quote at the end, so no content string can carry
        // one.
        return ("{'circleUsers':[{'username':'13800000000','nickName':'小明'" + users + "]," + more + "}").replace('\'', '"');
    }

    /**
     * Returns single-quoted JSON that only becomes valid once passed through seed. posts is
     * inserted raw into the posts array, and every topic gets the same createTime with no images
     * or tags.
     */
    public static String topic(int id, String username, String content, String posts) {
        return "{'topicId':" + id + ",'username':'" + username + "','content':'" + content
                + "','createTime':'2024-05-01 08:00','images':[],'tags':[],'posts':[" + posts + "]}";
    }

    public static void login() {
        LoginUtils.setloginSuccess(new Gson().fromJson("{\"username\":\"13800000000\",\"nickName\":\"小明\"}", UserInfoBean.class), "accountLogin");
    }

    /** Opens the circle from the home's pages bar and gives its page of that class. */
    public static <T extends Fragment> T circlePage(HomeActivity home, Class<T> page) {
        LinearLayout bar = home.findViewById(R.id.pages_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Pages are matched by the text of their bar entry, 圈子 for the circle.
            if ("圈子".equals(((TextView) bar.getChildAt(i)).getText().toString())) {
                bar.getChildAt(i).performClick();
            }
        }
        // Idles the main looper so the click's fragment transactions run before the fragment
        // manager is searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The page sits one level down, among the child fragments of the CircleFragment; the first
        // instance of the requested class is returned.
        for (Fragment circle : home.getSupportFragmentManager().getFragments()) {
            if (circle instanceof CircleFragment) {
                for (Fragment f : circle.getChildFragmentManager().getFragments()) {
                    if (page.isInstance(f)) {
                        return page.cast(f);
                    }
                }
            }
        }
        throw new AssertionError("no " + page);
    }

    /** The row of a list, bound as the list shows it. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder is created and bound on every call, so the row does not depend on layout
        // or scrolling, and each call returns a new view carrying the listeners the adapter binds.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void feedPagesAndCommentsAndRepliesAppearOnTheirMoment() throws Exception {
        StringBuilder topics = new StringBuilder(topic(1, "13800000001", "动态1", "{'postId':1,'username':'13800000001','content':'沙发','reply':''}"));
        for (int i = 2; i <= 12; i++) {
            topics.append(",").append(topic(i, "13800000001", "动态" + i, ""));
        }
        server = Portal.start(seed("},{'username':'13800000001','nickName':'阿花'}", "'circleTopics':[" + topics + "]"));
        login();
        View page = circlePage(Robolectric.setupActivity(HomeActivity.class), CircleMomentFragment.class).getView();
        final RecyclerView list = page.findViewById(R.id.moment_list);
        // The first page holds 10 of the 12 topics, newest first, so topic 12 leads and its
        // username resolves to 阿花's nickName.
        Portal.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("动态12", text(row(list, 0), R.id.moment_content));
        assertEquals("阿花", text(row(list, 0), R.id.moment_name));
        ((SmartRefreshLayout) page.findViewById(R.id.moment_refresh)).autoLoadMore();
        // Loading more appends the remaining two topics, leaving topic 1 at position 11.
        Portal.await(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("动态1", text(row(list, 11), R.id.moment_content));

        EditText edit = page.findViewById(R.id.comment_edit);
        // Comments on topic 1, which already has one post, so a sent comment makes two.
        row(list, 11).findViewById(R.id.moment_comment).performClick();
        edit.setText("好看");
        page.findViewById(R.id.comment_send).performClick();
        Portal.await(() -> ((LinearLayout) row(list, 11).findViewById(R.id.moment_posts)).getChildCount() == 2);

        ((LinearLayout) row(list, 11).findViewById(R.id.moment_posts)).getChildAt(0).performClick();
        // Tapping an existing post switches the input to a reply to that post's author.
        assertEquals("回复 阿花", edit.getHint().toString());
        edit.setText("谢谢");
        page.findViewById(R.id.comment_send).performClick();
        Portal.await(() -> ((LinearLayout) row(list, 11).findViewById(R.id.moment_posts)).getChildCount() == 3);
        LinearLayout posts = row(list, 11).findViewById(R.id.moment_posts);
        assertEquals("小明：好看", ((TextView) posts.getChildAt(1)).getText().toString());
        assertEquals("小明 回复 阿花：谢谢", ((TextView) posts.getChildAt(2)).getText().toString());
        // The reply is stored as topic 1's third post, with reply holding the replied-to username
        // rather than the nickname; the store is read under its own lock.
        synchronized (server.store()) {
            JsonObject reply = server.store().getAsJsonArray("circleTopics").get(0).getAsJsonObject()
                    .getAsJsonArray("posts").get(2).getAsJsonObject();
            assertEquals("13800000001", reply.get("reply").getAsString());
        }
    }
}
