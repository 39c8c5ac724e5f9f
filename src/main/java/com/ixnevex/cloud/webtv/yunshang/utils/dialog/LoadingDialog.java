/*
 * Builds a plain Dialog in code with a vertical layout that holds a spinner above a text. The
 * builder keeps the dialog, so the same object shows it, updates its text and dismisses it.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small waiting dialog: a spinner and a title.
 */
public class LoadingDialog {

    public static class Builder {

        /**
         * Created in the constructor, so every setter can act on it before show.
         */
        private Dialog dialog;
        private TextView title;

        public Builder(Context context) {
            dialog = new Dialog(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            // 24 dp converted to pixels by screen density; for example, 36 px at density 1.5.
            int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(context));
            title = new TextView(context);
            layout.addView(title);
            dialog.setContentView(layout);
        }

        public Builder setTitle(String text) {
            title.setText(text);
            return this;
        }

        public Builder setProgress(int progress) {
            // Uses the same view as the title, so a progress value replaces any title text; for
            // example, 40 shows 40%.
            title.setText(progress + "%");
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder show() {
            dialog.show();
            return this;
        }

        /**
         * Ends the chain, since nothing is returned.
         */
        public void dismiss() {
            dialog.dismiss();
        }
    }
}
