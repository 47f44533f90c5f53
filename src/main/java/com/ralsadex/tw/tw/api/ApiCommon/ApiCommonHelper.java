/*
 * Gathers device, locale, network, package-version and manifest values for the theme store, and
 * picks store base URLs and upload paths by ProjectConfig.isTWEnvDebug(). Every method is static
 * and keeps no state, so each call reads system services, the PackageManager, Build constants or
 * TWEnvHelp again. Methods that take a Context need a live one, while the others read only Build,
 * ProjectConfig or TWEnvHelp. supportHttps is separate from the rest and changes the OkHttpClient
 * it is given.
 */
package com.ralsadex.tw.tw.api.ApiCommon;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.squareup.okhttp.OkHttpClient;
import com.net.core.service.connect.RequestManager;
import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.hawk.ts.config.ProjectConfig;
import com.ralsadex.tw.core.base.PermissionUtils;
import com.ralsadex.tw.core.base.TWEnvHelp;

import java.security.KeyStore;
import java.util.Locale;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class ApiCommonHelper implements NoNeedProguard {
    /**
     * Returns the device ID only when the phone-state permission check passes and the ID is
     * non-empty; TextUtils.isEmpty also catches null, so callers get "" instead of null.
     */
    public static String getImei(Context context){
        if (PermissionUtils.checkPhoneStatePermission(context)) {
            TelephonyManager telephonyManager=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei=telephonyManager.getDeviceId();
            if(!TextUtils.isEmpty(imei)){
                return imei;
            }
        }
        return "";
    }
    /**
     * Follows the same rules as getImei but reads the subscriber ID, returning "" when permission
     * is denied or the value is null or empty.
     */
    public static String getImsi(Context context){
        if (PermissionUtils.checkPhoneStatePermission(context)) {
            TelephonyManager telephonyManager=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei=telephonyManager.getSubscriberId();
            if(!TextUtils.isEmpty(imei)){
                return imei;
            }
        }
        return "";
    }
    /**
     * Always returns 0 and reads nothing.
     */
    public static Integer getUserId(){
        return 0;
    }

    public static String getLanguage() {
        Locale locale;
        // Below API 24 only the single Configuration.locale exists; from 24 on, the first entry of
        // the locale list is the primary one, and both read the system configuration rather than
        // the app's own.
        if (Build.VERSION.SDK_INT < 24) {
            locale = android.content.res.Resources.getSystem().getConfiguration().locale;
        } else {
            locale = android.content.res.Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        // Only these countries get a region suffix: zh with TW gives "zh_TW" and en with US gives
        // "en_US", while fr with FR gives just "fr"; the match is case-sensitive against the
        // uppercase codes that getCountry returns.
        String[] languages = {"US", "MX", "CA", "NO", "BR", "CN", "HK", "MO", "TW"};
        for (String language : languages) {
            if (locale.getCountry().equals(language)) {
                return locale.getLanguage()+"_"+locale.getCountry();
            }
        }
        return locale.getLanguage();
    }
    public static String getNetwork(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network (offline) and every non-WiFi type, mobile or Ethernet alike, all
        // report "SIM".
        if(networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI){
            return "WIFI";
        }
        return "SIM";
    }
    public static String getReqFrom(){
        return "0";
    }
    /**
     * Only "com.ralsadex.hawk.ts" is looked up in PackageManager; other names take TWEnvHelp's version.
     * packageName must not be null. A missing package yields the literal text "null".
     */
    public static String getThemeVersionName(Context context,String packageName){
        if (!packageName.equals("com.ralsadex.hawk.ts")){
            return TWEnvHelp.getVersionName();
        }
        PackageInfo packageInfo=null;
        PackageManager pm = context.getPackageManager();
        try {
            packageInfo = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("TS", "error", e);
        }
        return packageInfo == null ? "null" : packageInfo.versionName;
    }
    public static String getOsVersion(){
        return Build.VERSION.RELEASE;
    }
    /**
     * Reads "theme_sdk_channel" from this app's own manifest meta-data and uses "hawk" when the
     * key is absent; a failed package lookup is swallowed and also leaves "hawk".
     */
    public static String getChannel(Context context){
        String channel = "hawk";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("theme_sdk_channel", "hawk");
        } catch (PackageManager.NameNotFoundException e) {
        }
        return channel;
    }
    public static Integer getExpectServerCompress(){
        return 0;
    }
    public static String getModel(){
        return Build.MODEL;
    }
    /**
     * Mirrors getThemeVersionName: other names get TWEnvHelp.getVersionCode(), a missing package
     * gives 1 after a logged warning, and a null packageName throws NullPointerException at
     * equals.
     */
    public static int getThemeVersionCode(Context context,String packageName){
        if (!packageName.equals("com.ralsadex.hawk.ts")){
            return TWEnvHelp.getVersionCode();
        }
        PackageInfo packageInfo=null;
        PackageManager pm = context.getPackageManager();
        try {
            packageInfo = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("TS", "error", e);
        }
        return packageInfo == null ? 1 : packageInfo.versionCode;
    }
    public static int getOsVersionCode(){
        return Build.VERSION.SDK_INT;
    }
    /**
     * Looks up whatever package name it is given, unlike the theme variants; if that package is
     * not installed it logs a warning and returns 1.
     */
    public static int getLauncherVersionCode(Context context,String packageName){
        PackageInfo packageInfo=null;
        PackageManager pm = context.getPackageManager();
        try {
            packageInfo = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("TS", "error", e);
        }
        return packageInfo == null ? 1 : packageInfo.versionCode;
    }
    /**
     * String twin of getLauncherVersionCode: a missing package gives the four-letter text "null",
     * not a null reference.
     */
    public static String getLauncherVersionName(Context context, String packageName){
        PackageInfo packageInfo=null;
        PackageManager pm = context.getPackageManager();
        try {
            packageInfo = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("TS", "error", e);
        }
        return packageInfo == null ? "null" : packageInfo.versionName;
    }
    /**
     * Uses the same meta-data pattern as getChannel for "theme_sdk_launcher_mode", with "pro" as
     * the default.
     */
    public static String getLauncherMode(Context context){
        String launcherMode = "pro";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            launcherMode = appInfo.metaData.getString("theme_sdk_launcher_mode", "pro");
        } catch (PackageManager.NameNotFoundException e) {
        }
        return launcherMode;
    }
    /**
     * Width comes first, so 1080 and 1920 give "1080*1920".
     */
    public static String getScreenSize(int screenWidth,int screenHeight){
        return screenWidth +"*"+screenHeight;
    }
    public static String getPictureSize(){
        // Both parts come from getScreenWidth(); the second is a float product, so it prints in
        // Float form with a decimal point, e.g. a width of 720 gives "720*" followed by a value
        // near 300.
        return TWEnvHelp.getScreenInfo().getScreenWidth() +"*"+ TWEnvHelp.getScreenInfo().getScreenWidth()*0.41666666f;
    }
    /**
     * The store server's base; the server base setting (RequestManager.SERVER_BASE_KEY) puts its
     * own scheme and host in place of the store's.
     */
    public static String getEnvUri(){
        // Debug builds start from TEST_ENV_URL and others from RELEASE_ENV_URI before the override
        // is applied.
        return RequestManager.resolveUrl(TWEnvHelp.getApplicationContext(),
                ProjectConfig.isTWEnvDebug() ? ApiConstant.TEST_ENV_URL : ApiConstant.RELEASE_ENV_URI);
    }
    public static String getUploadEnvUri() {
        // Debug builds point at the test storage host and release builds at the CDN host.
        return ProjectConfig.isTWEnvDebug() ? "http://storage-test.example/swift/v1/gl3/tlauncher/" +
                "" +
                "/theme/upload" : "http://cdn.example/tlauncher//theme/upload";
    }
    /**
     * Uses the same debug URL as getUploadEnvUri; only the release host differs.
     */
    public static String getUploadEnvIcloudUri() {
        return ProjectConfig.isTWEnvDebug() ? "http://storage-test.example/swift/v1/gl3/tlauncher/" +
                "" +
                "/theme/upload" : "http://cloud-cdn.example/tlauncher//theme/upload";
    }
    public static String getPath() {
        // Each path getter swaps the "api" segment for "api-test" in debug builds; none has a
        // leading slash, so each is relative to a host base.
        return ProjectConfig.isTWEnvDebug() ? "theme-store-api/api-test/themeStore/" : "theme-store-api/api/themeStore/";
    }
    public static String getUploadPath() {
        return ProjectConfig.isTWEnvDebug() ? "theme-store-api/api-test/upload/pic" : "theme-store-api/api/upload/pic";
    }
    public static String getThemeUploadPath() {
        return ProjectConfig.isTWEnvDebug() ? "theme-store-api/api-test/upload/theme" : "theme-store-api/api/upload/theme";
    }
    public static String getWallpaperloadPath() {
        return ProjectConfig.isTWEnvDebug() ? "theme-store-api/api-test/upload/wallpaper" : "theme-store-api/api/upload/wallpaper";
    }

    /**
     * Replaces the client's SSL socket factory with a TLS context built from the default trust
     * managers; any setup failure, such as a missing algorithm, is rethrown unchecked, so there is
     * no silent fallback.
     */
    public static void supportHttps(OkHttpClient client) {
        try {
            // Use the platform's default trust store to verify server certificates
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);

            final SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // selects the default source.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
            client.setSslSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            throw new RuntimeException("supportHttps failed", e);
        }
    }
}
