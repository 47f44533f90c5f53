/*
 * Runs the search screen both on its own and from the launcher under Robolectric. setUp resets the
 * SearchManager and SearchPreferences singletons, installs three labelled apps and starts a local
 * HTTP server whose address RequestManager reads from a system property. tearDown releases the
 * search and stops the server. Most tests take the SearchView from SearchManager, attach it to a
 * bare activity, type into its text box and read the adapter its result list holds. Contacts and
 * messages come from the DeviceData provider registered for the contacts and sms authorities.
 */
package com.ralsadex.launcherpro.search.view;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Switch;

import com.elvaza.launcher.StartScreen;
import com.elvaza.localserver.LocalServer;
import com.graphics.engine.view.GLView;
import com.net.core.service.config.ConfigManager;
import com.net.core.service.connect.RequestManager;
import com.ralsadex.launcherpro.DataLoaderTest;
import com.ralsadex.launcherpro.LauncherActivity;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.control.SearchViewManager;
import com.ralsadex.launcherpro.data.PreferenceStore;
import com.ralsadex.launcherpro.search.HotSearchAdapter;
import com.ralsadex.launcherpro.search.SearchBarView;
import com.ralsadex.launcherpro.search.SearchConstants;
import com.ralsadex.launcherpro.search.SearchSettingActivity;
import com.ralsadex.launcherpro.search.SearchManager;
import com.ralsadex.launcherpro.search.SearchResources;
import com.ralsadex.launcherpro.search.SearchResultAdapter;
import com.ralsadex.launcherpro.search.common.SearchEngines;
import com.ralsadex.launcherpro.search.data.SearchPreferences;
import com.ralsadex.launcherpro.search.data.app.AppGroup;
import com.ralsadex.launcherpro.search.data.contact.ContactInfo;
import com.ralsadex.launcherpro.search.data.hotWord.HotWordInfo;
import com.ralsadex.launcherpro.search.data.hotWord.HotWordList;
import com.ralsadex.launcherpro.search.data.local.MessageResult;
import com.ralsadex.launcherpro.search.data.model.AppInfo;
import com.ralsadex.launcherpro.search.hotSearch.HotWordsDataUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchViewTest {

    /**
     * Root of the files the local server serves; the hot-word test writes its trends answer under
     * it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    private LocalServer server;

    /** The device's contacts and messages, as their providers answer the search's queries. */
    public static class DeviceData extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * One provider class answers both authorities. Rows for /contacts and the lookups are
         * built on the caller's projection, so their values must line up with the columns the
         * search asks for, in that order.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String path = uri.getPath();
            // Checked before the path because every sms query gets the same two messages, newest
            // first, whatever its path.
            if ("sms".equals(uri.getAuthority())) {
                MatrixCursor c = new MatrixCursor(new String[]{"_id", "address", "body", "date"});
                c.addRow(new Object[]{2, "+100200", "Dinner at the camp site?", 2000L});
                c.addRow(new Object[]{1, "+100300", "See you tomorrow", 1000L});
                return c;
            }
            if (path.equals("/contacts")) {
                MatrixCursor c = new MatrixCursor(projection);
                // Only the first contact's name contains "cam", so the second shows that
                // non-matching contacts are left out.
                c.addRow(new Object[]{7, 0, "Camille Roy", "key7", 1});
                c.addRow(new Object[]{8, 0, "Bob Stone", "key8", 0});
                return c;
            }
            if (path.startsWith("/data/phones/filter/")) {
                MatrixCursor c = new MatrixCursor(projection);
                // The filter's last segment is the number being looked up; only +100200 resolves
                // to a name, so the first message gets a sender name and +100300 gets none.
                if (uri.getLastPathSegment().equals("+100200")) {
                    c.addRow(new Object[]{"Camille Roy", "+100200"});
                }
                return c;
            }
            MatrixCursor c = new MatrixCursor(projection);
            // Any other query is taken as a phone lookup by contact id. A selection ending in " 7"
            // yields +100200, while id 8 gets an empty cursor.
            if (selection != null && selection.endsWith(" 7")) {
                c.addRow(new Object[]{"+100200"});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Nulling the static instances makes each test build a fresh manager and preferences, so
        // settings from an earlier test do not carry over.
        ReflectionHelpers.setStaticField(SearchManager.class, "instance", null);
        ReflectionHelpers.setStaticField(SearchPreferences.class, "instance", null);
        // the launcher's GL views hand the search the application context
        new GLView(app);
        // the launcher loads the config defaults at its start
        ConfigManager.getInstance(app).loadFromAsset("default_value.xml");
        // "cam" matches the first label at its start and the third inside a word, and "maps"
        // matches only the second, which the tests below rely on.
        installApp("com.example.camera", "Camera Pro");
        installApp("com.example.maps", "Maps");
        installApp("com.example.cam", "Webcam");
        // Port 0 lets the system choose a free port, and baseUrl carries it into the property the
        // request code reads.
        server = LocalServer.start(folder.getRoot(), 0);
        System.setProperty(RequestManager.SERVER_BASE_KEY, server.baseUrl());
    }

    @After
    public void tearDown() {
        SearchManager.getInstance().release();
        // Clearing the property keeps a later test from sending requests to this stopped server.
        System.clearProperty(RequestManager.SERVER_BASE_KEY);
        server.stop();
    }

    /** An installed app whose launcher activity has the label (the launcher lists installed packages only). */
    private void installApp(String pkg, String label) throws Exception {
        // After the package is registered with a Main activity, the label is set on its
        // ActivityInfo and written back, so the listed labels are these names.
        DataLoaderTest.install(app, pkg, pkg + ".Main");
        ActivityInfo activity = app.getPackageManager().getActivityInfo(new ComponentName(pkg, pkg + ".Main"), 0);
        activity.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).addOrUpdateActivity(activity);
    }

    /** Shows the search as the launcher does and returns it. */
    private SearchView show() {
        // A plain activity hosts the view so it is attached and laid out, and idling runs the work
        // posted while it shows.
        SearchView view = SearchManager.getInstance().getSearchView();
        SearchManager.getInstance().onShowSearchView();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /**
     * Detaching lets show attach the same view to a new activity, since an Android view can have
     * only one parent.
     */
    private static void hide(SearchView view) {
        ((ViewGroup) view.getParent()).removeView(view);
    }

    private static ListAdapter listed(SearchView view) {
        return ((ListView) view.findViewById(SearchResources.ViewIds.search_result_view)).getAdapter();
    }

    private static void type(SearchView view, String text) {
        ((EditText) view.findViewById(SearchResources.ViewIds.search_editText)).setText(text);
    }

    /**
     * Apps come in two group types, one for matches and one from the recent package; both are
     * flattened into labels in adapter order, and other items are skipped.
     */
    private static List<String> appLabels(ListAdapter adapter) {
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof AppGroup) {
                for (AppInfo a : ((AppGroup) item).apps) {
                    labels.add(a.getLabel());
                }
            } else if (item instanceof com.ralsadex.launcherpro.search.data.recent.AppGroup) {
                for (Object a : ((com.ralsadex.launcherpro.search.data.recent.AppGroup) item).apps) {
                    labels.add(((AppInfo) a).getLabel());
                }
            }
        }
        return labels;
    }

    @Test
    public void typedTextListsTheMatchingApps() {
        SearchView view = show();
        // The adapter is read straight after setText with no idling, so the results are built as
        // the text changes.
        type(view, "cam");

        ListAdapter adapter = listed(view);
        assertTrue(adapter instanceof SearchResultAdapter);
        // a name starting with the text comes before one holding it inside a word
        assertEquals("[Camera Pro, Webcam]", appLabels(adapter).toString());
    }

    @Test
    public void chineseNamesMatchTheirPinyinAndItsInitials() throws Exception {
        // A label in Chinese characters, given as escapes, must be found both by the full pinyin
        // "weixin" and by its initials "wx".
        installApp("com.example.chat", "\u5fae\u4fe1");
        SearchView view = show();
        type(view, "weixin");
        // No other installed label matches either spelling, so the list holds only this app.
        assertEquals("[\u5fae\u4fe1]", appLabels(listed(view)).toString());
        type(view, "wx");
        assertEquals("[\u5fae\u4fe1]", appLabels(listed(view)).toString());
    }

    @Test
    public void typedTextListsTheMatchingContactsAndMessages() {
        // Permissions are granted and loadContacts and loadSms run before the view shows, so the
        // first search already holds both.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_SMS);
        Robolectric.setupContentProvider(DeviceData.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(DeviceData.class, "sms");
        SearchManager.getInstance().loadContacts();
        SearchManager.getInstance().loadSms();
        SearchView view = show();
        type(view, "cam");

        ListAdapter adapter = listed(view);
        List<String> contacts = new ArrayList<String>();
        List<String> messages = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof ContactInfo) {
                // The number printed with a contact comes from the id lookup in DeviceData.
                contacts.add(((ContactInfo) item).displayName + " " + ((ContactInfo) item).phoneNumber);
            } else if (item instanceof MessageResult) {
                // the sender's name is looked up from the address
                messages.add(((MessageResult) item).number + ": " + ((MessageResult) item).body);
            }
        }
        // The second contact and the second message do not contain "cam", but "camp" does, so each
        // list has one entry.
        assertEquals("[Camille Roy +100200]", contacts.toString());
        assertEquals("[Camille Roy: Dinner at the camp site?]", messages.toString());
    }

    @Test
    public void searchKeyOpensTheChosenEnginesResults() {
        // The engine is chosen by writing SearchPreferences before show, the same key the settings
        // screen stores.
        SearchPreferences.get(app).putString(SearchEngines.KEY_SEARCH_ENGINE, SearchEngines.ENGINE_BING);
        SearchView view = show();
        type(view, "weather");
        EditText edit = (EditText) view.findViewById(SearchResources.ViewIds.search_editText);
        // Calling onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key.
        view.onEditorAction(edit, EditorInfo.IME_ACTION_SEARCH, null);

        SearchWebView web = (SearchWebView) view.findViewById(SearchResources.ViewIds.search_web_view);
        // The web view appears in place of the result list and loads the chosen engine's results
        // address.
        assertEquals(View.VISIBLE, web.getVisibility());
        // the engine's address as the config gives it, with the keyword
        assertEquals("https://www.bing.com/search?q=weather", shadowOf(web.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void engineButtonOpensTheSearchSettings() {
        SearchView view = show();
        view.findViewById(SearchResources.ViewIds.search_engine_switch).performClick();
        // The button starts the settings by action string, not by component.
        assertEquals("com.ralsadex.launcherpro.hisearch.ACTION_SEARCHSETTING",
                shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void emptyQueryListsRecentAppsAndConfiguredHotWords() throws Exception {
        // The trends answer is a file under the server root at the path the hot-word request asks
        // for, holding two keywords.
        File trends = new File(folder.getRoot(), "v1/trends/YOUR_PARTNER_ID");
        trends.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(trends)) {
            // The expected list at the end keeps the file's order, eclipse before election, even
            // though election has the higher score.
            out.write(("[{\"score\":5,\"promoted\":0,\"keyword\":\"eclipse\",\"clickUrl\":\"http://x/e\",\"deleteUrl\":\"\"},"
                    + "{\"score\":9,\"promoted\":0,\"keyword\":\"election\",\"clickUrl\":\"http://x/l\",\"deleteUrl\":\"\"}]")
                    .getBytes("UTF-8"));
        }
        // a device on wifi, its networks named as a device names them
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the wifi entry is marked connected; the other entries keep their status.
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            boolean wifi = info.getType() == ConnectivityManager.TYPE_WIFI;
            ReflectionHelpers.setField(info, "mTypeName", wifi ? "WIFI" : "MOBILE");
            if (wifi) {
                shadowOf(info).setConnectionStatus(NetworkInfo.State.CONNECTED);
            }
        }
        // The string "true" under pro_show_hot_word in the net_core_config preferences turns the
        // hot-word section on.
        app.getSharedPreferences("net_core_config", 0).edit().putString("pro_show_hot_word", "true").commit();
        // the request, which carries the device key and IP, goes out over https
        assertTrue(HotWordsDataUtil.getHotWordUrl(app).startsWith("https://"));

        // an app started from the results
        SearchView view = show();
        type(view, "maps");
        ListView list = (ListView) view.findViewById(SearchResources.ViewIds.search_result_view);
        // Measuring and laying the list out at 1080 by 1920 creates its row views; findViewWithTag
        // finds nothing in a list that was never laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Rows are tagged with their app info, and the app searcher's first result for "maps" is
        // an equal tag.
        View cell = list.findViewWithTag(SearchManager.getInstance().getAppSearcher().search("maps").get(0));
        // Starting an app from the results is what later lists it as the recent app.
        cell.performClick();
        assertEquals("com.example.maps", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // Waits up to five real seconds for the hot-word answer to be saved under listData in the
        // hotWord preferences. It idles the main looper between 20 ms sleeps so the background
        // request can finish and post.
        long end = System.currentTimeMillis() + 5000;
        while (app.getSharedPreferences("hotWord", 0).getString("listData", "").isEmpty()
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A final idle runs what the save posted before the view is detached.
        shadowOf(Looper.getMainLooper()).idle();
        hide(view);

        // the next time, with nothing typed
        view = show();
        // Shown again with an empty box, the list must now hold the hot-search adapter.
        ListAdapter adapter = listed(view);
        assertTrue(adapter instanceof HotSearchAdapter);
        // Maps was the only app started, so it is the only recent app.
        assertEquals("[Maps]", appLabels(adapter).toString());
        List<String> words = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof HotWordList) {
                for (HotWordInfo w : ((HotWordList) adapter.getItem(i)).mHotWordList) {
                    words.add(w.keyword);
                }
            }
        }
        assertEquals("[eclipse, election]", words.toString());
    }

    /**
     * From the launcher's start: the permission answer loads contacts and messages, a tap on the
     * desktop's search bar opens the search, a typed name lists the apps and them, and the settings' section
     * switches hide them.
     */
    @Test
    public void desktopSearchBarOpensSearchWithContactsAndMessages() throws Exception {
        Robolectric.setupContentProvider(DeviceData.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(DeviceData.class, "sms");
        // a returning user whose first boost is behind them: the start asks for the permissions
        PreferenceStore.getInstance(app).putBoolean("key_is_show_guide_view", true);
        PreferenceStore.getInstance(app).putBoolean("isFirstBoostClick", false);
        LauncherActivity launcher = StartScreen.show(LauncherActivity.class);
        // Three seconds of looper time run the start's delayed work first. Then up to 30 real
        // seconds pass in 50 ms sleeps with 200 ms idles, until a permission request is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        long end = System.currentTimeMillis() + 30000;
        while (shadowOf(launcher).getLastRequestedPermission() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        String[] asked = shadowOf(launcher).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        int[] granted = new int[asked.length];
        // Every asked permission is granted in the shadow and answered with 0, which is
        // PERMISSION_GRANTED, under request code 1, so later permission checks pass.
        launcher.onRequestPermissionsResult(1, asked, granted);

        // The test casts receiver 15 to the desktop's search bar, and taps its first child to open
        // the search.
        SearchBarView bar = (SearchBarView) ReceiverRegistry.getInstance().getReceiver(15);
        bar.getChildAt(0).performClick();
        assertTrue(SearchViewManager.getInstance().isShown(1));
        assertEquals(0, SearchManager.getInstance().getSearchParams().getComeForm());
        SearchView view = SearchManager.getInstance().getSearchView();
        type(view, "cam");
        assertEquals("[Camera Pro, Webcam]", appLabels(listed(view)).toString());
        // Here a contact shows by name only, and the message by its looked-up sender; both come
        // through the launcher's own loading.
        assertEquals("[Camille Roy, Camille Roy: Dinner at the camp site?]", people(listed(view)).toString());

        Intent settings = new Intent(SearchConstants.settingAction);
        // Starting the settings with settingAction, the two switches write their preferences and
        // broadcast the change. After 100 ms of looper time the open view's results must hold
        // neither section.
        SearchSettingActivity activity = Robolectric.buildActivity(SearchSettingActivity.class, settings).setup().get();
        ((Switch) activity.findViewById(SearchResources.ViewIds.search_switch_contact)).setChecked(false);
        ((Switch) activity.findViewById(SearchResources.ViewIds.search_switch_message)).setChecked(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("[]", people(listed(view)).toString());
    }

    /**
     * Flattens contact items to their names and message items to "sender: body" in adapter order,
     * skipping apps and other items.
     */
    private static List<String> people(ListAdapter adapter) {
        List<String> found = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof ContactInfo) {
                found.add(((ContactInfo) item).displayName);
            } else if (item instanceof MessageResult) {
                found.add(((MessageResult) item).number + ": " + ((MessageResult) item).body);
            }
        }
        return found;
    }
}
