/*
 * Pairs an OkHttp request with optional params whose toString gives the suffix ApiCall appends;
 * subclasses set params, and getParams never returns null.
 */
package com.ralsadex.tw.core.common.request;

import com.squareup.okhttp.Request;

public class ApiRequest{

	private Request request;
	protected BaseParams params;

	public ApiRequest(Request request) {
		this.request = request;
	}

	public Request getRequest() {
		return request;
	}

	public BaseParams getParams() {
		return params == null?new BaseParams():params;
	}

	public static class BaseParams{
		@Override
		public String toString() {
			return "";
		}
	}

}
