/*
 * Response model for a download count reply: the common fields come from BaseEntity, and data
 * holds a result flag.
 */
package com.ralsadex.tw.tw.api.DownloadApi;

import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.tw.api.ApiCommon.BaseEntity;

public class DownloadCountEntity extends BaseEntity {
	public DownloadCount data;

	public static class DownloadCount implements NoNeedProguard {

		public boolean result;
	}
}
