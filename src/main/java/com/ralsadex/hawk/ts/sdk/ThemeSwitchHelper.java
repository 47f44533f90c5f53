/*
 * Applies a requested launcher theme: it copies the theme source into the launcher's theme
 * storage, records it with marker files, and notifies the launcher through its content provider,
 * optionally setting the theme's wallpaper. applyThemeWithMode chooses a path from the current
 * theme path. The app_internal and app_internal_empty markers are handled specially; any other
 * path is treated as a theme archive whose MD5 must equal the supplied digest. Each registering
 * path takes a key from LauncherTheme.nextKey, creates the theme-name and package markers for that
 * key, then updates the provider. If a step fails, the markers and any copied file are deleted.
 * Sources are read directly as files, or through the theme context's request provider when the
 * path is unreadable.
 */
package com.ralsadex.hawk.ts.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.ralsadex.hawk.common.DigestUtils;
import com.ralsadex.hawk.common.StringUtils;
import com.ralsadex.hawk.common.Utils;
import com.ralsadex.hawk.common.WallpaperUtils;
import com.ralsadex.hawk.contract.ThemeSwitchRequestContract;
import com.ralsadex.hawk.ts.config.ProjectConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import junit.framework.Assert;

final class ThemeSwitchHelper {
    private static final String TAG = "ThemeSwitchHelp";
    /**
     * MODE_NORMAL lets the archive paths set the theme wallpaper when project config enables it.
     * MODE_FORCED skips that wallpaper step but still applies the theme.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_FORCED = 1;


    /**
     * success reports whether the request was honoured. applied is true only when the launcher
     * provider was updated with a newly registered theme, so a request that only sets a wallpaper
     * returns success with applied false.
     */
    public static class SwitchResult {
        public boolean success;
        public boolean applied;

        public SwitchResult(boolean success, boolean applied) {
            this.success = success;
            this.applied = applied;
        }
    }

    public static SwitchResult applyTheme(Context context, Context themeContext, String requestedThemePath, String currentThemePath, String digest, String packageName) {
        return applyThemeWithMode(context, themeContext, requestedThemePath, currentThemePath, digest, packageName, MODE_NORMAL);
    }

    /**
     * The checks run in this order, so a requested path equal to the current one is handled first
     * even when both are markers. The digest comparison in applyResolvedTheme runs only when no
     * marker matched.
     */
    public static SwitchResult applyThemeWithMode(Context context, Context themeContext, String requestedThemePath, String currentThemePath, String digest, String packageName, int mode) {
        if (StringUtils.equals(currentThemePath, requestedThemePath)) {
            return applyInternalTheme(context, currentThemePath);
        }
        if (StringUtils.equals(currentThemePath, "app_internal")) {
            return applyPackagedTheme(context, themeContext, packageName);
        }
        if (StringUtils.equals(currentThemePath, "app_internal_empty")) {
            return applyEmptyTheme(context, themeContext, currentThemePath, packageName);
        }

        return applyResolvedTheme(context, themeContext, requestedThemePath, currentThemePath, digest, packageName, mode);
    }

    /**
     * Copies the bundled empty theme into a file named by the MD5 of the marker string itself, not
     * of file contents, then registers it like any other theme. On a failure after the copy, the
     * markers and then the copy are removed.
     */
    private static SwitchResult applyEmptyTheme(Context context, Context themeContext, String theme, String packageName) {
        String zipHash = DigestUtils.md5Hex(theme);
        File themeCopy = LauncherTheme.getThemeFile(context, zipHash);
        if (copyThemeSource(context, themeContext, theme, themeCopy)) {
            int versionCode = LauncherTheme.nextKey(context);
            if (versionCode > 0) {
                File themeNameMarker = LauncherTheme.getThemeNameMarker(context, zipHash, versionCode);
                File packageMarker = LauncherTheme.getPackageMarker(context, packageName, versionCode);
                if (ThemeResourceUtils.ensureFile(themeNameMarker) && ThemeResourceUtils.ensureFile(packageMarker)
                        && updateLauncherTheme(context, themeContext, packageName)) {
                    return new SwitchResult(true, true);
                }
                themeNameMarker.delete();
                packageMarker.delete();
            }
            themeCopy.delete();
        }
        return new SwitchResult(false, false);

    }

