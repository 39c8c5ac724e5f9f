/*
 * Opens a full-screen dialog holding a pager with one image view per address, starting at the
 * given index. Glide loads each picture. Tapping any picture dismisses the dialog. The pager
 * builds pages only when it asks for them and removes those it drops. The list is read live
 * through the adapter for as long as the dialog is open.
 */
package com.ixnevex.cloud.webtv.yunshang.view.imagebrowser;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Shows pictures full screen, one a page, from the one tapped; a tap closes it.
 */
public class MNImageBrowser {

    public static void showImageBrowser(Context context, View view, int index, final ArrayList<String> urls) {
        // This theme has no title bar and fills the screen, so the pictures take the whole
        // display.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new view is made for each page, and each one carries a listener that closes
                // the dialog.
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Glide loads asynchronously, so the view stays empty until the picture arrives.
                Glide.with(container.getContext()).load(urls.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // This is set after the adapter so the index can be checked against the count; ViewPager
        // clamps an index outside 0..size-1 into range.
        pager.setCurrentItem(index);
        dialog.setContentView(pager);
        dialog.show();
    }
}
