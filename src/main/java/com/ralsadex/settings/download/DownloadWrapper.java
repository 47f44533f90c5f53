/*
 * Downloads one APK into external storage, checks it against an expected MD5 hex string, and opens
 * the package installer for it when it matches. The constructor restores a download saved earlier
 * through SettingInfoProvider and registers it with TDownloadHelp2, then installs an inner
 * listener. When a task begins, that listener saves its id, key, path and MD5, and it relays
 * progress and results to the caller's DownloadListener. Call setMD5 and setDownloadListener
 * before onAddDownloadTask, because begin saves whatever md5 holds at that moment. The filepath
 * and md5 fields are shared: onAddDownloadTask, checkFileComplete and checkLocalDownload write
 * them, and begin and startInstallActivity read them.
 */
package com.ralsadex.settings.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.download.DownloadEngine;
import com.ralsadex.settings.SettingInfoProvider;
import com.ralsadex.settings.md5.DigestUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DownloadWrapper {
    /**
     * The installer is started from this application context, which is why startInstallActivity
     * adds FLAG_ACTIVITY_NEW_TASK.
     */
    private Context appContext;
    private TDownloadHelp2 mTDownloadHelp;
    /**
     * Id of the current engine task, either restored from settings or set in begin;
     * checkFileComplete verifies only a download with this id.
     */
    private long mDownloadId;
    private String mDownloadKey;
    /**
     * Path restored from settings; when it is non-empty, getDownloadFilePath reuses it, so a
     * repeated request writes to the same file instead of a new timestamped one.
     */
    private String mFilePath;
    /**
     * Expected MD5 hex; because it is compared with String.equals on the computed hash, a null
     * value never matches.
     */
    private String md5;
    private String filepath;
    DownloadListener listener;
    private String rootDir;
    private static final String ROOK_KEY = "root_dir_name";
    private static final String MID_DIR = "HiLauncher";
    public DownloadWrapper(Context context) {
        this.appContext = context.getApplicationContext();
        mTDownloadHelp = new TDownloadHelp2(appContext);
        String downloadKey = SettingInfoProvider.getDownloadKey();
        long downloadId = SettingInfoProvider.getDownloadId();
        // Restores state only when both saved values exist and the id is positive; otherwise
        // mFilePath stays null and a fresh path is generated later.
        if (downloadKey != null && downloadId >0){
            mDownloadKey = downloadKey;
            mDownloadId = downloadId;
            mFilePath = SettingInfoProvider.getDownloadFilePath();
            md5 = SettingInfoProvider.getDownloadFileMd5();
            // Puts key to id into the helper's map so that, when the same URI is requested again,
            // the helper can query the old task instead of enqueueing blindly.
            mTDownloadHelp.addHistoryTask(mDownloadKey,mDownloadId);
        }
        mTDownloadHelp.setDownloadListener(new TDownloadHelp2.DownloadListener() {
            @Override
            public boolean isNotShouldAddNewTask(String key, long downloadId, int status) {
                boolean result = false;
                if (status == DownloadEngine.STATUS_SUCCESSFUL) {
                    result = checkFileComplete(downloadId, key);
                }
                if (!result) {
                    mTDownloadHelp.removeDownloadListener(this);
                }
                return result;
            }
            @Override
            public boolean checkFileComplete(long downloadId , String key) {
                boolean result = false;
                 if (downloadId == mDownloadId) {
                     // The path comes from the saved settings, not from the engine's result, and
                     // it is stored in filepath for the installer.
                     filepath = SettingInfoProvider.getDownloadFilePath();
                     if (TextUtils.isEmpty(filepath)) {
                         return result;
                     }
                     File file = new File(filepath);
                     if (file.exists()) {
                         InputStream fis = null;
                         try {
                             fis = new FileInputStream(file);
                             String md5New = DigestUtils.md5Hex(fis);
                             if (md5New.equals(md5)) {
                                 result = true;
                             }
                         } catch (IOException e) {
                         }finally {
                             try {
                                 if (fis != null) {
                                     fis.close();
                                 }                             }
                             catch (IOException e ){
                                 e.printStackTrace();
                             }
                         }
                     }
                 }
                return result;
            }
            @Override
            public void begin(String key, long downloadId) {
                SettingInfoProvider.setDownloadId(downloadId);
                SettingInfoProvider.setDownloadKey(key);
                SettingInfoProvider.setDownloadFilePath(filepath);
                SettingInfoProvider.setDownloadFileMd5(md5);
                mDownloadId = downloadId;
                if (listener != null) {
                    listener.startDownload(downloadId);
                }
            }

            @Override
            public void downloading(String key, long downloadId, long currentBytes, long totalBytes) {
                if (listener != null) {
                    listener.downloading(currentBytes,totalBytes);
                }
                System.out.println("downloadId: " + downloadId + "  currentBytes： " + currentBytes );
            }

            @Override
            public void end(String key, long downloadId, int status, int reason ) {
                if (status == DownloadEngine.STATUS_SUCCESSFUL) {
                    if (listener != null) {
                        listener.downloadSuccess();
                    }
                    if (checkLocalDownload()) {
                        startInstallActivity();
                    }
                }else {
                    if (listener != null) {
                        listener.downloadFailed();
                    }
                }
            }
        });
    }

    /**
     * Uses the saved id and MD5, and takes the path from the engine's localPath so the installer
     * gets the file where the engine actually wrote it; any exception, including a missing file,
     * yields false.
     */
    private boolean checkLocalDownload() {
        boolean result = false;
        long downloadId = SettingInfoProvider.getDownloadId();
        if (downloadId >0 ){
            md5 = SettingInfoProvider.getDownloadFileMd5();
            DownloadEngine manager = new DownloadEngine(appContext);
            DownloadEngine.DownloadInfo[] responses = manager.query(downloadId);
            if (responses != null) {
                try {
                    // Only the first result of the query is inspected.
                    if (responses.length > 0 && responses[0].status == DownloadEngine.STATUS_SUCCESSFUL) {
                        filepath = responses[0].localPath;
                        File file = new File(filepath);
                        if (file.exists()) {
                            InputStream is = new FileInputStream(file);
                            try {
                                String countMd5 = DigestUtils.md5Hex(is);
                                result = countMd5.equals(md5);
                            } finally {
                                is.close();
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    private void startInstallActivity() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + filepath), "application/vnd.android.package-archive");
        appContext.startActivity(intent);
    }

    /**
     * The URI string becomes the task key, so the same URI always maps to the same entry in the
     * helper's task map.
     */
    public void onAddDownloadTask(Uri destination) {
        DownloadEngine.Request request = new DownloadEngine.Request(destination);
        // filepath is set before the task is queued, so begin can save it later.
        filepath = getDownloadFilePath(".apk");
        request.setDestination(filepath);
        mTDownloadHelp.addDownloadTask(destination.toString(),request);
    }

    /**
     * Example: with the root_dir_name meta-data set to "x", the result is <external
     * storage>/x/HiLauncher/<current millis>.apk.
     */
    private String getDownloadFilePath(String suffix) {

        String path = null;
        if (!TextUtils.isEmpty(mFilePath)) {
            path = mFilePath;
        } else {
            File dirs = null;
            String dir = getApplicationMetaData(appContext, ROOK_KEY);
            String DIR_NAME = dir + File.separator + MID_DIR;
            dirs = new File(Environment.getExternalStorageDirectory(), DIR_NAME);
            // Returns null when the directory neither exists nor can be created.
            if (!dirs.exists() && !dirs.mkdirs()) {
                // Unable to create directory, for some reason
                return path;
            }
            File file = null;
            file = new File(Environment.getExternalStorageDirectory(),
                    DIR_NAME + File.separator + System.currentTimeMillis()
                            + suffix);
            path = file.getAbsolutePath();
            // The free-space figure is only logged.
            long size = getAvailableBytes(path);
            Log.d("aac","size = "+size);
        }
        return path;
    }
    /**
     * Bundle.getString gives null for an absent key, and any exception, such as the app having no
     * meta-data bundle, leaves the empty string.
     */
    public static String getApplicationMetaData(Context context, String metaDataName) {
        String str = "";
        try {
            str = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(metaDataName);
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * Returns -1 for an empty path or on any error; for a file path it measures the parent
     * directory, e.g. 1000 free blocks of 4096 bytes give 4,096,000.
     */
    public long getAvailableBytes(String path) {
        long result = -1;
        if (!TextUtils.isEmpty(path)) {
            try {
                File file = new File(path);
                if (!file.isDirectory()) {
                    file = file.getParentFile();
                }
                StatFs stat = new StatFs(file.getAbsolutePath());
                long availableBlocks = 0;
                long blockSizeLong = 0;
                // The long-returning StatFs getters exist only from API 18; older releases use the
                // int versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    availableBlocks = stat.getAvailableBlocksLong();
                    blockSizeLong = stat.getBlockSizeLong();
                } else {
                    availableBlocks = stat.getAvailableBlocks();
                    blockSizeLong = stat.getBlockSize();
                }
                result = availableBlocks * blockSizeLong;
            } catch (Exception e) {
                Log.e("aac", "Fail to access external storage:" + e);
            }
        }
        return result;
    }

    /**
     * The caller's callbacks, all invoked on the main thread by the inner listener.
     */
    public interface DownloadListener{
        void startDownload(long downloadId);
        void downloading(long currentBytes, long totalBytes);
        void downloadSuccess();
        void downloadFailed();
    }

    public void setDownloadListener(DownloadListener l){
        this.listener = l;
    }

    /**
     * Must be set before onAddDownloadTask so begin saves the right hash.
     */
    public void setMD5(String md5) {
        this.md5 = md5;
    }
}
