package com.ralsadex.settings;

import com.elvaza.launcher.StartScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClearDefaultLauncherActivityTest {
    /** Starting it is its whole effect: the chooser it stands for is gone at once. */
    @Test
    public void finishesAtOnce() {
        assertTrue(StartScreen.show(ClearDefaultLauncherActivity.class).isFinishing());
    }
}
