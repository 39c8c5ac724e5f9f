/*
 * Collects text and images in one SpannableStringBuilder. Each append records where its piece
 * starts, and setFontSize styles from that start to the end, so a size must be set right after the
 * piece it is meant for. create returns the builder itself, not a copy.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;

/**
 * Builds a styled text piece by piece; a style applies to the piece appended last.
 */
public class SpanUtils {

    private Context context;
    private SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Start offset of the latest piece; 0 before any append, so setFontSize at that point covers
     * an empty range.
     */
    private int start;

    public SpanUtils(Context context) {
        this.context = context;
    }

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils appendImage(int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        // ImageSpan draws the drawable within its bounds, so they must be set or the image has no
        // size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return appendDrawable(drawable);
    }

    /** A blank of the given width in pixels. */
    public SpanUtils appendSpace(int size) {
        Drawable space = new ColorDrawable(Color.TRANSPARENT);
        // A transparent image 1 pixel high where only the width matters; for example, size 20
        // leaves a 20-pixel gap.
        space.setBounds(0, 0, size, 1);
        return appendDrawable(space);
    }

    private SpanUtils appendDrawable(Drawable drawable) {
        start = builder.length();
        // A single space carries the image span, so each image or blank takes one character of the
        // text.
        builder.append(" ");
        builder.setSpan(new ImageSpan(drawable), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setFontSize(int size, boolean isDp) {
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking this size; isDp picks dp
        // rather than pixels.
        builder.setSpan(new AbsoluteSizeSpan(size, isDp), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence create() {
        // Later appends on this SpanUtils still change the returned text, since it is the same
        // builder.
        return builder;
    }
}
