/*
 * Sends daily launcher usage statistics when a broadcast arrives. onReceive checks a stored report
 * time; if that time has passed, reportStatistics sends item counts, settings, click counters and
 * the channel, then stores a new report time. scheduleNextReport then sets an alarm that sends the
 * same broadcast at the next day boundary. The click counters are static fields of other classes,
 * and this code resets them to zero after reporting them.
 */
package com.ralsadex.launcherpro.report;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralsadex.analytics.ReportManager;
import com.ralsadex.analytics.ReportTimeStore;
import com.ralsadex.launcherpro.helper.BackupChecker;
import com.ralsadex.launcherpro.cleanmaster.ProCleanWidgetView;
import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.common.appmanager.ItemManager;
import com.ralsadex.launcherpro.common.appmanager.ScreenManager;
import com.ralsadex.launcherpro.common.util.DeviceConfig;
import com.ralsadex.launcherpro.common.view.item.ItemClickListener;
import com.ralsadex.launcherpro.model.item.ItemInfo;
import com.ralsadex.launcherpro.preview.addingtool.AddingToolPrefs;
import com.ralsadex.settings.SettingUtil;

import java.util.HashMap;
import java.util.List;

public class StatisticsReciver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (isReportDue(context)) {
		    reportStatistics(context);
            scheduleNextReport(context);
        }
	}
	
	/**
	 * Rounds the current time up to the next whole day since the epoch, which is the next UTC
	 * midnight. For example, at 1.5 days after the epoch it returns 172800000, which is 2 days.
	 */
	private long nextDayTimeMillis() {
        return ((System.currentTimeMillis() / 86400000L) + 1) * 86400000L;
    }
	
	private void scheduleNextReport(Context context) {
		AlarmManager mAlarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent mIntent = new Intent("StatisticsBroadcast");
		// Explicit to this app: an implicit broadcast no longer reaches a receiver of the manifest.
		mIntent.setPackage(context.getPackageName());
		PendingIntent mPendingIntent = PendingIntent.getBroadcast(context, 0,
				mIntent, 0);

		// An RTC alarm does not wake the device, so the broadcast is delivered once the device is
		// awake after that time.
		mAlarmManager.set(AlarmManager.RTC, nextDayTimeMillis(),
				mPendingIntent);
		nextDayTimeMillis();
	}
	
	/**
	 * A report is due when the stored time is in the past. Because reportStatistics stores the
	 * next boundary minus one millisecond, another broadcast on the same day is ignored.
	 */
	private boolean isReportDue(Context context) {
        long reportTime = ReportTimeStore.loadReportTime(context);
        return reportTime < System.currentTimeMillis();
    }
	
	private void reportStatistics(Context context) {
        List<ItemInfo> mlist = ItemManager.getInstance().getItems();
        
        int desk = 0;
        int folder = 0;
        int widget = 0;
        for (int i = 0; i < mlist.size(); i++) {
            // Item type 4 counts as a widget and type 3 as a folder; every other type counts as a
            // desktop icon.
            switch (mlist.get(i).getItemType()) {
                case 4:
                    widget++;
                    break;
                case 3:
                    folder++;
                    break;
                default:
                    desk++;
                    break;
            }
        }
        if (SettingUtil.isDefaultLauncher(context)) {
            ReportManager.getInstance().onEvent("launcher_is_default");
        }
        reportIntValue(context, "launcher_widget_num", widget);
        reportIntValue(context, "launcher_icon_desk_num", desk);
        reportIntValue(context, "launcher_folder_num", folder);
        reportIntValue(context, "launcher_screen_number", ScreenManager
                .getInstance().getScreens().size());
        reportIntValue(context, "launcher_icon_num", AppManager.getInstance()
                .getAppInfos().size());
        // Reports the clicks gathered since the last report, then resets the count so the next
        // report covers only new clicks.
        reportIntValue(context, "launcher_icon_click_count", ItemClickListener.clickCount);
        ItemClickListener.clickCount = 0;
        
        // Only five stored effect values are reported; any other value sends no effect event.
        int transIcon = AddingToolPrefs.getInt(context, "adding_tool_effect");
        switch(transIcon){
        case 0:
        	ReportManager.getInstance().onEvent("launcher_effects_classic_user");
        	break;
        case 34:
        	ReportManager.getInstance().onEvent("launcher_effects_cubic_user");
        	break;
        case 42:
        	ReportManager.getInstance().onEvent("launcher_effects_spherical_user");
        	break;
        case 41:
        	ReportManager.getInstance().onEvent("launcher_effects_columnar_user");
        	break;
        case 37:
        	ReportManager.getInstance().onEvent("launcher_effects_torsional_user");
        	break;
        }
        if(BackupChecker.isBackupEnabled(context)){
        	// A non-null SDK flag is sent as attached info; otherwise the bare event is still
        	// sent.
        	String enable = DeviceConfig.getUpdateSdkEnable();
        	if(enable != null){
        		HashMap<String, String> attachInfo = new HashMap<String, String>();
        		attachInfo.put("launcher_update_sdk_enable", enable);
        		ReportManager.getInstance().reportEvent("launcher_update_sdk_enable", attachInfo);
        	}else{
        		ReportManager.getInstance().onEvent("launcher_update_sdk_enable");
        	}
        }
        ReportManager.getInstance().reportKeyValue("launcher_screen_clean_click_count", ProCleanWidgetView.clickCount + "");
        ProCleanWidgetView.clickCount = 0;
        // The channel is reported only when it is neither null nor empty.
        if(BackupChecker.getChannel(context)!=null && !"".equals(BackupChecker.getChannel(context))){
        	ReportManager.getInstance().reportKeyValue("launcher_channel", BackupChecker.getChannel(context));
        }
 
        // Storing one millisecond before the next day boundary makes the next report due from that
        // boundary onward.
        ReportTimeStore.saveReportTime(context, nextDayTimeMillis() - 1);
    }
	
	/**
	 * Uses the event name both as the event id and as the single attached key.
	 */
	private void reportIntValue(Context context, String event, int value) {
        HashMap<String , String> attachInfo = new HashMap<String , String>();
        attachInfo.put(event , Integer.toString(value));
        ReportManager.getInstance().reportEvent(event, attachInfo);
    }


}
