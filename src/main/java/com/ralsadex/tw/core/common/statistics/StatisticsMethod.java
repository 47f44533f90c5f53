/*
 * Turns user actions into analytics events sent through StatisticsApi, one fixed event id per
 * counting method. Methods that carry details first check their required strings with
 * TextUtils.isEmpty, which treats null and zero length alike, and send nothing if any is empty;
 * they then fill a map from StatisticsParams.getParams and add entries through put. Optional
 * values such as author or push id fall back to the class constants instead of blocking the event.
 * Most events go through onEvent; only the wallpaper classify and topics push methods use
 * onPushEvent. The class holds no state, so calls need no particular order.
 */
package com.ralsadex.tw.core.common.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.core.common.StatisticsApi;

import java.util.HashMap;
import java.util.Map;

public class StatisticsMethod implements NoNeedProguard {
    /**
     * Used as the author value when countWallpaperDownload receives an empty author, and as the
     * author entry when countPushWallpaperDownloadInfo receives an empty classify name.
     */
    private static final String DEFAULT_AUTHOR = "hawk";
    /**
     * Push id recorded when any push-tracking method receives an empty one, so those events still
     * carry a push entry.
     */
    private static final String DEFAULT_PUSH_INFO = "push";
    /**
     * Counters without details, like this one, send the bare event id through onEvent with no
     * attribute map and no input checks.
     */
    public static void countOnlineThemePager(Context context) {
        StatisticsApi.onEvent(context, "theme_store_online_theme_pager");
    }

    /**
     * Plain banner counter; the overload further down also records the banner position label and
     * the banner id under a different event id.
     */
    public static void countBannerClick(Context context) {
        StatisticsApi.onEvent(context, "theme_store_banner_click");
    }

    /**
     * An empty or null theme name drops the event entirely rather than sending it without a name;
     * the getParams argument matches the number of entries put, here one.
     */
    public static void countOnlineThemeClick(Context context, String themeName) {
        if (!TextUtils.isEmpty(themeName)) {
            HashMap<String, String> map = StatisticsParams.getParams(1);
            put(map, "theme_store_online_theme_name", themeName);
            StatisticsApi.onEvent(context, "theme_store_online_theme_click", map);
        }
    }

    /**
     * Uses the same theme name key as countDownload but a different event id, and needs only the
     * name, not the id.
     */
    public static void countThemeDetailBrowse(Context context, String themeName) {
        if (!TextUtils.isEmpty(themeName)) {
            HashMap<String, String> map = StatisticsParams.getParams(1);
            put(map, "theme_store_theme_name", themeName);
            StatisticsApi.onEvent(context, "theme_store_theme_detail_browse_count", map);
        }
    }

    /**
     * Name and id are both required; if either is empty nothing is counted, so a theme with a
     * known name but no id goes unrecorded.
     */
    public static void countDownload(Context context, String themeName, String themeId) {
        if (!TextUtils.isEmpty(themeName) && !TextUtils.isEmpty(themeId)) {
            HashMap<String, String> map = StatisticsParams.getParams(2);
            put(map, "theme_store_theme_name", themeName);
            put(map, "theme_store_theme_id", themeId);
            StatisticsApi.onEvent(context, "theme_store_theme_download_count", map);
        }
    }

    public static void countOnlineThumbnailClick(Context context) {
        StatisticsApi.onEvent(context, "theme_store_online_theme_thumbnail_click");
    }

    /**
     * Sends no theme details, unlike countDownload, so it is counted even when the theme name or
     * id is unknown.
     */
    public static void countDownloadButtonClick(Context context) {
        StatisticsApi.onEvent(context, "theme_store_theme_download_all_count");
    }

    public static void countPauseClick(Context context) {
        StatisticsApi.onEvent(context, "theme_store_theme_pause_count");
    }

    public static void countApplyThemeSuccess(Context context) {
        StatisticsApi.onEvent(context, "theme_store_theme_apply_success");
    }

    public static void countApplyThemeFail(Context context) {
        StatisticsApi.onEvent(context, "theme_store_theme_apply_fail");
    }

    public static void countShare(Context context) {
        StatisticsApi.onEvent(context, "theme_store_theme_detail_share");
    }

