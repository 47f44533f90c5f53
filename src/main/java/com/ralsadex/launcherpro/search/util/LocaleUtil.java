package com.ralsadex.launcherpro.search.util;

import java.util.Locale;

/** The device's country, as the default search engine is chosen by it. */
public class LocaleUtil {
    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /** The device's language, as engine "0" falls back to one chosen by it. */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
