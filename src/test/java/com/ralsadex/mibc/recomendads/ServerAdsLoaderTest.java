/*
 * Writes an encrypted recommend list into a temporary folder and serves it from LocalServer.
 * RequestManager is pointed at that server through a system property, so ServerAdsLoader fetches
 * the list over HTTP. The test waits for the callback, parses the body with AdsHelper and builds a
 * view for the single item. It then checks that clicking the view starts the store intent. setUp
 * starts the server, and tearDown clears the property and stops it.
 */
package com.ralsadex.mibc.recomendads;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elvaza.localserver.LocalServer;
import com.net.core.service.connect.RequestManager;
import com.net.core.service.connect.ResponseCallback;
import com.net.core.unit.Base64Util;
import com.net.core.unit.CryptoUtil;
import com.ralsadex.mibc.recomendads.builder.RecommendViewBuilder;
import com.ralsadex.mibc.recomendads.model.AppAdsItem;
import com.ralsadex.mibc.recomendads.view.RecommendItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recommended apps from the local server, parsed and shown as item views. */
@RunWith(RobolectricTestRunner.class)
public class ServerAdsLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = serve(folder.getRoot());
    }

    /** Serves the recommend list (one app, Clock) from a local server that the code is pointed at. */
    public static LocalServer serve(File root) throws Exception {
        // The list JSON is encrypted with AES/ECB/PKCS5Padding under the UTF-8 bytes of
        // CryptoUtil.KEY, Base64-encoded and placed in the data field beside status "0".
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(CryptoUtil.KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        String list = "{\"list\":[{\"icon\":\"https://launcher-api.example/i.png\",\"id\":7,\"name\":\"Clock\","
                + "\"url\":\"market://details?id=com.clock\",\"type\":\"1\",\"timestamp\":5,\"packageName\":\"com.clock\"}]}";
        String body = "{\"status\":\"0\",\"data\":\"" + Base64Util.encode(cipher.doFinal(list.getBytes(StandardCharsets.UTF_8))) + "\"}";
        // The file sits under launcher-api/advertising/list inside root, so its path must match
        // the list request the loader makes.
        File file = new File(root, "launcher-api/advertising/list");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(body.getBytes(StandardCharsets.UTF_8));
        out.close();
        // Started on port 0, and the base URL the server reports is what the system property
        // carries.
        LocalServer server = LocalServer.start(root, 0);
        System.setProperty(RequestManager.SERVER_BASE_KEY, server.baseUrl());
        return server;
    }

    @After
    public void tearDown() {
        // The property is cleared before the server stops, so a later test does not inherit a base
        // URL for a stopped server.
        System.clearProperty(RequestManager.SERVER_BASE_KEY);
        server.stop();
    }

    @Test
    public void adsAreLoadedParsedAndShown() throws Exception {
        // A one-element array holds the body because the anonymous callback can only capture
        // effectively final locals.
        final String[] response = {null};
        final CountDownLatch done = new CountDownLatch(1);
        new ServerAdsLoader().loadAdsWithParams(RuntimeEnvironment.getApplication(), new ResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure also counts down, so the wait ends at once and response[0] stays null.
                done.countDown();
            }

            @Override
            public void onResponse(Call call, String body) {
                response[0] = body;
                done.countDown();
            }
        }, AdsHelper.buildParams("com.elvaza.launcher", 1, 1, "all", "en", "all"));
        // Fails if neither callback arrives within 10 seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));

        ArrayList<AppAdsItem> ads = AdsHelper.parseGsonAds(response[0]);
        assertEquals(1, ads.size());
        assertEquals("com.clock", ads.get(0).mPackageName);

        View view = RecommendViewBuilder.getInstance().buildView(RuntimeEnvironment.getApplication(), ads.get(0));
        assertTrue(view instanceof RecommendItemView);
        assertEquals("Clock", ((TextView) view.findViewById(R.id.item_text)).getText().toString());
        // Runs posted main-looper work before the click, so the view is settled when it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.clock", store.getDataString());
        // The click must open the item's market URL, aimed at the store package set on the intent.
        assertEquals("com.android.vending", store.getPackage());
    }
}
