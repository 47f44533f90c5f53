/*
 * Drives the update row of LauncherSettingActivity against a LocalServer that serves files from a
 * temporary folder, with RequestManager pointed at it through a system property. Each test writes
 * the upgrade response, or leaves it out, then taps the row. It checks which dialog replaces the
 * waiting CheckUpdateTipDialog: NewVersionDialog for an encrypted newer version, and
 * NoNewVersionDialog for a reply without version data or a 404. With no network there is only a
 * toast. setUp initialises LauncherSetting and starts the server before every test, and tearDown
 * undoes the property and the server.
 */
package com.ralsadex.update;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.elvaza.localserver.LocalServer;
import com.net.core.service.connect.RequestManager;
import com.net.core.unit.Base64Util;
import com.net.core.unit.CryptoUtil;
import com.ralsadex.settings.LauncherSetting;
import com.ralsadex.settings.LauncherSettingActivity;
import com.ralsadex.settings.R;
import com.ralsadex.settings.SettingInfoProvider;
import com.ralsadex.settings.dialog.CheckUpdateTipDialog;
import com.ralsadex.settings.dialog.NewVersionDialog;
import com.ralsadex.settings.dialog.NoNewVersionDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen's update check against the local server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAssistTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        LauncherSetting.init(RuntimeEnvironment.getApplication(), null, null);
        // The port is given as 0, so the address is read back from baseUrl() instead of being
        // assumed.
        server = LocalServer.start(folder.getRoot(), 0);
        // Sets the base address under RequestManager's key so that the check's requests reach the
        // local server instead of a remote one.
        System.setProperty(RequestManager.SERVER_BASE_KEY, server.baseUrl());
    }

    @After
    public void tearDown() {
        // The property is cleared so that a later test does not inherit the address of a server
        // that has already stopped.
        System.clearProperty(RequestManager.SERVER_BASE_KEY);
        server.stop();
    }

    private void serve(String body) throws Exception {
        // The file's path under the served folder matches the request path of the update check, so
        // writing it is how a response is served; without the file the server answers 404.
        File file = new File(folder.getRoot(), "tlauncher-api/api/upgrade");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(body.getBytes(StandardCharsets.UTF_8));
        out.close();
    }

    /**
     * Encrypts with AES in ECB mode and PKCS5 padding, using the key's UTF-8 bytes, which must be
     * 16, 24 or 32 bytes long or init throws. The cipher text is then Base64-encoded with the
     * app's own Base64Util, so the data field is built in the form the check decodes.
     */
    static String encrypt(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64Util.encode(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** Taps the update row and waits for the dialog that follows the waiting one. */
    private Dialog checkUpdate() throws Exception {
        // setup() runs the activity through create, start and resume, so the update row exists and
        // can be clicked.
        LauncherSettingActivity activity = Robolectric.buildActivity(LauncherSettingActivity.class).setup().get();
        // the row skips taps less than 800 ms after the previous one
        Thread.sleep(850);
        activity.findViewById(R.id.layout_update).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CheckUpdateTipDialog);
        // Polls up to 200 times, each time 25 ms of real sleep plus 10 ms of idled main-looper
        // time, which is about 5 s of wall time at most. The sleep lets the request finish on its
        // background thread, and idling runs anything it posted to the main thread.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() instanceof CheckUpdateTipDialog; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // If the loop runs out, this still returns the waiting dialog, and the caller's instanceof
        // check then fails.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionIsOffered() throws Exception {
        // The versionCode 999 inside the encrypted payload is the value SettingInfoProvider must
        // hold afterwards, and the description must appear in tv_version_descript.
        serve("{\"status\":\"0\",\"msg\":\"ok\",\"data\":\"" + encrypt("{\"versionCode\":999,\"versionName\":\"9.9\","
                + "\"downloadUrl\":\"https://launcher-api.example/apk/new.apk\",\"description\":\"Faster folders\","
                + "\"md5\":\"00\"}", CryptoUtil.DATA_KEY) + "\"}");
        Dialog dialog = checkUpdate();
        assertTrue(dialog instanceof NewVersionDialog);
        assertEquals("Faster folders", ((TextView) dialog.findViewById(R.id.tv_version_descript)).getText().toString());
        assertEquals(999, SettingInfoProvider.getNewVersion().intValue());
    }

    @Test
    public void sameVersionIsReported() throws Exception {
        serve("{\"status\":\"0\",\"msg\":\"ok\",\"data\":\"\"}");
        assertTrue(checkUpdate() instanceof NoNewVersionDialog);
    }

    @Test
    public void failedCheckClosesTheWaitingDialog() throws Exception {
        // nothing served: the server answers 404
        assertTrue(checkUpdate() instanceof NoNewVersionDialog);
    }

    @Test
    public void noNetworkIsReported() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both mobile and Wi-Fi are set to disconnected and the active network to null, so the app
        // finds no connection whichever of these it checks.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        shadowOf(cm).setActiveNetworkInfo(null);
        LauncherSettingActivity activity = Robolectric.buildActivity(LauncherSettingActivity.class).setup().get();
        // This waits past the same 800 ms tap guard that checkUpdate waits out.
        Thread.sleep(850);
        activity.findViewById(R.id.layout_update).performClick();
        // No dialog is checked here: the only expected feedback is a toast with the
        // setting_check_network text.
        assertEquals(activity.getString(R.string.setting_check_network), ShadowToast.getTextOfLatestToast());
    }
}
