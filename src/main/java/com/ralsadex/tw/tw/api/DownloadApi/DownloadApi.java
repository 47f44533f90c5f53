/*
 * Reports a finished theme or wallpaper download to the server's download/count endpoint as a
 * fire-and-forget POST. Each public talk method checks connectivity first and then submits a job
 * to the shared thread pool. The job gathers device and app details from ApiCommonHelper, builds a
 * signed form request through buildDownloadCountRequest and runs it with
 * HttpUtil.executeAndDiscard, so no result reaches the caller. Theme reports use type 1 with the
 * theme's package name, and wallpaper reports use type 2 with the fixed name "wallpaper".
 */
package com.ralsadex.tw.tw.api.DownloadApi;

import android.content.Context;

import com.android.gallery3d.util.ThreadPool;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.core.base.NetworkConnectivityManager;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.HttpUtil;
import com.ralsadex.tw.core.common.SignUtils;
import com.ralsadex.tw.core.common.WallpaperSizeUtil;
import com.ralsadex.tw.tw.ThreadPoolHelp;
import com.ralsadex.tw.tw.api.ApiCommon.ApiCommonHelper;

import java.util.ArrayList;
import java.util.List;

public class DownloadApi implements NoNeedProguard {

	private static final String TAG = "DownloadApi";

	/**
	 * 统计下载量
	 */
	private static Request buildDownloadCountRequest(String id, int type, String packageName, String imei, String imsi,
			Integer userId, String model, String language, String screenSize, String network, String reqFrom,
			int versionCode, String versionName, String osVersion, int osVersionCode, String channel,
			int expectServerCompress) {
		// Only id, type and package name are signed, in this order. The device fields added below
		// are sent but are not covered by the signature, so changing this list or its order
		// changes the sign value the server receives.
		List<String> params = new ArrayList<String>(3);
		params.add(id);
		params.add(Integer.toString(type));
		params.add(packageName);
		String sign = SignUtils.sign(params);
		String url = ApiCommonHelper.getEnvUri() + "download/count";
		// Integer.toString unboxes the userId Integer, so a null user id throws
		// NullPointerException inside the pool job and no request is built.
		RequestBody requestBody = new FormEncodingBuilder()
				.add("id", id)
				.add("type", Integer.toString(type))
				.add("packageName", packageName)
				.add("sign", sign)
				.add("imei", imei)
				.add("imsi", imsi)
				.add("user_id", Integer.toString(userId))
				.add("model", model)
				.add("language", language)
				.add("screen_size", screenSize)
				.add("network", network)
				.add("req_from", reqFrom)
				.add("version_code", Integer.toString(versionCode))
				.add("version_name", versionName)
				.add("os_version", osVersion)
				.add("os_version_code", Integer.toString(osVersionCode))
				.add("channel", channel)
				.add("expect_server_compress", Integer.toString(expectServerCompress))
				.build();
		Request request = new Request.Builder().url(url).post(requestBody).build();
		return request;
	}
	
	/**
	 * 异步统计下载量
	 */
	public static void talkDownloadThemeFinish(final Context context, final String themeId, final String packageName) {

		// With no connection the report is dropped without a trace; nothing here queues or retries
		// it.
		if (NetworkConnectivityManager.isNetworkConnected(context)) {

			// The request is built inside the job, so the ApiCommonHelper lookups also run on the
			// pool thread and not on the caller's thread.
			ThreadPoolHelp.getInstance().getThreadPool().submit(new ThreadPool.Job<Object>() {

				@Override
				public Object run(ThreadPool.JobContext jc) {

					Request request=buildDownloadCountRequest(themeId, 1, packageName, ApiCommonHelper.getImei(context),
	                        ApiCommonHelper.getImsi(context), ApiCommonHelper.getUserId(),
	                        ApiCommonHelper.getModel(), ApiCommonHelper.getLanguage(),
	                        DownloadApi.getWallpaperDetailsImageSize(), ApiCommonHelper.getNetwork(context),
	                        ApiCommonHelper.getReqFrom(), ApiCommonHelper.getThemeVersionCode(context, context.getPackageName()),
	                        ApiCommonHelper.getThemeVersionName(context, context.getPackageName()), ApiCommonHelper.getOsVersion(),
	                        ApiCommonHelper.getOsVersionCode(), ApiCommonHelper.getChannel(context), ApiCommonHelper.getExpectServerCompress());
					// The response is thrown away, so the caller never learns whether the count
					// was recorded.
					HttpUtil.executeAndDiscard(request);

					return null;
				}
			});
		}
	}

	/**
	 * 异步统计下载量
	 */
	public static void talkDownloadWallpaperFinish(final Context context, final String wallpaperId) {

		if (NetworkConnectivityManager.isNetworkConnected(context)) {

			ThreadPoolHelp.getInstance().getThreadPool()
					.submit(new ThreadPool.Job<Object>() {

						@Override
						public Object run(ThreadPool.JobContext jc) {

							// This matches the theme path except for type 2 and the constant
							// package name "wallpaper", which also feeds into the signature.
							Request request = buildDownloadCountRequest(wallpaperId, 2, "wallpaper", ApiCommonHelper.getImei(context),
		                        ApiCommonHelper.getImsi(context), ApiCommonHelper.getUserId(),
		                        ApiCommonHelper.getModel(), ApiCommonHelper.getLanguage(),
		                        DownloadApi.getWallpaperDetailsImageSize(), ApiCommonHelper.getNetwork(context),
		                        ApiCommonHelper.getReqFrom(), ApiCommonHelper.getThemeVersionCode(context, context.getPackageName()),
		                        ApiCommonHelper.getThemeVersionName(context, context.getPackageName()), ApiCommonHelper.getOsVersion(),
		                        ApiCommonHelper.getOsVersionCode(), ApiCommonHelper.getChannel(context), ApiCommonHelper.getExpectServerCompress());
							HttpUtil.executeAndDiscard(request);

							return null;
						}
					});
		}
	}
	
	/**
	 * Builds the "width*height" string sent as screen_size. The height is the screen height, and
	 * the width is that height times WallpaperSizeUtil.getRate(), truncated to an int. For a
	 * height of 1920 and a rate of 0.5, the result is "960*1920".
	 */
	public static String getWallpaperDetailsImageSize() {

		int detailWidth = (int) (TWEnvHelp.getScreenInfo().getScreenHeight() * WallpaperSizeUtil.getRate());
		int detailHeight = TWEnvHelp.getScreenInfo().getScreenHeight();

		return detailWidth + "*" + detailHeight;
	}
}
