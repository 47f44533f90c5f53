package com.ralsadex.hawk.ts.sdk;

/**
 * Kinds of well-known apps. A value is what the host's "<package>_<class>" string gives for such
 * an app's component (IconThemeProvider.getComponentLabel).
 */
public enum AppType {
    DIALER("dialer"),
    MMS("mms"),
    CONTACTS("contacts"),
    CAMERA("camera"),
    GALLERY("gallery"),
    THEME_STORE("theme_store"),
    APP_CENTER("app_center"),
    SETTING("setting"),
    CALCULATOR("calculator"),
    CALENDAR("calendar"),
    MUSIC("music"),
    EMAIL("email"),
    CLOCK("clock");

    private final String value;

    AppType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
