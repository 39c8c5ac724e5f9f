/*
 * Builds one plain-text share message from a post's title, text and picture address, and hands it
 * to the system chooser. The constructor only stores the values. showPopupWindow does all the work
 * each time it is called.
 */
package com.ixnevex.cloud.webtv.yunshang.view;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a post's title, text and picture address through Android's share sheet.
 */
public class MShareBoard {

    private Activity activity;
    private String title;
    private String imgUrl;
    private String content;

    public MShareBoard(Activity activity, String id, String title, String imgUrl, String content, String userId, int type) {
        this.activity = activity;
        this.title = title;
        this.imgUrl = imgUrl;
        this.content = content;
    }

    public void showPopupWindow() {
        // The message is the title, then the content and the picture address, each on a new line
        // when non-empty. A null title starts it empty, so title "A", no content and image "u"
        // give "A\nu".
        StringBuilder text = new StringBuilder(title == null ? "" : title);
        if (content != null && content.length() > 0) {
            text.append("\n").append(content);
        }
        if (imgUrl != null && imgUrl.length() > 0) {
            text.append("\n").append(imgUrl);
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        // The chooser makes the user pick the receiving app on every share.
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
