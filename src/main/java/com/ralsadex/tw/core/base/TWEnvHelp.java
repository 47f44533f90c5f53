/*
 * Process-wide static registry. It holds the application context, screen info, the connectivity
 * manager, data, download, update and file-check helpers, and a background HandlerThread, all
 * created by initEnv and handed out by getters. It also builds external-storage paths for
 * downloaded themes and wallpapers, with the root folder name read from manifest meta-data. Each
 * path helper returns the first name that does not exist yet, adding (1), (2) and so on. Several
 * SharedPreferences files are wrapped here too: network settings, click-hint flags, per-package
 * times and a cached details language.
 */
package com.ralsadex.tw.core.base;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Environment;
import android.os.HandlerThread;

import com.ralsadex.hawk.common.StringUtils;
import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.tw.LocalFileCheckHelp;
import com.ralsadex.tw.tw.PathBackoff;
import com.ralsadex.tw.tw.TWDataManager;
import com.ralsadex.tw.tw.TWDownloadHelp;
import com.ralsadex.tw.tw.theme.local.ThemeUpdateMonitor;

import java.io.File;

/**
 * 整个应用的环境帮助类，包含了获取资源，操作对象的接口。
 * 
 */
public class TWEnvHelp implements NoNeedProguard{

    private static final String TAG = "TWEnvHelp";
    /**
     * Name of the folder under the app's internal files directory that getSdkDir returns.
     */
    private static final String SDK_DIR = "theme_sdk_dir";
    /**
     * Type keys for setNetworkWorkSP and getNetworkSP. Each selects one boolean in the
     * networkSetting preferences file.
     */
    public static final int SP_TYPE_IS_ALLOW_MOBILE_NETWORK = 1;
    public static final int SP_TYPE_IS_AUTO_UPDATE = 2;

    /**
     * Type keys for getDownloadPath. Any other value makes it throw.
     */
    public static final int TYPE_THEME = 1;
    public static final int TYPE_WALLPAPER = 2;

    private static ScreenInfo sScreenInfo;
    private static Context sContext;
    private static NetworkConnectivityManager sNetworkConnectivityManager;
    private static HandlerThread sNetworkWorker;
    private static PathBackoff sSerenityManager;
    private static TWDownloadHelp sTWDownloadHelp;
    private static ThemeUpdateMonitor sLocalThemeUpdateHelp;
    private static LocalFileCheckHelp sLocalFileCheckHelp;

    private static TWDataManager sTWDataManager;

    /**
     * Lazily filled by getConfigLauncherPackageName and never reset afterwards.
     */
    private static String sLauncherConfigPkg;

