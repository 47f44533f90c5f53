/*
 * Connects to a fixed content provider that serves themed app icons and a wallpaper stream. The
 * constructor registers three observers, which forward theme, reset and icon-change notifications
 * to an optional ThemeListener. Icons move as blobs through query, insert and delete calls.
 * storeAndLoadIcon performs a round trip: it inserts a bitmap under a key, reads back the
 * provider's version and deletes the temporary row. Provider errors are logged and produce null or
 * the input bitmap rather than exceptions. release unregisters the observers, and since
 * registration happens only in the constructor, a released instance stays silent.
 */
package com.ralsadex.hawk.ts.sdk;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

class ColorCatcherHelper {

    private static final String logTag = "ColorCatcherHelper";

    /**
     * Every URI in this class is built on this base.
     */
    private static final String providerUri = "content://com.tct.colorcatcher.provider.ColorCatcherProvider";
    private static final String themeUri  =  providerUri + "/theme";

    private Context context;

    /**
     * Only the disabled value is compared against the notified URI's last path segment.
     */
    private static final String wallShuffleEnabledValue = "wallshuffuleenabled";
    private static final String wallShuffleDisabledValue = "wallshuffuledisabled";

    private static final String resetThemeUri =  providerUri + "/reset_current_theme";

    private static final String currentThemeIconUri = providerUri + "/current_theme_app_icon";
    private static final String appIconChangeUri = providerUri + "/app_icon_change";

    private static final String preAppIconUri = providerUri + "/pre_app_icon";
    private static final String preAppSingleIconUri = providerUri + "/pre_app_single_icon";

    private static final String activityNameColumn = "pre_activity_name";
    private static final String preIconDataColumn = "pre_icon_data";

    private static final String iconDataColumn = "icon_data";
    private static final String iconDataForWorkColumn = "icon_data_for_work";

    public static final String allAppIconKey = "allAppIcon";
    public static final String foldBgIconKey = "foldBgIcon";

    /**
     * Each observer checks this field for null, so notifications that arrive before setListener or
     * after release are dropped.
     */
    private ThemeListener listener;
    private ContentObserver themeObserver;

    private ContentObserver resetThemeObserver;

    private ContentObserver appIconChangeObserver;

    interface ThemeListener {
        void onWallShuffleChanged(boolean disabled);

        void onThemeReset();

        void onAppIconChanged();

    }

    void setListener(ThemeListener listener) {
        this.listener = listener;

    }

    /**
     * The handler passed here decides which thread the listener callbacks run on. With a null
     * Handler they run on a binder thread.
     */
    ColorCatcherHelper(Context context, Handler handler) {
        this.context = context;

        registerObservers(handler);
    }

