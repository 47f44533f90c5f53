package com.ralsadex.launcherpro;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.CallLog;

import com.elvaza.launcher.R;
import com.elvaza.launcher.StartScreen;
import com.graphics.engine.view.GLView;
import com.graphics.engine.widget.GLTextView;
import com.ralsadex.launcherpro.appdrawer.view.DrawerLayout;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.view.item.ItemView;
import com.ralsadex.launcherpro.dock.view.Dock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dock's Phone and Messages show their missed-call and unread-SMS counts in a small badge on
 * their icon's corner, gone at zero; an app installed while the launcher runs shows the red dot on
 * its icon on the desktop and in the drawer, an older app none (also on a 1080x1920 screen:
 * IconBadgeLargeScreenTest).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconBadgeTest {
    private static final String CHROME = "com.google.android.apps.chrome.Main";
    private static final String CHESS = "com.example.chess.Board";
    private static final Uri INBOX = Uri.parse("content://sms/inbox");

    @Test
    public void badgesAndTheNewAppDot() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_SMS);
        Logs logs = Robolectric.buildContentProvider(Logs.class).create().get();
        ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, logs);
        ShadowContentResolver.registerProviderInternal("sms", logs);
        LauncherActivity activity = DesktopDropTest.startWithChrome();
        ContentResolver resolver = context.getContentResolver();
        // two missed calls and an answered one, two unread messages and a read one
        for (int i = 0; i < 3; i++) {
            ContentValues call = new ContentValues();
            call.put(CallLog.Calls.TYPE, i < 2 ? CallLog.Calls.MISSED_TYPE : CallLog.Calls.INCOMING_TYPE);
            call.put(CallLog.Calls.NEW, 1);
            resolver.insert(CallLog.Calls.CONTENT_URI, call);
            ContentValues sms = new ContentValues();
            sms.put("read", i < 2 ? 0 : 1);
            resolver.insert(INBOX, sms);
        }
        resolver.notifyChange(CallLog.Calls.CONTENT_URI, null);
        changed();
        Dock dock = (Dock) ReceiverRegistry.getInstance().getReceiver(3);
        for (String title : new String[] {"Phone", "Messages"}) {
            ItemView item = (ItemView) LauncherDrawerTest.find(dock, title, null);
            assertEquals("2", ((GLTextView) item.findViewById(R.id.app_msg_view)).getText().toString());
            int side = item.getIcon().getWidth(), red = red(activity, item, side);
            assertTrue(title + "'s badge is drawn, the icon around it: " + red + " of " + side * side,
                    red > 0 && red < side * side / 5);
        }

        ContentValues seen = new ContentValues();
        seen.put(CallLog.Calls.NEW, 0);
        resolver.update(CallLog.Calls.CONTENT_URI, seen, null, null);
        seen = new ContentValues();
        seen.put("read", 1);
        resolver.update(INBOX, seen, null, null);
        resolver.notifyChange(CallLog.Calls.CONTENT_URI, null);
        changed();
        for (String title : new String[] {"Phone", "Messages"}) {
            ItemView item = (ItemView) LauncherDrawerTest.find(dock, title, null);
            assertFalse(item.findViewById(R.id.app_msg_view).isVisible());
            assertEquals(title + " shows no badge", 0, red(activity, item, item.getIcon().getWidth()));
        }

        DataLoaderTest.install(context, "com.example.chess", CHESS);
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", "com.example.chess", null)));
        DesktopDropTest.idle(1000);
        GLView desktop = (GLView) ReceiverRegistry.getInstance().getReceiver(1);
        assertDot(activity, desktop);
        LauncherDrawerTest.tap(activity, LauncherDrawerTest.find(dock, "Apps", null));
        DesktopDropTest.idle(2000);
        assertDot(activity, LauncherDrawerTest.find(activity.findGLViewById(R.id.drawer_search), null, DrawerLayout.class));
    }

    /** The frames and the observer's count (on the worker) run, then the badges it sends. */
    private static void changed() {
        DesktopDropTest.idle(500);
        DataLoaderTest.settle();
        DesktopDropTest.idle(500);
    }

    /** The new app shows the 8dp dot on its icon's top-left corner, Chrome none on its icon. */
    private static void assertDot(LauncherActivity activity, GLView in) {
        int side = Math.round(8 * activity.getResources().getDisplayMetrics().density);
        ItemView chess = (ItemView) LauncherDrawerTest.find(in, CHESS, null);
        int red = red(activity, chess, side);
        assertTrue("the new app's dot: " + red + " of " + side * side, red > side * side / 2);
        ItemView chrome = (ItemView) LauncherDrawerTest.find(in, CHROME, null);
        assertEquals("no dot on an older app", 0, red(activity, chrome, chrome.getIcon().getWidth()));
    }

    /** The pixels of @drawable/round's red in the square of the side at the item's icon's top-left. */
    private static int red(LauncherActivity activity, ItemView item, int side) {
        Rect at = new Rect();
        assertTrue(item.getIcon().getAndroidView().getGlobalVisibleRect(at));
        Bitmap shot = StartScreen.snapshot(activity.getWindow().getDecorView());
        int red = 0;
        for (int x = at.left; x < at.left + side; x++) {
            for (int y = at.top; y < at.top + side; y++) {
                red += shot.getPixel(x, y) == 0xFFFF5252 ? 1 : 0;
            }
        }
        return red;
    }

    /** The call log (calls) and the SMS inbox as tables that the queries' selections run on. */
    public static class Logs extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("create table calls (type integer, new integer)");
            db.execSQL("create table inbox (read integer)");
            return true;
        }

        private static String table(Uri uri) {
            return CallLog.AUTHORITY.equals(uri.getAuthority()) ? "calls" : "inbox";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query(table(uri), projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            db.insert(table(uri), null, values);
            return uri;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update(table(uri), values, selection, args);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete(table(uri), selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