    /**
     * Must run before any getter here; the store's activities run it when they are created, and
     * only the first call for an application sets the environment up. Until then the getters
     * return null. sContext is
     * assigned before the helpers are constructed, so it is already set if one of them reads
     * getApplicationContext.
     */
    public static synchronized void initEnv(Context context){
        // The check compares references. A different Context object rebuilds every helper and
        // starts another worker thread, while getApplicationContext() returns the same application
        // object on each call.
        if (sContext == context) {
            return;
        }
        sContext = context;
        sScreenInfo = new ScreenInfo(context);
        sNetworkConnectivityManager = new NetworkConnectivityManager();
        sTWDataManager = new TWDataManager();
        sTWDownloadHelp = new TWDownloadHelp();
        sLocalThemeUpdateHelp = new ThemeUpdateMonitor();
        sLocalFileCheckHelp = new LocalFileCheckHelp();

        sSerenityManager = new PathBackoff();
        // Started at once, so callers can build a Handler on its looper from the moment initEnv
        // returns.
        sNetworkWorker = new HandlerThread("network worker", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        sNetworkWorker.start();
    }


    public static HandlerThread getNetworkWorker(){
        return sNetworkWorker;
    }

    public static TWDataManager getTWDataManager(){
        return sTWDataManager;
    }

    //sdk目录信息接口
    public static File getSdkDir(){
        // Only builds the File object. The directory is not created here.
        return new File(sContext.getFilesDir(), SDK_DIR);
    }



    public static PathBackoff getSerenityManager(){
        return sSerenityManager;
    }

    public static NetworkConnectivityManager getNetworkConnectivityManager(){
        return sNetworkConnectivityManager;
    }

    /**
     * Returns true when the stored language equals the argument. Otherwise it stores the argument
     * with a synchronous commit and returns false. For example, if "fr" is stored, a call with
     * "en" returns false and stores "en", and a second call with "en" returns true.
     */
    public static boolean isSameThemeDetailsLanguage(String sp_language) {
        boolean isSame = false;
        SharedPreferences sp = getApplicationContext().getSharedPreferences("theme_sdk_key_file", Context.MODE_PRIVATE);
        String preLanguage = sp.getString("t_details_language_cache", null);

        if (StringUtils.equals(preLanguage, sp_language)) {
            isSame = true;
        } else {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("t_details_language_cache", sp_language).commit();
        }
        return isSame;
    }

    /**
     * Uses state 0, which selects the plain extension.
     */
    public static String getDownloadPath(int activeType , String name) {
        return getDownloadPath(activeType, name, 0);
    }

    /**
     * Dispatches on the type constants. An unknown activeType throws a RuntimeException instead of
     * returning a path.
     */
    public static String getDownloadPath(int activeType , String name, int state){
        String path;
        if(activeType == TYPE_WALLPAPER){
            path = getWallpaperFilePath(name, state);
        } else if (activeType == TYPE_THEME){
            path = getThemeFilePath(name, state);
        } else {
            throw new RuntimeException("error type");
        }
        return path;
    }

    /**
     * State 1 gives ".zip" and any other state gives ".jpg". If a.jpg and a(1).jpg already exist,
     * the loop returns a(2).jpg. The file itself is not created.
     */
    private static String getWallpaperFilePath(String name, int state){
        int index = 1;
        String suffix;
        String ext;
        if(state == 1){
            ext = ".zip";
        } else {
            ext = ".jpg";
        }
        File file = new File(getThemeStoreWallpaperDir(), name + ext);
        while(file.exists()){
            suffix =  "(" + index++ + ")";
            file = new File(getThemeStoreWallpaperDir(), name + suffix + ext);
        }
        return file.getAbsolutePath();
    }

    private static String getThemeFilePath(String name, int state){
        String suffix;
        String ext;
        if(state == 1){
            // "e.tstp" is appended straight after the name with no dot. Name "abc" with state 1
            // gives abce.tstp, or abc(1)e.tstp if that name is taken.
            ext = "e.tstp";
        } else {
            ext = ".tstp";
        }
        // Probes a, a(1), a(2) and so on under the Theme directory until a name is free.
        int index = 1;
        File file = new File(getThemeStoreThemeDir(), name + ext);
        while(file.exists()){
            suffix =  "(" + index++ + ")";
            file = new File(getThemeStoreThemeDir(), name + suffix + ext);
        }
        return file.getAbsolutePath();
    }

    public static Context getApplicationContext() {
        return sContext;
    }

    public static ScreenInfo getScreenInfo() {
        return sScreenInfo;
    }

    public static ContentResolver getContentResolver(){
        return sContext.getContentResolver();
    }

    public static Resources getResources() {
        return sContext.getResources();
    }

    public static TWDownloadHelp getWDownloadHelp() {
        return sTWDownloadHelp;
    }

    public static ThemeUpdateMonitor getLocalThemeUpdateHelp(){
        return sLocalThemeUpdateHelp;
    }

    public static LocalFileCheckHelp getLocalFileCheckHelp() {
        return sLocalFileCheckHelp;
    }

    public static File getThemeStoreWallpaperDir(){
        return new File(getThemeStoreDir(), "Wallpaper");
    }

    public static File getThemeStoreThemeDir() {
        return new File(getThemeStoreDir(), "Theme");
    }

    /**
     * The path is the external storage root, then the configured root name, then ThemeStore.
     * Without meta-data this resolves to .../ThemeStore/ThemeStore.
     */
    public static File getThemeStoreDir(){
        String rootDirName = getRootDirName();
        return new File(Environment.getExternalStorageDirectory(), rootDirName + File.separator + "ThemeStore");
    }

    /**
     * Reads the "root_dir_name" manifest meta-data on every call, with no caching. It falls back
     * to "ThemeStore" when there is no meta-data bundle, no such key, or the package lookup fails.
     */
    private static String getRootDirName(){
        String rootDirName = "ThemeStore";
        try {
            ApplicationInfo appInfo = sContext.getPackageManager()
                    .getApplicationInfo(sContext.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                rootDirName = appInfo.metaData.getString("root_dir_name", "ThemeStore");
            }
        } catch (final PackageManager.NameNotFoundException e) {
        }
        return rootDirName;

    }

    public static String getVersionName(){
        return "2.2.0.tw";
    }



    /**
     * Writes only for the two known types. Any other type applies an empty edit. apply saves in
     * the background.
     */
    public static void setNetworkWorkSP(Context context, int type, boolean isEnable) {
        SharedPreferences personalData = context.getSharedPreferences("networkSetting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = personalData.edit();
        if (type == SP_TYPE_IS_ALLOW_MOBILE_NETWORK) {
            editor.putBoolean("allowMobileNetwork", isEnable);
        }
        if (type == SP_TYPE_IS_AUTO_UPDATE) {
            editor.putBoolean("allowAutoUpdate", isEnable);
        }
        editor.apply();
    }

    /**
     * Unset keys and unknown types both read as false.
     */
    public static boolean getNetworkSP(Context context, int type) {
        boolean isEnable = false;
        SharedPreferences personalData = context.getSharedPreferences("networkSetting", Context.MODE_PRIVATE);
        if (type == SP_TYPE_IS_ALLOW_MOBILE_NETWORK) {
            isEnable = personalData.getBoolean("allowMobileNetwork", false);
        } else if (type == SP_TYPE_IS_AUTO_UPDATE) {
            isEnable = personalData.getBoolean("allowAutoUpdate", false);
        }
        return isEnable;
    }

    public static int getVersionCode() {
        return 202000;
    }

    /**
     * Writes only when the value changes. Since the default is false, setting false for an unseen
     * package writes nothing.
     */
    public static void setClickHintDismiss(Context context, String pkg, boolean isDismiss) {
        SharedPreferences personalData = context.getSharedPreferences("click_hint", Context.MODE_PRIVATE);
        boolean origin = personalData.getBoolean(pkg, false);
        if (origin != isDismiss) {
            SharedPreferences.Editor edit = personalData.edit();
            edit.putBoolean(pkg, isDismiss);
            edit.apply();
        }
    }

    public static boolean isClickHintDismiss(Context context, String pkg) {
        SharedPreferences personalData = context.getSharedPreferences("click_hint", Context.MODE_PRIVATE);
        boolean isDismiss = personalData.getBoolean(pkg, false);
        return isDismiss;
    }

    /**
     * Same write-on-change rule as setClickHintDismiss, with 0 as the default time for an unseen
     * package.
     */
    public static void setModulePointTime(Context context, String pkg, long time) {
        SharedPreferences personalData = context.getSharedPreferences("point_time", Context.MODE_PRIVATE);
        long origin = personalData.getLong(pkg, 0);
        if (origin != time) {
            SharedPreferences.Editor edit = personalData.edit();
            edit.putLong(pkg, time);
            edit.apply();
        }
    }

    public static long getModulePointTime(Context context, String pkg) {
        SharedPreferences personalData = context.getSharedPreferences("point_time", Context.MODE_PRIVATE);
        return personalData.getLong(pkg, 0);
    }

    /**
     * Synchronized lazy cache. The first call's context decides the value, and later calls ignore
     * their context argument.
     */
    public static synchronized String getConfigLauncherPackageName(Context context){
        if(sLauncherConfigPkg == null){
            sLauncherConfigPkg = getLauncherPackageName(context);
        }
        return sLauncherConfigPkg;
    }

    /**
     * Reads "ts_launcher_config_pkg" from manifest meta-data. It falls back to the built-in
     * default package name when the bundle or key is missing or the lookup fails.
     */
    private static String getLauncherPackageName(Context context){
        String rootDirName = "com.tct.launcher";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                rootDirName = appInfo.metaData.getString("ts_launcher_config_pkg", "com.tct.launcher");
            }
        } catch (final PackageManager.NameNotFoundException e) {
        }
        return rootDirName;
    }

}
