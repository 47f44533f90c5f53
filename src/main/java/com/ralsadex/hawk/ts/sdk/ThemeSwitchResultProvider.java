package com.ralsadex.hawk.ts.sdk;

import com.ralsadex.hawk.contract.ThemeSwitchResultContract.ThemeSwitchResultColumns;

/**
 * LauncherTheme writes the outcome of a theme switch here (result 0 applied, 1 failed); the store
 * observes it.
 */
public class ThemeSwitchResultProvider extends SingleRowProvider {

    public ThemeSwitchResultProvider() {
        super(ThemeSwitchResultColumns.TABLE_NAME, ThemeSwitchResultColumns.CREATE_TABLE_SQL,
                ThemeSwitchResultColumns.PROJECTION_MAP);
    }
}
