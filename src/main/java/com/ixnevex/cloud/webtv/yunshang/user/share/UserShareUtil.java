/*
 * Builds the invitation text from the stored invite code and the app name, and hands it to other
 * apps. The constructor reads the code once and, when given an image, draws a QR code of the
 * invite link into it. share, sendSMS and clipBoard then use that code and the held activity, so
 * they must not be called after onDestroy clears it.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import es.dmoral.toasty.Toasty;

/**
 * Shares the user's invitation (the invite code and the invite link) through Android's share
 * sheet, an SMS or the clipboard, and draws the link's QR code into the given image.
 */
public class UserShareUtil {

    private static final String INVITE_URL = "http://share.media-portal.example/invite?code=";

    private Activity activity;
    private final String code;

    /** qrSize: the QR code's side in dp, drawn when qrImage is given. */
    public UserShareUtil(Activity activity, int qrSize, ImageView qrImage) {
        this.activity = activity;
        // Read once here, so a code changed later is not seen by this instance.
        this.code = (String) AppContext.getApp().getConValue("code");
        if (qrImage != null) {
            // qrSize goes through StringUtils.dip2px and the result is used for both sides, so the
            // QR image is square.
            int size = StringUtils.dip2px(activity, qrSize);
            qrImage.setImageBitmap(CodeUtils.createImage(getLink(), size, size, null));
        }
    }

    public String getLink() {
        return INVITE_URL + code;
    }

    public String getText() {
        return "我在" + activity.getString(R.string.app_name) + "等你，注册时填写我的邀请码" + code + "，下载地址：" + getLink();
    }

    /** platform: "WeiXin", "Circle", "QQ" or "QZ"; the share sheet lets the user pick the app. */
    public void share(String platform) {
        String title;
        // Only the chooser title depends on platform; "QQ" and any unknown value take the default.
        switch (platform) {
            case "WeiXin":
                title = "分享到微信";
                break;
            case "Circle":
                title = "分享到朋友圈";
                break;
            case "QZ":
                title = "分享到QQ空间";
                break;
            default:
                title = "分享到QQ";
                break;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, getText());
        // Every platform sends the same plain text through the system chooser.
        activity.startActivity(Intent.createChooser(send, title));
    }

    public void sendSMS() {
        // smsto: with no number lets the user pick the recipient in the messaging app.
        Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        sms.putExtra("sms_body", getText());
        activity.startActivity(sms);
    }

    /** Copies the invite code. */
    public void clipBoard() {
        ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the code is copied, not the link or the full text.
        manager.setPrimaryClip(ClipData.newPlainText("code", code));
        Toasty.normal(activity, "邀请码已复制").show();
    }

    public void onDestroy() {
        // Releases the activity. getLink still works afterwards, but getText and every method
        // built on it do not.
        activity = null;
    }
}
