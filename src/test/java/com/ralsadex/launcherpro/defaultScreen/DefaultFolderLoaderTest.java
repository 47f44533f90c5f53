/*
 * Checks that the first data load groups installed apps into folders by category, taking the
 * categories from a local HTTP server. The setup encrypts the category JSON and writes it as an
 * answer file under a temporary folder, starts the server on that folder and points RequestManager
 * at it through a system property. The test installs three apps, runs DataLoader and reads back
 * the folder table. After each test the property is cleared and the server stopped.
 */
package com.ralsadex.launcherpro.defaultScreen;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;

import com.elvaza.localserver.LocalServer;
import com.net.core.service.connect.RequestManager;
import com.net.core.unit.CryptoUtil;
import com.ralsadex.launcherpro.DataLoader;
import com.ralsadex.launcherpro.DataLoaderTest;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.common.appmanager.AppDataManager;
import com.ralsadex.launcherpro.common.appmanager.ItemDataManager;
import com.ralsadex.launcherpro.data.Singletons;
import com.ralsadex.launcherpro.data.info.FolderInfo;
import com.ralsadex.launcherpro.model.item.DeleteItemTask;
import com.ralsadex.launcherpro.provider.table.FolderTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplication.class)
public class DefaultFolderLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private LocalServer server;

    @Before
    public void serveCategories() throws Exception {
        // Drops the managers' static instances so this test's DataLoader does not reuse state from
        // another test's application.
        Singletons.resetAll();
        // The category list is a JSON array of category and package pairs. It is sent encrypted,
        // not as plain JSON.
        String categories = "[{\"categoryName\":\"Tools\",\"packageName\":\"com.example.notes\"},"
                + "{\"categoryName\":\"Tools\",\"packageName\":\"com.example.maps\"},"
                + "{\"categoryName\":\"Game\",\"packageName\":\"com.example.chess\"}]";
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(CryptoUtil.KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        // NO_WRAP keeps the Base64 text on one line, so it can sit inside the JSON string literal
        // written below without line breaks.
        String data = Base64.encodeToString(cipher.doFinal(categories.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        // The file's place under the served root matches the path of the categories request, and
        // its body wraps the encrypted text as {"data":"..."}.
        File answer = new File(folder.getRoot(), "folder-api/api/app/categories");
        answer.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(answer);
        out.write(("{\"data\":\"" + data + "\"}").getBytes(StandardCharsets.UTF_8));
        out.close();
        server = LocalServer.start(folder.getRoot(), 0);
        // The base URL is read back from the started server rather than fixed.
        System.setProperty(RequestManager.SERVER_BASE_KEY, server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty(RequestManager.SERVER_BASE_KEY);
        server.stop();
    }

    @Test
    public void theFirstRunPutsAppsInTheServersCategoryFolders() {
        Context context = RuntimeEnvironment.getApplication();
        DataLoaderTest.installLauncher(context);
        DataLoaderTest.install(context, "com.example.notes", "com.example.notes.NotesActivity");
        DataLoaderTest.install(context, "com.example.maps", "com.example.maps.MapsActivity");
        DataLoaderTest.install(context, "com.example.chess", "com.example.chess.Board");

        new DataLoader(context).prepare(null);
        DataLoaderTest.settle();

        // Tools has two installed apps and becomes a folder; Game, with one, does not
        StringBuilder folders = new StringBuilder();
        Cursor c = context.getContentResolver().query(FolderTable.CONTENT_URI, null, null, null, null);
        while (c.moveToNext()) {
            // Each folder row's id is looked up in AppDataManager to get its FolderInfo. The
            // folder type indexes DefaultFolderLoader.Type, so the printed name comes from the
            // enum, e.g. Tools.
            FolderInfo info = AppDataManager.getInstance().getAppById(c.getInt(c.getColumnIndex(FolderTable.ID)));
            folders.append(DefaultFolderLoader.Type.values()[info.getFolderType()]).append(':');
            // The folder's children come from ItemDataManager in their stored order, which the
            // expected text fixes as notes before maps.
            for (DeleteItemTask child : ItemDataManager.getInstance().getItems(info.getId())) {
                folders.append(' ').append(child.getPackageName());
            }
        }
        c.close();
        assertEquals("Tools: com.example.notes com.example.maps", folders.toString());
    }
}
