/*
 * Theme item backed by a NetworkThemeData entry, or by none for a placeholder. Its state bitmask
 * records whether the package is installed locally and at what version, whether it is the selected
 * theme, and whether a download task exists for it. The theme sets call updateContent on reused
 * items, which swaps or merges the data and advances mDataVersion when data, state or thumbnail
 * validity changes. requestImage returns a NetworkThemeThumbRequest, which fetches through an
 * ApiClient, scales the image down and relies on CachedBitmapRequest for caching.
 */
package com.ralsadex.tw.tw.theme.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.android.gallery3d.util.ThreadPool;
import com.ralsadex.hawk.common.BitmapUtils;
import com.ralsadex.hawk.common.StringUtils;
import com.ralsadex.tw.client.AppResources;
import com.ralsadex.tw.client.BuildInfo;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.request.ApiClient;
import com.ralsadex.tw.tw.NetBitmapCacheLoader;
import com.ralsadex.tw.tw.TWDownloadHelp;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.api.ApiCommon.ClientHelper;
import com.ralsadex.tw.tw.theme.ThemeItem;
import com.ralsadex.tw.tw.theme.local.LocalTDBHelp;

public class NetworkThemeItem extends ThemeItem {

    private NetworkThemeData mNetworkThemeData;

    public NetworkThemeItem(TWPath path, String packageName) {
        super(path);
        // Only the placeholder id sets state here; for any other package name, this constructor
        // assigns neither the data nor mState.
        if (packageName.equals(NetworkThemeData.DEFAULT_THEME_ID)) {
            mNetworkThemeData = null;
            mState = computeState(LocalTDBHelp.getSelectThemePackageName(TWEnvHelp.getApplicationContext()), null, 0);
        }
    }

    public NetworkThemeItem(String currentPackage, TWPath path, NetworkThemeData data) {
        super(path);
        mNetworkThemeData = data;
        if (data == null) {
            mState = computeState(currentPackage, null, 0);
        } else {
            mState = computeState(currentPackage, data.packageName, data.version);
        }
    }

    // state flags: 1 not installed, 2 installed, 16 in use, 8 newer version available, 4 download in progress
    private int computeState(String currentPackage, String packageName, int version) {
        // Examples: installed at version 3, selected, server version 5 and a download running
        // gives 18 | 8 | 4 = 30. Not installed but downloading gives 1 | 4 = 5. An empty package
        // name gives 1.
        int result = 1;
        if (!TextUtils.isEmpty(packageName)) {
            int localVersion = LocalTDBHelp.getLocalThemeVersion(packageName);
            if (BuildInfo.DEBUG) Log.d("nt", "localVersion = " + localVersion + ",packageName = " + packageName + ",version = " + version);
            // A local version of 0 or less counts as not installed, so flag 1 stays set.
            if (localVersion > 0) {
                // 18 is 16 | 2, the in-use flag on top of installed.
                result = StringUtils.equals(currentPackage, packageName) ? 18 : 2;
                if (BuildInfo.DEBUG) Log.d("nt", "localVersion = " + localVersion + ",version = " + version);
                if (localVersion < version) {
                    result |= 8;
                }
            }
            if (TWDownloadHelp.isExistDownloadTask(packageName)) {
                result |= 4;
            }
        }
        return result;
    }

    public NetworkThemeData getThemeData() {
        return mNetworkThemeData;
    }

    @Override
    public int getTag() {
        return mNetworkThemeData != null ? mNetworkThemeData.tag : 0;
    }

    @Override
    public ThreadPool.b<Bitmap> requestImage(int type) {
        String uri = null;
        if (mNetworkThemeData != null) {
            // With no data the URI stays null, and the request then yields null without a fetch.
            uri = getThumbUri(type, mNetworkThemeData);
        }
        // The image type is passed in the request's version slot, so NetworkThemeThumbRequest
        // reads its version parameter as this type.
        return new NetworkThemeThumbRequest(mPath, TWEnvHelp.getApplicationContext(), uri, type);
    }

    public void updateContent(String currentPackage, NetworkThemeData info) {
        // A thumbnail marked invalid by a failed fetch advances the version so observers reload
        // the image.
        if (TWEnvHelp.getSerenityManager().isThumbnailInvalidated(mPath)) {
            mDataVersion = nextVersionNumber();
        }
        int state;
        try {
            if (mNetworkThemeData != null && info == null) {
                mDataVersion = nextVersionNumber();
                mNetworkThemeData = null;
            } else if (mNetworkThemeData == null && info != null) {
                mDataVersion = nextVersionNumber();
                mNetworkThemeData = info;
            } else if (mNetworkThemeData != null || info != null) {
                if (mNetworkThemeData.isUpdated(info)) mDataVersion = nextVersionNumber();
            }
        } finally {
            // Runs in finally, so state is recomputed from info even if the merge throws. When
            // both old and new data are null, only this step can change anything.
            if (info == null) {
                state = computeState(currentPackage, null, 0);
            } else {
                state = computeState(currentPackage, info.packageName, info.version);
            }
            // A state change alone, such as a download starting, also advances the data version.
            if (mState != state) {
                mState = state;
                mDataVersion = nextVersionNumber();
                return;
            }
        }
    }

