package com.ralsadex.tw.core.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Shares theme previews and wallpapers as images. The copies to share live in one folder; each
 * new copy removes the older ones.
 */
public class ShareHelper {

    private static final String SHARE_DIR = "tw_share";
    private static final String AUTHORITY = "com.elvaza.launcher.tw.share";

    public static File getShareDir(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, SHARE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Deletes the copies other than the one named after the given time.
     */
    public static void deleteShareTemp(Context context, long keepTime) {
        File[] files = getShareDir(context).listFiles();
        if (files == null) {
            return;
        }
        String keep = keepTime + ".jpg";
        for (File file : files) {
            if (!keep.equals(file.getName())) {
                file.delete();
            }
        }
    }

    /**
     * The app's name, appended to the shared text.
     */
    public static String getShareSuffix() {
        Context context = com.ralsadex.tw.core.base.TWEnvHelp.getApplicationContext();
        ApplicationInfo info = context.getApplicationInfo();
        return " (" + context.getPackageManager().getApplicationLabel(info) + ")";
    }

    public static void shareImage(Context context, String title, String text, File image) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, AUTHORITY, image));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, title);
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