    public static void countOnlineWallpaperPager(Context context) {
        StatisticsApi.onEvent(context, "theme_store_online_wallpaper_pager");
    }

    /**
     * All three strings must be non-empty; the classify name goes under wallpaper_classify, the
     * key countWallpaperBrowser and countWallpaperDownload use as well.
     */
    public static void countOnlineWallpaperClick(Context context, String wallpaperName, String wallpaperId, String classifyName) {
        if (!TextUtils.isEmpty(wallpaperName) && !TextUtils.isEmpty(wallpaperId) && !TextUtils.isEmpty(classifyName)) {
            HashMap<String, String> map = StatisticsParams.getParams(3);
            put(map, "wallpaper_name", wallpaperName);
            put(map, "wallpaper_id", wallpaperId);
            put(map, "wallpaper_classify", classifyName);
            StatisticsApi.onEvent(context, "theme_store_online_wallpaper_click", map);
        }
    }
    /**
     * Same required fields and keys as countOnlineWallpaperClick; only the event id differs.
     */
    public static void countWallpaperBrowser(Context context, String wallpaperName, String wallpaperId, String classifyName){
        if(!TextUtils.isEmpty(wallpaperName) && !TextUtils.isEmpty(wallpaperId) && !TextUtils.isEmpty(classifyName)) {
            HashMap<String, String> params = StatisticsParams.getParams(3);
            put(params, "wallpaper_name", wallpaperName);
            put(params, "wallpaper_id", wallpaperId);
            put(params, "wallpaper_classify", classifyName);
            StatisticsApi.onEvent(context, "theme_store_wallpaper_detail_browse_count", params);
        }
    }

    /**
     * Name, id and classify are required but author is optional: an empty author becomes
     * DEFAULT_AUTHOR, so the map always receives four entries.
     */
    public static void countWallpaperDownload(Context context, String wallpaperName, String wallpaperId, String classifyName, String author){
        if(!TextUtils.isEmpty(wallpaperName) && !TextUtils.isEmpty(wallpaperId) && !TextUtils.isEmpty(classifyName)){
            if(TextUtils.isEmpty(author)){
                author = StatisticsMethod.DEFAULT_AUTHOR;
            }
            HashMap<String, String> params = StatisticsParams.getParams(4);
            put(params, "wallpaper_name", wallpaperName);
            put(params, "wallpaper_id", wallpaperId);
            put(params, "wallpaper_classify", classifyName);
            put(params, "wallpaper_author", author);
            StatisticsApi.onEvent(context, "theme_store_wallpaper_download_count", params);
        }
    }
    public static void countWallpaperDownloadButtonClick(Context context){
        StatisticsApi.onEvent(context, "theme_store_wallpaper_download_all_count");
    }

    public static void countApplyWallpaperOnlineClick(Context context) {
        StatisticsApi.onEvent(context, "theme_store_wallpaper_apply_online_count");
    }

    public static void countApplyWallpaperOnlineSuccess(Context context) {
        StatisticsApi.onEvent(context, "theme_store_wallpaper_apply_online_success");
    }

    public static void countWallpaperShareClick(Context context) {
        StatisticsApi.onEvent(context, "theme_store_wallpaper_detail_share");
    }

    public static void countDownloadManagerClick(Context context) {
        StatisticsApi.onEvent(context, "theme_store_download_manager_count");
    }

    public static void countLocalThemeAllClick(Context context) {
        StatisticsApi.onEvent(context, "theme_store_local_theme_all_count");
    }

    public static void countLocalWallpaperAllClick(Context context) {
        StatisticsApi.onEvent(context, "theme_store_local_wallpaper_all_count");
    }

    public static void countLocalThemeBatchDelete(Context context) {
        StatisticsApi.onEvent(context, "theme_store_local_theme_batch_delete_count");
    }

    public static void countLocalThemeSelectAll(Context context) {
        StatisticsApi.onEvent(context, "theme_store_local_theme_select_all_count");
    }

    public static void countLocalThemeCancel(Context context) {
        StatisticsApi.onEvent(context, "theme_store_local_theme_cancel_count");
    }

