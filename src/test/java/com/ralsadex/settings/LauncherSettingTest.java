/*
 * Checks the LauncherSetting store after init: its defaults, a write that tells observers the key,
 * old and new value, a click forwarded to onSettingHideFolderClick, and that a removed observer
 * hears nothing more.
 */
package com.ralsadex.settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LauncherSettingTest {

    /** After init, values are stored under their keys and observers hear old and new value. */
    @Test
    public void valuesAndObservers() throws Exception {
        LauncherSetting.init(RuntimeEnvironment.getApplication(), null, null);
        ILauncherSettings settings = LauncherSetting.getLauncherSetting();
        // Right after init auto shortcut reads "true" and the icon layout reads as an empty
        // string.
        assertEquals("true", settings.getValue(ILauncherSettings.KEY_AUTO_SHORTCUT));
        assertEquals("", settings.getValue(ILauncherSettings.KEY_ICON_LAYOUT_TYPE));

        final List<Object> changes = new ArrayList<>();
        ILauncherSettings.ISettingsDataChange observer = new ILauncherSettings.ISettingsDataChange() {
            @Override
            public void onSettingDateChagne(String key, Object oldData, Object newData) {
                changes.addAll(Arrays.asList(key, oldData, newData));
            }

            @Override
            public void onSettingHideFolderClick(String key) {
                changes.add(key);
            }
        };
        // The observer sees one write and one click, then is removed before the write back, so the
        // list holds exactly four entries: the key, "true", "false" and the hidden-folder key; the
        // last write still reaches the store.
        ILauncherSettingsPolicy.getInstance().addObserve(observer);
        settings.setValue(ILauncherSettings.KEY_AUTO_SHORTCUT, "false");
        settings.onClick(ILauncherSettings.KEY_SHOW_Hidden_folder);
        ILauncherSettingsPolicy.getInstance().removeObserve(observer);
        settings.setValue(ILauncherSettings.KEY_AUTO_SHORTCUT, "true");

        assertEquals(Arrays.<Object>asList(ILauncherSettings.KEY_AUTO_SHORTCUT, "true", "false",
                ILauncherSettings.KEY_SHOW_Hidden_folder), changes);
        assertEquals("true", settings.getValue(ILauncherSettings.KEY_AUTO_SHORTCUT));
    }
}
