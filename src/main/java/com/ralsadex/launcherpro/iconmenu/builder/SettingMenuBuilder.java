/*
 * Builds three MenuRows rows from the menu's context: the launcher's settings activity, a chooser
 * of the apps that set wallpapers, and the system settings screen.
 */
package com.ralsadex.launcherpro.iconmenu.builder;

import android.content.Intent;
import android.provider.Settings;

import com.elvaza.launcher.R;
import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.iconmenu.IconMenuView;

/**
 * The settings icon's menu: the launcher's settings, wallpapers and the system settings.
 */
public class SettingMenuBuilder {

    private final IconMenuView menu;

    public SettingMenuBuilder(IconMenuView menu) {
        this.menu = menu;
    }

    public GLView build() {
        Intent launcherSettings = new Intent();
        // The class name is taken in the context's own package, so it resolves only if this app
        // declares that activity.
        launcherSettings.setClassName(menu.getContext(), "com.ralsadex.settings.LauncherSettingActivity");
        return new MenuRows(menu.getContext())
                .add(R.string.menu_launcher_settings, launcherSettings)
                .add(R.string.wallpapers, Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), null))
                .add(R.string.menu_system_settings, new Intent(Settings.ACTION_SETTINGS))
                .build();
    }
}