    public static void countLocalThemeLongClick(Context context) {
        StatisticsApi.onEvent(context, "theme_store_local_theme_long_click_count");
    }

    public static void countLocalWallpaperBatchDelete(Context context) {
        StatisticsApi.onEvent(context, "theme_store_local_wallpaper_batch_delete_count");
    }

    public static void countLocalWallpaperLongClick(Context context) {
        StatisticsApi.onEvent(context, "theme_store_local_wallpaper_long_click_count");
    }

    public static void countLocalGallery(Context context) {
        StatisticsApi.onEvent(context, "theme_store_local_gallery_click_count");
    }

    public static void countDownloadManagerPause(Context context) {
        StatisticsApi.onEvent(context, "theme_store_download_manager_download_pause");
    }

    public static void countDownloadManagerStart(Context context) {
        StatisticsApi.onEvent(context, "theme_store_download_manager_download_start");
    }

    public static void countDownloadManagerBatchDelete(Context context) {
        StatisticsApi.onEvent(context, "theme_store_download_manager_batch_delete");
    }

    public static void countDownloadManagerSelectAll(Context context) {
        StatisticsApi.onEvent(context, "theme_store_download_manager_select_all");
    }

    public static void countDownloadManagerDelete(Context context) {
        StatisticsApi.onEvent(context, "theme_store_download_manager_delete");
    }
    public static void countDownloadManagerCancel(Context context) {
        StatisticsApi.onEvent(context, "theme_store_download_manager_cancel");
    }

    public static void countOnlineThemeApplyNoUpdate(Context context) {
        StatisticsApi.onEvent(context, "theme_store_online_theme_apply_no_update");
    }

    public static void countOnlineThemeApplyUpdate(Context context) {
        StatisticsApi.onEvent(context, "theme_store_online_theme_apply_update");
    }

    public static void countOnlineThemeUpdate(Context context) {
        StatisticsApi.onEvent(context, "theme_store_online_theme_update_count");
    }

    public static void countLocalThemeApplyNoUpdate(Context context) {
        StatisticsApi.onEvent(context, "theme_store_local_theme_apply_no_update");
    }

    public static void countLocalThemeApplyUpdate(Context context) {
        StatisticsApi.onEvent(context, "theme_store_local_theme_apply_update");
    }

    public static void countLocalThemeUpdate(Context context) {
        StatisticsApi.onEvent(context, "theme_store_local_theme_update_count");
    }

    public static void countLocalThumbnailClick(Context context) {
        StatisticsApi.onEvent(context, "theme_store_local_theme_thumbnail_click");
    }

    public static void countApplyWallpaperLocalClick(Context context) {
        StatisticsApi.onEvent(context, "theme_store_wallpaper_apply_local_count");
    }

    public static void countApplyWallpaperLocalSuccess(Context context) {
        StatisticsApi.onEvent(context, "theme_store_wallpaper_apply_local_success");
    }

    public static void countWallpaperFeaturedClick(Context context){
        StatisticsApi.onEvent(context, "theme_store_wallpaper_featured_count");
    }

    public static void countWallpaperClassifyClick(Context context){
        StatisticsApi.onEvent(context, "theme_store_wallpaper_classify_count");
    }

    public static void countWallpaperTopicsClick(Context context){
        StatisticsApi.onEvent(context, "theme_store_wallpaper_topics_count");
    }

    /**
     * Records classify name and id under the same keys as countWallpaperClassifyDownload,
     * differing only in event id; both strings must be non-empty.
     */
    public static void countWallpaperClassifyItemClick(Context context, String classifyId, String classifyName){
        if(!TextUtils.isEmpty(classifyName) && !TextUtils.isEmpty(classifyId)) {
            HashMap<String, String> map = StatisticsParams.getParams(2);
            put(map, "theme_store_wallpaper_classify_name", classifyName);
            put(map, "theme_store_wallpaper_classify_id", classifyId);
            StatisticsApi.onEvent(context, "theme_store_wallpaper_classify_item_count", map);
        }
    }

