/*
 * Wraps the remote wallpaper API for WallpaperCache. One call lists every available wallpaper id;
 * another downloads a single wallpaper into the cache folder and describes it as a CachedWallpaper
 * carrying the server's MD5. A download target must resolve inside the cache folder before any
 * bytes are written.
 */
package com.ralsadex.hawk.ts.sdk.wallpaper;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ralsadex.tw.tw.api.WallpaperApi.WallPaperApi;
import com.ralsadex.tw.tw.api.WallpaperApi.WallpaperDetail;
import com.ralsadex.tw.tw.api.WallpaperApi.WallpaperListEntity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class WallpaperApiHelper {
    private static final String TAG = "EasyWallpaperApi";

    /**
     * Requests a first page of nine to learn the total count, then requests again from offset 0
     * with that count so all ids come back in one list. A missing response or data section at
     * either step yields an empty list.
     */
    static List<String> getWallpaperIds(Context context) {
        WallpaperListEntity wallpaperIdEntity = WallPaperApi.getWallpaperListEntity(context,0,9);
        if (wallpaperIdEntity != null && wallpaperIdEntity.data != null){
            wallpaperIdEntity = WallPaperApi.getWallpaperListEntity(context,0,wallpaperIdEntity.data.count);
        }
        List<String> wallpaperIds = new ArrayList<>();
        if (wallpaperIdEntity !=null && wallpaperIdEntity.data != null){
            for (WallpaperListEntity.WallPaperListDetail.WallpaperItem item : wallpaperIdEntity.data.list) {
                wallpaperIds.add(item.id);
            }
        }

        return wallpaperIds;
    }

    /**
     * Returns null when the detail response is empty, when the target path falls outside the cache
     * folder, or when the download fails. Only the first bean of the response is used.
     */
    static CachedWallpaper downloadWallpaper(Context context, final File cacheDir, final String wallpaperId) {
        CachedWallpaper downloaded = null;
        WallpaperDetail detailEntity = WallPaperApi.getWallpaperDetailEntity(context, new String[]{wallpaperId});
        if (detailEntity == null || detailEntity.data == null || detailEntity.data.list == null
                || detailEntity.data.list.size() <= 0){
            return downloaded;
        }

        WallpaperDetail.WallpaperList.WallpaperBean wallpaperBean = detailEntity.data.list.get(0);
        if (wallpaperBean != null){
            File wallPaperFile = buildWallpaperFile(wallpaperBean,cacheDir);
            // The file name comes from the server's id, so a name containing path segments could
            // resolve outside cacheDir; such targets are refused.
            if (!isInsideDir(wallPaperFile, cacheDir)) {
                return downloaded;
            }
            if (WallPaperApi.downloadWallpaper(wallPaperFile,wallpaperBean.url)){
                downloaded = new CachedWallpaper(wallPaperFile.getAbsolutePath(),wallpaperId,wallpaperBean.md5);
            }else {
                // Removes any partial file left by the failed download.
                deleteFile(wallPaperFile.getAbsolutePath());
            }
        }

        return downloaded;
    }

    /**
     * A separator is appended to the folder path, so a sibling such as EasyWallpaper2 does not
     * pass as inside EasyWallpaper. Canonicalising resolves ".." segments and links, and an I/O
     * failure counts as outside.
     */
    private static boolean isInsideDir(File file, File dir) {
        try {
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }

    private static void deleteFile(final String path) {
        File file = new File(path);

        if (file.exists()) {
            file.delete();
        }
    }

    @NonNull
    private static File buildWallpaperFile(WallpaperDetail.WallpaperList.WallpaperBean bean,File cacheDir) {
        return new File(cacheDir + File.separator + bean.id + ".jpg");
    }

}