    private void registerObservers(Handler handler) {
        // This observer overrides the URI form of onChange so it can read the path. For example, a
        // URI ending in /wallshuffuledisabled reports true, while any other last segment, or no
        // segments at all, reports false.
        themeObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                if (listener != null) {

                    // true when the last path segment reports wall shuffle as disabled
                    boolean wallShuffleDisabled = false;
                    List<String> segments = uri.getPathSegments();
                    if (segments != null && segments.size() > 0) {
                        wallShuffleDisabled = wallShuffleDisabledValue.equals(segments.get(segments.size() - 1));
                    }
                    listener.onWallShuffleChanged(wallShuffleDisabled);
                }
            }
        };

        // The reset and icon-change observers override only the boolean form of onChange, which
        // ContentObserver's URI form calls by default.
        resetThemeObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                if (listener != null) {
                    listener.onThemeReset();
                }
            }
        };

        appIconChangeObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                if (listener != null) {
                    listener.onAppIconChanged();
                }
            }
        };

        // notifyForDescendants is true, so changes under any child path, such as the wall-shuffle
        // segment, are delivered. If one call throws IllegalArgumentException, the registrations
        // after it in this block do not happen, and the user sees a toast.
        try {
            context.getContentResolver().registerContentObserver(Uri.parse(themeUri), true, themeObserver);

            context.getContentResolver().registerContentObserver(Uri.parse(resetThemeUri), true, resetThemeObserver);
            context.getContentResolver().registerContentObserver(Uri.parse(appIconChangeUri), true, appIconChangeObserver);
        } catch (IllegalArgumentException e) {
            Log.d(logTag, "register theme change observer fail,error is " + e.toString());
            Toast.makeText(context, "Register theme change observer fail, please check the version of color catcher," +
                    "make sure the version is v2.0", Toast.LENGTH_LONG).show();
        }
    }

    private void unregisterObservers() {
        // Each observer field is set to null once unregistered, so calling this twice does nothing
        // the second time.
        if (themeObserver != null) {
            context.getContentResolver().unregisterContentObserver(themeObserver);
            themeObserver = null;
        }

        if (resetThemeObserver != null) {
            context.getContentResolver().unregisterContentObserver(resetThemeObserver);
            resetThemeObserver = null;
        }

        if (appIconChangeObserver != null) {
            context.getContentResolver().unregisterContentObserver(appIconChangeObserver);
            appIconChangeObserver = null;
        }
    }

    /**
     * If the provider returns a themed version of the icon, that version replaces the input and
     * the temporary row is deleted. If the read fails or finds nothing, the row is left in place
     * and the original bitmap is returned.
     */
    Bitmap storeAndLoadIcon(String randomKey, Bitmap icon) {
        insertPreIcon(randomKey, icon);

        // get icon from color catcher
        Bitmap iconToUse = getIconByRandomName(randomKey);

        // if iconToUse is not null, delete the inserted icon
        if (iconToUse != null) {
            deleteInsertedIcon(randomKey);
            return iconToUse;
        }
        return icon;
    }

    private int deleteInsertedIcon(String randomKey) {
        int count = 0;
        try {
            // The key is passed as the only selection argument with a null selection, and the
            // provider decides how to match it.
            count = context.getContentResolver().delete(Uri.parse(preAppSingleIconUri),
                    null, new String[] {randomKey});
        }
        catch (Exception e){
            Log.d(logTag, "delete inserted icon error: exception is " + e.toString());
        }

        return count;
    }

    /**
     * The query passes the class name as the only selection argument and decodes the icon_data
     * blob of the first row. The result is null when there are no rows or when the decode fails.
     * An exception, such as getBlob on a missing column with index -1, is caught and logged, and
     * null is returned.
     */
    Bitmap getIconByClassName(String className) {
        Cursor cursor = null;
        Bitmap bmp = null;
        Log.d(logTag, "getIconByClassName: className is " + className);
        try {
            cursor = context.getContentResolver().query(Uri.parse(currentThemeIconUri),
                    null, null, new String[] {className}, null);
            if (cursor != null && (cursor.getCount() > 0)) {
                cursor.moveToFirst();

                byte[] data;

                int index = cursor.getColumnIndex(iconDataColumn);
                data = cursor.getBlob(index);

                bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                Log.d(logTag, "getIconByClassName return normal");
            } else {
                Log.d(logTag, "getIconByClassName: cursor is null");
            }
        } catch (Exception e) {
            Log.d(logTag, "getIconByClassName error: exception is " + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bmp;
    }

    /**
     * This reads back the row written by insertPreIcon, using the same key, from the single-icon
     * URI and the pre_icon_data column.
     */
    Bitmap getIconByRandomName(String randomName) {
        Cursor cursor = null;
        Bitmap bmp = null;
        Log.d(logTag, "getIconByRandomName: randomName is " + randomName);
        try {
            cursor = context.getContentResolver().query(Uri.parse(preAppSingleIconUri),
                    null, null, new String[] {randomName}, null);
            if (cursor != null && (cursor.getCount() > 0)) {
                cursor.moveToFirst();

                byte[] data;

                int index = cursor.getColumnIndex(preIconDataColumn);
                data = cursor.getBlob(index);

                bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                Log.d(logTag, "getIconByRandomName return normal");
            } else {
                Log.d(logTag, "getIconByRandomName: cursor is null");
            }
        } catch (Exception e) {
            Log.d(logTag, "getIconByRandomName error: exception is " + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bmp;
    }

    private void insertPreIcon(String randomName, Bitmap icon) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, and Bitmap.compress ignores the quality argument for it.
            icon.compress(Bitmap.CompressFormat.PNG, 0, bos);
            byte[] img = bos.toByteArray();

            //wrap data
            ContentValues values = new ContentValues();
            values.put(activityNameColumn, randomName);
            values.put(preIconDataColumn, img);
            // Insert failures are logged separately from compression failures caught outside. In
            // either case nothing propagates, and the later getIconByRandomName simply finds no
            // row.
            try {
                contentResolver.insert(Uri.parse(preAppIconUri), values);

            } catch (IllegalArgumentException e) {
                Log.d(logTag, "insert pre app icon fail,error is " + e.toString());
            }
        } catch (Exception e) {
            Log.d(logTag, "insert pre icon fail,error is " + e.toString());
        }
    }

    /**
     * Returns null when the provider throws FileNotFoundException. Other exceptions propagate, and
     * the caller owns and must close the returned stream.
     */
    InputStream openProviderStream() {
        Uri uri = Uri.parse(providerUri);
        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return is;
    }

    void release() {
        unregisterObservers();

        // The listener is cleared after unregistering, so the helper no longer holds a reference
        // to it.
        listener = null;
    }

}