    public static void countWallpaperClassifyDownload(Context context, String classifyId, String classifyName){
        if(!TextUtils.isEmpty(classifyId) && !TextUtils.isEmpty(classifyName)) {
            HashMap<String, String> map = StatisticsParams.getParams(2);
            put(map, "theme_store_wallpaper_classify_name", classifyName);
            put(map, "theme_store_wallpaper_classify_id", classifyId);
            StatisticsApi.onEvent(context, "theme_store_wallpaper_classify_item_download_count", map);
        }
    }

    /**
     * Topics counterpart of countWallpaperClassifyItemClick, with topics keys; both id and name
     * must be non-empty or nothing is sent.
     */
    public static void countWallpaperTopicsItemClick(Context context, String topicsId, String topicsName){
        if(!TextUtils.isEmpty(topicsId) && !TextUtils.isEmpty(topicsName)) {
            HashMap<String, String> map = StatisticsParams.getParams(2);
            put(map, "theme_store_wallpaper_topics_name", topicsName);
            put(map, "theme_store_wallpaper_topics_id", topicsId);
            StatisticsApi.onEvent(context, "theme_store_wallpaper_topics_item_count", map);
        }
    }


    public static void countWallpaperTopicsDownload(Context context, String topicsId, String topicsName){
        if(!TextUtils.isEmpty(topicsId) && !TextUtils.isEmpty(topicsName)) {
            HashMap<String, String> map = StatisticsParams.getParams(2);
            put(map, "theme_store_wallpaper_topics_name", topicsName);
            put(map, "theme_store_wallpaper_topics_id", topicsId);
            StatisticsApi.onEvent(context, "theme_store_wallpaper_topics_item_download_count", map);
        }
    }


    /**
     * Builds a position label from clickType and clickIndex: type 0 with index 3 gives Latest_3,
     * type 1 gives Featured_3, type 2 gives Banner_3.
     */
    public static void countBannerClick(Context context, int clickType, int clickIndex, String bannerId){
        String bannerName = "";
        if(clickType == 0){
            bannerName = "Latest_" + clickIndex;
        }

        if(1 == clickType){
            bannerName = "Featured_" + clickIndex;
        }

        if(2 == clickType){
            bannerName = "Banner_" + clickIndex;
        }

        // Any other clickType leaves the label empty, so the event is skipped; the index is not
        // range-checked, so index -1 with type 0 still sends Latest_-1.
        if(!TextUtils.isEmpty(bannerName) && !TextUtils.isEmpty(bannerId)) {
            HashMap<String, String> map = StatisticsParams.getParams(2);
            put(map, "theme_store_banner_location_count", bannerName);
            put(map, "theme_store_banner_id", bannerId);
            StatisticsApi.onEvent(context, "theme_store_banner_location_click_count", map);
        }
    }
    /**
     * Records only the banner id; an empty id sends nothing.
     */
    public static void countBannerDownload(Context context, String bannerId){
        if(!TextUtils.isEmpty(bannerId)){
            HashMap<String, String> map = StatisticsParams.getParams(1);
            put(map, "theme_store_banner_id", bannerId);
            StatisticsApi.onEvent(context, "theme_store_banner_download_count", map);
        }
    }


    /**
     * Theme name and id are required; pushId is optional and falls back to DEFAULT_PUSH_INFO, so a
     * detail view with no push id is still counted with three entries.
     */
    public static void countThemePushInfo(Context context, String pushId, String themeName, String themeId){
        if(!TextUtils.isEmpty(themeName) && !TextUtils.isEmpty(themeId)){
            if(TextUtils.isEmpty(pushId)){
                pushId = StatisticsMethod.DEFAULT_PUSH_INFO;
            }
            HashMap<String, String> map = StatisticsParams.getParams(3);
            put(map, "theme_store_push_info", pushId);
            put(map, "theme_store_theme_name", themeName);
            put(map, "theme_store_theme_id", themeId);
            StatisticsApi.onEvent(context, "theme_store_push_info_theme_detail_count", map);
        }
    }

