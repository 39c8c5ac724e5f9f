/*
 * Static text checks, masks and a dp-to-pixel conversion shared across the app.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.content.Context;

/**
 * Text checks and masks used across the app.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        // Whitespace-only text and the literal four letters null both count as empty.
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNO(String mobile) {
        // A second digit of 3 to 9 and nine more digits, 11 in all; spaces or a country prefix
        // fail.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /** An identity card number: 15 digits, or 17 digits and a digit or X. */
    public static boolean isIdentityNum(String num) {
        // Only the format is checked, not the check digit; a lower-case x is accepted too.
        return num != null && num.matches("\\d{15}|\\d{17}[\\dXx]");
    }

    /** 13812345678 becomes 138****5678. */
    public static String encodePhoneNum(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        // Keeps the first three characters and everything from index 7, so any string of 7 or more
        // is masked, not only 11-digit ones.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** Keeps the first and the last four characters of an identity number. */
    public static String encodeIdentityNum(String num) {
        if (num == null || num.length() < 8) {
            return num;
        }
        StringBuilder builder = new StringBuilder(num.substring(0, 4));
        // Masks every character but the first and last four; for example, 18 characters keep 8 and
        // mask 10.
        for (int i = 4; i < num.length() - 4; i++) {
            builder.append('*');
        }
        return builder.append(num.substring(num.length() - 4)).toString();
    }

    public static int dip2px(Context context, float dpValue) {
        // Adds 0.5 before truncating so the result rounds; for example, 10 dp at density 1.5 gives
        // 15 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
