/*
 * Represents one wallpaper category entry backed by a WallpaperRecord and produces the job that
 * loads its image. updateContent takes fresh records from the owning set and advances mDataVersion
 * only when the stored record appears, disappears or mergeFrom returns true. requestImage builds a
 * ClassifyImageRequest, which downloads through a thumbnail or preview ApiClient and bounds
 * oversized bitmaps to the category size. On a failed download the request marks the item's
 * thumbnail or preview as invalidated with the serenity manager.
 */
package com.ralsadex.tw.tw.wallpaper.network;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.gallery3d.util.ThreadPool;
import com.ralsadex.hawk.common.BitmapUtils;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.WallpaperSizeUtil;
import com.ralsadex.tw.core.common.request.ApiClient;
import com.ralsadex.tw.tw.NetBitmapCacheLoader;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.api.ApiCommon.ClientHelper;
import com.ralsadex.tw.tw.wallpaper.WTypeItem;

public class ClassifyItem extends WTypeItem {
    /**
     * May be null, for example when the set had no record for this slot; requestImage then passes
     * a null URL.
     */
    private WallpaperRecord mNetworkWallpaperClassifyData;

    public ClassifyItem(TWPath path) {
        super(path);
    }

    public ClassifyItem(TWPath path, WallpaperRecord info) {
        super(path);
        mNetworkWallpaperClassifyData = info;
    }

    public WallpaperRecord getNetworkWallpaperClassifyData() {
        return mNetworkWallpaperClassifyData ;
    }


    /**
     * Four cases: record dropped, record added, both present, both null; the last one changes
     * nothing.
     */
    public void updateContent(WallpaperRecord entry) {
        if (mNetworkWallpaperClassifyData != null &&
                entry == null) {
            mDataVersion = nextVersionNumber();
            mNetworkWallpaperClassifyData = null;
        }
        else if (mNetworkWallpaperClassifyData == null &&
                entry != null) {
            mDataVersion = nextVersionNumber();
            mNetworkWallpaperClassifyData = entry;
        }
        else if (mNetworkWallpaperClassifyData != null
                || entry != null) {
            if(mNetworkWallpaperClassifyData.mergeFrom(entry)){
                mDataVersion = nextVersionNumber();
            }
        }
    }

    @Override
    public ThreadPool.Job<Bitmap> requestImage(int type) {
        String imageUrl = null;
        if(mNetworkWallpaperClassifyData != null){
            // Only type 1 gets a URL, the category's preview URL; any other type, or a missing
            // record, yields a request with a null URL.
            switch(type){
                case 1:
                    imageUrl = mNetworkWallpaperClassifyData.previewUrl;
                    break;
            }
        }
        return new ClassifyImageRequest(mPath,
                TWEnvHelp.getApplicationContext(),
                imageUrl, type);
    }

    public static class ClassifyImageRequest extends CacheBitmapRequest {
        private TWPath mPath;

        public ClassifyImageRequest(Context context, String imageUrl, int type) {
            super(context, imageUrl, type, 1);
        }

        public ClassifyImageRequest(TWPath path, Context context, String imageUrl, int type) {
            super(context, imageUrl, type, 1);
            mPath = path;
        }

        @Override
        public Bitmap fetchBitmap(ThreadPool.JobContext jc, String url, int type) {
            // Fetch the original image from network.
            Bitmap original = null;
            // A cancelled job skips the download and returns null without invalidating the cache.
            if (!jc.isCancelled()) {
                original = fetchBitmap(jc, type, url);
                if (original == null) {
                    invalidateCache( type);
                } else if(type != 2){
                    int maxWidth = WallpaperSizeUtil.getWallpaperClassifyWidth() ;
                    int maxHeight = WallpaperSizeUtil.getWallpaperClassifyHeight() ;
                    //已经满足条件，不需要resize
                    if(original.getWidth() <= maxWidth && original.getHeight() <= maxHeight)
                        return  original;
                    original = BitmapUtils.resizeAndCropCenter(original, maxWidth, maxHeight);
                }
            }
            return original;
        }

        private void invalidateCache(int type) {
            // Type 1 invalidates the thumbnail for mPath; every other type invalidates the
            // preview.
            if(type == 1) {
                TWEnvHelp.getSerenityManager().invalidateThumbnail(mPath);
            }else{
                TWEnvHelp.getSerenityManager().invalidatePreview(mPath);
            }
        }

        /**
         * Any exception while loading is swallowed and turned into null, which makes the caller
         * invalidate the cache; the finally block releases the loader if one was created and
         * resets the job mode to 0 after it was set to 2 for the download.
         */
        private Bitmap fetchBitmap(ThreadPool.JobContext jc, int type, String url) {
            NetBitmapCacheLoader loader = null;
            try {
                jc.setMode(2);
                ApiClient client = null;
                if(type == 1){
                    client = ClientHelper.getWallpaperThumbClient() ;
                } else{
                    client = ClientHelper.getWallpaperPreviewClient() ;
                }
                // Fetch the bitmap from the server.
                loader = new NetBitmapCacheLoader(url,client);
                Bitmap bitmap = loader.loadBitmap(TWEnvHelp.getApplicationContext(), jc);
                return bitmap;
            } catch (Exception e) {
                return null;
            } finally {
                if (loader != null) {
                    loader.release();
                }
                jc.setMode(0);
            }
        }
    }
}
