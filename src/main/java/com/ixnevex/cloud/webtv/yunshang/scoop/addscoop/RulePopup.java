/*
 * Inflates the rule layout into a focusable popup with a dim background and shows it centered over
 * the activity's whole window. Its size starts as wrap content; setPopupWindowFullScreen can
 * switch both width and height to match parent, and takes effect when called before
 * showPopupWindow. The close view only dismisses it.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.addscoop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * The rules for posting a scoop, over the form; its button closes it.
 */
public class RulePopup extends PopupWindow {

    private Activity activity;

    public RulePopup(Activity activity) {
        // The last argument makes the popup focusable, so it takes key input such as back while it
        // is open.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_scoop_rule, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        // ColorDrawable takes ARGB, so this is black at about half opacity.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        getContentView().findViewById(R.id.rule_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setPopupWindowFullScreen(boolean fullScreen) {
        int size = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        setWidth(size);
        setHeight(size);
    }

    public void showPopupWindow() {
        // Anchored on the decor view, so it centers on the whole window rather than on a single
        // view.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
