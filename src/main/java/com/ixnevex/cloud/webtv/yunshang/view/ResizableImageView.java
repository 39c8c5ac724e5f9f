/*
 * Measures itself as wide as the width spec allows and as tall as the drawable's aspect ratio
 * requires. It falls back to normal measuring when there is no drawable or no known width.
 */
package com.ixnevex.cloud.webtv.yunshang.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image as wide as its place, its height following the picture's proportions.
 */
public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // An intrinsic width of 0 or -1 means the drawable has no natural size; dividing by it
        // would fail or give a negative height.
        if (drawable != null && drawable.getIntrinsicWidth() > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Uses integer maths: a 400x300 drawable in 1080 px of width gives 1080*300/400 = 810
            // px of height.
            setMeasuredDimension(width, width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
