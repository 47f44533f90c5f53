/*
 * Request carrying paging params that render as labels and values with no separators: start 20 and
 * count 10 give start20count10, the suffix ApiCall.getFullUrl appends.
 */
package com.ralsadex.tw.core.common.request;

import com.squareup.okhttp.Request;

public class PageRequest extends ApiRequest {
	public PageRequest(Request request, PageParams params) {
		super(request);
		this.params = params;
	}

    public static class PageParams extends BaseParams{
        private final int start;
        private final int count;

        public PageParams(int start, int count) {
            this.start = start;
            this.count = count;
        }

        @Override
        public String toString() {
            return "start"+start+"count"+count;
        }
    }
}
