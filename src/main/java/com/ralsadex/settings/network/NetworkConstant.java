/*
 * Holds the web page addresses and server endpoint URLs used for feedback, service configuration,
 * timestamp and upgrade requests, plus the status code the server returns on success.
 */
package com.ralsadex.settings.network;

public class NetworkConstant {
    /**
     * service_url
     **/
    public static final String SERVICE_URL = "http://www.vendor.example/";

    /**
     * 帮助与论坛主界面
     **/
    public static final String BBS_URL = "http://www.vendor.example/";

    /**
     * Facebook主界面
     **/
    public static final String FACEBOOKE_URL = "http://www.vendor.example/";

    /**
     * Has the same value as SERVICE_URL, BBS_URL and FACEBOOKE_URL above.
     */
    public static final String PRIVITEEXPERT_URL = "http://www.vendor.example/";


    /**
     * 反馈接口
     **/
    public static final String URL_FEEDBACK = "https://launcher-api.vendor.example/launcher-api/api/feedback";

    /**
     * 服务配置接口
     **/
    public static final String SERVICECONFIGURATION = "https://launcher-api.vendor.example/launcher-api/api/kvp";
    /**
     * 时间戳接口
     **/
    public static final String URL_TIMESTAMP = "http://launcher-api.vendor.example/launcher-api/api/timestamp";

    /**
     * 更新接口
     **/
    public static final String UPDATEURL = "https://launcher-api.vendor.example/launcher-api/api/upgrade";

    /* 服务器返回成功标识**/
    public static final int SUCCESS_STATUS = 0;
}
