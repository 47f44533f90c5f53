package com.ralsadex.launcherpro;

import android.content.Context;

import com.elvaza.launcher.R;
import com.elvaza.launcher.StartScreen;
import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.data.Singletons;
import com.ralsadex.launcherpro.dock.view.Dock;
import com.ralsadex.launcherpro.workspace.view.ScreenFragment;
import com.ralsadex.launcherpro.workspace.view.Workspace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * A desktop icon dragged by finger onto the dock's free place (freed by dragging a dock icon to the
 * desktop) goes into the dock, and a restart on the same data finds it in the dock, not on the desktop.
 */
@RunWith(RobolectricTestRunner.class)
public class DesktopToDockTest {

    private static final String CHROME = "com.google.android.apps.chrome.Main";

    @Test
    public void aDesktopIconDroppedOnTheDockStaysThere() {
        Context context = RuntimeEnvironment.getApplication();
        DataLoaderTest.installLauncher(context);
        DataLoaderTest.install(context, "com.android.chrome", CHROME);
        LauncherActivity activity = StartScreen.show(LauncherActivity.class);
        LauncherDrawerTest.tap(activity, activity.findGLViewById(R.id.guide_start));
        DesktopDropTest.idle(3000);
        Workspace workspace = (Workspace) ReceiverRegistry.getInstance().getReceiver(1);
        ScreenFragment screen = (ScreenFragment) workspace.getCurrentScreenView();
        Dock dock = (Dock) ReceiverRegistry.getInstance().getReceiver(3);

        GLView messages = LauncherDrawerTest.find(dock, "Messages", null);
        DesktopDropTest.drag(activity, messages, DesktopDropTest.cell(screen, 1, 3));
        int[] at = new int[2];
        dock.getDockLayout().getAndroidView().getLocationInWindow(at);
        float[] free = {at[0] + dock.getDockLayout().getWidth() - 4, at[1] + dock.getDockLayout().getHeight() / 2f};
        DesktopDropTest.drag(activity, LauncherDrawerTest.find(screen, CHROME, null), free);

        Singletons.resetAll();
        StartScreen.show(LauncherActivity.class);
        assertNotNull("in the dock", LauncherDrawerTest.find((Dock) ReceiverRegistry.getInstance().getReceiver(3), CHROME, null));
        String desktop = DesktopDropTest.desktop((Workspace) ReceiverRegistry.getInstance().getReceiver(1));
        assertFalse(desktop, desktop.contains(CHROME));
    }
}
