/*
 * Activity that finishes in onCreate and shows no content of its own.
 */
package com.ralsadex.settings;

import android.app.Activity;
import android.os.Bundle;

/**
 * 删除默认桌面的启动选择框
 */
public class ClearDefaultLauncherActivity extends Activity {
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		finish();
	}
}
