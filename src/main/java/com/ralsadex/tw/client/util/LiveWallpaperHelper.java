/*
 * Hands a wallpaper package to a partner service and pulls single files out of zip archives.
 * setLiveWallpaper builds a service intent whose target package is fixed once, at class load, from
 * the project configuration. extractEntry copies one archive entry into a shared temp file under
 * the wallpaper directory.
 */
package com.ralsadex.tw.client.util;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.ralsadex.hawk.common.Utils;
import com.ralsadex.hawk.ts.config.ProjectConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class LiveWallpaperHelper {
    private static final String TAG = "LiveWallpaperUtil";
    /**
     * Root directory for live wallpaper files; extracted entries go to its temp subfolder.
     */
    public static final String WALLPAPER_DIR = Environment.getExternalStorageDirectory() + File.separator +
        "ThemeStore" + File.separator + "LiveEngine";
    private static String SKIP_PREVIEW_EXTRA = "vlife_skip_wallpaper_preview";
    /**
     * Chosen once when the class loads: a fixed package name for the APK build, otherwise the
     * provider authority prefix.
     */
    private static String partnerPackage = ProjectConfig.isApkVersion() ? "com.ralsadex.hawk.ts" :
        ProjectConfig.getProviderAuthorityPrefix();
    public static String DEFAULT_BACKGROUND_PATH = "wallpaper/background/background.jpg";
    private static String ZIP_FILE_NAME = "liveWallpaper.zip";

    private static File getTempDir() {
        // mkdirs is called only when the folder is missing. If creating it fails, the later
        // FileOutputStream throws and extractEntry returns null.
        final File dir = new File(WALLPAPER_DIR + File.separator + "temp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static void setLiveWallpaper(Context context, String skinPath) {
        Log.d(TAG, "set live wallpaper");
        Intent intent = new Intent();
        // The service receives the archive path, plus the partner package under two extra keys,
        // with preview skipping turned off.
        intent.putExtra("zip_path", skinPath);
        intent.setPackage(partnerPackage);
        intent.setAction("action.com.vlife.wallpaper.SET_WALLPAPER_FROM_OTHER");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("partner", partnerPackage);
        intent.putExtra(SKIP_PREVIEW_EXTRA, false);
        intent.putExtra("partnerPackageName", partnerPackage);
        intent.putExtra("setWallpaper", true);
        intent.putExtra("setType", "wallpaper");
        context.startService(intent);
    }

    public static String extractEntry(String zipPath, String entry) {
        String result = null;
        InputStream in = null;
        FileOutputStream out = null;
        ZipFile zipFile = null;

        // Every call writes the same file name, so a later extraction overwrites the file whose
        // path an earlier call returned.
        File tempFile = new File(getTempDir() + File.separator + ZIP_FILE_NAME);
        try {
            zipFile = new ZipFile(zipPath);
            ZipEntry zipEntry = zipFile.getEntry(entry);
            if (zipEntry == null) {
                // entry missing from the archive: nothing to extract
                return null;
            }
            in = zipFile.getInputStream(zipEntry);
            out = new FileOutputStream(tempFile);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
            // The path is set only after the full copy and flush, so any IOException during the
            // copy leaves result null.
            result = tempFile.getAbsolutePath();
        } catch (IOException e) {
            Log.w("LiveWallpaperUtil", "exception", e);
        } finally {
            // The finally block also runs after the early return for a missing entry, closing the
            // zip file while in and out are still null.
            Utils.closeSilently(in);
            Utils.closeSilently(out);
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    Log.w("LiveWallpaperUtil", "exception", e);
                }
            }
        }
        return result;
    }
}
