/*
 * Robolectric tests for the scoop submission form, ScoopAddActivity. setUp seeds one existing post
 * plus the circle-service settings, logs in, and opens the form with a topic list that starts with
 * 全部. Taps go through click so the main looper runs between them. Picker results are answered by
 * pick using files written to the cache directory. After a submit, the posted JSON is read from
 * the server store at index 1, and each upload is matched by the last path segment of its URL. Its
 * stored Base64 content must decode back to the bytes written.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.yunshang.Portal;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopTopicBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.scoop.addscoop.ScoopAddActivity;
import com.ixnevex.cloud.webtv.yunshang.user.scoop.mine.ScoopMineActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Base64;

import portal.PortalServer;

import static android.os.Looper.getMainLooper;
import static com.ixnevex.cloud.webtv.yunshang.scoop.ScoopSeed.post;
import static com.ixnevex.cloud.webtv.yunshang.scoop.ScoopSeed.row;
import static com.ixnevex.cloud.webtv.yunshang.scoop.ScoopSeed.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScoopPostTest {

    /**
     * Assigned in setUp and stopped in tearDown.
     */
    private PortalServer server;
    /**
     * Kept so a test can recreate the form; form is replaced by the recreated activity.
     */
    private ActivityController<ScoopAddActivity> screen;
    private ScoopAddActivity form;

    @Before
    public void setUp() throws Exception {
        // The upload token, the uploads and the coin reward are the circle service's.
        server = Portal.start(ScoopSeed.seed(post(1, 1, "13900000000", 0, "")).replaceFirst("^\\{",
                "{\"circleSite\":{\"prefix\":\"http://img.society.example/\",\"coin\":10,\"coinTimes\":3},\"circleUsers\":[{\"username\":\"13800000000\"}],"));
        LoginUtils.setloginSuccess(new Gson().fromJson("{\"username\":\"13800000000\",\"nickName\":\"小明\"}", UserInfoBean.class), "accountLogin");
        // The topics as the feed hands them on: 全部 first.
        ArrayList<ScoopTopicBean> topics = new ArrayList<>();
        // 全部 has id -1. The form must drop it, which is why it shows two tags, #交通# first.
        topics.add(new ScoopTopicBean("全部", -1, 136));
        topics.add(new ScoopTopicBean("交通", 1, 136));
        topics.add(new ScoopTopicBean("民生", 2, 136));
        // The int id of 0 and the topic list are what the form reads from its intent. The list
        // must survive recreation.
        Intent intent = new Intent().putExtra("id", 0).putExtra("taglist", topics);
        screen = Robolectric.buildActivity(ScoopAddActivity.class, intent).setup();
        form = screen.get();
        Portal.awaitQuiet();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A tap on the form; its buttons take the next tap once the main thread has run. */
    private void click(int id) {
        form.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static File file(String name, String text) throws Exception {
        // Files go in the application's cache directory so Uri.fromFile can point the form at
        // them. UTF-8 bytes let the decoded uploads be compared as strings.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
        return file;
    }

    /** Answers the picker that the form started with the given files. */
    private void pick(File... files) {
        // This takes the picker request the form started last, so the form must have opened the
        // picker first.
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        // The first file creates the ClipData and the rest are added as items. An empty files
        // array throws ArrayIndexOutOfBoundsException.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        // The result goes back against the picker's own intent, with RESULT_OK and the files in
        // the clip data.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, data);
    }

    private JsonObject storedPost() {
        // Index 0 is the seeded post, so the form's post is the one appended at index 1.
        return server.store().getAsJsonArray("scoopPosts").get(1).getAsJsonObject();
    }

    @Test
    public void pictureScoopIsStoredAndShownInFeedAndMine() throws Exception {
        click(R.id.commit_btn);
        // Checks run in order: a missing title is reported first, then a missing topic.
        assertEquals("标题不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.scoop_title)).setText("路灯不亮");
        click(R.id.commit_btn);
        assertEquals("请选择类型！", ShadowToast.getTextOfLatestToast());

        ((android.view.ViewGroup) form.findViewById(R.id.scoop_flowlayout)).getChildAt(0).performClick();
        ((EditText) form.findViewById(R.id.scoop_content)).setText("北街路灯坏了一周。");
        // The anonymous tap is what later shows as isAnonymous 0 in the store and as 匿名用户 in the
        // feed.
        click(R.id.scoop_anonymous);
        RecyclerView pictures = form.findViewById(R.id.add_scoop_pic);
        // Measuring and laying out gives the RecyclerView real children, so child 0, the add cell,
        // can be clicked.
        pictures.measure(0, 0);
        pictures.layout(0, 0, 720, 400);
        pictures.getChildAt(0).performClick();
        pick(file("a.jpg", "picture-a"), file("x.jpg", "picture-x"), file("b.jpg", "picture-b"));
        // The second picture deleted: neither shown nor sent.
        row(pictures, 1).findViewById(R.id.image_delete).performClick();
        // After the delete the adapter holds three items, and the store below holds only two
        // images.
        assertEquals(3, pictures.getAdapter().getItemCount());

        click(R.id.commit_btn);
        Portal.await(() -> form.isFinishing());
        assertEquals("发布成功，获得10金币！", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            JsonObject post = storedPost();
            assertEquals("路灯不亮", post.getAsJsonObject("brokeNews").get("title").getAsString());
            assertEquals("北街路灯坏了一周。", post.getAsJsonObject("brokeNews").get("content").getAsString());
            assertEquals(0, post.getAsJsonObject("brokeNews").get("isAnonymous").getAsInt());
            assertEquals(1, post.getAsJsonObject("brokePlate").get("id").getAsInt());
            assertEquals(2, post.getAsJsonArray("images").size());
            String url = post.getAsJsonArray("images").get(1).getAsJsonObject().get("url").getAsString();
            // The key is the last path segment of the URL. The uploads map stores each file under
            // it as Base64. Image 1 decoding to picture-b shows that x.jpg was dropped and the
            // order kept.
            String key = url.substring(url.lastIndexOf('/') + 1);
            assertEquals("picture-b", new String(Base64.getDecoder().decode(server.store().getAsJsonObject("uploads").get(key).getAsString()), "UTF-8"));
        }

        // Topic 1 now holds the new post and seeded post 1, newest first.
        ScoopHomeActivity feed = Robolectric.buildActivity(ScoopHomeActivity.class, new Intent().putExtra("id", "1")).setup().get();
        RecyclerView list = feed.findViewById(R.id.listview);
        Portal.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("路灯不亮", text(row(list, 0), R.id.title));
        assertEquals("匿名用户", text(row(list, 0), R.id.nickname));
        // Only the new post belongs to the logged-in user. The seeded post has another owner.
        ScoopMineActivity mine = Robolectric.buildActivity(ScoopMineActivity.class).setup().get();
        RecyclerView mineList = mine.findViewById(R.id.recycle_view);
        Portal.await(() -> mineList.getAdapter().getItemCount() == 1);
        assertEquals("路灯不亮", text(row(mineList, 0), R.id.title));
    }

    @Test
    public void theFormKeepsItsTopicsWhenReCreated() throws Exception {
        form = screen.recreate().get();
        android.view.ViewGroup tags = form.findViewById(R.id.scoop_flowlayout);
        // Two tags remain after recreation, because the topic list comes back from the intent
        // without 全部.
        assertEquals(2, tags.getChildCount());
        assertEquals("#交通#", ((TextView) tags.getChildAt(0)).getText().toString());
    }

    @Test
    public void videoScoopUploadsTheVideoAndItsCover() throws Exception {
        ((EditText) form.findViewById(R.id.scoop_title)).setText("积水");
        ((android.view.ViewGroup) form.findViewById(R.id.scoop_flowlayout)).getChildAt(1).performClick();
        click(R.id.type_video);
        click(R.id.add_video);
        File video = file("clip.mp4", "video-bytes");
        // Registering a 32×18 frame for the file's path gives the form a bitmap to use as the
        // cover, so the cover layout becomes visible.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        pick(video);
        assertEquals(View.VISIBLE, form.findViewById(R.id.video_cover_layout).getVisibility());

        click(R.id.commit_btn);
        Portal.await(() -> form.isFinishing());
        synchronized (server.store()) {
            JsonObject news = storedPost().getAsJsonObject("brokeNews");
            assertEquals(1, news.get("type").getAsInt());
            assertEquals(2, storedPost().getAsJsonObject("brokePlate").get("id").getAsInt());
            String url = news.get("url").getAsString();
            assertEquals("video-bytes", new String(Base64.getDecoder().decode(
                    server.store().getAsJsonObject("uploads").get(url.substring(url.lastIndexOf('/') + 1)).getAsString()), "UTF-8"));
            assertTrue(news.get("coverImgUrl").getAsString().endsWith(".png"));
            // Exactly two uploads: the video and its PNG cover.
            assertEquals(2, server.store().getAsJsonObject("uploads").size());
        }
    }
}
