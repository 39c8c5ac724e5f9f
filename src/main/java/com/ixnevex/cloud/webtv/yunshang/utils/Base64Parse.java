/*
 * Compresses a bitmap to JPEG bytes and returns them as a single line of Base64 text for a
 * request.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Images as Base64 text for uploads.
 */
public class Base64Parse {

    /** The bitmap as a JPEG in Base64. */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 of 100; any transparency is lost because JPEG has no alpha channel.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // NO_WRAP keeps the whole text on one line with no inserted line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
