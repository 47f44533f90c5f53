package com.ralsadex.launcherpro;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;

import com.elvaza.launcher.R;
import com.elvaza.launcher.StartScreen;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.view.suppert.CircularProgressBar;
import com.ralsadex.launcherpro.common.view.item.ItemView;
import com.ralsadex.launcherpro.data.PreferenceStore;
import com.ralsadex.launcherpro.data.Singletons;
import com.ralsadex.launcherpro.dock.view.Dock;
import com.ralsadex.launcherpro.workspace.view.Workspace;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher's first start: the application knows the activity, the workspace has its screens
 * and the dock shows the default apps (from the default favorites) as item views. After the
 * guide's Start, a second start (no guide) also ends on the desktop with its deferred start-up run.
 * A start for an update opens the app info, and a launcher that has shown the setting tip stops
 * and ends cleanly.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /** Each case starts a first launcher of its own. */
    @Before
    public void forgetTheLastLauncher() {
        Singletons.reset(LauncherActivity.class.getName(), PreferenceStore.class.getName(),
                "com.ralsadex.launcherpro.wallpaper.WallpaperController");
        Singletons.resetAll();
    }

    @Test
    public void startShowsTheWorkspaceAndTheDockWithItsApps() {
        LauncherActivity activity = StartScreen.show(LauncherActivity.class);
        // the desktop binds once the worker has read the data and frames run
        DataLoaderTest.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertSame(activity, LauncherApplication.getInstance().getLauncherActivity());
        Workspace workspace = (Workspace) ReceiverRegistry.getInstance().getReceiver(1);
        assertNotNull("the workspace is registered", workspace);
        assertTrue("the workspace has screens", workspace.getChildCount() > 0);

        Dock dock = (Dock) ReceiverRegistry.getInstance().getReceiver(3);
        assertNotNull("the dock is registered", dock);
        assertTrue(dock.isVisible());
        List<String> titles = new ArrayList<String>();
        collectTitles(dock, titles);
        assertFalse("the dock shows apps", titles.isEmpty());

        activity.findGLViewById(R.id.guide_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.finish();
        LauncherActivity second = StartScreen.show(LauncherActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("no loading view", 0, countLoadingViews(second.getWindow().getDecorView()));
        assertEquals("the deferred start-up asked for permissions", Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(second).getLastRequestedPermission().requestedPermissions[4]);
    }

    @Test
    public void aStartForAnUpdateOpensTheAppInfo() {
        Intent appInfo = new Intent("com.ralsadex.action.apps.appInfo");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.ralsadex.apps";
        info.activityInfo.name = "com.ralsadex.apps.AppInfoActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(appInfo, info);
        ShadowChoreographer.setPaused(true);
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, new Intent()
                .putExtra(LauncherActivity.launcherUpdateKey, LauncherActivity.launcherUpdateKey)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<String> started = new ArrayList<String>();
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            started.add(next.getAction());
        }
        assertTrue(started.toString(), started.contains(appInfo.getAction()));
    }

    @Test
    public void theLauncherStopsAndEndsAfterTheSettingTip() {
        StartScreen.show(LauncherActivity.class).findGLViewById(R.id.guide_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        PreferenceStore.getInstance(controller.get()).putBoolean("FirstSettingQuickTouch", false);
        controller.pause().stop().destroy();
        assertTrue(controller.get().destroyed);
        // the first launcher ended when this one started, and no ended launcher watches the contacts
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        assertTrue(shadowOf(resolver).getContentObservers(ContactsContract.Contacts.CONTENT_URI).isEmpty());
    }

    private static int countLoadingViews(View view) {
        int count = GLView.of(view) instanceof CircularProgressBar ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += countLoadingViews(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }

    private static void collectTitles(GLView view, List<String> titles) {
        if (view instanceof ItemView && ((ItemView) view).getItemInfo() != null) {
            titles.add(((ItemView) view).getItemInfo().getTitle());
        }
        if (view instanceof GLViewGroup) {
            GLViewGroup group = (GLViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTitles(group.getChildAt(i), titles);
            }
        }
    }
}