    /**
     * Same checks, defaults and entries as countThemePushInfo, sent under the push download event
     * id.
     */
    public static void countPushThemeDownloadInfo(Context context, String pushId, String themeName, String themeId){
        if(!TextUtils.isEmpty(themeName) && !TextUtils.isEmpty(themeId)){
            if(TextUtils.isEmpty(pushId)){
                pushId = StatisticsMethod.DEFAULT_PUSH_INFO;
            }
            HashMap<String, String> map = StatisticsParams.getParams(3);
            put(map, "theme_store_push_info", pushId);
            put(map, "theme_store_theme_name", themeName);
            put(map, "theme_store_theme_id", themeId);
            StatisticsApi.onEvent(context, "theme_store_push_info_theme_download_count", map);
        }
    }

    /**
     * Unlike the theme push methods this one sends through onPushEvent; name and id are required,
     * and an empty pushId takes DEFAULT_PUSH_INFO.
     */
    public static void countPushWallpaperClassifyInfo(Context context, String pushId, String name, String id){
        if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id)){
            if(TextUtils.isEmpty(pushId)){
                pushId = StatisticsMethod.DEFAULT_PUSH_INFO;
            }
            HashMap<String, String> map = StatisticsParams.getParams(3);
            put(map, "theme_store_push_info", pushId);
            put(map, "theme_store_wallpaper_classify_name", name);
            put(map, "theme_store_wallpaper_classify_id", id);
            StatisticsApi.onPushEvent(context, "theme_store_push_info_wallpaper_classify_count", map);
        }
    }

    /**
     * Mirrors countPushWallpaperClassifyInfo with topics keys, also sent through onPushEvent
     * rather than onEvent.
     */
    public static void countPushWallpaperTopicsInfo(Context context, String pushId, String name, String id){
        if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id)){
            if(TextUtils.isEmpty(pushId)){
                pushId = StatisticsMethod.DEFAULT_PUSH_INFO;
            }
            HashMap<String, String> map = StatisticsParams.getParams(3);
            put(map, "theme_store_push_info", pushId);
            put(map, "theme_store_wallpaper_topics_name", name);
            put(map, "theme_store_wallpaper_topics_id", id);
            StatisticsApi.onPushEvent(context, "theme_store_push_info_wallpaper_topics_count", map);
        }
    }
    /**
     * Only wallpaper id and name are required here, unlike countWallpaperDownload, which also
     * needs a classify name; empty push id and classify name both get defaults, so four entries
     * are always put.
     */
    public static void countPushWallpaperDownloadInfo(Context context, String pushId, String wallpaperName, String wallpaperId, String classifyName){
        if(!TextUtils.isEmpty(wallpaperId) && !TextUtils.isEmpty(wallpaperName)){
            if(TextUtils.isEmpty(pushId)){
                pushId = StatisticsMethod.DEFAULT_PUSH_INFO;
            }
            if(TextUtils.isEmpty(classifyName)){
                classifyName = StatisticsMethod.DEFAULT_AUTHOR;
            }
            HashMap<String, String> map = StatisticsParams.getParams(4);
            put(map, "theme_store_push_info", pushId);
            put(map, "wallpaper_name", wallpaperName);
            put(map, "wallpaper_id", wallpaperId);
            put(map, "wallpaper_author", classifyName);
            StatisticsApi.onEvent(context, "theme_store_push_info_wallpaper_download_count", map);
        }
    }

    /**
     * Share counters carry no details and fire on every call.
     */
    public static void countShareShow(Context context){
        StatisticsApi.onEvent(context, "theme_store_share_show_all_count");
    }

    public static void countShareClick(Context context){
        StatisticsApi.onEvent(context, "theme_store_share_click_count");
    }



    /**
     * The launch way string is recorded as given under launch_way; an empty or null value sends
     * nothing.
     */
    public static void countLaunchWay(Context context, String launchWay){
        if(!TextUtils.isEmpty(launchWay)){
            HashMap<String, String> map = StatisticsParams.getParams(1);
            put(map, "launch_way", launchWay);
            StatisticsApi.onEvent(context, "theme_store_launch_way_count", map);
        }
    }

    /**
     * Shared helper that ignores a null map and any empty key or value, so no entry is ever stored
     * with an empty string; every caller here checks or defaults its values and passes literal
     * keys first, so each of their puts stores its entry unless getParams returned null.
     */
    public static void put(Map<String, String> map, String key, String value) {
        if (map != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }
}
