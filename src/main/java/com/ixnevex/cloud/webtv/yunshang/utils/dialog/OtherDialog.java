/*
 * Wraps a Dialog around an inflated layout and wires its views by id through chained calls.
 * setContentView must come before setText and the listener setters, because they look views up in
 * the inflated layout. show opens the dialog and then applies the width. Click handlers set
 * through setOnClickListener run the caller's listener and then close the dialog.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * A dialog of a given layout: texts and clicks are set by view id; a click closes it.
 */
public class OtherDialog {

    /** Gets the position of the checked option in its group, from 0. */
    public interface CheckedChangeListener {
        /**
         * The position counts all children of the group, whatever their type.
         */
        void checkedChange(int index);
    }

    public static class Builder {

        private Dialog dialog;
        private View view;
        /**
         * Stays 0 until setWidth is called, which leaves the window's own width in place.
         */
        private float width;

        public Builder(Context context) {
            dialog = new Dialog(context);
        }

        public Builder setContentView(int layoutRes) {
            // Inflated with no parent, using the dialog's own context.
            view = LayoutInflater.from(dialog.getContext()).inflate(layoutRes, null);
            dialog.setContentView(view);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        /** The dialog's width as a part of the screen's width. */
        public Builder setWidth(float screenFraction) {
            width = screenFraction;
            return this;
        }

        /**
         * An id that is missing from the layout, or that names a view other than a TextView, fails
         * at this call.
         */
        public Builder setText(int viewId, String text) {
            ((TextView) view.findViewById(viewId)).setText(text);
            return this;
        }

        public Builder setOnClickListener(int viewId, final View.OnClickListener listener) {
            view.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The caller's listener runs first, so it can still read the dialog's views
                    // before dismiss.
                    listener.onClick(v);
                    dialog.dismiss();
                }
            });
            return this;
        }

        public Builder setOnCheckedChangeListener(int radioGroupId, final CheckedChangeListener listener) {
            ((RadioGroup) view.findViewById(radioGroupId)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Gives the checked button's position among the group's children rather than
                    // its id; for example, the second child gives 1.
                    listener.checkedChange(group.indexOfChild(group.findViewById(checkedId)));
                }
            });
            return this;
        }

        /**
         * Closes the dialog with no other action.
         */
        public Builder setDismissButton(int viewId) {
            view.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            return this;
        }

        public Dialog show() {
            dialog.show();
            // Applied once the dialog is shown, and only when a fraction was set.
            if (width > 0) {
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                // For example, 0.8 on a 1080-pixel-wide screen gives 864 pixels; the height is
                // left as laid out.
                params.width = (int) (dialog.getContext().getResources().getDisplayMetrics().widthPixels * width);
                dialog.getWindow().setAttributes(params);
            }
            return dialog;
        }
    }
}
