/*
 * Builds a per-request key from a timestamp and runs DESede over UTF-8 text with it, carrying the
 * cipher text as Base64. encodeMapUrl gives the timestamped url and its matching key; the caller
 * passes that key to encryptMode or decryptMode, both of which go through doFinal.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * DESede (ECB, PKCS5) for the encrypted endpoints: the key is the first 24 bytes of the key text,
 * the cipher text travels as Base64.
 */
public class DESedeUtil {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Adds the request's timestamp to the url and builds the key around it: keys "url" and "codeKey".
     */
    public static Map<String, String> encodeMapUrl(String url) {
        // A 17-digit stamp to the millisecond, in local time.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        Map<String, String> map = new HashMap<>();
        map.put("url", url + "?timestamp=" + timestamp);
        // 2 + 17 + 5 characters make exactly 24 bytes, the key length DESedeKeySpec needs.
        map.put("codeKey", "XX" + timestamp + "YYYYY");
        return map;
    }

    public static String encryptMode(String key, String plain) {
        // NO_WRAP gives the cipher text as one Base64 line.
        return Base64.encodeToString(doFinal(Cipher.ENCRYPT_MODE, key, plain.getBytes(UTF8)), Base64.NO_WRAP);
    }

    public static String decryptMode(String key, String encoded) {
        // trim drops whitespace around the Base64 text before it is decoded.
        return new String(doFinal(Cipher.DECRYPT_MODE, key, Base64.decode(encoded.trim(), Base64.DEFAULT)), UTF8);
    }

    private static byte[] doFinal(int mode, String key, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            // A key text shorter than 24 bytes makes DESedeKeySpec fail, which surfaces as the
            // IllegalStateException below.
            cipher.init(mode, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(key.getBytes(UTF8))));
            return cipher.doFinal(input);
        } catch (Exception e) {
            // Every checked failure, such as a bad key or bad padding on decrypt, is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
