/*
 * Wraps one row of the local theme content provider as a ThemeItem. Either constructor fills the
 * fields from a cursor row and picks the Chinese or English name, description and author by the
 * current language. It sets the inherited state to 18 when the row's package is the selected theme
 * package, otherwise 2. updateContent re-reads a row and advances the data version only when some
 * value changed. requestImage turns an image type into the thumbnail path or one of the
 * semicolon-separated preview paths, and ThumbnailLoader decodes it from the launcher package's
 * assets or from the theme zip, scaled to thumbnail or screen size.
 */
package com.ralsadex.tw.tw.theme.local;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;

import com.android.gallery3d.util.ThreadPool;
import com.android.gallery3d.util.UpdateHelper;
import com.ralsadex.hawk.common.BitmapUtils;
import com.ralsadex.hawk.common.StringUtils;
import com.ralsadex.hawk.common.Utils;
import com.ralsadex.hawk.contract.LocalThemeContract;
import com.ralsadex.tw.client.AppResources;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.ThemeTitleHelper;
import com.ralsadex.tw.tw.api.ApiCommon.ApiCommonHelper;
import com.ralsadex.tw.tw.theme.ThemeItem;

import java.io.File;

public class LocalThemeItem extends ThemeItem {
    /**
     * Value of the theme_id column; the one-argument constructor, delete and getTitle all key on
     * it.
     */
    private String mThemeId;
    private String mName;
    private int mVersion;
    private String mThumbnailUrl;
    private String mPackageName;
    private int mSize;
    /**
     * Preview paths joined by ";" as stored in local_preview_uri; chooseImageUrl picks one part by
     * index.
     */
    private String mImages;
    private String mDescription;
    /**
     * Either a theme zip path or "app_internal" for the theme bundled in the launcher package;
     * ThumbnailLoader branches on that value.
     */
    private String mLocalFilePath;
    private String mAuthor;
    private int mTag;

