/*
 * A tool entry with no panel: createView returns null. Entering it first reports an analytics
 * event and then opens the launcher settings activity through the context stored at construction.
 */
package com.ralsadex.launcherpro.preview.addingtool.settings;

import android.content.Context;
import android.content.Intent;

import com.graphics.engine.view.GLView;
import com.ralsadex.analytics.ReportManager;
import com.ralsadex.launcherpro.preview.addingtool.ToolItem;
import com.ralsadex.settings.LauncherSettingActivity;

public class SettingsTool extends ToolItem {

    private Context context;

    public SettingsTool(Context context) {
        this.context = context;
    }

	@Override
	public GLView createView(Context context) {
		return null;
	}

	@Override
	public boolean hasContent() {
		return false;
	}

    @Override
    public void onEnter() {
        ReportManager.getInstance().onEvent("launcher_screen_edit_setting_click");

        context.startActivity(new Intent(context, LauncherSettingActivity.class));
    }
}
