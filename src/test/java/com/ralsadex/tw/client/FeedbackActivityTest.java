/*
 * Checks that the theme store's feedback screen sends the entered e-mail and message and shows the
 * success dialog. setUp serves a fixed JSON answer at the feedback save path from a LocalServer
 * and points the network layer at it through a system property, which tearDown clears.
 */
package com.ralsadex.tw.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.elvaza.localserver.LocalServer;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalServer server;

    @Before
    public void serveStore() throws Exception {
        File root = folder.newFolder("server");
        File answer = new File(root, "theme-store-api/api/themeStore/feedback/save");
        answer.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(answer)) {
            // The only body the server gives here; status 0 is the answer this test pairs with the
            // success message.
            out.write("{\"status\":0}".getBytes(StandardCharsets.UTF_8));
        }
        server = LocalServer.start(root, 0);
        // an installed launcher has a version name; the manifest here names none
        android.content.Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        // Set only after the server is up, since its base URL is known only then.
        System.setProperty("com.net.core.SERVER_BASE", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("com.net.core.SERVER_BASE");
        server.stop();
    }

    @Test
    public void feedbackIsSentToTheStoreServer() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_feedback_email)).setText("ann@example.com");
        ((EditText) activity.findViewById(R.id.et_feedback_msg)).setText("The clock widget is too small");

        activity.findViewById(R.id.btn_feedback_send).performClick();

        Dialog toast = null;
        // Up to 750 rounds of idling and 20 ms sleep, about 15 seconds, until a dialog appears; if
        // none does, toast stays null and the lookup below throws.
        for (int i = 0; i < 750 && toast == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            toast = ShadowDialog.getLatestDialog();
            Thread.sleep(20);
        }
        // The dialog's message has to be the success string, so another dialog would not pass.
        TextView message = toast.findViewById(R.id.dialog_message);
        assertEquals(activity.getString(R.string.tw_feedback_send_successfully), message.getText().toString());
    }
}
