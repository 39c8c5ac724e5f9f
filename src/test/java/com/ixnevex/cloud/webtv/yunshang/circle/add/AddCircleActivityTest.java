/*
 * Tests publishing a moment from AddCircleActivity against a seeded server. The cases are a full
 * post with text, tag and picture, a refused post from a limited user, a post held for review with
 * no rewards left, and a network failure during submit. Results are checked in three places: the
 * toasts, the server store's circleTopics and uploads, and the circle feed once the activity
 * returns.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.add;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.yunshang.Portal;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.circle.fragment.CircleMomentFragment;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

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
public class AddCircleActivityTest {

    private PortalServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * me finishes 小明's user object (see seed). mode goes into circleSite, and 1 holds new moments
     * for review. coinTimes is the number of rewarded posts left, each worth 5 coins. Every seed
     * has two tags, 随手拍 with id 1 and 美食 with id 2, and one old topic by 小明.
     */
    private static String addSeed(String me, int mode, int coinTimes) {
        return seed(me, "'circleTags':[{'id':1,'name':'随手拍'},{'id':2,'name':'美食'}],"
                + "'circleSite':{'mode':" + mode + ",'prefix':'http://img.example/c/','coin':5,'coinTimes':" + coinTimes + "},"
                + "'circleTopics':[" + topic(1, "13800000000", "旧动态", "") + "]");
    }

    /**
     * Counts the stored topics under the store's lock; the seed starts with one.
     */
    private int topics() {
        synchronized (server.store()) {
            return server.store().getAsJsonArray("circleTopics").size();
        }
    }

    @Test
    public void postWithTextTagAndPictureHeadsTheFeed() throws Exception {
        server = Portal.start(addSeed("}", 0, 1));
        login();
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        View page = circlePage(home, CircleMomentFragment.class).getView();
        final RecyclerView feed = page.findViewById(R.id.moment_list);
        // Waits for the old topic so that the later reload can be seen going from 1 to 2.
        Portal.await(() -> feed.getAdapter().getItemCount() == 1);
        home.findViewById(R.id.circle_add).performClick();
        // The add button starts AddCircleActivity for a result; the test builds it from that
        // intent and later answers home with RESULT_OK.
        ShadowActivity.IntentForResult add = shadowOf(home).getNextStartedActivityForResult();
        final AddCircleActivity activity = Robolectric.buildActivity(AddCircleActivity.class, add.intent).setup().get();
        final TagFlowLayout tags = activity.findViewById(R.id.add_circle_tags);
        // The upload token comes with the tags: wait for both, as a user takes the time to.
        Portal.await(() -> tags.getChildCount() == 2);
        Portal.awaitQuiet();

        ((EditText) activity.findViewById(R.id.add_circle_content)).setText("今天天气不错");
        // The counter shows the characters typed against a limit of 500: 今天天气不错 is 6.
        assertEquals("6/500", ((TextView) activity.findViewById(R.id.add_circle_content_num)).getText().toString());
        // Index 1 is 美食, which is stored as tag id 2.
        tags.getChildAt(1).performClick();
        // Clicking the first cell of the image grid asks for a picture through an activity for
        // result; the picker's result is a file Uri to a three-byte temp file.
        row((RecyclerView) activity.findViewById(R.id.add_circle_image), 0).performClick();
        File picture = File.createTempFile("pic", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        activity.findViewById(R.id.add_circle_submit).performClick();
        // Submission ends with the activity finishing, and the toast names the 5 coins from
        // circleSite.
        Portal.await(activity::isFinishing);
        assertEquals("发布成功，获得5金币！", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            JsonObject topic = server.store().getAsJsonArray("circleTopics").get(1).getAsJsonObject();
            assertEquals("今天天气不错", topic.get("content").getAsString());
            assertEquals("[2]", topic.get("tags").toString());
            // The image URL is the site prefix plus an upload key, and uploads maps that key to
            // the Base64 of the file's bytes.
            String key = topic.getAsJsonArray("images").get(0).getAsString().substring("http://img.example/c/".length());
            assertEquals(Base64.encodeToString(new byte[]{1, 2, 3}, Base64.NO_WRAP),
                    server.store().getAsJsonObject("uploads").get(key).getAsString());
        }

        // Returning RESULT_OK to home makes the feed reload, with the new moment first and its tag
        // shown as #美食# followed by a space.
        shadowOf(home).receiveResult(add.intent, Activity.RESULT_OK, null);
        Portal.await(() -> feed.getAdapter().getItemCount() == 2);
        assertEquals("今天天气不错", text(row(feed, 0), R.id.moment_content));
        assertEquals("#美食# ", text(row(feed, 0), R.id.moment_tags));
    }

    @Test
    public void limitedUserIsRefused() throws Exception {
        // limited on 小明 makes the server refuse the post, so the store still holds only the old
        // topic.
        server = Portal.start(addSeed(",'limited':true}", 0, 1));
        login();
        AddCircleActivity activity = Robolectric.setupActivity(AddCircleActivity.class);
        ((EditText) activity.findViewById(R.id.add_circle_content)).setText("想说的话");
        activity.findViewById(R.id.add_circle_submit).performClick();
        Portal.await(() -> "提交失败，您已被管理员限制言论！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, topics());
    }

    /** With review on, the moment waits unseen; with the day's rewards spent, the user is told. */
    @Test
    public void reviewedMomentWaitsAndSpentRewardsAreTold() throws Exception {
        // With mode 1 and coinTimes 0, the topic is stored, yet the feed opened afterwards shows
        // only the old one.
        server = Portal.start(addSeed("}", 1, 0));
        login();
        AddCircleActivity activity = Robolectric.setupActivity(AddCircleActivity.class);
        ((EditText) activity.findViewById(R.id.add_circle_content)).setText("等待审核的话");
        activity.findViewById(R.id.add_circle_submit).performClick();
        Portal.await(activity::isFinishing);
        // Both toasts appear: the review notice first and the spent-reward notice last.
        assertTrue(ShadowToast.showedToast("发布成功，请等待审核！"));
        assertEquals("今日奖励次数已用完！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, topics());
        CircleMomentFragment page = circlePage(Robolectric.setupActivity(HomeActivity.class), CircleMomentFragment.class);
        final RecyclerView feed = page.getView().findViewById(R.id.moment_list);
        Portal.await(() -> feed.getAdapter().getItemCount() == 1);
        assertEquals("旧动态", text(row(feed, 0), R.id.moment_content));
    }

    @Test
    public void networkFailureEndsTheSubmitWithItsMessage() throws Exception {
        server = Portal.start(addSeed("}", 0, 1));
        login();
        AddCircleActivity activity = Robolectric.setupActivity(AddCircleActivity.class);
        // The server stops after the activity has set up, so only the submit meets the failure.
        server.stop();
        ((EditText) activity.findViewById(R.id.add_circle_content)).setText("发不出去的话");
        activity.findViewById(R.id.add_circle_submit).performClick();
        Portal.await(() -> "网络异常，提交失败！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
