/*
 * Wraps an OkHttp call around an ApiRequest so the request URL can be rewritten as strings:
 * getFullUrl swaps the environment URI for a path and appends the params text, while the static
 * helpers map upload environment URIs to upload paths.
 */
package com.ralsadex.tw.core.common.request;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Response;
import com.ralsadex.tw.tw.api.ApiCommon.ApiCommonHelper;

import java.io.IOException;

public class ApiCall extends Call {
	protected ApiRequest apiRequest;

	protected ApiCall(OkHttpClient client, ApiRequest apiRequest) {
		super(client, apiRequest.getRequest());
		this.apiRequest = apiRequest;
	}

	@Override public Response execute() throws IOException {
		return super.execute();
	}

	public String getFullUrl() {
		// Params fall back to an empty BaseParams, so a plain ApiRequest yields only the rewritten
		// URL; a PageRequest with start 0 and count 20 appends start0count20.
		return replaceEnvUri() + apiRequest.getParams().toString();
	}

	private String replaceEnvUri() {
		return apiRequest.getRequest()
				.urlString()
				.replace(ApiCommonHelper.getEnvUri(),
						ApiCommonHelper.getPath());
	}
	public String getUploadUrl(){
		return toUploadUrl(apiRequest.getRequest().urlString());
	}

	public static String toUploadUrl(String url){
		String urlReplaceTcl = url.replace(ApiCommonHelper.getUploadEnvUri(), ApiCommonHelper.getUploadPath());
		// Both upload hosts map to the same upload path; String.replace swaps every occurrence and
		// leaves a URL matching neither unchanged.
		urlReplaceTcl = urlReplaceTcl.replace(ApiCommonHelper.getUploadEnvIcloudUri(), ApiCommonHelper.getUploadPath());

		return urlReplaceTcl;
	}

	// Picture URLs go to the wallpaper upload path, everything else to the theme upload path.
	public static String toUploadPathByType(String url){
		if(url.contains("picture")){
			return url.replace(ApiCommonHelper.getUploadEnvUri(), ApiCommonHelper.getWallpaperloadPath());
		}
		return url.replace(ApiCommonHelper.getUploadEnvUri(), ApiCommonHelper.getThemeUploadPath());
	}
}