    /**
     * Hashes the current theme source and accepts it only when that hash equals the caller's
     * digest. If the requested path equals the hash, the theme is treated as already installed and
     * only the wallpaper is refreshed; otherwise the archive is copied and registered. A digest
     * mismatch fails with no side effects.
     */
    private static SwitchResult applyResolvedTheme(Context context, Context themeContext, String requestedThemePath, String currentThemePath, String digest, String packageName, int mode) {
        String currentDigest = computeSourceMd5(context, themeContext, currentThemePath);
        if (StringUtils.equals(digest, currentDigest)) {
            if (StringUtils.equals(requestedThemePath, currentDigest)) {
                return applyInternalThemeWithWallpaper(context, currentThemePath, mode);
            }
            return applyThemeFile(context, themeContext, currentDigest, currentThemePath, packageName, mode);
        }
        return new SwitchResult(false, false);
    }

    /**
     * Reached only when the current and requested paths are equal, and asserts that this shared
     * path is the app_internal marker. Nothing is copied or registered, so applied is false.
     */
    private static SwitchResult applyInternalTheme(Context context, String theme) {
        Assert.assertTrue(StringUtils.equals(theme, "app_internal"));
        if (ProjectConfig.isAutoSetThemeWallpaper()) {
            applyDefaultWallpaper(context);
        }
        return new SwitchResult(true, false);
    }

    /**
     * Registers the app's built-in theme under the app_internal marker name with no file copy. The
     * wallpaper is set only after the provider update succeeds.
     */
    private static SwitchResult applyPackagedTheme(Context context, Context themeContext, String packageName) {
        // A key of zero or less aborts the switch before any marker file is created.
        int versionCode = LauncherTheme.nextKey(context);
        if (versionCode > 0) {
            File themeNameMarker = LauncherTheme.getThemeNameMarker(context, "app_internal", versionCode);
            File packageMarker = LauncherTheme.getPackageMarker(context, packageName, versionCode);
            if (ThemeResourceUtils.ensureFile(themeNameMarker)
                    && ThemeResourceUtils.ensureFile(packageMarker)
                    && updateLauncherTheme(context, themeContext, packageName)) {
                if (ProjectConfig.isAutoSetThemeWallpaper()) {
                    applyDefaultWallpaper(context);
                }
                return new SwitchResult(true, true);
            } else {
                themeNameMarker.delete();
                packageMarker.delete();
            }
        }
        return new SwitchResult(false, false);
    }

    private static SwitchResult applyInternalThemeWithWallpaper(Context context, String currentThemePath, int mode) {
        if (mode == MODE_NORMAL && ProjectConfig.isAutoSetThemeWallpaper()) {
            setZipWallpaper(context, currentThemePath);
        }
        return new SwitchResult(true, false);
    }

    /**
     * zipHash is both the expected digest and the name of the destination file. The copy is hashed
     * again, so a truncated or altered copy is rejected before it is registered.
     */
    private static SwitchResult applyThemeFile(Context context, Context themeContext, String zipHash, String currentThemePath, String packageName, int mode) {
        File themeCopy = LauncherTheme.getThemeFile(context, zipHash);
        if (copyThemeSource(context, themeContext, currentThemePath, themeCopy)) {
            String currentDigest = computeSourceMd5(context, themeContext, themeCopy.getAbsolutePath());
            if (StringUtils.equals(currentDigest, zipHash)) {
                int versionCode = LauncherTheme.nextKey(context);
                if (versionCode > 0) {
                    File themeNameMarker = LauncherTheme.getThemeNameMarker(context, zipHash, versionCode);
                    File packageMarker = LauncherTheme.getPackageMarker(context, packageName, versionCode);
                    if (ThemeResourceUtils.ensureFile(themeNameMarker)
                            && ThemeResourceUtils.ensureFile(packageMarker)
                            && updateLauncherTheme(context, themeContext, packageName)) {
                        // The wallpaper is read from the local copy, which has just been verified,
                        // rather than from the original source path.
                        if (mode == MODE_NORMAL && ProjectConfig.isAutoSetThemeWallpaper()) {
                            setZipWallpaper(context, themeCopy.getAbsolutePath());
                        }
                        return new SwitchResult(true, true);
                    }
                    themeNameMarker.delete();
                    packageMarker.delete();
                }
            }
            themeCopy.delete();
        }
        return new SwitchResult(false, false);
    }

