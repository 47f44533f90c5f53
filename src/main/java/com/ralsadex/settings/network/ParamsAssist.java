/*
 * Builds the request parameter maps for feedback, upgrade and service-configuration calls, and the
 * MD5 sign sent with feedback. Each builder starts from the device parameters when needEncry is
 * true, or from an empty map otherwise. It then adds the compress flag ("1" or "0") and the app's
 * package name. A feedback request carries a sign made by getFeedbackSign from its description,
 * contact, country and timestamp, so these values must match the ones put into the map.
 */
package com.ralsadex.settings.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.net.core.unit.DeviceInfoParams;
import com.net.core.unit.TelephonyInfo;
import com.ralsadex.settings.SettingUtil;
import com.ralsadex.settings.md5.DigestUtils;

import java.io.IOException;
import java.util.HashMap;

public class ParamsAssist {

    /**
     * 提交反馈数据
     *
     * @param context        上下文
     * @param needEncry      是否需要设备基础参数
     * @param needExtra      是否期望服务器压缩
     * @param desc           内容描述
     * @param contact        联系号码
     * @param timestamp      时间戳
     * @param updatePosition 问题类型
     * @return 请求参数
     */
    public static HashMap<String, String> getFeedbackParam(Context context, boolean needEncry,
                                                           boolean needExtra, String desc, String contact,
                                                           long timestamp, String updatePosition) {
        HashMap<String, String> params = needEncry ? DeviceInfoParams.buildParams(context) : new HashMap<String, String>();
        String expected = needExtra ? "1" : "0";
        // The country is read once and used for both the map and the sign, so the two always
        // agree.
        String country = TelephonyInfo.getInstance(context).readCountryCode();
        params.put("expect_server_compress", expected);

        params.put("inner_package_name", context.getPackageName());
        params.put("description", desc);
        params.put("issueType", updatePosition);
        // A non-null but empty contact is still sent, while the sign leaves an empty contact out.
        if (contact != null) {
            params.put("contact", contact);
        }
        params.put("country", country);
        String timestampString = "";
        try {
            timestampString = String.valueOf(timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The sign uses the same desc, contact, country and timestamp values that go into the map.
        String sign = getFeedbackSign(context, desc, contact, country, timestamp);

        // The timestamp is sent as decimal text, the same form StringBuffer.append(long) writes
        // into the sign.
        params.put("timestamp", timestampString);
        params.put("sign", sign);

        return params;
    }

    /**
     * 获取sign
     *
     * @param context   上下文
     * @param desc      描述
     * @param contact   联系方式
     * @param country   国家编码
     * @param timestamp 获取的时间戳
     * @return 签名
     */
    public static String getFeedbackSign(Context context, String desc, String contact, String country, long timestamp) {
        // Joins the fields with "&" in a fixed order: description, then contact and country only
        // when non-empty, then timestamp, package name and a fixed trailing string. For example,
        // desc "hi", no contact, country "US", timestamp 5 and package "p" give "hi&US&5&p&"
        // followed by that string.
        StringBuffer signBuffer = new StringBuffer();
        // A null description is appended as the text "null".
        signBuffer.append(desc).append("&");
        if (contact != null && !contact.isEmpty()) {
            signBuffer.append(contact).append("&");
        }
        if (country != null && !country.isEmpty()) {
            signBuffer.append(country).append("&");
        }
        signBuffer.append(timestamp).append("&");
        signBuffer.append(context.getPackageName()).append("&");
        signBuffer.append("SIGN_SALT_PLACEHOLDER");
        String sign = "";
        try {
            // If hashing fails, the sign stays an empty string rather than null.
            sign = DigestUtils.md5HexString(signBuffer.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sign;
    }

    /**
     * 升级请求参数
     *
     * @param context   上下文
     * @param needEncry 是否需要设备基础参数
     * @param needExtra 是否期望服务器压缩
     * @return HashMap<String, String>
     */
    public static HashMap<String, String> getUpdateParam(Context context, boolean needEncry,
                                                         boolean needExtra) {
        // The version code comes from getVersionCode, which falls back to 0 when the package info
        // can't be read.
        HashMap<String, String> params = needEncry ? DeviceInfoParams.buildParams(context) : new HashMap<String, String>();
        String expected = needExtra ? "1" : "0";
        params.put("expect_server_compress", expected);
        params.put("channel", SettingUtil.getChannel());//渠道
        params.put("inner_package_name", context.getPackageName());//包名
        params.put("inner_version_code", String.valueOf(getVersionCode(context)));//版本号
        return params;
    }

    /**
     * 服务配置请求参数
     *
     * @param context   上下文
     * @param needEncry 是否需要设备基础参数
     * @param needExtra 是否期望服务器压缩
     * @param key       配置key
     * @return 请求参数
     */
    public static HashMap<String, String> getServiceConfigurationParmas(Context context, boolean needEncry,
                                                                        boolean needExtra, String key) {
        HashMap<String, String> params = needEncry ? DeviceInfoParams.buildParams(context) : new HashMap<String, String>();
        String expected = needExtra ? "1" : "0";
        params.put("expect_server_compress", expected);//是否压缩
        params.put("inner_package_name", context.getPackageName());//当前应用的包名
        // With a null key, the "keys" entry is left out entirely.
        if (key != null) {
            params.put("keys", key);//配置key
        }


        return params;
    }


    /**
     * Reads this app's own versionCode; NameNotFoundException is printed and 0 is returned.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
