/*
 * Builds, without sending, an OkHttp POST request that asks the server whether an update is
 * available for a given package. getCheckUpdateRequest collects device, user, network and app
 * values from ApiCommonHelper and TWEnvHelp and hands them to buildCheckUpdateRequest. That method
 * signs launcherModel and packageName, puts every value into a URL-encoded form body and targets
 * the environment's apk/isUpdate endpoint. The same fields are also joined into a debug log line.
 * Executing the returned request and reading the reply are left to the caller.
 */
package com.ralsadex.tw.tw.api.UpdateApi;

import android.content.Context;
import android.util.Log;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.SignUtils;
import com.ralsadex.tw.tw.api.ApiCommon.ApiCommonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查更新
 */
public class UpdateApi implements NoNeedProguard{
    private static final String TAG = "UpdateApi";

    /**
     * Parameter order here must match the positional call in getCheckUpdateRequest exactly,
     * because several neighbouring parameters share the type String or Integer and a swap would
     * still compile. The four Integer parameters are unboxed by Integer.toString(int), so a null
     * in any of them throws NullPointerException.
     */
    private static Request buildCheckUpdateRequest(String launcherModel,
                                                   String packageName, String imei, String imsi,
                                                   Integer userId, String model, String language,
                                                   String screenSize, String net, String req_from,
                                                   Integer version_code, String version_name,
                                                   String osVer, Integer os_version_code,
                                                   String channel, Integer expect_server_compress
                                                  )
    {
        // The signature is computed from only launcherModel followed by packageName; the other
        // form fields do not feed it, so adding or reordering entries in this list changes the
        // sign value sent.
        List<String> params = new ArrayList<>(2);
        params.add(launcherModel);
        params.add(packageName);
        final String sign = SignUtils.sign(params);
        FormEncodingBuilder formBuilder = new FormEncodingBuilder()
                .add("imsi", imsi)

                .add("os_version_code", Integer.toString(os_version_code))
                .add("screen_size", screenSize)
                .add("model", model)
                .add("language", language)
                .add("version_code", Integer.toString(version_code))
                .add("imei", imei)
                .add("user_id", Integer.toString(userId))
                .add("network", net)
                .add("req_from", req_from)
                .add("version_name", version_name)
                .add("os_version", osVer)
                .add("channel", channel)
                .add("expect_server_compress", Integer.toString(expect_server_compress))

                .add("launcherModel", launcherModel)
                .add("packageName", packageName)
                .add("sign", sign);


        // These strings rebuild the form fields only for the log line below. They are not
        // URL-encoded and are built apart from formBuilder, so a field added to the request must
        // also be added here for the log to match the body.
        String imsi_str = "imsi=" + imsi+"&";
        String os_version_code_str = "os_version_code=" + Integer.toString(os_version_code)+"&";
        String screenSize_str = "screen_size=" + screenSize+"&";
        String model_str = "model=" + model+"&";
        String language_str = "language=" + language+"&";
        String version_code_str = "version_code=" + Integer.toString(version_code)+"&";
        String imei_str = "imei=" + imei+"&";
        String userId_str = "user_id=" + Integer.toString(userId)+"&";
        String net_str = "network=" + net+"&";
        String req_from_str = "req_from=" + req_from+"&";
        String version_name_str = "version_name=" + version_name+"&";
        String osVer_str = "os_version=" + osVer+"&";
        String channel_str = "channel=" + channel+"&";
        String expect_server_compress_str = "expect_server_compress=" + Integer.toString(expect_server_compress)+"&";
        String launcherModel_str = "launcherModel=" + launcherModel+"&";
        String packageName_str = "packageName=" + packageName+"&";
        String sign_str = "sign=" + sign+"&";

        Log.d(TAG, ("body: "+imsi_str+os_version_code_str+screenSize_str+model_str+language_str+version_code_str
                +imei_str+userId_str+net_str+req_from_str+version_name_str+osVer_str+channel_str
                +expect_server_compress_str+launcherModel_str+packageName_str+sign_str));

        // The path is appended to getEnvUri() with no separator added, so which server environment
        // is hit is decided entirely by ApiCommonHelper.
        final String url = ApiCommonHelper.getEnvUri() + "apk/isUpdate";
        Request request = new Request.Builder().url(url).post(formBuilder.build()).build();
        return request;
    }

    public static Request getCheckUpdateRequest(Context context, String packageName) {
        // Version code and version name come from this app's own package via
        // context.getPackageName(), not from the packageName argument, which is sent only as the
        // packageName field and inside the signature.
        return buildCheckUpdateRequest(ApiCommonHelper.getLauncherMode(context),
                packageName, ApiCommonHelper.getImei(context), ApiCommonHelper.getImsi(context),
                ApiCommonHelper.getUserId(), ApiCommonHelper.getModel(), ApiCommonHelper.getLanguage(),
                ApiCommonHelper.getScreenSize(TWEnvHelp.getScreenInfo().getScreenWidth(), TWEnvHelp.getScreenInfo().getScreenHeight()),
                ApiCommonHelper.getNetwork(context),
                ApiCommonHelper.getReqFrom(), ApiCommonHelper.getThemeVersionCode(context, context.getPackageName()),
                ApiCommonHelper.getThemeVersionName(context, context.getPackageName()), ApiCommonHelper.getOsVersion(),
                ApiCommonHelper.getOsVersionCode(), ApiCommonHelper.getChannel(context),
                ApiCommonHelper.getExpectServerCompress());
    }
}
