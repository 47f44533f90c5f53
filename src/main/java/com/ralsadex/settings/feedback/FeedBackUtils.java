/*
 * Checks text against a simple e-mail pattern after trimming; empty or null text never matches.
 */
package com.ralsadex.settings.feedback;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class FeedBackUtils {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && EMAIL.matcher(text.trim()).matches();
    }
}
