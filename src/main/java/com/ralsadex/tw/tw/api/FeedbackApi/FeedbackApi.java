/*
 * Builds the signed POST request that sends a user's feedback text and email to the feedback/save
 * endpoint. getFeedbackRequest collects launcher, device, screen, network and app details from
 * ApiCommonHelper and TWEnvHelp and hands them to buildFeedbackRequest. That method signs the
 * feedback fields and encodes every value as a form body. The request is only returned and never
 * executed here, so the caller decides when, and on which thread, to send it.
 */
package com.ralsadex.tw.tw.api.FeedbackApi;

import android.content.Context;
import android.util.Log;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.client.BuildInfo;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.SignUtils;
import com.ralsadex.tw.tw.api.ApiCommon.ApiCommonHelper;

import java.util.ArrayList;
import java.util.List;

public class FeedbackApi implements NoNeedProguard {

    private static final String TAG = "FeedbackApi";
    
    /**
     * Screen size comes from the current screen width and height. The launcher and theme versions
     * are both looked up for this app's own package name, not for the packageName argument.
     */
    public static Request getFeedbackRequest(Context context, String packageName, String email,
            String content) {
        return buildFeedbackRequest(packageName, ApiCommonHelper.getLauncherMode(context),
                ApiCommonHelper.getLauncherVersionCode(context, context.getPackageName()),
                ApiCommonHelper.getLauncherVersionName(context, context.getPackageName()),
                email,
                content,
                ApiCommonHelper.getImei(context), ApiCommonHelper.getImsi(context),
                ApiCommonHelper.getUserId(),
                ApiCommonHelper.getModel(),
                ApiCommonHelper.getLanguage(),
                ApiCommonHelper.getScreenSize(TWEnvHelp.getScreenInfo().getScreenWidth(),
                        TWEnvHelp.getScreenInfo().getScreenHeight()), ApiCommonHelper.getNetwork(context),
                ApiCommonHelper.getReqFrom(),
                ApiCommonHelper.getThemeVersionCode(context, context.getPackageName()),
                ApiCommonHelper.getThemeVersionName(context, context.getPackageName()),
                ApiCommonHelper.getOsVersion(),
                ApiCommonHelper.getOsVersionCode(),
                ApiCommonHelper.getChannel(context),
                ApiCommonHelper.getExpectServerCompress());
    }

    private static Request buildFeedbackRequest(String packageName, String launcherModel,
            int launcherVersion,
            String launcherVersionName, String email, String content, String imei, String imsi,
            Integer userId, String model, String language, String screenSize, String network,
            String reqFrom, Integer versionCode,
            String versionName, String osVersion, Integer osVersionCode, String channel,
            Integer expectServerCompress) {
        // Only these six feedback fields are signed, in this order. The launcher version becomes
        // text the same way as in the form below, so the signed and sent strings match. None of
        // the device fields are covered by the signature.
        List<String> params = new ArrayList<String>(6);
        params.add(packageName);
        params.add(launcherModel);
        params.add(String.valueOf(launcherVersion));
        params.add(launcherVersionName);
        params.add(email);
        params.add(content);
        String sign = SignUtils.sign(params);

        FormEncodingBuilder builder = new FormEncodingBuilder();

        // Integer.toString unboxes the Integer parameters here, so a null user id, version code,
        // OS version code or compression flag throws NullPointerException before any request
        // exists.
        builder.add("imsi", imsi);
        builder.add("os_version_code", Integer.toString(osVersionCode));
        builder.add("screen_size", screenSize);
        builder.add("model", model);
        builder.add("language", language);
        builder.add("version_code", Integer.toString(versionCode));
        builder.add("imei", imei);
        builder.add("user_id", Integer.toString(userId));
        builder.add("network", network);
        builder.add("req_from", reqFrom);
        builder.add("version_name", versionName);
        builder.add("os_version", osVersion);
        builder.add("channel", channel);
        builder.add("expect_server_compress", Integer.toString(expectServerCompress));

        // The feedback fields are sent with exactly the values that were signed above, and the
        // sign value is added last.
        builder.add("packageName", packageName);
        builder.add("launcherModel", launcherModel);
        builder.add("launcherVersion", String.valueOf(launcherVersion));
        builder.add("launcherVersionName", launcherVersionName);
        builder.add("email", email);
        builder.add("content", content);
        builder.add("sign", sign);

        // In debug builds the whole body is logged under the "devuser" tag as an unencoded
        // key=value string. It keeps the same field order as the form, and each pair is followed
        // by "&".
        if (BuildInfo.DEBUG) {
            StringBuilder sb = new StringBuilder();

            sb.append("imsi=" + imsi + "&");
          sb.append("os_version_code=" + Integer.toString(osVersionCode) + "&");
          sb.append("screen_size=" + screenSize + "&");
          sb.append("model=" + model + "&");
          sb.append("language=" + language + "&");
          sb.append("version_code=" + Integer.toString(versionCode) + "&");
          sb.append("imei=" + imei + "&");
          sb.append("user_id=" + Integer.toString(userId) + "&");
          sb.append("network=" + network + "&");
          sb.append("req_from=" + reqFrom + "&");
          sb.append("version_name=" + versionName + "&");
          sb.append("os_version=" + osVersion + "&");
          sb.append("channel=" + channel + "&");
          sb.append("expect_server_compress=" + Integer.toString(expectServerCompress) + "&");
          
          sb.append("packageName=" + packageName + "&");
          sb.append("launcherModel=" + launcherModel + "&");
          sb.append("launcherVersion=" + String.valueOf(launcherVersion) + "&");
          sb.append("launcherVersionName=" + launcherVersionName + "&");
          sb.append("email=" + email + "&");
          sb.append("content=" + content + "&");
          sb.append("sign=" + sign + "&");
          
          Log.d("devuser", "body: " + sb.toString());
        }

        // The base address is read from ApiCommonHelper.getEnvUri() on every call, so it follows
        // whatever environment that helper reports.
        String url = ApiCommonHelper.getEnvUri() + "feedback/save";
        return new Request.Builder().url(url).post(builder.build()).build();
    }

}
