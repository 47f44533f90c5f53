package com.ralsadex.launcherpro;

import com.elvaza.launcher.R;
import com.elvaza.launcher.StartScreen;
import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.appdrawer.view.DrawerItemView;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.data.Singletons;
import com.ralsadex.launcherpro.dock.view.Dock;
import com.ralsadex.launcherpro.workspace.view.Workspace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A drawer app dragged by finger onto the screen preview that the drag opens lands on the
 * previewed desktop screen, which shows again, and a restart on the same data shows it there.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerDropTest {

    @Test
    public void aDrawerAppDroppedOnTheScreenPreviewIsSavedOnTheDesktop() {
        LauncherActivity activity = LauncherDrawerTest.startPastGuide();
        DesktopDropTest.idle(3000);
        LauncherDrawerTest.tap(activity, LauncherDrawerTest.find((Dock) ReceiverRegistry.getInstance().getReceiver(3), "Apps", null));
        DesktopDropTest.idle(3000);
        GLView app = LauncherDrawerTest.find(activity.findGLViewById(R.id.drawer_search), null, DrawerItemView.class);
        String title = ((DrawerItemView) app).getItemInfo().getTitle();
        GLView preview = activity.findGLViewById(R.id.drag_layout);
        int[] at = new int[2];
        preview.getAndroidView().getLocationInWindow(at);
        DesktopDropTest.drag(activity, app, new float[] {at[0] + preview.getWidth() / 2f, at[1] + preview.getHeight() / 2f});

        Workspace workspace = (Workspace) ReceiverRegistry.getInstance().getReceiver(1);
        String shown = DesktopDropTest.desktop(workspace);
        assertTrue(shown, workspace.isVisible() && shown.contains(" " + title + ";"));
        Singletons.resetAll();
        StartScreen.show(LauncherActivity.class);
        assertEquals(shown, DesktopDropTest.desktop((Workspace) ReceiverRegistry.getInstance().getReceiver(1)));
    }
}