    /**
     * Reads empty.tstp from the assets of the context passed in; copyThemeSource supplies the
     * theme context here. Any IOException is logged and reported as false.
     */
    private static boolean copyEmptyThemeTo(Context context, File themeCopy) {
        boolean success = false;
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("empty.tstp");
            success = Utils.copyToFile(inputStream, themeCopy);
        } catch (IOException e) {
            Log.w(TAG, "copyEmptyTheme: ", e);
        } finally {
            Utils.closeSilently(inputStream);
        }
        return success;
    }

    /**
     * Picks a source in this order: the bundled empty theme for the app_internal_empty marker,
     * then a directly readable file path, then the theme context's request provider with the path
     * appended as a URI segment. For example, path "a.zip" becomes the content URI followed by
     * "/a.zip". Provider errors are logged and reported as false.
     */
    private static boolean copyThemeSource(Context context, Context themeContext, String theme, File themeCopy) {
        if (StringUtils.equals(theme, "app_internal_empty")) {
            return copyEmptyThemeTo(themeContext, themeCopy);
        }

        if ((new File(theme)).canRead()) {
            return Utils.copyToFile(theme, themeCopy);
        }

        Uri uri = ThemeSwitchRequestContract.getContentUri(themeContext);
        boolean success = false;
        InputStream inputStream = null;
        try {
            Uri filerUri = uri.buildUpon().appendPath(theme).build();
            inputStream = context.getContentResolver().openInputStream(filerUri);
            success = Utils.copyToFile(inputStream, themeCopy);
        } catch (Exception e) {
            Log.w(TAG, "error", e);
        } finally {
            Utils.closeSilently(inputStream);
        }
        return success;
    }

    /**
     * Uses the system default wallpaper only when the project handles the system theme and a
     * positive default wallpaper id exists. Otherwise the wallpaper bundled in the app assets is
     * used.
     */
    private static void applyDefaultWallpaper(Context context) {
        if (ProjectConfig.handlerSystemTheme()
                && Utils.getSystemDefaultWallpaperId(context) > 0) {
            WallpaperUtils.setSystemDefaultWallpaper(context);
        } else {
            WallpaperUtils.setWallpaperFromAssets(context, "wallpaper/tp_wallpaper.jpg");
        }
    }

    /**
     * The wallpaper is read as an entry inside the theme archive at sourcePath, not from the app's
     * own assets.
     */
    private static void setZipWallpaper(Context context, String sourcePath) {
        WallpaperUtils.setWallpaperFromZip(context, sourcePath, "assets/wallpaper/tp_wallpaper.jpg");
    }

    /**
     * The authority is the calling app's package name plus a fixed provider suffix, so the URI
     * targets a provider inside that same app.
     */
    public static Uri getLauncherThemeUri(Context context) {
        String authority = context.getPackageName() + ".launcher.tw.sdk.provider.LauncherThemeProvider";
        String uriFormat = "content://" + authority;
        return Uri.parse(uriFormat + "/launcherTheme");
    }

    /**
     * Sends only the package name. True requires the provider to report at least one updated row.
     */
    public static boolean updateLauncherTheme(Context context, Context themeContext, String packageName) {
        Uri uri = ThemeSwitchHelper.getLauncherThemeUri(context);
        ContentValues values = new ContentValues();
        values.put("packageName", packageName);
        int rowNum = context.getContentResolver().update(uri, values, null, null);
        return rowNum > 0;
    }

    /**
     * Uses the same file-then-provider fallback as copyThemeSource, so the hash covers the same
     * bytes that would be copied. Any failure is logged and returns null.
     */
    private static String computeSourceMd5(Context context, Context themeContext, String theme) {
        InputStream inputStream = null;
        String digest = null;
        try {
            if ((new File(theme)).canRead()) {
                inputStream = new FileInputStream(theme);
            } else {
                Uri uri = ThemeSwitchRequestContract.getContentUri(themeContext);
                Uri fileUri = uri.buildUpon().appendPath(theme).build();
                inputStream = context.getContentResolver().openInputStream(fileUri);
            }
            digest = DigestUtils.md5Hex(inputStream);
        } catch (Exception e) {
            Log.w(TAG, e);
        } finally {
            Utils.closeSilently(inputStream);
        }
        return digest;
    }
}
