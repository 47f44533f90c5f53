package com.ralsadex.launcherpro.folder;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.util.Base64;

import com.elvaza.launcher.R;
import com.elvaza.launcher.StartScreen;
import com.elvaza.localserver.LocalServer;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.graphics.engine.widget.GLEditText;
import com.graphics.engine.widget.GLTextView;
import com.net.core.service.connect.RequestManager;
import com.net.core.unit.CryptoUtil;
import com.ralsadex.launcherpro.DataLoaderTest;
import com.ralsadex.launcherpro.LauncherActivity;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.provider.table.FolderTable;
import com.ralsadex.launcherpro.workspace.view.ScreenFolderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Folders from the launcher's start: a first start whose installed apps share a default-folder
 * category (served by the local server) puts a folder of them on the desktop.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderTest extends FolderFixture {
    /**
     * Serves the default-folder categories (three installed apps of "Tools") from a local server
     * that the launcher is pointed at.
     */
    static LocalServer serve(File root) throws Exception {
        String categories = "[{\"categoryName\":\"Tools\",\"packageName\":\"com.example.notes\"},"
                + "{\"categoryName\":\"Tools\",\"packageName\":\"com.example.maps\"},"
                + "{\"categoryName\":\"Tools\",\"packageName\":\"com.example.clock\"}]";
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(CryptoUtil.KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        String data = Base64.encodeToString(cipher.doFinal(categories.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        File answer = new File(root, "folder-api/api/app/categories");
        answer.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(answer);
        out.write(("{\"data\":\"" + data + "\"}").getBytes(StandardCharsets.UTF_8));
        out.close();
        LocalServer server = LocalServer.start(root, 0);
        System.setProperty(RequestManager.SERVER_BASE_KEY, server.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        DataLoaderTest.installLauncher(context);
        DataLoaderTest.install(context, "com.example.notes", "com.example.notes.NotesActivity");
        DataLoaderTest.install(context, "com.example.maps", "com.example.maps.MapsActivity");
        DataLoaderTest.install(context, "com.example.clock", "com.example.clock.ClockActivity");
        return server;
    }

    /** Starts the launcher and opens the desktop's folder with a tap. */
    static ScreenFolderView openFolder() {
        StartScreen.show(LauncherActivity.class);
        ScreenFolderView icon = find((GLViewGroup) ReceiverRegistry.getInstance().getReceiver(1), ScreenFolderView.class);
        icon.performClick();
        idle();
        return icon;
    }

    /**
     * A first start with apps of one category makes a folder named by the category; a tap
     * opens it, an emptied name falls back to the folder's title on close and a new one is saved.
     */
    @Test
    public void theCategoryFolderIsNamedAndOpens() {
        ScreenFolderView icon = openFolder();
        assertEquals("Tools", icon.getItemInfo().getTitle());
        Folder folder = (Folder) ReceiverRegistry.getInstance().getReceiver(9);
        assertTrue(folder.isVisible());
        assertEquals("Tools", ((GLTextView) folder.findViewById(R.id.folder_name)).getText().toString());
        assertEquals(3, ((ScreenFolderView.FolderInfo) icon.getItemInfo()).getItems().size());
        folder.findViewById(R.id.folder_clean_title).performClick();
        folder.onBackPressed();
        idle();
        assertFalse(folder.isVisible());
        assertEquals("Tools", icon.getItemInfo().getTitle());

        icon.performClick();
        idle();
        ((GLEditText) folder.findViewById(R.id.folder_name_edit)).setText("Games");
        folder.onBackPressed();
        idle();
        DataLoaderTest.settle();
        assertEquals("Games", icon.getItemInfo().getTitle());
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(FolderTable.CONTENT_URI,
                new String[]{FolderTable.TITLE}, FolderTable.ID + " = ?",
                new String[]{Integer.toString(icon.getItemInfo().getId())}, null);
        assertTrue(c.moveToFirst());
        assertEquals("Games", c.getString(0));
        c.close();
    }

    static void idle() {
        // a step of the clock brings a frame, which a pending layout waits for
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static <T> T find(GLView view, Class<T> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof GLViewGroup) {
            GLViewGroup group = (GLViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
