package com.ralsadex.hawk.common;

import com.ralsadex.hawk.ts.config.NoNeedProguard;

import java.nio.charset.Charset;

public class StringUtils implements NoNeedProguard {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Null-safe: the same reference or two nulls are equal, and exactly one null is unequal.
     */
    public static boolean equals(CharSequence CharSequence1, CharSequence CharSequence2) {
        if (CharSequence1 == CharSequence2) {
            return true;
        } else if (CharSequence1 != null && CharSequence2 != null) {
            // Two Strings use String.equals; any other pair of sequences is compared character by
            // character through regionMatches.
            return CharSequence1 instanceof String && CharSequence2 instanceof String ? CharSequence1.equals(CharSequence2) :
                    CharSequenceUtils.regionMatches(CharSequence1, false, 0, CharSequence2, 0, Math.max(CharSequence1.length(), CharSequence2.length()));
        } else {
            return false;
        }
    }

    /**
     * A null string gives a null array.
     */
    private static byte[] toBytes(String string, Charset charset) {
        if (string == null) {
            return null;
        } else {
            return string.getBytes(charset);
        }
    }

    public static byte[] getBytesUtf8(String string) {
        return toBytes(string, UTF_8);
    }
}
