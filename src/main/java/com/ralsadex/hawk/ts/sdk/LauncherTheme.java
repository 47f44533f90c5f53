/*
 * Serves launcher icons, wallpapers and named theme resources from the theme that is currently
 * applied, and applies new themes when asked. The applied theme is kept on disk as pairs of marker
 * files that share an integer key. On construction and on each refresh, resolveCurrentTheme picks
 * the newest consistent pair and deletes broken markers; prepareThemeOptions then builds
 * themeResource and iconRenderer from that pair, or from the color catcher classes while the tip
 * file exists. Switch requests arrive through a content observer and are applied on a background
 * HandlerThread. The main handler then re-prepares, messages 1 to 3 go straight to the host
 * callback, a result row is written through the result contract, and old markers are pruned.
 * shutdown unregisters the observers and stops the thread.
 */
package com.ralsadex.hawk.ts.sdk;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.launcher.theme.IconThemeProvider;
import com.ralsadex.launcher.theme.ThemeChangeListener;
import com.ralsadex.hawk.common.StringUtils;
import com.ralsadex.hawk.common.Utils;
import com.ralsadex.hawk.common.WallpaperUtils;
import com.ralsadex.hawk.contract.ThemeSwitchRequestContract;
import com.ralsadex.hawk.contract.ThemeSwitchResultContract;
import com.ralsadex.hawk.contract.WallpaperContract;
import com.ralsadex.hawk.contract.WallpaperSwitchRequestContract;
import com.ralsadex.hawk.contract.WallpaperSwitchResultContract;
import com.ralsadex.hawk.ts.config.ProjectConfig;
import com.ralsadex.hawk.ts.sdk.wallpaper.WallpaperCache;
import com.ralsadex.hawk.ts.sdk.wallpaper.WallpaperStream;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import junit.framework.Assert;

/**
 * One instance owns a background HandlerThread and two registered ContentObservers from
 * construction until shutdown. All resource and icon getters read themeResource and iconRenderer,
 * which every prepare replaces.
 */
public class LauncherTheme implements IconThemeProvider {

    private static final String TAG = "LauncherTheme";

    /**
     * Value of Message.what sent after a theme is re-prepared; notifyThemeChanged writes the same
     * value as a literal.
     */
    private static final int MSG_THEME_CHANGED = 1;

    /**
     * Value of Message.what sent when the color catcher state changes or a switch succeeds without
     * a refresh; notifyColorCatcherChanged writes the same value as a literal.
     */
    private static final int MSG_COLOR_CATCHER_CHANGED = 2;

    /**
     * Value of Message.what sent after a wallpaper switch request sets wallpaperPath;
     * notifyWallpaperSwitched writes the same value as a literal.
     */
    private static final int MSG_WALLPAPER_SWITCHED = 3;

    /**
     * Root of all SDK storage, inside the app's private files directory; every other path helper
     * here builds on it.
     */
    public static File getSdkDir(Context context) {
        return new File(context.getFilesDir(), "theme_sdk_dir");
    }

    /**
     * Holds the stored theme files and both kinds of marker file; cleanupOldFiles deletes every
     * file here that is not kept.
     */
    public static File getThemeDir(Context context) {
        return new File(getSdkDir(context), "theme");
    }

    /**
     * A stored theme file is named exactly by the theme name that appears before the first dash of
     * its name marker.
     */
    public static File getThemeFile(Context context, String themeName) {
        return new File(getThemeDir(context), themeName);
    }

    public static File getIconFilterDir(Context context) {
        return new File(getSdkDir(context), "IconFilter");
    }

    /**
     * Only the existence of this file is checked; while it exists, prepareThemeOptions switches to
     * the color catcher icon source.
     */
    public static File getColorCatcherTipFile(Context context) {
        return new File(getSdkDir(context), "colorCatcher/color_catcher_tip");
    }

    // Each applied theme leaves a "<themeName>-<key>-twn" and a "<packageName>-<key>-twp" marker in the theme directory.
    public static File getThemeNameMarker(Context context, String themeName, int key) {
        // Readers split names on "-" and take index 1 as the key, so for theme "ocean" and key 7
        // the file is "ocean-7-twn", which splits into ocean, 7, twn.
        return new File(getSdkDir(context), "theme/" + themeName + "-" + key + "-twn");
    }

    public static File getPackageMarker(Context context, String packageName, int key) {
        // The package name comes before "-<key>-twp"; findPackagedName recovers it by cutting that
        // suffix off the end rather than by splitting.
        return new File(getSdkDir(context), "theme/" + packageName + "-" + key + "-twp");
    }

    /**
     * Hands out a key larger than any used so far, whether stored in preferences or present on
     * disk, and stores the next one. Example: stored 5 and largest key on disk 8 give key 9, and
     * 10 is stored for the next call.
     */
    public static int nextKey(Context context) {
        SharedPreferences preferences = context
                .getSharedPreferences("theme_sdk_key_file", 0);
        int key = preferences.getInt("key", 1);
        int maxKey = findMaxKeyAll(context);
        Log.w(TAG, "key = " + key + ",maxKey = " + maxKey);
        // Taking the maximum keeps keys increasing even if the preferences were cleared while
        // marker files stayed on disk.
        key = Math.max(key, maxKey + 1);
        boolean success = preferences.edit().putInt("key", key + 1).commit();
        Log.w(TAG, "key = " + key + ",success = " + success);
        // When the commit fails, 0 is returned instead of the computed key, so callers get 0 and
        // nothing was saved.
        if (!success) {
            key = 0;
        }
        return key;
    }

