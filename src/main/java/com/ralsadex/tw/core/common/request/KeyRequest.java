/*
 * Request whose params render as the bare key string, which ApiCall.getFullUrl appends to the
 * rewritten URL with no separator.
 */
package com.ralsadex.tw.core.common.request;

import com.squareup.okhttp.Request;

public class KeyRequest extends ApiRequest {

	public KeyRequest(Request request, KeyParams params) {
		super(request);
		this.params = params;
	}

	public static class KeyParams extends BaseParams{
		private String key;
		public KeyParams(String key) {
			this.key = key;
		}
		@Override
		public String toString() {
			return key;
		}
	}
}
