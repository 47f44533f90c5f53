/*
 * Starts the launcher with one fake background process and a local server for the recommend list.
 * It then checks the weather widget, the guide's first boost and two later boosts. The first wait
 * loop runs until RecommendViewBuilder has an ad view. awaitResult polls ShadowDialog for a dialog
 * other than the one it is given, so each boost's result is told apart from the previous one. The
 * After method clears the server-base property and stops the server.
 */
package com.ralsadex.launcherpro.prowidget;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import com.elvaza.launcher.R;
import com.elvaza.launcher.StartScreen;
import com.elvaza.localserver.LocalServer;
import com.graphics.engine.view.GLView;
import com.net.core.service.connect.RequestManager;
import com.ralsadex.launcherpro.LauncherActivity;
import com.ralsadex.launcherpro.LauncherDrawerTest;
import com.ralsadex.launcherpro.cleanmaster.CleanResultDialog;
import com.ralsadex.launcherpro.cleanmaster.ProCleanWidgetView;
import com.ralsadex.launcherpro.weatherWidget.WeatherWidget;
import com.ralsadex.launcherpro.weatherWidget.activity.CityActivity;
import com.ralsadex.mibc.recomendads.ServerAdsLoaderTest;
import com.ralsadex.mibc.recomendads.builder.RecommendViewBuilder;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The default desktop holds the clock and weather widget and the memory boost widget; after the
 * guide's Start the first boost kills the background apps, shows its result and then asks for the
 * permissions. With the recommend list loaded, each later boost shows its result too.
 */
@RunWith(RobolectricTestRunner.class)
public class DesktopWidgetsTest {
    /**
     * Gives ServerAdsLoaderTest.serve a fresh directory for the files it serves; JUnit deletes it
     * after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private LocalServer server;

    @After
    public void stopServer() {
        // Clearing the property keeps later tests from sending requests to this stopped server.
        System.clearProperty(RequestManager.SERVER_BASE_KEY);
        server.stop();
    }

    @Test
    public void firstStartShowsTheWidgetsAndBoostsBeforeThePermissionRequest() throws Exception {
        ActivityManager.RunningAppProcessInfo music = new ActivityManager.RunningAppProcessInfo();
        music.processName = "com.example.music";
        music.pkgList = new String[]{"com.example.music"};
        ShadowActivityManager am = shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE));
        // This one process is what the boost should kill; the shadow records the package passed to
        // killBackgroundProcesses, which getBackgroundPackage returns below.
        am.setProcesses(Collections.singletonList(music));
        server = ServerAdsLoaderTest.serve(folder.getRoot());
        LauncherActivity activity = StartScreen.show(LauncherActivity.class);
        // Up to 200 rounds of a real 10 ms sleep plus 100 ms of looper time give the network
        // thread real time while posted work runs; the loop stops as soon as an ad view exists and
        // is not asserted.
        for (int i = 0; i < 200 && RecommendViewBuilder.getInstance().getRandomAdView() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        GLView weather = activity.getDragLayer().findViewById(R.id.widget_weather);
        // The view with this id sits inside the weather widget, and its click starts the city
        // screen directly.
        assertTrue(weather.getGLParent() instanceof WeatherWidget);
        weather.performClick();
        assertEquals(CityActivity.class.getName(), shadowOf(activity).getNextStartedActivity()
                .getComponent().getClassName());

        activity.getDragLayer().findViewById(R.id.guide_start).performClick();
        // With null as the earlier dialog, the first dialog shown counts as the result.
        Dialog result = awaitResult(null);
        assertTrue(result instanceof CleanResultDialog);
        assertEquals("com.example.music", am.getBackgroundPackage());
        // No permission has been requested at the moment the result shows; the loop then allows up
        // to 20 seconds of looper time for the request to come.
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
        for (int i = 0; i < 20 && shadowOf(activity).getLastRequestedPermission() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertNotNull(shadowOf(activity).getLastRequestedPermission());

        GLView boost = LauncherDrawerTest.find(activity.getDragLayer(), null, ProCleanWidgetView.class);
        // Each of the two later taps must produce a new CleanResultDialog that is still showing;
        // the previous result is passed in so an old dialog does not count.
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            LauncherDrawerTest.tap(activity, boost);
            result = awaitResult(result);
            assertTrue(result instanceof CleanResultDialog && result.isShowing());
        }
    }

    /** The boost's result dialog once it shows, after the one shown before. */
    private static Dialog awaitResult(Dialog before) throws InterruptedException {
        // Loops until the latest dialog differs from before, for at most 200 rounds; on timeout it
        // returns before unchanged.
        Dialog result = before;
        for (int i = 0; i < 200 && result == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            result = ShadowDialog.getLatestDialog();
        }
        return result;
    }
}
