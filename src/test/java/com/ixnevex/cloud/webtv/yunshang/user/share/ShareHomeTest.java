/*
 * Opens the invitation screen for a logged-in user and presses each share control in turn. It
 * checks the chooser, SMS intent, clipboard and second screen that each one produces. No server is
 * started: the invitation code comes only from the login. The last control opens a second
 * activity, and its QR image is decoded with ZXing to check that the encoded link carries the
 * code.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixnevex.cloud.webtv.yunshang.Portal;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.user.Users;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ixnevex.cloud.webtv.yunshang.user.Users.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareHomeTest {

    @Test
    public void theInvitationShowsTheCodeAndSharesIt() throws Exception {
        Portal.enableClicks();
        Users.login("13800000000", "小明", "XM1");
        ShareHome home = Robolectric.setupActivity(ShareHome.class);
        assertEquals("XM1", ((TextView) home.findViewById(R.id.share_code)).getText().toString());

        click(home.findViewById(R.id.share_wechat));
        // getNextStartedActivity returns the oldest started intent and removes it, so each click
        // is matched to the intent it started, in order.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT, and the shared text is
        // checked there.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("邀请码XM1"));

        click(home.findViewById(R.id.share_message));
        Intent sms = shadowOf(home).getNextStartedActivity();
        // smsto: with no number opens a message without a recipient. The body carries the code.
        assertEquals("smsto:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("XM1"));

        click(home.findViewById(R.id.share_code_copy));
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("XM1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(home.findViewById(R.id.share_facinttow));
        // Robolectric records the started intent but does not launch it, so it is replayed into a
        // newly built ShareFacingtwo.
        ShareFacingtwo facing = Robolectric.buildActivity(ShareFacingtwo.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("小明", ((TextView) facing.findViewById(R.id.username)).getText().toString());
        assertEquals("XM1", ((TextView) facing.findViewById(R.id.share_code)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) facing.findViewById(R.id.qrimg)).getDrawable()).getBitmap();
        // getPixels fills ARGB ints row by row, width times height in all, which is the layout
        // RGBLuminanceSource reads.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // HybridBinarizer turns the luminance into black and white, and QRCodeReader decodes it.
        // If no code is found, decode throws and the test fails.
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // Only the query suffix is checked. The host and path of the link are not asserted.
        assertTrue(link.endsWith("?code=XM1"));
    }
}