    @Override
    public int getState() {
        return mState;
    }

    private static String getThumbUri(int type, NetworkThemeData data) {
        switch (type) {
        case 1:
            return data.thumbUri;
        default:
            // Only type 1 has a URI; any other type throws an Error rather than returning null.
            throw new Error("invalid type = " + type);
        }
    }

    @Override
    public String getThemeId() {
        return mNetworkThemeData == null ? NetworkThemeData.DEFAULT_THEME_ID : mNetworkThemeData.themeId;
    }

    @Override
    public int getVersion() {
        return mNetworkThemeData == null ? 0 : mNetworkThemeData.version;
    }

    @Override
    public String getTitle() {
        return mNetworkThemeData != null ? mNetworkThemeData.title : null;
    }

    @Override
    public String getPackageName() {
        return mNetworkThemeData != null ? mNetworkThemeData.packageName : null;
    }

    public static class NetworkThemeThumbRequest extends CachedBitmapRequest {

        /**
         * Item path used to invalidate the thumbnail; only the four-argument constructor sets it.
         */
        private TWPath mPath;

        public NetworkThemeThumbRequest(Context context, String uri, int currentVersion) {
            super(context, uri, currentVersion);
        }

        public NetworkThemeThumbRequest(TWPath path, Context context, String uri, int currentVersion) {
            super(context, uri, currentVersion);
            mPath = path;
        }

        @Override
        public Bitmap fetchBitmap(ThreadPool.c jc, String uri, int version) {
            Bitmap bitmap = null;
            // When jc.b() is true, nothing is fetched and null is returned.
            if (!jc.b()) {
                Bitmap bmp = fetchFromClient(jc, uri, version);
                if (bmp == null) {
                    // A failed fetch marks the item's thumbnail invalid, which makes its next
                    // updateContent advance the version.
                    invalidateItem(version);
                } else {
                    int targetWidth = getThumbWidth(version);
                    int targetHeight = getThumbHeight(version);
                    // A bitmap within both target bounds is kept as is. If either side is larger,
                    // the bitmap goes to resizeAndCropCenter; for example, 400x300 against a
                    // 300x300 target.
                    if (bmp.getWidth() <= targetWidth && bmp.getHeight() <= targetHeight) {
                        bitmap = bmp;
                    } else {
                        bitmap = BitmapUtils.resizeAndCropCenter(bmp, targetWidth, targetHeight);
                    }
                }
            }
            return bitmap;
        }

        private int getThumbWidth(int type) {
            // Type 1 uses the thumbnail dimension resource; any other type uses the full screen
            // width, and getThumbHeight follows the same rule for height.
            return type == 1 ? (int) TWEnvHelp.getResources().getDimensionPixelSize(AppResources.dimen.tw_theme_thumbnail_width) : TWEnvHelp.getScreenInfo().getScreenWidth();
        }

        private int getThumbHeight(int type) {
            return type == 1 ? (int) TWEnvHelp.getResources().getDimensionPixelSize(AppResources.dimen.tw_theme_thumbnail_height) : TWEnvHelp.getScreenInfo().getScreenHeight();
        }

        private Bitmap fetchFromClient(ThreadPool.c jc, String uri, int version) {
            Bitmap result = null;
            try {
                // jc.a(2) and jc.a(0) bracket the load; the latter is in finally, so it runs even
                // when loading throws.
                jc.a(2);
                // Type 1 uses the thumbnail client; any other type uses the preview client.
                ApiClient client = version == 1 ? ClientHelper.getThemeThumbClient() : ClientHelper.getThemePreviewClient();
                NetBitmapCacheLoader loader = new NetBitmapCacheLoader(uri, client);
                try {
                    result = loader.loadBitmap(TWEnvHelp.getApplicationContext(), jc);
                } finally {
                    // The loader is released even when loading throws.
                    loader.release();
                }
            } finally {
                jc.a(0);
            }
            return result;
        }

        private void invalidateItem(int version) {
            // Only type 1 invalidates the thumbnail; a failed preview leaves the item untouched.
            if (version == 1) {
                TWEnvHelp.getSerenityManager().invalidateThumbnail(mPath);
            }
        }

    }

}
