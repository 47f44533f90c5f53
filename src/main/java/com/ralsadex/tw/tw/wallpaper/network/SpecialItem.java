/*
 * Models one special wallpaper category as a WTypeItem whose title and type id come from a
 * WallpaperEntry. updateContent swaps or merges that entry and moves the data version forward
 * whenever it changes. requestImage picks a URL by image type and returns a
 * SpecialItemImageRequest. That request looks the URL up in the TYPE_LARGE disk cache. On a miss
 * it downloads through NetBitmapCacheLoader, shrinks bitmaps larger than the special-wallpaper
 * size, and invalidates the item's thumbnail or preview in the serenity manager when the download
 * yields nothing.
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

public class SpecialItem extends WTypeItem {

    private WallpaperEntry mWSpecialInfo;

    public SpecialItem(TWPath path) {
        super(path);
    }

    public SpecialItem(TWPath path, WallpaperEntry info) {
        super(path);
        this.mWSpecialInfo = info;
    }

    /**
     * Three cases: null to non-null stores the new entry, non-null to null clears it, and
     * otherwise mergeFrom decides; each path that changes the entry gives a new data version.
     */
    public void updateContent(WallpaperEntry wSpecialItem) {
        if (this.mWSpecialInfo == null && wSpecialItem != null) {
            mDataVersion = nextVersionNumber();
            this.mWSpecialInfo = wSpecialItem;
        }
        if (this.mWSpecialInfo != null && wSpecialItem == null) {
            mDataVersion = nextVersionNumber();
            this.mWSpecialInfo = null;
        }
        // This check also runs right after the first branch stored wSpecialItem, so the entry is
        // then merged with itself.
        if (this.mWSpecialInfo != null && this.mWSpecialInfo.mergeFrom(wSpecialItem)) {
            mDataVersion = nextVersionNumber();
        }
    }

    @Override
    public String getTitle() {
        return mWSpecialInfo != null ? mWSpecialInfo.name : null;
    }

    @Override
    public String getTypeId() {
        return mWSpecialInfo != null ? mWSpecialInfo.wallpaperId : null;
    }

    public WallpaperEntry getWSpecialInfo() {
        return mWSpecialInfo;
    }

    @Override
    public ThreadPool.Job<Bitmap> requestImage(int type) {
        String wallpaperType = null;
        String url = null;
        if (mWSpecialInfo != null) {
            wallpaperType = mWSpecialInfo.wallpaperId;
            // Type 0 takes downloadUrl, 1 takes previewUrl and 2 takes the type field; any other
            // type, or a null entry, leaves url null, and CacheBitmapRequest.getBitmap then
            // returns null without fetching.
            if (type == 0) {
                url = mWSpecialInfo.downloadUrl;
            }
            if (type == 1) {
                url = mWSpecialInfo.previewUrl;
            }
            if (type == 2) {
                url = mWSpecialInfo.type;
            }
        }
        return new SpecialItemImageRequest(mPath, TWEnvHelp.getApplicationContext(), url, type, wallpaperType);
    }

    /**
     * Always uses the TYPE_LARGE cache. mWallpaperTypeId, together with mImageType,
     * forms the key handed to the network loader.
     */
    public static class SpecialItemImageRequest extends CacheBitmapRequest {
        private int mImageType;
        private String mWallpaperTypeId;
        private TWPath mItemPath;

        /**
         * This form leaves mItemPath and mWallpaperTypeId null and mImageType 0, so the loader key
         * becomes "0null".
         */
        public SpecialItemImageRequest(Context context, String uri, int imageType) {
            super(context, uri, imageType, TYPE_LARGE);
        }

        public SpecialItemImageRequest(TWPath path, Context context, String uri, int imageType, String wallpaperTypeId) {
            super(context, uri, imageType, TYPE_LARGE);
            mItemPath = path;
            mWallpaperTypeId = wallpaperTypeId;
            mImageType = imageType;
        }

        @Override
        public Bitmap fetchBitmap(ThreadPool.JobContext jc, String uri, int imageType) {
            // A job cancelled before the fetch returns null.
            if (jc.isCancelled()) {
                return null;
            }
            Bitmap bitmap = fetchThumbnail(jc, imageType, uri);

            if (bitmap == null) {
                markSerenityState(imageType);
            } else {
                //判断大图
                int maxWidth = WallpaperSizeUtil.getWallpaperSpecialWidth();
                int maxHeight = WallpaperSizeUtil.getWallpaperSpecialHeight();
                // Only a bitmap wider or taller than the limits is resized; with limits 1080×1920,
                // a 2000×1200 image goes through resizeAndCropCenter, while 1000×1800 is returned
                // unchanged.
                if (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight) {
                    bitmap = BitmapUtils.resizeAndCropCenter(bitmap, maxWidth, maxHeight);
                }
            }
            return bitmap;
        }

        private void markSerenityState(int imageType) {
            // Type 1 invalidates the thumbnail; every other type, 0 and 2 included, invalidates
            // the preview. mItemPath must be set, which only the five-argument constructor does.
            if (imageType == 1) {
                TWEnvHelp.getSerenityManager().invalidateThumbnail(mItemPath);
            } else {
                TWEnvHelp.getSerenityManager().invalidatePreview(mItemPath);
            }
        }

        private Bitmap fetchThumbnail(ThreadPool.JobContext jc, int type, String path) {
            Bitmap bitmap = null;
            try {
                // The mode is set to 2 for the load, and the outer finally restores 0 even when
                // the loader throws.
                jc.setMode(2);
                ApiClient client = ClientHelper.getWallpaperThumbClient();
                // The disk cache is keyed by the hashed URL, but the loader gets imageType
                // followed by the type id, e.g. 1 and "ab" give "1ab".
                String realUrl = buildCacheKey(mImageType, mWallpaperTypeId);
                NetBitmapCacheLoader cacheLoader = new NetBitmapCacheLoader(realUrl, path, client);
                try {
                    bitmap = cacheLoader.loadBitmap(TWEnvHelp.getApplicationContext(), jc);
                } finally {
                    cacheLoader.release();
                }
            } catch (Exception e) {
                // Any exception from client setup or loading becomes null, which leads fetchBitmap
                // to invalidate the serenity state.
                return null;
            } finally {
                jc.setMode(0);
            }
            return bitmap;
        }

        private String buildCacheKey(int imageKey, String serverKey) {
            return Integer.toString(imageKey) + serverKey;
        }
    }
}