    /**
     * Returns the largest key among files in dir whose names end with suffix, or 0 when the
     * directory cannot be listed or no name matches. Each matching name must have an integer
     * between its first and second dash.
     */
    private static int findMaxKey(File dir, final String suffix) {
        File[] files = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File file, String name) {
                return name.endsWith(suffix);
            }
        });
        int maxKey;
        if ((files == null) || (files.length == 0)) {
            maxKey = 0;
            return maxKey;
        }
        int count = files.length;
        int[] keys = new int[count];
        int index = 0;
        while (index < count) {
            keys[index] = Integer.parseInt(files[index].getName().split("-")[1]);
            index += 1;
        }
        // After an ascending sort, the last element is the maximum.
        Arrays.sort(keys);
        maxKey = keys[(count - 1)];
        return maxKey;
    }

    /**
     * Checks both marker kinds, so a key left behind on only one side is never handed out again.
     */
    private static int findMaxKeyAll(Context context) {
        File file = getThemeDir(context);
        int wallpaperMaxKey = findMaxKey(file, "-twn");
        int packagedMaxKey = findMaxKey(file, "-twp");
        Log.w(TAG, "nMaxKey = " + wallpaperMaxKey + ",pMaxKey = " + packagedMaxKey);
        return Math.max(wallpaperMaxKey, packagedMaxKey);
    }

    /**
     * Supplies every named resource, the wallpaper stream and the system, legacy and loaded flags;
     * replaced on each prepare.
     */
    private ThemeResource themeResource;

    /**
     * Does the actual icon theming for the getThemedDrawable, getThemedBitmap and toBitmap paths
     * when useSystemStyle is false.
     */
    private IconRenderer iconRenderer;

    /**
     * Set only when the color catcher is installed and enabled by config; otherwise it stays null.
     */
    private ColorCatcherHelper colorCatcher;

    /**
     * Set by onAppIconChanged and cleared by a wall shuffle or reset. While it is true and the tip
     * file exists, openWallpaperStream returns null and hasWallpaper reports true without setting
     * anything.
     */
    private boolean appIconChanged;

    /**
     * The notify methods call handleMessage directly, so messages run on whichever thread the
     * notifying code is on, not through a queue.
     */
    private Handler.Callback callback;

    /**
     * Runs refreshes and the wallpaper observer on the host's main looper.
     */
    private Handler mainHandler;

    /**
     * Runs file, provider and theme-switch work one task at a time on workerThread; shutdown
     * clears its queue.
     */
    private Handler workerHandler;

    private HandlerThread workerThread;

    /**
     * Created only when easy wallpaper is enabled; setThemeListener reads it only under the same
     * flag.
     */
    private WallpaperCache wallpaperCache;

    /**
     * Name of the theme chosen by the last prepare, passed to ThemeSwitchHelper as the current
     * theme; "app_internal" means the host's own resources.
     */
    private String themeName;

    private Context context;

    /**
     * Used for icon-name string lookups and to build the wallpaper provider URI.
     */
    private Context themeContext;

    private ContentObserver wallpaperObserver;

    private ContentObserver switchRequestObserver;

    /**
     * Second path segment of the last wallpaper-switch change URI; openPreviewStream decides where
     * to read the preview from based on it.
     */
    private String wallpaperPath;

    /**
     * Type from the last switch request; when it is 1, openWallpaperStream returns null.
     */
    private int themeType = 0;

    public LauncherTheme(Context hostContext, Context themeContext, Handler.Callback callback) {

        Log.w(TAG, "LauncherTheme this = " + this);

        this.context = hostContext;

        this.themeContext = themeContext;

        // The cache exists only when easy wallpaper is enabled, matching the check in
        // setThemeListener.
        if (ProjectConfig.enableEasyWallpaper()) {
            if (wallpaperCache == null) {
                wallpaperCache = new WallpaperCache(context);
            }
        }

        HandlerThread handlerThread = new HandlerThread("LauncherTheme",
                android.os.Process.THREAD_PRIORITY_BACKGROUND);
        // The thread must be started before getLooper, otherwise there is no looper to attach
        // workerHandler to.
        handlerThread.start();
        workerThread = handlerThread;
        workerHandler = new Handler(workerThread.getLooper());

        this.callback = callback;
        // Built before initObservers, because the wallpaper observer and the color catcher helper
        // both take mainHandler.
        mainHandler = new Handler(hostContext.getMainLooper());
        initObservers(hostContext, themeContext);
        // Runs last so that themeResource and iconRenderer are set before any getter can be
        // called.
        prepareTheme(hostContext, themeContext);
    }

    private void initObservers(Context hostContext, Context themeContext) {
        ContentResolver resolver = hostContext.getContentResolver();
        registerSwitchObserver(hostContext, resolver);
        registerWallpaperObserver(hostContext, resolver);
        // Without the color catcher installed, no helper or listener is created and colorCatcher
        // stays null.
        if (ThemeResourceUtils.isColorCatcherInstalled(hostContext)) {
            initColorCatcher(hostContext);
        }
    }

    /**
     * Wires the color catcher callbacks. A shuffle or reset creates the tip file before
     * refreshing, so the next prepare picks the color catcher source; an app icon change only
     * raises a flag and sends message 2.
     */
    private void initColorCatcher(final Context hostContext) {
        if (ProjectConfig.enableColorCatcher()) {
            colorCatcher = new ColorCatcherHelper(hostContext, mainHandler);

            colorCatcher.setListener(new ColorCatcherHelper.ThemeListener() {
                @Override
                public void onWallShuffleChanged(final boolean useSystemStyle) {
                    appIconChanged = false;
                    Log.w(TAG, "color catcher onChange");
                    File tipFile = getColorCatcherTipFile(context);
                    // The tip file must exist before refreshTheme, because prepareThemeOptions
                    // checks for it to choose WallpaperIconSource; if it cannot be created,
                    // nothing is refreshed.
                    boolean success = ThemeResourceUtils.ensureFile(tipFile);
                    Log.w(TAG, "color catcher onChange success = " + success);
                    if (success) {

                        // The useSystemStyle flag from the helper is passed through as
                        // refreshTheme's colorChanged argument.
                        refreshTheme(useSystemStyle);

                        workerHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ThemeSwitchHelper.updateLauncherTheme(context, themeContext,
                                        "com.tct.colorcatcher_tip");
                            }
                        });
                    }
                }

                @Override
                public void onThemeReset() {
                    appIconChanged = false;
                    Log.w(TAG, "color catcher onReset");
                    File tipFile = getColorCatcherTipFile(context);
                    boolean success = ThemeResourceUtils.ensureFile(tipFile);
                    // On success, applies the host's internal theme on the worker; with the tip
                    // file present, that refresh builds the color catcher source with reset set.
                    if (success) {
                        applyAppInternalTheme();
                    }
                }

                @Override
                public void onAppIconChanged() {

                    // Ignored unless the tip file exists, so appIconChanged is only ever set while
                    // the color catcher source can be active.
                    if (hasColorCatcherTip(context)) {
                        appIconChanged = true;

                        notifyColorCatcherChanged();
                    }
                }
            });
        }
    }

    /**
     * Watches the wallpaper-switch request URI and its descendants. Each change stores the URI's
     * second path segment as wallpaperPath and sends message 3 on the main thread.
     */
    private void registerWallpaperObserver(final Context hostContext, ContentResolver contentResolver) {
        Uri requestUri = WallpaperSwitchRequestContract.getContentUri(hostContext.getPackageName());
        wallpaperObserver = new ContentObserver(mainHandler) {
            @Override
            public void onChange(boolean flag, Uri uri) {
                // The two-argument onChange is needed to see which URI changed; a change URI with
                // fewer than two path segments makes get(1) throw.
                wallpaperPath = uri.getPathSegments().get(1);
                notifyWallpaperSwitched();
            }
        };
        contentResolver.registerContentObserver(requestUri, true, this.wallpaperObserver);
    }

    /**
     * Runs on workerHandler, so the query and theme application stay off the main thread. The
     * changed URI is ignored and the fixed request URI is queried again each time.
     */
    private void registerSwitchObserver(final Context hostContext, final ContentResolver contentResolver) {
        final Uri uri = ThemeSwitchRequestContract.getContentUri(hostContext.getPackageName());
        this.switchRequestObserver = new ContentObserver(workerHandler) {
            @Override
            public void onChange(boolean flag) {
                handleSwitchRequest(contentResolver, uri);
            }
        };
        Log.w(TAG, "uri = " + uri);
        contentResolver.registerContentObserver(uri, true, this.switchRequestObserver);
    }

    /**
     * Reapplies the host's own "app_internal" theme on the worker. On success it does a full
     * refresh with colorChanged and reset both true; on failure it writes result 1.
     */
    private void applyAppInternalTheme() {
        this.workerHandler.post(new Runnable() {
            @Override
            public void run() {
                String packageName = LauncherTheme.this.context.getPackageName();
                ThemeSwitchHelper.SwitchResult switchResult = ThemeSwitchHelper.applyTheme(LauncherTheme.this.context, LauncherTheme.this.themeContext, LauncherTheme.this.themeName, "app_internal", null, packageName);
                Log.w(LauncherTheme.TAG, "result = " + switchResult);
                if (switchResult.success) {
                    LauncherTheme.this.applyThemeOnMain();
                } else {
                    LauncherTheme.this.reportFailure();
                }
            }
        });
    }

    /**
     * Reads one request row and applies it with ThemeSwitchHelper. Anything other than exactly one
     * row does nothing except close the cursor.
     */
    private void handleSwitchRequest(ContentResolver contentResolver, Uri uri) {

        Cursor cursor = contentResolver
                .query(uri, new String[]{
                        "filePath", "md5", "packageName", "theme_type"
                }, null, null, null);
        if ((cursor != null) && (cursor.getCount() == 1)) {
            // Columns are read by index in the order of the projection above: file path, md5,
            // package name, theme type.
            cursor.moveToNext();
            String filePath = cursor.getString(0);
            String md5 = cursor.getString(1);
            String packageName = cursor.getString(2);
            int type = cursor.getInt(3);
            // Stored before applying, so openWallpaperStream already follows the new type during
            // the refresh.
            themeType = type;
            Log.w(TAG, "filePath = " + filePath + ",md5 = " + md5 + ",packageName = " + packageName + ",themeType = " + type);
            // Closed before the apply call, because every value has already been copied out.
            cursor.close();

            ThemeSwitchHelper.SwitchResult switchResult = ThemeSwitchHelper
                    .applyThemeWithMode(context, this.themeContext, themeName, filePath, md5, packageName, type);
            Log.w(TAG, "result = " + switchResult);

            // The four outcomes: applied, refresh after clearing the tip; succeeded without
            // applying while the tip exists, refresh as well so the color catcher source is
            // dropped; succeeded with no tip, send only message 2 and result 0; failed, write
            // result 1.
            if ((switchResult.success) && (switchResult.applied)) {
                clearTipAndRefresh();
            } else if (switchResult.success && hasColorCatcherTip(this.context)) {
                clearTipAndRefresh();
            } else if (switchResult.success) {
                reportSuccessWithoutRefresh();
            } else {
                reportFailure();
            }
        } else if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Writes result 1 and theme type 0 to the result contract URI. Any exception from the update
     * is dropped, so a failed write never stops the caller.
     */
    private void reportFailure() {
        Uri uri = ThemeSwitchResultContract.getContentUri(this.context.getPackageName());
        ContentValues values = new ContentValues();
        values.put("result", Integer.valueOf(1));
        values.put("theme_type", Integer.valueOf(0));
        try {
            this.context.getContentResolver().update(uri, values, null, null);
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs on the main thread and deletes the tip file before refreshing, so prepareThemeOptions
     * falls back to the file-based resource instead of the color catcher source.
     */
    private void clearTipAndRefresh() {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LauncherTheme.getColorCatcherTipFile(context).delete();
                refreshTheme();
            }
        });
    }

    private void applyThemeOnMain() {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Both flags are true: colorChanged and reset are passed on to WallpaperIconSource
                // when the tip file exists.
                refreshThemeFull(true, true);
            }
        });
    }

    /**
     * Sends message 2 on the main thread but writes result 0 on the calling thread, which is the
     * worker when called from handleSwitchRequest.
     */
    private void reportSuccessWithoutRefresh() {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LauncherTheme.this.notifyColorCatcherChanged();
            }
        });
        Uri uri = ThemeSwitchResultContract.getContentUri(this.context.getPackageName());
        ContentValues values = new ContentValues();
        values.put("result", Integer.valueOf(0));
        values.put("theme_type", Integer.valueOf(0));
        try {
            this.context.getContentResolver().update(uri, values, null, null);
        } catch (Exception ignored) {
        }
    }

    private void prepareTheme(Context hostContext, Context themeContext) {
        prepareThemeFlagged(hostContext, themeContext, false);
    }

    /**
     * Same as prepareThemeOptions with reset false.
     */
    private void prepareThemeFlagged(Context hostContext, Context themeContext, boolean colorChanged) {
        prepareThemeOptions(hostContext, themeContext, colorChanged, false);
    }

    /**
     * Builds a file-based ThemeResourceImpl for the resolved theme, from the host package for
     * "app_internal" or from the stored theme file otherwise. While the color catcher is enabled
     * and the tip file exists, that resource is left unused and the color catcher source and
     * renderer are installed instead.
     */
    private void prepareThemeOptions(Context hostContext, Context themeContext, boolean colorChanged, boolean reset) {
        // Index 0 is the theme name and index 1 the package name; resolving may delete
        // inconsistent marker files as a side effect.
        String[] themeInfo = resolveCurrentTheme();
        Log.w(TAG, "applyThemeNameAndPackageName[0] = " + themeInfo[0] + ",applyThemeNameAndPackageName[1] = " + themeInfo[1]);
        ThemeResourceImpl resource;
        if (StringUtils.equals(themeInfo[0], "app_internal")) {
            resource = new ThemeResourceImpl(hostContext, hostContext.getPackageName());
        } else {
            File themeFile = getThemeFile(hostContext, themeInfo[0]);
            resource = new ThemeResourceImpl(hostContext,
                    themeFile.getAbsolutePath(), themeInfo[1]);
        }
        // Recorded even when the color catcher source is chosen, so later switch requests still
        // name the file-based theme as current.
        this.themeName = themeInfo[0];
        if ((ProjectConfig.enableColorCatcher()) && (hasColorCatcherTip(hostContext))) {
            this.themeResource = new WallpaperIconSource(hostContext, this.colorCatcher,
                    colorChanged, reset);
            this.iconRenderer = new IconDrawableProvider(hostContext, this.colorCatcher);
        } else {
            this.themeResource = resource;
            this.iconRenderer = new IconRenderer2(resource, hostContext, themeContext);
        }
    }

    private void refreshTheme() {
        refreshTheme(false);
    }

    private void refreshTheme(boolean colorChanged) {
        refreshThemeFull(colorChanged, false);
    }

    /**
     * Prepares before notifying, so the callback already sees the new resources. Pruning is posted
     * last and runs on the worker after the success report that finishRefresh posts.
     */
    private void refreshThemeFull(boolean colorChanged, boolean reset) {
        prepareThemeOptions(this.context, this.themeContext, colorChanged, reset);

        finishRefresh();
        cleanupOldFiles();
    }

    // Once three or more themes are stored, keeps only the markers and theme files of the two newest keys.
    private void cleanupOldFiles() {
        this.workerHandler.post(new Runnable() {
            @Override
            public void run() {
                File themeDir = LauncherTheme.getThemeDir(context);
                File[] wallpaperFiles = themeDir.listFiles(new FilenameFilter() {

                    @Override
                    public boolean accept(File file, String name) {
                        return name.endsWith("-twn");
                    }
                });
                // With fewer than three name markers there is nothing to prune, and the two newest
                // keys read below always exist.
                if ((wallpaperFiles == null) || (wallpaperFiles.length < 3)) {
                    return;
                }
                int count = wallpaperFiles.length;
                int[] keys = new int[count];
                int i = 0;
                while (true) {
                    if (i >= count) {
                        break;
                    }
                    keys[i] = Integer.parseInt(wallpaperFiles[i].getName().split("-")[1]);
                    i += 1;
                }
                Arrays.sort(keys);
                // Keeps both marker kinds for the two newest keys. Example: name-marker keys 3, 5
                // and 9 keep "-9-twp", "-5-twp", "-9-twn" and "-5-twn", while every key-3 marker
                // is deleted.
                ArrayList keepSuffixes = new ArrayList(4);
                keepSuffixes.add("-" + keys[(count - 1)] + "-twp");
                keepSuffixes.add("-" + keys[(count - 2)] + "-twp");
                keepSuffixes.add("-" + keys[(count - 1)] + "-twn");
                keepSuffixes.add("-" + keys[(count - 2)] + "-twn");
                ArrayList keepNames = new ArrayList(2);
                // Stored theme files have no suffix, so their names come from the two newest name
                // markers; a key with no single marker keeps no theme file.
                String maxKeyNameWallpaper = findWallpaperName(themeDir, keys[(count - 1)]);
                if (maxKeyNameWallpaper != null) {
                    keepNames.add(maxKeyNameWallpaper);
                }
                maxKeyNameWallpaper = findWallpaperName(themeDir, keys[(count - 2)]);
                if (maxKeyNameWallpaper != null) {
                    keepNames.add(maxKeyNameWallpaper);
                }
                // Every other file in the theme directory is deleted, including theme files of
                // older keys.
                File[] allFiles = themeDir.listFiles();
                int fileCount = allFiles.length;
                int index = 0;
                while (true) {
                    if (index >= fileCount) {
                        break;
                    }
                    File file = allFiles[index];
                    String name = file.getName();
                    if ((!endsWithAny(name, keepSuffixes)) && (!keepNames.contains(name))) {
                        file.delete();
                    }
                    index += 1;
                }
            }
        });
    }

    /**
     * Returns true on the first suffix that name ends with and false when none match, including
     * for an empty list.
     */
    private boolean endsWithAny(String name, ArrayList<String> suffixes) {
        Iterator<String> iterator = suffixes.iterator();
        boolean flag;
        while (true) {
            if (!iterator.hasNext()) {
                flag = false;
                return flag;
            }
            String suffix = iterator.next();
            if (name.endsWith(suffix)) {
                flag = true;
                return flag;
            }
        }
    }

    /**
     * Recovers the theme name that owns key by cutting "-<key>-twn" off the single marker with
     * that key. Example: "beach-4-twn" with key 4 gives "beach". None or several such markers give
     * null.
     */
    private String findWallpaperName(File dir, int key) {
        String themeName = null;
        final String suffix = "-" + key + "-twn";
        File[] files = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File file, String name) {
                return name.endsWith(suffix);
            }
        });
        if ((files != null) && (files.length == 1)) {
            String fileName = files[0].getName();
            themeName = fileName.substring(0, fileName.length() - suffix.length());
        }
        return themeName;
    }

    /**
     * Sends messages 1 and then 2 synchronously, and posts the success result (result 0, theme
     * type 0) to the worker.
     */
    private void finishRefresh() {
        notifyThemeChanged();
        notifyColorCatcherChanged();
        this.workerHandler.post(new Runnable() {
            @Override
            public void run() {
                Uri uri = ThemeSwitchResultContract.getContentUri(context.getPackageName());
                ContentValues values = new ContentValues();
                values.put("result", Integer.valueOf(0));
                values.put("theme_type", Integer.valueOf(0));
                try {
                    context.getContentResolver().update(uri, values, null, null);
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * A new Message is handed straight to the callback, not sent through a Handler.
     */
    private void notifyThemeChanged() {
        Message message = new Message();
        message.what = 1;
        this.callback.handleMessage(message);
    }

    private void notifyColorCatcherChanged() {
        Message message = new Message();
        message.what = 2;
        this.callback.handleMessage(message);
    }

    private void notifyWallpaperSwitched() {
        Message message = new Message();
        message.what = 3;
        this.callback.handleMessage(message);
    }

    /**
     * Existence is all that counts; the file's content is never read here.
     */
    public static boolean hasColorCatcherTip(Context context) {
        return getColorCatcherTipFile(context).exists();
    }

    /**
     * Returns {themeName, packageName}. No name markers, or an unreadable directory, give the host
     * default; one marker is checked directly; several fall back from the newest key to the second
     * newest.
     */
    private String[] resolveCurrentTheme() {
        File themeDir = getThemeDir(this.context);
        File[] themeFiles = themeDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File file, String name) {
                return name.endsWith("-twn");
            }
        });
        if ((themeFiles == null) || (themeFiles.length == 0)) {
            return defaultTheme();
        }
        if (themeFiles.length == 1) {
            return resolveSingleTheme(themeDir, themeFiles);
        }
        return resolveMultipleThemes(themeDir, themeFiles);
    }

    /**
     * Theme name "app_internal" paired with the host package; prepareThemeOptions loads the host's
     * own resources for it.
     */
    private String[] defaultTheme() {
        return new String[]{
                "app_internal", this.context.getPackageName()
        };
    }

    /**
     * Validates the only name marker. Without a package marker for the same key, the name marker
     * and theme file are deleted. "app_internal" must pair with the host package or the assertion
     * throws. A missing theme file deletes both markers. Example: "ocean-3-twn",
     * "com.example.skin-3-twp" and theme/ocean give {"ocean", "com.example.skin"}.
     */
    private String[] resolveSingleTheme(File themeDir, File[] themeFiles) {
        String[] nameParts = themeFiles[0].getName().split("-");
        String name = nameParts[0];
        String key = nameParts[1];
        Log.w(TAG, "name = " + name + ",key = " + key);
        String packagedName = findPackagedName(themeDir, key);
        if (packagedName == null) {
            themeFiles[0].delete();
            getThemeFile(this.context, name).delete();
            return defaultTheme();
        } else if (name.equals("app_internal")) {
            boolean matches = packagedName.equals(this.context.getPackageName());
            String message = "packageName = " + packagedName + ":" + this.context.getPackageName();
            // Assert.assertTrue throws AssertionFailedError when the package marker names a
            // package other than the host.
            Assert.assertTrue(message, matches);
            return defaultTheme();
        } else if (!getThemeFile(this.context, name).exists()) {
            themeFiles[0].delete();
            getPackageMarker(this.context, packagedName, Integer.parseInt(key)).delete();
            return defaultTheme();
        }
        String[] theme = new String[]{
                name, packagedName
        };
        return theme;
    }

    /**
     * Tries only the newest and the second-newest key, each through resolveCandidate, and deletes
     * whichever markers are inconsistent on the way. If neither key resolves, the host default is
     * returned.
     */
    private String[] resolveMultipleThemes(File themeDir, File[] themeFiles) {
        int count = themeFiles.length;
        boolean enough;
        if (count > 1) {
            enough = true;
        } else {
            enough = false;
        }
        String message = "size = " + count;
        // resolveCurrentTheme only calls this with two or more markers, so the assertion holds on
        // that path.
        Assert.assertTrue(message, enough);
        int[] keys = new int[count];
        int index = 0;
        while (index < count) {
            keys[index] = Integer.parseInt(themeFiles[index].getName().split("-")[1]);
            index += 1;
        }
        Arrays.sort(keys);
        // Newest key first. Example: keys 4 and 7 where theme 7's file is missing: key 7's markers
        // are discarded and key 4 is tried next.
        int key = keys[(count - 1)];

        String packageName = findPackagedName(themeDir, Integer.toString(key));
        Log.w(TAG, "1 maxKey = " + key + ",packageName = " + packageName);
        String[] theme;
        if (packageName != null) {
            String name = findWallpaperName(themeDir, key);
            if (name != null) {
                theme = resolveCandidate(this.context, key, packageName, name);
                if (theme != null) {
                    return theme;
                }
            } else {
                removePackagedFile(this.context, key, packageName);
            }
        } else {
            removeKeyFiles(themeDir, this.context, key);
        }

        key = keys[(count - 2)];
        packageName = findPackagedName(themeDir, Integer.toString(key));
        Log.w(TAG, "2 maxKey = " + key + ",packageName = " + packageName);
        if (packageName != null) {
            String name = findWallpaperName(themeDir, key);
            if (name != null) {
                theme = resolveCandidate(this.context, key, packageName, name);
                if (theme != null) {
                    return theme;
                }
            } else {
                removePackagedFile(this.context, key, packageName);
            }
        } else {
            removeKeyFiles(themeDir, this.context, key);
        }
        return defaultTheme();
    }

    /**
     * Returns {name, packageName} when the stored theme file exists, and the host default for
     * "app_internal", which must pair with the host package. Otherwise it deletes both markers of
     * the key and returns null so the caller tries the next key.
     */
    private String[] resolveCandidate(Context context, int key, String packageName, String name) {
        String message;
        if (name.equals("app_internal")) {
            boolean matches = packageName.equals(context.getPackageName());
            message = "packageName = " + packageName + ":" + context.getPackageName();
            Assert.assertTrue(message, matches);
            return defaultTheme();
        }

        if (getThemeFile(context, name).exists()) {
            String[] theme = new String[]{
                    name, packageName
            };
            return theme;
        }

        discardCandidate(context, key, packageName, name);
        return null;
    }

    private void removePackagedFile(Context context, int key, String packageName) {
        LauncherTheme.getPackageMarker(context, packageName, key).delete();
    }

    private void discardCandidate(Context context, int key, String packageName, String name) {
        File wallpaperFile = getThemeNameMarker(context, name, key);
        wallpaperFile.delete();
        removePackagedFile(context, key, packageName);
    }

    /**
     * Deletes the name marker and theme file for key, but only when a single name marker carries
     * that key.
     */
    private void removeKeyFiles(File themeDir, Context context, int key) {
        String name = findWallpaperName(themeDir, key);
        if (name != null) {
            LauncherTheme.getThemeNameMarker(context, name, key).delete();
            LauncherTheme.getThemeFile(context, name).delete();
        }
    }

    /**
     * Package-marker counterpart of findWallpaperName. The key is taken as a string because
     * resolveSingleTheme passes the split text directly; a missing or duplicate marker gives null.
     */
    private String findPackagedName(File dir, final String key) {
        String packageName = null;
        final String suffix = "-" + key + "-twp";
        File[] files = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File file, String name) {
                return name.endsWith(suffix);
            }
        });
        if ((files != null) && (files.length == 1)) {
            String fileName = files[0].getName();
            packageName = fileName.substring(0, fileName.length() - suffix.length());
        }
        return packageName;
    }

    /**
     * True only when both config flags are on and the current resource reports a system theme. In
     * that case every icon path skips iconRenderer and only adds the user badge.
     */
    private boolean useSystemStyle() {
        return (ProjectConfig.ignoreThemeStyle()) && (ProjectConfig.handlerSystemTheme()) && (isPreviewAvailable());
    }

    private UserHandle currentUserHandle() {
        // Below API 17 there is no user handle, so null is passed on and then ignored by
        // badgeDrawable.
        if (Build.VERSION.SDK_INT >= 17) { return android.os.Process.myUserHandle(); }
        return null;
    }

    private Drawable badgeDrawable(Drawable drawable, UserHandle userHandle) {
        // getUserBadgedIcon exists from API 21; earlier versions return the drawable unchanged.
        if (Build.VERSION.SDK_INT >= 21) { return this.context.getPackageManager()
                .getUserBadgedIcon(drawable, userHandle); }
        return drawable;
    }

    @Override
    public Drawable getThemedDrawable(Drawable drawable) {
        if (drawable == null) {
            drawable = null;
        } else {
            drawable = getThemedDrawable(drawable, currentUserHandle());
        }
        return drawable;
    }

    @Override
    public Drawable getThemedDrawable(Drawable drawable, UserHandle userHandle) {
        if (drawable == null) {
            drawable = null;
        } else if (useSystemStyle()) {
            drawable = badgeDrawable(drawable, userHandle);
        } else {
            // wrapDrawable handles icons that have no component to look up a themed replacement
            // for.
            drawable = badgeDrawable(this.iconRenderer
                    .wrapDrawable(drawable), userHandle);
        }
        return drawable;
    }

    @Override
    public Drawable getThemedDrawable(Bitmap bitmap) {
        Drawable drawable;
        // A recycled bitmap is treated like null, so it is never wrapped or drawn.
        if ((bitmap == null) || (bitmap.isRecycled())) {
            drawable = null;
        } else {
            drawable = getThemedDrawable(bitmap, currentUserHandle());
        }
        return drawable;
    }

    @Override
    public Drawable getThemedDrawable(Bitmap bitmap, UserHandle userHandle) {
        Drawable drawable;
        if ((bitmap == null) || (bitmap.isRecycled())) {
            drawable = null;
        } else if (useSystemStyle()) {
            // On the system-style path the bitmap is only wrapped with the host resources so that
            // it can be badged.
            BitmapDrawable bitmapDrawable = new BitmapDrawable(this.context.getResources(), bitmap);
            drawable = badgeDrawable(bitmapDrawable, userHandle);
        } else {
            drawable = badgeDrawable(this.iconRenderer.createDrawable(bitmap),
                    userHandle);
        }
        return drawable;
    }

    @Override
    public Drawable getThemedDrawable(Drawable drawable, ComponentName componentName) {
        if (drawable == null) {
            drawable = null;
        } else {
            drawable = getThemedDrawable(drawable, componentName,
                    currentUserHandle());
        }
        return drawable;
    }

    @Override
    public Drawable getThemedDrawable(Drawable drawable, ComponentName componentName,
                                      UserHandle userHandle) {
        if (drawable == null) {
            drawable = null;
        } else if (useSystemStyle()) {
            drawable = badgeDrawable(drawable, userHandle);
        } else {
            // The theming is done by the package/class overload, and the result is then badged for
            // the given user.
            drawable = getThemedDrawable(drawable,
                    componentName.getPackageName(), componentName.getClassName());
            drawable = badgeDrawable(drawable, userHandle);
        }
        return drawable;
    }

    @Override
    public Drawable getThemedDrawable(Bitmap bitmap, ComponentName componentName) {
        Drawable drawable;
        if ((bitmap == null) || (bitmap.isRecycled())) {
            drawable = null;
        } else {
            drawable = getThemedDrawable(bitmap, componentName,
                    currentUserHandle());
        }
        return drawable;
    }

    @Override
    public Drawable getThemedDrawable(Bitmap bitmap, ComponentName componentName,
                                      UserHandle userHandle) {
        Drawable drawable;
        if ((bitmap == null) || (bitmap.isRecycled())) {
            drawable = null;
        } else if (useSystemStyle()) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(this.context.getResources(), bitmap);
            drawable = badgeDrawable(bitmapDrawable, userHandle);
        } else {
            drawable = getThemedDrawable(bitmap,
                    componentName.getPackageName(), componentName.getClassName());
            drawable = badgeDrawable(drawable, userHandle);
        }
        return drawable;
    }

    @Override
    public Drawable getThemedDrawable(Drawable drawable, String packageName, String className) {
        if (drawable == null) {
            drawable = null;
        } else {
            drawable = getThemedDrawable(drawable, packageName, className,
                    currentUserHandle());
        }
        return drawable;
    }

    @Override
    public Drawable getThemedDrawable(Drawable drawable, String packageName, String className, UserHandle userHandle) {
        if (drawable == null) {
            drawable = null;
        } else if (useSystemStyle()) {
            drawable = badgeDrawable(drawable, userHandle);
        } else {
            // createThemedDrawable receives the package and class names, so the renderer can pick
            // a per-app icon.
            drawable = badgeDrawable(this.iconRenderer
                            .createThemedDrawable(drawable, packageName, className),
                    userHandle);
        }
        return drawable;
    }

    @Override
    public Drawable getThemedDrawable(Bitmap bitmap, String packageName, String className) {
        Drawable drawable;
        if ((bitmap == null) || (bitmap.isRecycled())) {
            drawable = null;
        } else {
            drawable = getThemedDrawable(bitmap, packageName, className,
                    currentUserHandle());
        }
        return drawable;
    }

    @Override
    public Drawable getThemedDrawable(Bitmap bitmap, String packageName, String className,
                                       UserHandle userHandle) {
        Drawable drawable;
        if ((bitmap == null) || (bitmap.isRecycled())) {
            drawable = null;
        } else if (useSystemStyle()) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(this.context.getResources(), bitmap);
            drawable = badgeDrawable(bitmapDrawable, userHandle);
        } else {
            drawable = badgeDrawable(
                    this.iconRenderer.createThemedDrawable(bitmap, packageName, className),
                    userHandle);
        }
        return drawable;
    }

    @Override
    public Bitmap toBitmap(Drawable drawable) {
        Bitmap result = null;
        if (drawable == null) {
            result = null;
        } else {
            result = toBitmap(drawable, currentUserHandle());
        }
        return result;
    }

    @Override
    public Bitmap toBitmap(Drawable drawable, UserHandle userHandle) {
        if (drawable == null) {
            return null;
        }
        if (useSystemStyle()) {
            drawable = badgeDrawable(drawable, userHandle);
        } else {
            drawable = badgeDrawable(
                    this.iconRenderer.wrapDrawable(drawable), userHandle);
        }
        // The drawable is rendered to a bitmap only after theming and badging, so the bitmap
        // includes the badge.
        return ThemeResourceUtils.drawableToBitmap(drawable);
    }

    @Override
    public Bitmap getThemedBitmap(Bitmap bitmap) {
        if ((bitmap == null) || (bitmap.isRecycled())) { return null; }
        return getThemedBitmap(bitmap, currentUserHandle());
    }

    @Override
    public Bitmap getThemedBitmap(Bitmap bitmap, UserHandle userHandle) {
        if ((bitmap == null) || (bitmap.isRecycled())) { return null; }
        Drawable drawable;
        if (useSystemStyle()) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(this.context.getResources(), bitmap);
            drawable = badgeDrawable(bitmapDrawable, userHandle);
        } else {
            drawable = badgeDrawable(this.iconRenderer.createDrawable(bitmap),
                    userHandle);
        }
        // Same theming path as getThemedDrawable(Bitmap, UserHandle), followed by conversion back
        // to a bitmap.
        return ThemeResourceUtils.drawableToBitmap(drawable);
    }

    @Override
    public Bitmap toBitmap(Drawable drawable, ComponentName componentName) {
        Bitmap result = null;
        if (drawable == null) {
            result = null;
        } else {
            result = toBitmap(drawable, componentName, currentUserHandle());
        }
        return result;
    }

    @Override
    public Bitmap toBitmap(Drawable drawable, ComponentName componentName,
                           UserHandle userHandle) {
        Bitmap result = null;
        if (drawable == null) {
            result = null;
        } else if (useSystemStyle()) {
            drawable = badgeDrawable(drawable, userHandle);
            result = ThemeResourceUtils.drawableToBitmap(drawable);
        } else {
            // Theming goes through the package/class getThemedDrawable overload before the badge
            // and the conversion to a bitmap.
            drawable = getThemedDrawable(drawable,
                    componentName.getPackageName(), componentName.getClassName());
            drawable = badgeDrawable(drawable, userHandle);
            result = ThemeResourceUtils.drawableToBitmap(drawable);
        }
        return result;
    }

    @Override
    public Bitmap getThemedBitmap(Bitmap bitmap, ComponentName componentName) {
        if ((bitmap == null) || (bitmap.isRecycled())) { return null; }
        return getThemedBitmap(bitmap, componentName, currentUserHandle());
    }

    @Override
    public Bitmap getThemedBitmap(Bitmap bitmap, ComponentName componentName, UserHandle userHandle) {
        Bitmap result = null;
        if ((bitmap == null) || (bitmap.isRecycled())) {
            result = null;
        } else if (useSystemStyle()) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(this.context.getResources(), bitmap);
            Drawable drawable = badgeDrawable(bitmapDrawable, userHandle);
            result = ThemeResourceUtils.drawableToBitmap(drawable);
        } else {
            Drawable drawable = getThemedDrawable(bitmap,
                    componentName.getPackageName(), componentName.getClassName());
            drawable = badgeDrawable(drawable, userHandle);
            result = ThemeResourceUtils.drawableToBitmap(drawable);
        }
        return result;
    }

    @Override
    public Bitmap toBitmap(Drawable drawable, String packageName, String className) {
        Bitmap result = null;
        if (drawable == null) {
            result = null;
        } else {
            result = toBitmap(drawable, packageName, className,
                    currentUserHandle());
        }
        return result;
    }

    @Override
    public Bitmap toBitmap(Drawable drawable, String packageName, String className, UserHandle userHandle) {
        Bitmap result = null;
        if (drawable == null) {
            result = null;
        } else if (useSystemStyle()) {
            drawable = badgeDrawable(drawable, userHandle);
            result = ThemeResourceUtils.drawableToBitmap(drawable);
        } else {
            drawable = this.iconRenderer.createThemedDrawable(drawable, packageName, className);
            drawable = badgeDrawable(drawable, userHandle);
            result = ThemeResourceUtils.drawableToBitmap(drawable);
        }
        return result;
    }

    @Override
    public Bitmap getThemedBitmap(Bitmap bitmap, String packageName, String className) {
        if ((bitmap == null) || (bitmap.isRecycled())) { return null; }
        return getThemedBitmap(bitmap, packageName, className, currentUserHandle());
    }

    @Override
    public Bitmap getThemedBitmap(Bitmap bitmap, String packageName, String className, UserHandle userHandle) {
        Bitmap result = null;
        if ((bitmap == null) || (bitmap.isRecycled())) {
            result = null;
        } else {
            if (useSystemStyle()) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(this.context.getResources(), bitmap);
                Drawable drawable = badgeDrawable(bitmapDrawable, userHandle);
                result = ThemeResourceUtils.drawableToBitmap(drawable);
            } else {
                Drawable drawable = badgeDrawable(
                        this.iconRenderer.createThemedDrawable(bitmap, packageName, className),
                        userHandle);
                result = ThemeResourceUtils.drawableToBitmap(drawable);
            }
        }
        return result;
    }

    @Override
    public int[] getIconSizes() {
        // Sizes come from the renderer, so they switch between the file-based and color catcher
        // renderers on refresh.
        return this.iconRenderer.getIconSize();
    }

    @Override
    public Drawable getBackgroundDrawable() {
        Drawable backgroundDrawable;
        // While the color catcher source is active, the drawable is decoded from the host's own
        // resource of the same name and passed through colorCatcher.storeAndLoadIcon under
        // "allAppIcon". A resource id of 0 means the name was not found and gives null.
        if (isThemeEnabled()) {
            int allAppIconId = ThemeResourceUtils.getDrawableId(this.context.getResources(),
                    "tp_tcl_launcher_allapp", this.context.getPackageName());
            if (allAppIconId != 0) {
                Bitmap allAppIcon = BitmapFactory.decodeResource(this.context.getResources(),
                        allAppIconId);
                allAppIcon = this.colorCatcher.storeAndLoadIcon("allAppIcon", allAppIcon);
                backgroundDrawable = new BitmapDrawable(this.context.getResources(), allAppIcon);
            } else {
                backgroundDrawable = null;
            }
        } else {
            backgroundDrawable = this.themeResource.getDrawable("tp_tcl_launcher_allapp");
        }
        return backgroundDrawable;
    }

    @Override
    public Bitmap getPreviewBitmap() {
        Bitmap bitmap;
        // Same lookup as getBackgroundDrawable, returning the stored bitmap without wrapping it.
        if (isThemeEnabled()) {
            int allAppIconId = ThemeResourceUtils.getDrawableId(this.context.getResources(),
                    "tp_tcl_launcher_allapp", this.context.getPackageName());
            if (allAppIconId != 0) {
                Bitmap allAppIcon = BitmapFactory.decodeResource(this.context.getResources(),
                        allAppIconId);
                bitmap = this.colorCatcher.storeAndLoadIcon("allAppIcon", allAppIcon);
            } else {
                bitmap = null;
            }
        } else {
            bitmap = this.themeResource.getBitmap("tp_tcl_launcher_allapp");
        }
        return bitmap;
    }

    @Override
    public Drawable getWallpaperDrawable() {
        Drawable foldIconDrawable;
        // Color catcher path like getBackgroundDrawable, but for its own resource name and stored
        // under "foldBgIcon".
        if (isThemeEnabled()) {
            int foldImageId = ThemeResourceUtils.getDrawableId(this.context.getResources(),
                    "tp_folder_bg", this.context.getPackageName());
            if (foldImageId != 0) {
                Bitmap foldImage = BitmapFactory.decodeResource(this.context.getResources(),
                        foldImageId);
                foldImage = this.colorCatcher.storeAndLoadIcon("foldBgIcon", foldImage);
                foldIconDrawable = new BitmapDrawable(this.context.getResources(), foldImage);
            } else {
                foldIconDrawable = null;
            }
        } else {
            foldIconDrawable = this.themeResource.getDrawable("tp_folder_bg");
        }
        return foldIconDrawable;
    }

    @Override
    public Bitmap getWallpaperBitmap() {
        Bitmap bitmap;
        // Same lookup as getWallpaperDrawable, returning the bitmap from storeAndLoadIcon
        // directly.
        if (isThemeEnabled()) {
            int foldImageId = ThemeResourceUtils.getDrawableId(this.context.getResources(),
                    "tp_folder_bg", this.context.getPackageName());
            if (foldImageId != 0) {
                Bitmap foldImage = BitmapFactory.decodeResource(this.context.getResources(),
                        foldImageId);
                bitmap = this.colorCatcher.storeAndLoadIcon("foldBgIcon", foldImage);
            } else {
                bitmap = null;
            }
        } else {
            bitmap = this.themeResource.getBitmap("tp_folder_bg");
        }
        return bitmap;
    }

    @Override
    public int getIconWidth() {
        // These getters each forward one fixed resource name to themeResource, so their values
        // follow whichever resource the last prepare installed.
        return this.themeResource.getDimensionPixelSize("tp_folder_top_padding");
    }

    @Override
    public int getIconHeight() {
        return this.themeResource.getDimensionPixelSize("tp_folder_left_padding");
    }

    @Override
    public int getIconPadding() {
        return this.themeResource.getDimensionPixelSize("tp_folder_bottom_padding");
    }

    @Override
    public int getIconScale() {
        return this.themeResource.getDimensionPixelSize("tp_folder_right_padding");
    }

    @Override
    public int getIconRadius() {
        return this.themeResource.getDimensionPixelSize("tp_folder_horizontal_spacing");
    }

    @Override
    public int getIconBorder() {
        // This and getIconShadow read integer resources; the neighbouring getters read dimensions
        // in pixels or colors.
        return this.themeResource.getInteger("tp_folder_column_num");
    }

    @Override
    public int getIconShadow() {
        return this.themeResource.getInteger("tp_folder_row_num");
    }

    @Override
    public int getIconTint() {
        return this.themeResource.getDimensionPixelSize("tp_folder_vertical_spacing");
    }

    @Override
    public int getIconAlpha() {
        return this.themeResource.getColor("tp_search_bg_color");
    }

    @Override
    public int getIconRotation() {
        return this.themeResource.getColor("tp_search_border_color");
    }

    @Override
    public int getIconGravity() {
        return this.themeResource.getDimensionPixelSize("tp_search_circular_bead_size");
    }

    @Override
    public Drawable getFrameDrawable() {
        return this.themeResource.getDrawable("tp_search_bar");
    }

    @Override
    public Drawable getMaskDrawable() {
        return this.themeResource.getDrawable("tp_search_del");
    }

    @Override
    public Drawable getShadowDrawable() {
        return this.themeResource.getDrawable("tp_radio_icon_on");
    }

    @Override
    public Drawable getBadgeDrawable() {
        return this.themeResource.getDrawable("tp_radio_icon_off");
    }

    @Override
    public Drawable getPlaceholderDrawable() {
        return this.themeResource.getDrawable("tp_check_box_icon_on");
    }

    @Override
    public Drawable getErrorDrawable() {
        return this.themeResource.getDrawable("tp_check_box_icon_off");
    }

    @Override
    public Drawable getLoadingDrawable() {
        return this.themeResource.getDrawable("tp_tcl_launcher_setting");
    }

    @Override
    public Bitmap getPreviewIconBitmap() {
        return this.themeResource.getBitmap("tp_tcl_launcher_setting");
    }

    @Override
    public int getColumnCount() {
        return this.themeResource.getColor("tp_toggle_btn_open_bg_color");
    }

    @Override
    public int getRowCount() {
        return this.themeResource.getColor("tp_toggle_btn_off_bg_color");
    }

    @Override
    public int getIconCount() {
        return this.themeResource.getColor("tp_toggle_btn_spot_color");
    }

    @Override
    public int getAppCount() {
        return this.themeResource.getColor("tp_toggle_btn_off_border_color");
    }

    @Override
    public Drawable getDefaultIcon() {
        return this.themeResource.getDrawable("tp_loading");
    }

    @Override
    public Drawable getDefaultBackground() {
        return this.themeResource.getDrawable("tp_tw");
    }

    @Override
    public Drawable getDefaultMask() {
        return this.themeResource.getDrawable("tp_lw");
    }

    @Override
    public Drawable getDefaultFrame() {
        return this.themeResource.getDrawable("tp_ls");
    }

    @Override
    public InputStream openWallpaperStream() {
        // While the tip file exists and app icons have changed, no wallpaper stream is offered.
        if (hasColorCatcherTip(this.context) && this.appIconChanged) { return null; }

        // A request of type 1 suppresses the theme's wallpaper stream.
        if (this.themeType != 1) {
            return this.themeResource.getWallpaperStream();
        }
        return null;
    }

    @Override
    public boolean hasWallpaper() {
        boolean result = false;
        // The color catcher case reports true without reading or setting any wallpaper.
        if ((hasColorCatcherTip(this.context)) && (this.appIconChanged)) {
            result = true;
        } else {
            InputStream sizeStream = openWallpaperStream();
            if (sizeStream != null) {
                int[] wallpaperSize;
                try {
                    // The size is probed from a stream that is closed right after; a null size
                    // skips setting the wallpaper and leaves the result false.
                    wallpaperSize = WallpaperUtils.getWallpaperSize(sizeStream);
                } finally {
                    Utils.closeSilently(sizeStream);
                }
                if (wallpaperSize != null) {
                    // The size probe consumed the first stream, so open a fresh one to apply.
                    InputStream wallpaperStream = openWallpaperStream();
                    if (wallpaperStream != null) {
                        try {
                            // The legacy flag from the current resource is passed on to
                            // WallpaperUtils.
                            result = WallpaperUtils.setWallpaper(this.context,
                                    wallpaperStream, wallpaperSize, isLegacyMode());
                        } finally {
                            Utils.closeSilently(wallpaperStream);
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    public String resolveIconName(ComponentName componentName) {
        return resolveIconName(componentName.getPackageName(), componentName.getClassName());
    }

    @Override
    public String resolveIconName(String packageName, String className) {
        // The lookup runs against themeContext, not the host context.
        return ThemeResourceUtils.getStringValue(this.themeContext, packageName, className);
    }

    @Override
    public InputStream openPreviewStream() {
        InputStream assetStream = null;
        String path = this.wallpaperPath;
        // An empty or null wallpaperPath, for example before any wallpaper-switch change, gives
        // null.
        if (!TextUtils.isEmpty(path)) {
            if (Utils.isSystemDefaultWallpaper(path)) {
                assetStream = Utils.getSystemDefaultWallpaper(this.context);
            } else {
                if (path.startsWith("assets/")) {
                    assetStream = openAssetStream(path);
                } else {
                    assetStream = openProviderStream(path);
                }
            }
        }
        return assetStream;
    }

    private InputStream openAssetStream(String path) {
        AssetManager assetManager = this.context.getAssets();
        InputStream inputStream;
        // For "assets/wallpaper/a.jpg" the asset opened is "wallpaper/a.jpg", since the prefix is
        // 7 characters long.
        try {
            // Strips the "assets/" prefix.
            inputStream = assetManager.open(path.substring(7, path.length()));
        } catch (IOException e) {
            // A missing or unreadable asset is logged and gives null.
            Log.w(TAG, "error", e);
            inputStream = null;
        }
        return inputStream;
    }

    private InputStream openProviderStream(String path) {
        Uri uri = WallpaperContract.getContentUri(this.themeContext);
        // appendPath encodes the whole path as a single segment, so any slashes in it become part
        // of that one segment.
        uri = uri.buildUpon().appendPath(path).build();
        try {
            InputStream inputStream = this.context.getContentResolver().openInputStream(uri);
            return inputStream;
        } catch (FileNotFoundException e) {
            Log.w(TAG, "error", e);
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void setIconStyle(int i) {
        boolean valid;
        // Only 0 and 1 pass the assertion; any other value throws AssertionFailedError before
        // anything is sent.
        if ((i == 0) || (i == 1)) {
            valid = true;
        } else {
            valid = false;
        }
        String message = "error result value = " + i;
        Assert.assertTrue(message, valid);
        Uri uri = WallpaperSwitchResultContract.getContentUri(this.context.getPackageName());
        uri = uri.buildUpon().appendPath(Integer.toString(i)).build();
        // Nothing is stored; the value travels only as the last path segment of the change
        // notification.
        this.context.getContentResolver().notifyChange(uri, null);
    }

    @Override
    public boolean isPreviewAvailable() {
        // Equals the resource's system-theme flag, which useSystemStyle also requires.
        return this.themeResource.isSystemTheme();
    }

    @Override
    public boolean isThemeEnabled() {
        // True exactly when the color catcher source is installed, which is what switches the
        // background and wallpaper getters to storeAndLoadIcon.
        return this.themeResource instanceof WallpaperIconSource;
    }

    @Override
    public boolean isLegacyMode() {
        return this.themeResource.isLegacyTheme();
    }

    @Override
    public boolean isDynamicIcons() {
        return false;
    }

    @Override
    public int getVersionCode() {
        return 100;
    }

    @Override
    public String getThemeName() {
        return "1.0.0";
    }

    @Override
    public boolean isLoaded() {
        // Reads a boolean resource from the current theme, so it can change after each refresh.
        return this.themeResource.getBoolean("folder_configed");
    }

    @Override
    public void resetToEmptyTheme() {
        // Applies the "app_internal_empty" theme on the worker. On success the tip file is deleted
        // and the main thread refreshes; on failure result 1 is written.
        this.workerHandler.post(new Runnable() {
            @Override
            public void run() {
                String appInternalEmptyTheme = "app_internal_empty";
                String targetPackage = context.getPackageName();
                ThemeSwitchHelper.SwitchResult result = ThemeSwitchHelper.applyTheme(context, themeContext,
                        themeName, appInternalEmptyTheme, null, targetPackage);
                if (result.success) {
                    clearTipAndRefresh();
                } else {
                    reportFailure();
                }
            }
        });
    }

    @Override
    public void setThemeListener(final ThemeChangeListener listener) {
        // Without easy wallpaper enabled, the listener is never called.
        if (ProjectConfig.enableEasyWallpaper()) {
            this.workerHandler.post(new Runnable() {
                @Override
                public void run() {
                    InputStream inputStream = null;
                    try {
                        // Picks the next cached wallpaper on the worker thread, so all three
                        // listener callbacks also run there.
                        WallpaperStream wallpaperStream = wallpaperCache.nextWallpaper();
                        boolean releasedResult;
                        // With no wallpaper left, the listener gets onReset and the cache is
                        // notified, just as after a successful apply.
                        if (wallpaperStream == null) {
                            listener.onReset();
                            wallpaperCache.notifyWallpaperChanged();
                        } else {
                            inputStream = wallpaperStream.stream;
                            int[] wallpaperSize = wallpaperStream.wallpaperSize;
                            releasedResult = WallpaperUtils.setWallpaper(context, inputStream,
                                    wallpaperSize, false);
                            if (releasedResult) {
                                listener.onApply();
                                wallpaperCache.notifyWallpaperChanged();
                            } else {
                                // A failed set calls only onRelease, and the cache is not
                                // notified.
                                listener.onRelease();
                            }
                        }
                    } finally {
                        // The stream is still null when no wallpaper was returned.
                        Utils.closeSilently(inputStream);
                    }
                }
            });
        }
    }

    @Override
    public boolean setWallpaperFromAssets() {
        return WallpaperUtils.setWallpaperFromAssets(context, "wallpaper/tp_wallpaper.jpg");
    }

    @Override
    public int getIconSize() {
        int result = this.themeResource.getColor("tp_icon_text_color");
        // A color value of 0 is reported as -1, so a missing resource and a zero value both give
        // -1.
        if (result == 0) {
            result = -1;
        }
        return result;
    }

    @Override
    public int getStyleFor(int defaultStyle) {
        int result = this.themeResource.getColor("tp_icon_text_color");
        if (result == 0) {
            // Like getIconSize, but a zero value falls back to the caller's defaultStyle.
            result = defaultStyle;
        }
        return result;
    }

    /**
     * Releases the helpers, unregisters both observers, drops all pending work on both handlers
     * and quits the worker looper; worker tasks posted after this never run.
     */
    public void shutdown() {
        Log.w(TAG, "shutdown");
        if (this.colorCatcher != null) {
            this.colorCatcher.release();
        }

        if (this.wallpaperCache != null) {
            this.wallpaperCache.release();
        }

        // Observers are removed before the queues are cleared, so no new switch or wallpaper work
        // is posted afterwards.
        this.context.getContentResolver().unregisterContentObserver(this.wallpaperObserver);
        this.context.getContentResolver().unregisterContentObserver(this.switchRequestObserver);

        this.workerHandler.removeCallbacksAndMessages(null);
        this.mainHandler.removeCallbacksAndMessages(null);

        // quit ends the looper without running the tasks that are still queued; the queue was
        // cleared just before.
        this.workerThread.quit();
    }
}