    public LocalThemeItem(TWPath path, String themeId) {
        super(path);

        // The selected package is read before the query so loadFromCursor can compute the state
        // from it.
        String currentThemePackage = LocalTDBHelp.getSelectThemePackageName(
                TWEnvHelp.getApplicationContext());
        Cursor cursor = TWEnvHelp.getContentResolver().query(
                LocalThemeContract.getContentUri(TWEnvHelp.getApplicationContext()), null,
                "theme_id=?",
                new String[] { themeId }, null);
        try {
            // Reads the first row that matches the theme_id; the finally block closes the cursor
            // even if reading a column throws.
            cursor.moveToFirst();
            loadFromCursor(currentThemePackage, cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * The caller owns the cursor, which must already sit on the wanted row; it is not moved or
     * closed here.
     */
    public LocalThemeItem(String currentThemePackage, TWPath path, Cursor cursor) {
        super(path);
        loadFromCursor(currentThemePackage, cursor);
    }

    private void loadFromCursor(String currentThemePackage, Cursor cursor) {
        mThemeId = cursor.getString(cursor
                .getColumnIndex("theme_id"));
        // Evaluated once, so the name, description and author all come from the same language.
        boolean isChina = isChina();
        mName = isChina ? cursor.getString(cursor
                .getColumnIndex("name_cn"))
                : cursor.getString(cursor
                        .getColumnIndex("name_en"));
        mVersion = cursor.getInt(cursor.getColumnIndex("version"));
        mThumbnailUrl = cursor.getString(cursor
                .getColumnIndex("local_thumb_uri"));
        mPackageName = cursor.getString(cursor
                .getColumnIndex("package_name"));
        mSize = cursor.getInt(cursor.getColumnIndex("theme_size"));
        mImages = cursor.getString(cursor
                .getColumnIndex("local_preview_uri"));
        mDescription = isChina ? cursor.getString(cursor
                .getColumnIndex("description_cn"))
                : cursor.getString(cursor
                        .getColumnIndex("description_en"));
        mLocalFilePath = cursor.getString(cursor
                .getColumnIndex("filePath"));
        mAuthor = isChina ? cursor.getString(cursor
                .getColumnIndex("author_cn"))
                : cursor.getString(cursor
                        .getColumnIndex("author_en"));
        mTag = cursor.getInt(cursor
                .getColumnIndex("tag"));
        // the currently selected theme package gets state 18, any other one 2
        mState = StringUtils.equals(mPackageName, currentThemePackage) ? 18 : 2;
    }

    /**
     * True only for the exact string "zh_CN"; any other value, such as "zh_TW", selects the
     * English columns.
     */
    public static boolean isChina() {
        return ApiCommonHelper.getLanguage().equals("zh_CN");
    }

    public void updateContent(String currentThemePackage, Cursor cursor) {
        // UpdateHelper returns the new value from each update call and remembers whether any call
        // saw a change; isUpdated reports that below.
        UpdateHelper merger = new UpdateHelper();
        mThemeId = merger.update(mThemeId, cursor.getString(cursor.getColumnIndex("theme_id")));
        boolean isChina = isChina();
        String nameCn = isChina ? cursor.getString(cursor
                .getColumnIndex("name_cn"))
                : cursor.getString(cursor
                        .getColumnIndex("name_en"));
        mName = merger.update(mName, nameCn);
        mVersion = merger.update(mVersion, cursor.getInt(cursor.getColumnIndex("version")));
        mThumbnailUrl = merger.update(mThumbnailUrl, cursor.getString(cursor.getColumnIndex("local_thumb_uri")));
        mPackageName = merger.update(mPackageName, cursor.getString(cursor.getColumnIndex("package_name")));
        mSize = merger.update(mSize, cursor.getInt(cursor.getColumnIndex("theme_size")));
        mImages = merger.update(mImages, cursor.getString(cursor.getColumnIndex("local_preview_uri")));
        String des = isChina ? cursor.getString(cursor
                .getColumnIndex("description_cn"))
                : cursor.getString(cursor
                        .getColumnIndex("description_en"));
        mDescription = merger.update(mDescription, des);
        mLocalFilePath = merger.update(mLocalFilePath, cursor.getString(cursor.getColumnIndex("filePath")));
        String author = isChina ? cursor.getString(cursor
                .getColumnIndex("author_cn"))
                : cursor.getString(cursor
                        .getColumnIndex("author_en"));
        mAuthor = merger.update(mAuthor, author);

        int tag = cursor.getInt(cursor
                .getColumnIndex("tag"));

        mTag = merger.update(mTag, tag);

        // Recomputed on each update because the selected theme may have changed: a row that was 18
        // becomes 2 once another package is selected.
        int state = StringUtils.equals(mPackageName, currentThemePackage) ? 18 : 2;
        mState = merger.update(mState, state);
        // An unchanged row keeps the same mDataVersion, so only real changes produce a new version
        // number.
        if (merger.isUpdated()) {
            mDataVersion = nextVersionNumber();
        }
    }

    @Override
    public ThreadPool.Job<Bitmap> requestImage(int type) {
        // Type 1 takes the thumbnail path; types 3 to 6 take one of the preview paths.
        String cropPath = chooseImageUrl(type, mThumbnailUrl, mImages);
        return new ThumbnailLoader(mLocalFilePath, cropPath, type);
    }

    @Override
    public int getTag() {
        return mTag;
    }

    /**
     * delete local path
     */
    @Override
    public void delete() {
        // The theme file is deleted first, then the provider row with the same theme_id.
        new File(mLocalFilePath).delete();
        TWEnvHelp.getContentResolver().delete(
                LocalThemeContract.getContentUri(TWEnvHelp.getApplicationContext()),
                "theme_id=?",
                new String[] { String.valueOf(mThemeId) });
    }

    // type 1 maps to 1, types 2..6 map to 2, anything else is rejected
    public static int getType(int type) {
        // Folds image types into two groups, for example getType(4) returns 2, while getType(0) or
        // getType(7) throws.
        if (type == 1) {
            return 1;
        } else if (type < 2
                || type > 6) {
            throw new RuntimeException("invalid type = " + type);
        }
        return 2;
    }

    /**
     * Decodes a theme image for the inherited CacheRequest from either the bundled assets or a
     * theme zip.
     */
    public static class ThumbnailLoader extends CacheRequest {
        public ThumbnailLoader(String localPath, String url, int type) {
            super(TWEnvHelp.getApplicationContext(), localPath, url, type);
        }

        @Override
        public Bitmap decodeBitmap(ThreadPool.c jc, String localPath, String originalUrl,
                int type) {
            // Decoding only starts when the path is "app_internal" or an existing file and the job
            // is not cancelled; in every other case the result is null.
            if ((("app_internal".equals(localPath)) || new File(
                    localPath).exists()) && !jc.isCancelled()) {
                int targetWidth;
                int targetHeight;
                // Type 1 targets the thumbnail dimension resources, and every other type targets
                // the full screen size.
                if (type == 1) {
                    targetWidth = TWEnvHelp.getResources()
                            .getDimensionPixelSize(AppResources.dimen.tw_theme_thumbnail_width);
                    targetHeight = TWEnvHelp.getResources()
                            .getDimensionPixelSize(AppResources.dimen.tw_theme_thumbnail_height);
                } else {
                    targetWidth = TWEnvHelp.getScreenInfo().getScreenWidth();
                    targetHeight = TWEnvHelp.getScreenInfo().getScreenHeight();
                }
                Bitmap bmp = null;
                if ("app_internal".equals(localPath)) {
                    Context themeContext = null;

                    // The bundled theme's images are read from the assets of the configured
                    // launcher package, so its context is loaded; if that fails the bitmap stays
                    // null.
                    themeContext = Utils.loadContext(TWEnvHelp.getApplicationContext(),
                            TWEnvHelp.getConfigLauncherPackageName(TWEnvHelp.getApplicationContext()));

                    if (themeContext != null) {
                        // The first seven characters of the stored url are dropped, and the rest
                        // is used as the asset path.
                        bmp = BitmapUtils.decodeAssets(themeContext,
                                originalUrl.substring(7, originalUrl.length()),
                                targetWidth, targetHeight);
                    }
                } else {
                    // For a zip theme the url names an entry inside the archive at localPath.
                    bmp = BitmapUtils.decodeZip(localPath, originalUrl,
                            targetWidth, targetHeight);
                }

                if (bmp != null) {
                    // Only shrinks, never enlarges: with a 300x500 target, a 600x400 bitmap is too
                    // wide and gets center-cropped, while a 200x300 bitmap is returned unchanged.
                    if ((bmp.getWidth() > targetWidth) || (bmp.getHeight() > targetHeight)) {
                        bmp = BitmapUtils.resizeAndCropCenter(bmp, targetWidth, targetHeight);
                    }
                }

                return bmp;
            }
            return null;
        }
    }

    /**
     * Choose the most appropriate image size url for the desired size
     */
    private static String chooseImageUrl(int type, String thumbnailUrl, String previewUrl) {
        // For example, with previews "a;b;c;d", type 3 gives "a" and type 6 gives "d". Any type
        // other than 1 or 3 to 6, including 2, throws an Error.
        String cropPath;
        switch (type) {
            case 1:
                cropPath = thumbnailUrl;
                break;
            case 3:
                cropPath = previewUrl.split(";")[0];
                break;
            case 4:
                cropPath = previewUrl.split(";")[1];
                break;
            case 5:
                cropPath = previewUrl.split(";")[2];
                break;
            case 6:
                cropPath = previewUrl.split(";")[3];
                break;
            default:
                throw new Error("invalid type = " + type);
        }
        return cropPath;
    }

    @Override
    public String getTitle() {
        // With a theme id the display title comes from ThemeTitleHelper given both name and id;
        // without one the raw name is used.
        return (mThemeId != null) ? ThemeTitleHelper.getDisplayTitle(mName,
                mThemeId, TWEnvHelp.getApplicationContext())
                : mName;
    }

    @Override
    public int getVersion() {
        return mVersion;
    }

    @Override
    public String getThemeId() {
        return mThemeId;
    }

    @Override
    public int getState() {
        return mState;
    }


    @Override
    public String getPackageName() {
        return mPackageName;
    }
}
