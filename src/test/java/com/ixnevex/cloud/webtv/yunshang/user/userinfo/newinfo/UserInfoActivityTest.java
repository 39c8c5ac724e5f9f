/*
 * Tests the profile editor against a seeded users store. open launches the activity and waits for
 * the load mask to reach Success. hint, text and type read and write fields by id. Saved values
 * appear as hints while the fields stay empty, so only typed text counts as an edit. The tests
 * cover an edit that first fails validation and is then reloaded, a record with null fields, and
 * picking and uploading an avatar. Each test starts its own server, which tearDown stops.
 */
package com.ixnevex.cloud.webtv.yunshang.user.userinfo.newinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.yunshang.Portal;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.user.Users;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import portal.PortalServer;

import static com.ixnevex.cloud.webtv.yunshang.user.Users.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    private PortalServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private UserInfoActivity open() throws Exception {
        final UserInfoActivity activity = Robolectric.setupActivity(UserInfoActivity.class);
        // Only Success ends the wait, so a load that comes back empty or fails is never taken as
        // opened.
        Portal.await(() -> ((LoadingLayout) activity.findViewById(R.id.load_mask)).getStatus() == LoadingLayout.Success);
        return activity;
    }

    /**
     * Stored profile values appear as hints while the field itself stays empty.
     */
    private static String hint(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getHint().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void editAndSaveTheProfile() throws Exception {
        // The seed has sex "M", a phone equal to the username and a real name, but no identity,
        // address or email.
        server = Portal.start("{\"users\":[{\"username\":\"13800000000\",\"nickName\":\"小明\",\"sex\":\"M\","
                + "\"telphone\":\"13800000000\",\"realname\":\"王小明\"}]}");
        Users.login("13800000000", "小明", "XM1");
        UserInfoActivity activity = open();
        assertEquals("小明", hint(activity, R.id.nickname));
        assertEquals("男", text(activity, R.id.sex));
        // The 11-digit phone keeps its first three and last four digits, with four stars between
        // (3 + 4 + 4 = 11).
        assertEquals("138****0000", text(activity, R.id.phone));
        // Fields absent from the seed show prompt hints instead of values.
        assertEquals("完善身份证号", hint(activity, R.id.identity));
        assertEquals("完善住址", hint(activity, R.id.address));

        type(activity, R.id.nickname, "明明");
        click(activity.findViewById(R.id.sex));
        // Item 1 is the second option in the sex dialog. It only takes effect once the positive
        // button is pressed, and it is saved as "F".
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(1);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("女", text(activity, R.id.sex));
        type(activity, R.id.identity, "12345");
        type(activity, R.id.address, "城关镇一号");
        type(activity, R.id.email, "ming@mail.example");
        click(activity.findViewById(R.id.commit_btn));
        // A five-character identity number is rejected with a toast, and the user is not updated.
        assertEquals("请输入正确的身份证号码！", ShadowToast.getTextOfLatestToast());
        // An 18-character number ending in X passes the check, so this save goes to the server.
        type(activity, R.id.identity, "11010519491231002X");
        click(activity.findViewById(R.id.commit_btn));
        // A successful save writes the new values into the app's stored user. The nickname signals
        // that the save finished, and sex is kept as the code F.
        Portal.await(() -> "明明".equals(AppContext.getApp().getConValue("nickName")));
        assertEquals("F", AppContext.getApp().getConValue("sex"));

        // Reopening fetches the profile again, so these hints come from the server's updated
        // record.
        activity = open();
        assertEquals("明明", hint(activity, R.id.nickname));
        assertEquals("女", text(activity, R.id.sex));
        // The 18-character identity keeps its first four and last four characters, with ten stars
        // between (4 + 10 + 4 = 18).
        assertEquals("1101**********002X", hint(activity, R.id.identity));
        assertEquals("城关镇一号", hint(activity, R.id.address));
        assertEquals("ming@mail.example", hint(activity, R.id.email));
        // The real name was not edited, so it keeps the seeded value.
        assertEquals("王小明", hint(activity, R.id.realName));
    }

    @Test
    public void aProfileWithoutNicknameRealNameOrSexShowsAndSaves() throws Exception {
        // The keys are present with JSON null rather than left out, so the screen must handle
        // explicit nulls.
        server = Portal.start("{\"users\":[{\"username\":\"13800000000\",\"telphone\":\"13800000000\","
                + "\"nickName\":null,\"realname\":null,\"sex\":null}]}");
        Users.login("13800000000", "小明", "XM1");
        UserInfoActivity activity = open();
        // A null sex shows the third choice rather than either sex.
        assertEquals("保密", text(activity, R.id.sex));
        type(activity, R.id.email, "ming@mail.example");
        click(activity.findViewById(R.id.commit_btn));
        // The save succeeds with those nulls still in place. Its end is detected through the email
        // in the app's stored user.
        Portal.await(() -> "ming@mail.example".equals(AppContext.getApp().getConValue("email")));
    }

    @Test
    public void uploadAPickedAvatar() throws Exception {
        server = Portal.start("{\"users\":[{\"username\":\"13800000000\",\"nickName\":\"小明\",\"sex\":\"M\"}]}");
        Users.login("13800000000", "小明", "XM1");
        UserInfoActivity activity = open();
        click(activity.findViewById(R.id.head_icon));
        // Clicking the avatar starts a picker for a result. The intent is kept so the reply can be
        // matched to that request.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // Builds a real 40x40 red PNG in a temp file for the picker to return as a file Uri.
        File image = File.createTempFile("head", ".png");
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(image)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the file Uri as if the picker returned it, and this reaches the
        // activity's onActivityResult.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Glide shows the placeholder at once, the picked image when it is decoded.
        final ImageView head = activity.findViewById(R.id.head_icon);
        final Drawable placeholder = head.getDrawable();
        // The drawable is compared by identity, so any new drawable means the picked image was
        // decoded.
        Portal.await(() -> head.getDrawable() != placeholder);
        click(activity.findViewById(R.id.commit_btn));
        Portal.await(() -> "头像上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        final String url = "http://img.portal.example/head/13800000000-1.jpg";
        synchronized (server.store()) {
            JsonObject uploads = server.store().getAsJsonObject("uploads");
            // Uploads are stored Base64-encoded under their path. The expected URL ends with that
            // same path.
            byte[] jpeg = Base64.getDecoder().decode(uploads.get("/head/13800000000-1.jpg").getAsString());
            // A JPEG starts with the bytes FF D8, so the PNG was re-encoded as JPEG before upload.
            // The length check guards the two reads.
            assertTrue(jpeg.length > 2 && (jpeg[0] & 0xff) == 0xFF && (jpeg[1] & 0xff) == 0xD8);
            // The server also set the first user's logo to the new URL.
            assertEquals(url, server.store().getAsJsonArray("users").get(0).getAsJsonObject().get("logo").getAsString());
        }
        // The profile is fetched again and the app's user takes the new avatar.
        Portal.await(() -> url.equals(AppContext.getApp().getConValue("headicon")));
    }
}
