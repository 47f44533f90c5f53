/*
 * Request whose params render as the bare name string, which ApiCall.getFullUrl appends to the
 * rewritten URL with no separator or label.
 */
package com.ralsadex.tw.core.common.request;

import com.squareup.okhttp.Request;

public class NameRequest extends ApiRequest {

	public NameRequest(Request request, NameParams params) {
		super(request);
		this.params = params;
	}

	public static class NameParams extends BaseParams{
		private String name;
		public NameParams(String name) {
			this.name = name;
		}
		@Override
		public String toString() {
			return name;
		}
	}

}
