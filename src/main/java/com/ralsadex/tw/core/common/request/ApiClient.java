/*
 * OkHttp client whose createApiCall builds an ApiCall bound to this client, keeping the ApiRequest
 * reachable for URL rewriting.
 */
package com.ralsadex.tw.core.common.request;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

public class ApiClient extends OkHttpClient {

	@Override public Call newCall(Request request) {
		return super.newCall(request);
	}

	public Call createApiCall(ApiRequest apiRequest){
		return new ApiCall(this, apiRequest);
	}

}
