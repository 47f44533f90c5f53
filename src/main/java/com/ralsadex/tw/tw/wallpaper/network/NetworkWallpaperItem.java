/*
 * Represents one downloadable network wallpaper: a WallpaperMeta record plus any local file path
 * that the wallpaper provider stores for the wallpaper's name. The path is looked up when a record
 * is set and re-queried in updateContent. It drives getState, getFilePath, the input stream and
 * the share file, while the record supplies the thumbnail, preview and download URLs and the other
 * metadata getters. Images load through NetworkImageRequest, whose failed downloads invalidate the
 * item's thumbnail or preview with the serenity manager. updateContent checks those flags and
 * advances mDataVersion, so the next reader sees a new version.
 */
package com.ralsadex.tw.tw.wallpaper.network;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.android.gallery3d.util.ThreadPool;
import com.android.gallery3d.util.f;
import com.ralsadex.hawk.common.BitmapUtils;
import com.ralsadex.hawk.common.Utils;
import com.ralsadex.hawk.contract.WallpaperContract;
import com.ralsadex.hawk.ts.config.ProjectConfig;
import com.ralsadex.tw.client.util.LiveWallpaperHelper;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.WallpaperSizeUtil;
import com.ralsadex.tw.core.common.request.ApiClient;
import com.ralsadex.tw.tw.NetBitmapCacheLoader;
import com.ralsadex.tw.tw.TWCacheHelper;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.api.ApiCommon.ClientHelper;
import com.ralsadex.tw.tw.wallpaper.WallpaperItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class NetworkWallpaperItem extends WallpaperItem {
    /**
     * Null when the item was built for an empty slot; the getters below then return null, or 0 for
     * the tag.
     */
    private WallpaperMeta mNetworkWallpaperData;

    /**
     * Null or empty means the provider has no downloaded copy recorded for this wallpaper.
     */
    private String mFilePath;

    public NetworkWallpaperItem(TWPath path, String wallpaper_id) {
        super(path);
        // "null" is the child name the wallpaper sets use for an empty slot, so no provider lookup
        // is made for it.
        if(wallpaper_id.equals("null")) {
            mNetworkWallpaperData = null;
            mFilePath = null;
        } else {
            mFilePath = queryFilePath(wallpaper_id);
        }

        if(mNetworkWallpaperData != null) {
            mFilePath = queryFilePath(mNetworkWallpaperData.name);
        }
    }

    public NetworkWallpaperItem(TWPath path, WallpaperMeta item) {
        super(path);
        mNetworkWallpaperData = item;
        if(item != null) {
            mFilePath = queryFilePath(mNetworkWallpaperData.name);
        } else {
            mFilePath = null;
        }
    }

    /**
     * Returns the filePath column of the first row matching wallpaper_id, or null when the cursor
     * is null or has no rows; the finally block closes the cursor on every path, including the
     * early returns.
     */
    private String queryFilePath(String wallpaper_id) {
        Uri uri = WallpaperContract.getContentUri(TWEnvHelp.getApplicationContext());
        ContentResolver resolver = TWEnvHelp.getContentResolver();
        Cursor cursor = resolver.query(uri, new String[] {
                "filePath" }, "wallpaper_id=?",
                new String[] { wallpaper_id }, null);
        try {
            if (cursor != null) {
                if(cursor.getCount() == 0) {
                    return null;
                }
                cursor.moveToNext();
                return cursor.getString(0);
            }
        } finally {
            Utils.closeSilently(cursor);
        }
        return null;

    }

    @Override
    public InputStream getWallpaperInputStream(){
        InputStream inputStream = null;
        // Returns null unless a path is recorded and the file still exists on disk.
        if (!TextUtils.isEmpty(mFilePath) && new File(mFilePath).exists()) {
            // Tag 1 files are read through getInputStreamFromZip at the
            // LiveWallpaperHelper.DEFAULT_BACKGROUND_PATH entry rather than opened directly.
            if(getTag() == 1 ) {
                //解压获取流
                inputStream = BitmapUtils.getInputStreamFromZip(mFilePath, LiveWallpaperHelper.DEFAULT_BACKGROUND_PATH);
            } else {
                try {
                    inputStream = new FileInputStream(mFilePath);
                } catch (FileNotFoundException e) {
                    inputStream = null;
                }
            }
        }
        return inputStream;
    }

    @Override
    public ThreadPool.Job<Bitmap> requestImage(int type) {
        String imageUrl = null;
        if(mNetworkWallpaperData != null){
            // Type 1 takes the thumbnail URL and type 2 the preview URL; any other type, or a
            // missing record, gives a request with a null URL.
            switch(type){
                case 1:
                    imageUrl = mNetworkWallpaperData.thumbUrl;
                    break;
                case 2:
                    imageUrl = mNetworkWallpaperData.previewUrl;
                    break;
            }
        }
        return new NetworkImageRequest(mPath,
                TWEnvHelp.getApplicationContext(),
                imageUrl, type);
    }
    public void updateContent(WallpaperMeta entry) {
        // A failed thumbnail or preview fetch for this path, recorded by
        // NetworkImageRequest.invalidateCache, advances the version here even when the record
        // itself is unchanged.
        if(TWEnvHelp.getSerenityManager().isThumbnailInvalidated(mPath)){
            mDataVersion = nextVersionNumber();
        }
        if(TWEnvHelp.getSerenityManager().isPreviewInvalidated(mPath)){
            mDataVersion = nextVersionNumber();
        }

        // Dropping the record also clears the file path, so getState switches from 1 to 2.
        if (mNetworkWallpaperData != null && entry == null) {

            mDataVersion = nextVersionNumber();
            mNetworkWallpaperData = null;
            mFilePath = null;
        }
        else if (mNetworkWallpaperData == null && entry != null) {

            mDataVersion = nextVersionNumber();
            mNetworkWallpaperData = entry;
            mFilePath = queryFilePath(mNetworkWallpaperData.name);
        }
        else if (mNetworkWallpaperData != null || entry != null) {
            if(mNetworkWallpaperData.mergeFrom(entry)){
                mFilePath = queryFilePath(entry.name);
                mDataVersion = nextVersionNumber();
            }else{
                String newPath = queryFilePath(entry.name);
                f helper = new f();
                mFilePath = helper.a(mFilePath, newPath);
                if(helper.a()){
                    mDataVersion = nextVersionNumber();
                }
            }
        }
    }

    /**
     * Tries three sources in order: the local file, the cached preview, then the cached thumbnail.
     * Example: with no local file, a preview URL whose cache file is missing and a cached
     * thumbnail, the thumbnail file is returned; an empty preview URL returns null even when a
     * thumbnail is cached.
     */
    @Override
    public File getShareFile() {
        File shareFile = null;
        if(!TextUtils.isEmpty(mFilePath)){
            shareFile = new File(mFilePath);
            if(shareFile.exists()){
                return shareFile;
            }
        }
        if(mNetworkWallpaperData == null){
            return null;
        }
        if(TextUtils.isEmpty(mNetworkWallpaperData.previewUrl)){
            return null;
        }
        shareFile = getCachedFile(mNetworkWallpaperData.previewUrl);
        if(shareFile == null){
            if(TextUtils.isEmpty(mNetworkWallpaperData.thumbUrl)){
                return null;
            }
            shareFile = getCachedFile(mNetworkWallpaperData.thumbUrl);
        }
        return shareFile;
    }

    /**
     * The cache file is found by the hashKey of the URL; a file that is not on disk yields null.
     */
    private File getCachedFile(String url){
        String key = TWCacheHelper.hashKey(url);
        File shareFile = TWCacheHelper.getWallpaperFile(TWEnvHelp.getApplicationContext(),key);
        if(!shareFile.exists()){
            shareFile = null;
        }
        return shareFile;
    }


    @Override
    public int getState() {
       // 1 while a file path is recorded, 2 otherwise; the file's existence is not checked here.
       return TextUtils.isEmpty(mFilePath) ?  2 : 1;
    }

    public String getDownloadUri() {
        return mNetworkWallpaperData!=null?mNetworkWallpaperData.downloadUrl:null;
    }

    public String getMd5() {
        return mNetworkWallpaperData!=null?mNetworkWallpaperData.md5:null;
    }

    public String getThumbUri() {
        return mNetworkWallpaperData!=null?mNetworkWallpaperData.thumbUrl:null;
    }
    @Override
    public int getTag() {
        return mNetworkWallpaperData!=null?mNetworkWallpaperData.tag:0;
    }
    @Override
    public String getAuthor() {
        return mNetworkWallpaperData!=null?mNetworkWallpaperData.author:null;
    }

    @Override
    public String getClassification() {
        return mNetworkWallpaperData!=null?mNetworkWallpaperData.type:null;
    }

    public String getWallpaperId() {
        return mNetworkWallpaperData!=null?mNetworkWallpaperData.name:null;
    }

    @Override
    public int getSupportedOperations() {
        // 1 when ProjectConfig allows sharing, otherwise 0.
        return ProjectConfig.isAllowShareOp() ? 1 : 0;
    }

    @Override
    public String getFilePath() {
        return mFilePath;
    }

    /**
     * Loads a network thumbnail or preview for an item path, bounding non-preview bitmaps to the
     * wallpaper size.
     */
    public static class NetworkImageRequest extends CacheBitmapRequest {
        private static final String TAG = "NWRequest";
        private TWPath mPath;

        public NetworkImageRequest(Context context, String imageUrl, int type) {
            super(context, imageUrl, type, 0);
            Log.d(TAG,"ImageRequest");
        }

        public NetworkImageRequest(TWPath path, Context context, String imageUrl, int type) {
            super(context, imageUrl, type, 0);
            mPath = path;
        }

        @Override
        public Bitmap fetchBitmap(ThreadPool.JobContext jc, String url, int type) {
            // Fetch the original image from network.
            Bitmap original = null;
            // A cancelled job returns null without touching the cache flags; a null download
            // invalidates the thumbnail or preview for mPath.
            if (!jc.isCancelled()) {
                original = fetchBitmap(jc, type, url);
                if (original == null) {
                    invalidateCache( type);
                } else if(type != 2){
                    float imageSize = WallpaperSizeUtil.getWallpaperWidth();
                    int maxWidth = (int)imageSize;
                    int maxHeight = (int)WallpaperSizeUtil.getWallpaperHeight(imageSize);
                    //已经满足条件，不需要resize
                    if(original.getWidth() <= maxWidth && original.getHeight() <= maxHeight)
                        return  original;
                    original = BitmapUtils.resizeAndCropCenter(original, maxWidth, maxHeight);
                }
            }
            return original;
        }

        private void invalidateCache(int type) {

            if(type == 1) {
                TWEnvHelp.getSerenityManager().invalidateThumbnail(mPath);
            }else{
                TWEnvHelp.getSerenityManager().invalidatePreview(mPath);
            }
        }

        /**
         * Unlike the category request, exceptions from the loader are not caught and reach the
         * caller; the nested finally blocks still release the loader and reset the job mode to 0
         * after it was set to 2.
         */
        private Bitmap fetchBitmap(ThreadPool.JobContext jc, int type, String url) {
            try {
                jc.setMode(2);
                ApiClient client = null;
                if(type == 1){
                    client = ClientHelper.getWallpaperThumbClient() ;
                } else{
                    client = ClientHelper.getWallpaperPreviewClient() ;
                }
                // Fetch the bitmap from the server.
                NetBitmapCacheLoader loader = new NetBitmapCacheLoader(url,client);
                try {
                    return loader.loadBitmap(TWEnvHelp.getApplicationContext(), jc);
                } finally {
                    loader.release();
                }
            } finally {
                jc.setMode(0);
            }
        }
    }
}
