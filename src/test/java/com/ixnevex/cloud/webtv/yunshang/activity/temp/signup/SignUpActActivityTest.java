/*
 * Checks the sign-up form of activity 1, built from four seeded fields (text, radio, checkbox,
 * image), against the portal server. start seeds the players, logs in and waits for the form. pick
 * answers the next picker request with a small file in the cache directory. storedPlayer waits
 * until the server holds exactly one player and returns it. The tests cover filling and submitting
 * the form with a photo and a video, refusing a repeat sign-up, and failures to load or submit.
 * They also cover the presenter's helpers for option ids and for combining uploads into a player.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.signup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.yunshang.Portal;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.ActBase;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityViewOptionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerResultBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignUpActActivityTest extends ActBase {

    /**
     * The seed stops inside the players array; start appends the players and closes both the array
     * and the object.
     */
    private static final String ACT = "{\"acts\":[{\"id\":1,\"views\":[{\"id\":1,\"viewName\":\"姓名\",\"type\":\"text\"},"
            + "{\"id\":2,\"viewName\":\"组别\",\"type\":\"radio\",\"options\":[{\"id\":1,\"optionName\":\"舞蹈\"},{\"id\":2,\"optionName\":\"声乐\"}]},"
            + "{\"id\":3,\"viewName\":\"特长\",\"type\":\"checkbox\",\"options\":[{\"id\":4,\"optionName\":\"绘画\"},{\"id\":5,\"optionName\":\"书法\"}]},"
            + "{\"id\":6,\"viewName\":\"照片\",\"type\":\"image\"}]}],\"players\":[";

    private SignUpActActivity start(String players) throws Exception {
        // The server starts and the user logs in before the activity is built, so the screen's
        // first requests go out as that user to this server.
        server = Portal.start(ACT + players + "]}");
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpActActivity.class).putExtra("actId", 1);
        SignUpActActivity activity = Robolectric.buildActivity(SignUpActActivity.class, intent).setup().get();
        settle((LoadingLayout) activity.findViewById(R.id.act_view_loading));
        return activity;
    }

    /** Picks a file of the given name as the picker would hand it back. */
    private static File pick(Activity activity, String name) throws Exception {
        // Lets the bound clicks take the next click.
        shadowOf(Looper.getMainLooper()).idle();
        // The name's bytes are written so the file exists and is not empty.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(name.getBytes());
        out.close();
        // Takes the intent that the click started for a result and answers it with RESULT_OK and
        // the file's uri, as a picker would; this fails if the click started nothing.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return file;
    }

    private JsonObject storedPlayer() throws Exception {
        // Polls until the submit has stored its single player; the tests that call this seed no
        // players.
        Portal.await(() -> {
            synchronized (server.store()) {
                return server.store().getAsJsonArray("players").size() == 1;
            }
        });
        synchronized (server.store()) {
            return server.store().getAsJsonArray("players").get(0).getAsJsonObject();
        }
    }

    @Test
    public void theFormShowsTheFieldsAndIsStoredAsAPlayerWithItsWorks() throws Exception {
        SignUpActActivity activity = start("");
        synchronized (server.store()) {
            // A new avatar uploaded earlier in the same server run.
            server.store().add("uploads", new JsonParser().parse("{\"/head/13800000000-1.jpg\":\"aGVhZA==\"}"));
        }
        LinearLayout room = activity.findViewById(R.id.room_view);
        // Each of the four fields adds a label and an input, which makes eight children; so the
        // radio label is child 2 and its options are child 3.
        assertEquals(8, room.getChildCount());
        assertEquals("组别", ((TextView) room.getChildAt(2)).getText().toString());
        ((EditText) room.getChildAt(1)).setText("小明");
        ((ViewGroup) room.getChildAt(3)).getChildAt(1).performClick();
        ((ViewGroup) room.getChildAt(5)).getChildAt(0).performClick();
        // By this point the name is typed, the second radio option and the first checkbox option
        // are chosen; child 7 is the image field, whose click starts the picker that pick answers.
        room.getChildAt(7).performClick();
        pick(activity, "photo.jpg");
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "work.mp4");
        // Registers a frame for the video's path so the metadata retriever can make a cover; pick
        // creates the file itself below.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        activity.findViewById(R.id.act_sign_video).performClick();
        pick(activity, "work.mp4");
        // The delete control appears once a video is chosen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.act_video_del).getVisibility());
        ((EditText) activity.findViewById(R.id.sign_act_phone_edit)).setText("13800000000");
        activity.findViewById(R.id.add_commit).performClick();

        JsonObject player = storedPlayer();
        assertEquals("小明", player.get("name").getAsString());
        assertEquals("13800000000", player.get("phone").getAsString());
        String view = player.get("playerView").toString();
        // The radio answer stores its option text and option id each followed by a comma; choosing
        // option 2 gives a text and an id list that both end in a comma.
        assertTrue(view, view.contains("\"resultText\":\"声乐,\",\"type\":\"radio\",\"viewId\":2,\"viewText\":\"组别\",\"isShow\":0,\"optionIds\":\"2,\""));
        assertTrue(view, view.contains("\"resultText\":\"绘画,\""));
        // The image field's result is the uploaded photo's address, which ends in the file name,
        // with isShow 2.
        assertTrue(view, view.contains("/photo.jpg\",\"type\":\"image\",\"viewId\":6,\"viewText\":\"照片\",\"isShow\":2"));
        String work = player.get("playerWork").toString();
        // The work entry holds the video's uploaded address, type 1 and a cover address; the
        // digits depend on upload order, so a pattern is matched instead of a fixed string.
        assertTrue(work, work.matches("\\[\\{\"url\":\"http://act.api.example/media/file/\\d/work.mp4\",\"type\":\"1\",\"videoCover\":\"http://act.api.example/media/file/\\d/cover\\d+.png\"}]"));
        synchronized (server.store()) {
            // The one upload added above, plus the photo, the video and the cover, make four
            // stored uploads.
            assertEquals(4, server.store().getAsJsonObject("uploads").size());
        }
        // A successful submit finishes the screen.
        Portal.await(activity::isFinishing);
    }

    @Test
    public void signingUpTwiceIsRefusedAsTheServerSaysAndAFailureShowsTheError() throws Exception {
        // This user already has a player for activity 1, so the form opens in Error with the
        // server's refusal.
        LoadingLayout loading = start("{\"id\":1,\"actId\":1,\"userName\":\"13800000000\"}").findViewById(R.id.act_view_loading);
        assertEquals(LoadingLayout.Error, loading.getStatus());
        assertEquals("您已报名该活动，请勿重复报名！", loading.getMessageView().getText().toString());

        server.stop();
        // A fresh start followed by an immediate stop makes every request of the new screen fail,
        // while server still refers to a server for tearDown to stop.
        server = Portal.start(ACT + "]}");
        server.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpActActivity.class).putExtra("actId", 1);
        loading = Robolectric.buildActivity(SignUpActActivity.class, intent).setup().get().findViewById(R.id.act_view_loading);
        assertEquals(LoadingLayout.Error, settle(loading));
        assertEquals("数据获取失败，请稍后重试！", loading.getMessageView().getText().toString());
        // The upload token could not be had either.
        Portal.awaitQuiet();
        // awaitQuiet ran first so that the failed token reply has been handled before the toast is
        // checked.
        assertTrue(ShadowToast.showedToast("上传凭证获取失败！"));
    }

    @Test
    public void aSubmitThatCannotReachTheServerShowsTheErrorAndCanBeSentAgain() throws Exception {
        SignUpActActivity activity = start("");
        // The upload token has come.
        Portal.awaitQuiet();
        ((EditText) activity.findViewById(R.id.sign_act_phone_edit)).setText("13800000000");
        // The server stops only after the token has arrived, so only the submit itself fails.
        server.stop();
        activity.findViewById(R.id.add_commit).performClick();
        Portal.awaitQuiet();
        assertEquals("网络异常，报名失败！", ShadowToast.getTextOfLatestToast());
        // After the failure the button is enabled again, so the form can be sent once more.
        assertTrue(activity.findViewById(R.id.add_commit).isEnabled());
    }

    @Test
    public void combinationDataSortsTheUploadsAndOptionIdsFollowTheOptions() throws Exception {
        // The presenter is built on a started screen, so its submit goes to the live server.
        SignUpActPresenter presenter = new SignUpActPresenter(start(""));
        List<ActivityViewOptionBean> options = new Gson().fromJson("[{\"id\":1,\"optionName\":\"舞蹈\"},{\"id\":2,\"optionName\":\"声乐\"}]",
                new TypeToken<List<ActivityViewOptionBean>>() {
                }.getType());
        // Ids follow the options' order, not the chosen list's: the two chosen names map to 1 then
        // 2, and a name matching no option adds nothing.
        assertEquals("1,2,", presenter.getOptioinIds(Arrays.asList("声乐", "舞蹈", "唱歌"), options));
        // Texts are joined in the given order, each followed by a comma.
        assertEquals("声乐,舞蹈,", presenter.getOptionStr(Arrays.asList("声乐", "舞蹈")));

        // As the assertions below show, u1 and u2 become image answers, p a picture work, v a
        // video work with c as its cover, and ap the application address.
        presenter.combinationData(new ArrayList<PlayerResultBean>(), Arrays.asList(new UploadBean(1, "u1", 6, "照片", 0),
                new UploadBean(1, "u2", 7, "证件", 1), new UploadBean(2, "p", 0, "", 2), new UploadBean(3, "v", 0, "", 3),
                new UploadBean(4, "c", 0, "", 4), new UploadBean(5, "ap", 0, "", 5)), 1, "作品", "描述", "13800000000", "视频名");
        JsonObject player = storedPlayer();
        // Image answers keep the field id and label passed with each upload; the first gets isShow
        // 2 and the second isShow 0.
        assertEquals("[{\"resultText\":\"u1\",\"type\":\"image\",\"viewId\":6,\"viewText\":\"照片\",\"isShow\":2},"
                + "{\"resultText\":\"u2\",\"type\":\"image\",\"viewId\":7,\"viewText\":\"证件\",\"isShow\":0}]", player.get("playerView").toString());
        assertEquals("[{\"url\":\"p\",\"type\":\"0\"},{\"url\":\"v\",\"type\":\"1\",\"videoCover\":\"c\"}]", player.get("playerWork").toString());
        assertEquals("ap", player.get("applyUrl").getAsString());
        assertEquals("视频名", player.get("videoWorkName").getAsString());
        // Without a text answer the player takes the user's name.
        assertEquals("13800000000", player.get("name").getAsString());
    }
}
