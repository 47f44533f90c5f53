/*
 * Paging request that also carries a type; its params render with no separators, so start 0, count
 * 30 and type new give start0count30typenew, the suffix ApiCall.getFullUrl appends.
 */
package com.ralsadex.tw.core.common.request;

import com.squareup.okhttp.Request;

public class PageTypeRequest extends ApiRequest {

	public PageTypeRequest(Request request, PageTypeParams params) {
		super(request);
		this.params = params;
	}
	public static class PageTypeParams extends BaseParams{
		private final int start;
		private final int count;
		private final String type;
		public PageTypeParams(int start, int count,String type) {
			this.start = start;
			this.count = count;
			this.type = type;
		}

        @Override
        public String toString() {
            return "start"+start+"count"+count+"type"+type;
        }
    }

}
