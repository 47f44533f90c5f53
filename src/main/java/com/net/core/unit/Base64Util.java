/*
 * Wraps android.util.Base64 with the NO_PADDING flag in both directions; null input gives null
 * output.
 */
package com.net.core.unit;

import android.util.Base64;

public class Base64Util {

    public static String encode(byte[] decodedBytes) {
        String decoded = null;
        if (decodedBytes != null) {
            byte[] encodedBytes = Base64.encode(decodedBytes, Base64.NO_PADDING);
            decoded = new String(encodedBytes);
        }
        return decoded;
    }

    public static byte[] decode(String encodedStr) {
        byte[] decodedBytes = null;
        if (encodedStr != null) {
            try {
                // The text is taken as UTF-8 bytes before decoding. Any exception leaves the
                // result null, so a caller gets null both for null input and for text that cannot
                // be decoded.
                byte[] bytes = encodedStr.getBytes("utf-8");
                decodedBytes = Base64.decode(bytes, Base64.NO_PADDING);
            } catch (Exception exception) {

            }
        }
        return decodedBytes;
    }
}
