/*
 * Turns numeric download codes into text: error codes map to localized toast strings read from app
 * resources, and status codes map to fixed English phrases. Both methods return null for any code
 * they do not list, so callers must handle null.
 */
package com.ralsadex.tw.client.util;

import com.ralsadex.tw.client.AppResources;
import com.ralsadex.tw.core.base.TWEnvHelp;

public class DownloadMessages {

    /**
     * Nine codes share the generic failure string, while 102, 302, 306 and the group 303 to 305
     * get their own messages. For example, 302 gives the insufficient-space string and 200 gives
     * null.
     */
    public static String getDownloadErrorMessage(int error) {
        String message = null;
        switch (error) {
            case 100:
            case 101:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 307:
                message = TWEnvHelp.getResources().getString(AppResources.string.tw_toast_download_fail);
                break;
            case 102:
                message = TWEnvHelp.getResources().getString(AppResources.string.tw_toast_file_exists);
                break;
            case 302:
                message = TWEnvHelp.getResources().getString(AppResources.string.tw_toast_insufficient_space);
                break;
            case 303:
            case 304:
            case 305:
                message = TWEnvHelp.getResources().getString(AppResources.string.tw_toast_network_exception);
                break;
            case 306:
                message = TWEnvHelp.getResources().getString(AppResources.string.tw_toast_no_permission);
                break;
            default:
                break;
        }
        return message;
    }

    /**
     * Codes are grouped by range: 100 to 108 read as failed, 300 to 307 as paused, and 200, 400,
     * 500 and 600 each get one phrase. The same number can read differently here than in
     * getDownloadErrorMessage; for example, 307 is paused here but a download failure there.
     */
    public static String getDownloadStatusText(int status) {
        String text = null;
        switch (status) {
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
                text = "download failed";
                break;
            case 200:
                text = "download pending";
                break;
            case 300:
            case 301:
            case 302:
            case 303:
            case 304:
            case 305:
            case 306:
            case 307:
                text = "download paused";
                break;
            case 400:
                text = "download running";
                break;
            case 500:
                text = "download success";
                break;
            case 600:
                text = "download canceled";
                break;
            default:
                text = null;
                break;
        }
        return text;
    }
}
