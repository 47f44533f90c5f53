/*
 * Stores update-download and feedback details as static values in preferences through SPUtils,
 * with a setter and a getter for each value. init is package-private and sets the one shared
 * context that every accessor passes to SPUtils, so it must run before any of them is used. Each
 * getter returns 0, 0L or "" when nothing has been stored, and casts the result to the same boxed
 * type as its default.
 */
package com.ralsadex.settings;

import android.content.Context;

public class SettingInfoProvider {
    /**
     * The prefix is added to every key, so the MD5 value is stored under "setting_info_md5".
     */
    private static final String SETTING_INFO = "setting_info_";
    private static final String NEW_VERSION = SETTING_INFO + "new_version";
    private static final String DOWNLOAD_ID = SETTING_INFO + "download_id";
    private static final String DOWNLOAD_KEY = SETTING_INFO + "download_key";
    private static final String DOWNLOAD_FILE_PATH = SETTING_INFO + "file_path";
    private static final String MD5 = SETTING_INFO + "md5";
    private static final String UPDATE_INFO = SETTING_INFO + "update_info";
    private static final String FEEDBACK_CONTACT = SETTING_INFO + "feedback_contact";

    /**
     * These defaults are boxed because they are passed to SPUtils.get as Objects and the getters
     * cast its result back to the same type.
     */
    private final static Integer DEFAULT_INT = 0;
    private final static Long DEFAULT_LONG = 0l;
    private static final String DEFAULT_STRING = "";

    private static Context mContext;
    /*package*/
    static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static void setNewVersion(int newVersion) {
        SPUtils.put(mContext, NEW_VERSION, newVersion);
    }

    public static Integer getNewVersion() {
        return (Integer) SPUtils.get(mContext, NEW_VERSION, DEFAULT_INT);
    }

    /**
     * The boxed Long is passed straight to SPUtils.put, and getDownloadId returns 0L until a value
     * has been stored.
     */
    public static void setDownloadId(Long downloadId) {
        SPUtils.put(mContext, DOWNLOAD_ID, downloadId);
    }

    public static Long getDownloadId() {
        return (Long) SPUtils.get(mContext, DOWNLOAD_ID, DEFAULT_LONG);
    }

    public static String getDownloadKey() {
        return (String) SPUtils.get(mContext, DOWNLOAD_KEY, DEFAULT_STRING);
    }

    public static void setDownloadKey(String downloadKey) {
        SPUtils.put(mContext, DOWNLOAD_KEY, downloadKey);
    }

    public static void setDownloadFilePath(String filePath) {
        SPUtils.put(mContext, DOWNLOAD_FILE_PATH, filePath);
    }

    public static String getDownloadFilePath() {
        return (String) SPUtils.get(mContext, DOWNLOAD_FILE_PATH, DEFAULT_STRING);
    }

    public static void setDownloadFileMd5(String md5) {
        SPUtils.put(mContext, MD5, md5);
    }

    public static String getDownloadFileMd5() {
        return (String) SPUtils.get(mContext, MD5, DEFAULT_STRING);
    }

    public static void setUpdateInfo(String updateInfo) {
        SPUtils.put(mContext, UPDATE_INFO, updateInfo);
    }

    public static String getUpdateInfo() {
        return (String) SPUtils.get(mContext, UPDATE_INFO, DEFAULT_STRING);
    }

    public static void setFeedbackContact(String feedbackContact) {
        SPUtils.put(mContext, FEEDBACK_CONTACT, feedbackContact);
    }

    public static String getFeedbackContact() {
        return (String) SPUtils.get(mContext, FEEDBACK_CONTACT, DEFAULT_STRING);
    }
}
