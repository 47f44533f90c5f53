/*
 * Gives each folder test a temporary folder and, before every test, the local category server and
 * installed apps from FolderTest.serve. After every test it clears the server base property and
 * stops the server, so tests do not share a server.
 */
package com.ralsadex.launcherpro.folder;

import com.elvaza.localserver.LocalServer;
import com.net.core.service.connect.RequestManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** Each folder test's local server of the default-folder categories (FolderTest.serve), stopped after it. */
public abstract class FolderFixture {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = FolderTest.serve(folder.getRoot());
    }

    @After
    public void stopServer() {
        System.clearProperty(RequestManager.SERVER_BASE_KEY);
        server.stop();
    }
}
