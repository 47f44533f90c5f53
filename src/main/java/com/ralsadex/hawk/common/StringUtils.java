/*
 * Null-safe text comparison and UTF-8 encoding helpers.
 */
package com.ralsadex.hawk.common;

import com.ralsadex.hawk.ts.config.NoNeedProguard;

import java.nio.charset.Charset;

public class StringUtils implements NoNeedProguard {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Two references to the same object, including two nulls, are equal; one null and one non-null
     * gives false.
     */
    public static boolean equals(CharSequence cs1, CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        } else if (cs1 != null && cs2 != null) {
            // Two Strings use String.equals; any other CharSequence pair goes to
            // CharSequenceUtils.regionMatches, with the longer of the two lengths as the span to
            // compare.
            return cs1 instanceof String && cs2 instanceof String ? cs1.equals(cs2) :
                    CharSequenceUtils.regionMatches(cs1, false, 0, cs2, 0, Math.max(cs1.length(), cs2.length()));
        } else {
            return false;
        }
    }

    private static byte[] toBytes(String string, Charset charset) {
        if (string == null) {
            return null;
        } else {
            return string.getBytes(charset);
        }
    }

    /**
     * A null string gives null instead of throwing.
     */
    public static byte[] getBytesUtf8(String string) {
        return toBytes(string, UTF_8);
    }
}
