/*
 * Starts the system picker for an image and turns the uri it returns into a file path. The
 * caller's onActivityResult should match REQUEST_CHOOSE_IMAGE and then pass the returned uri to
 * getPath.
 */
package com.ralsadex.settings;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class MIMEChooser {
    /**
     * The request code the result comes back with.
     */
    public static final int REQUEST_CHOOSE_IMAGE = 0;

    public static void chooseImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // CATEGORY_OPENABLE limits the picker to items that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, REQUEST_CHOOSE_IMAGE);
    }

    /**
     * The file path behind a file: or content: uri, or null.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file: uri already holds the path itself.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Any other uri is asked for the MediaStore DATA column; if the query gives no row or
            // throws, the method ends with null.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including the early return of the found path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
