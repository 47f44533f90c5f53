package com.ralsadex.tw.tw;

import android.content.Context;
import android.text.TextUtils;

import com.ralsadex.hawk.contract.LocalThemeContract;

/**
 * The name shown for a theme: its own title, or for an untitled theme the app's name when it is
 * the default theme and its id otherwise.
 */
public class ThemeTitleHelper {

    public static String getDisplayTitle(String title, String themeId, Context context) {
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        if (LocalThemeContract.DEFAULT_THEME_ID.equals(themeId)) {
            return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
        }
        return themeId;
    }
}
