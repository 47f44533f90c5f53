package com.ralsadex.hawk.ts.sdk;

import com.ralsadex.hawk.ts.sdk.LauncherThemeContract.ThemeColumns;

/**
 * Holds the package of the theme the launcher has applied; ThemeSwitchHelper updates it.
 */
public class LauncherThemeProvider extends SingleRowProvider {

    public LauncherThemeProvider() {
        super(ThemeColumns.TABLE_NAME, ThemeColumns.CREATE_TABLE_SQL, ThemeColumns.PROJECTION_MAP);
    }
}
