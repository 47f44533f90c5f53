/*
 * Drives GameActivity through its lifecycle with an ActivityController. The activity must load the
 * run_url extra into its GameWebView with the loading view shown, and hide that view once the page
 * finishes. Back must go back in the web history without finishing the activity, and the web view
 * must be resumed with the activity. On destroy, the activity must log its open time under the
 * ReportDebug tag.
 */
package com.master.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void loadsRunUrlBackWalksHistoryAndCloseReportsItsTime() {
        // ShadowWebView records the URL without fetching it, so no server needs to listen on this
        // address.
        String url = "http://127.0.0.1:8080/game/index.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("run_url", url);
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        GameActivity activity = controller.get();

        WebView webView = (WebView) activity.findViewById(ResourceIds.ViewIds.game_web_view);
        assertTrue(webView instanceof GameWebView);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(url, shadow.getLastLoadedUrl());
        View loading = activity.findViewById(ResourceIds.ViewIds.loading_view);
        assertEquals(View.VISIBLE, loading.getVisibility());

        // The shadow never loads a page, so onPageFinished is called on the registered client by
        // hand.
        shadow.getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.GONE, loading.getVisibility());

        // Two history entries give the web view a page to go back to, so Back navigates instead of
        // finishing.
        shadow.pushEntryToHistory(url);
        shadow.pushEntryToHistory(url + "#level2");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // A true result from onKeyDown means the Back key was consumed.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        controller.pause().resume();
        // This shows that the activity's resume is passed on to the web view.
        assertTrue(shadow.wasOnResumeCalled());

        // Closing it reports its open time to the launcher's analytics.
        controller.pause().stop().destroy();
        // Any ReportDebug message that ends with the key name counts as the open-time report.
        assertTrue(ShadowLog.getLogsForTag("ReportDebug").stream().anyMatch(
                l -> l.msg.endsWith("key=launcher_gamebox_banner_open_time")));
    }
}
