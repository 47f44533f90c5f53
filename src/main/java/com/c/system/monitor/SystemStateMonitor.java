/*
 * Turns Android system setting changes into app-specific broadcasts, covering GPS, mobile data,
 * haptic feedback, Wi-Fi, Bluetooth, hotspot, screen on/off, vibrate, ringer, airplane mode,
 * auto-rotate, auto-sync, brightness, screen timeout and SD card mounting. Content observers, a
 * sync-status observer and two broadcast receivers each read the current value, either through the
 * toolkit helpers or from intent extras. Most of them pass that value to broadcastStatus, which
 * puts it in EXTRA_STATUS and sends it with broadcastPermission. The last* fields hold the
 * previously sent Wi-Fi, Bluetooth, brightness, auto-brightness and timeout values so that repeats
 * are dropped, while the other handlers send on every callback.
 */
package com.c.system.monitor;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SyncStatusObserver;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import com.toolkit.system.network.GpsUtil;
import com.toolkit.system.network.MobileDataUtil;
import com.toolkit.system.network.WifiHotspotUtil;
import com.toolkit.system.settings.AudioModeUtil;
import com.toolkit.system.settings.AutoRotateUtil;
import com.toolkit.system.settings.BrightnessUtil;
import com.toolkit.system.settings.SyncSettingsUtil;

/**
 * 系统监听状态管理
 */
public class SystemStateMonitor {
	/**
	 * Every handler reads state through this context and sends its broadcast through it, so it
	 * must be set before any observer or receiver callback runs.
	 */
	private Context context;
	private GpsObserver gpsObserver;
	private GprsObserver gprsObserver;
	private TimeoutObserver timeoutObserver;
	private HapticObserver hapticObserver;
	private BrightnessObserver brightnessObserver;
	private IntentFilter stateIntentFilter;
	private StateReceiver stateReceiver;
	private ContentResolver gpsResolver;
	private ContentResolver hapticResolver;
	private ContentResolver brightnessResolver;
	private ContentResolver timeoutResolver;
	private ContentResolver autoBrightnessResolver;
	/**
	 * The starting value of -1 makes the first real Wi-Fi state count as a change. A missing extra
	 * falls back to WIFI_STATE_UNKNOWN, which also differs from -1 and is therefore sent once.
	 */
	private int lastWifiState = -1;
	private int lastBluetoothState = -1;
	private int lastHapticState;
	/**
	 * Passed to sendBroadcast by broadcastStatus, so only receivers holding this permission get
	 * those intents; a null value means no permission is required.
	 */
	private String broadcastPermission;
	private AutoSyncObserver syncObserver;
	private AutoRotateObserver autoRotateObserver;
	private ContentResolver rotationResolver;
	private Object syncStatusHandle;
	private SdcardReceiver sdcardReceiver;
	
	/**
	 * These are the values in EXTRA_STATUS for on/off settings. Wi-Fi and Bluetooth broadcasts
	 * instead carry the raw platform state constants, so receivers must read the value according
	 * to the action.
	 */
	public static final int STATE_ON = 1;
	public static final int STATE_OFF = 0;
	public static final int STATE_UNKNOWN = -1;
	
	/**
	 * Holds the int status that broadcastStatus attaches to every broadcast it sends.
	 */
	public static final String EXTRA_STATUS = "com.jiubang.system.STATUS";
	public static final String EXTRA_BRIGHTNESS = "com.jiubang.system.BRIGHTNESS";
	public static final String EXTRA_AUTO_BRIGHTNESS = "com.jiubang.system.AUTO_BRIGHTNESS";
	public static final String EXTRA_TIMEOUT = "com.jiubang.system.TIMEOUT";
	
	/**
	 * Receivers must match these action strings exactly; each one names the setting whose state is
	 * in the extras.
	 */
	public static final String ACTION_GPS_CHANGED = "com.jiubang.system.GO_ACTION_GPS_CHANGED";
	public static final String ACTION_WIFI_CHANGED = "com.jiubang.system.GO_ACTION_WIFI_CHANGED";
	public static final String ACTION_GPRS_CHANGED = "com.jiubang.system.GO_ACTION_GPRS_CHANGED";
	public static final String ACTION_BLUETOOTH_CHANGED = "com.jiubang.system.GO_ACTION_BLUETOOTH_CHANGED";
	public static final String ACTION_WIFI_HOTSPOT_CHANGED = "com.jiubang.system.GO_ACTION_WIFI_HOTSPOT_CHANGED";
	public static final String ACTION_SCREEN_CHANGED = "com.jiubang.system.GO_ACTION_SCREEN_CHANGED";
	public static final String ACTION_SCREEN_BRIGHTNESS_CHANGED = "com.jiubang.system.GO_ACTION_SCREEN_BRIGHTNESS_CHANGED";
	public static final String ACTION_SCREEN_TIMEOUT_CHANGED = "com.jiubang.system.GO_ACTION_SCREEN_TIMEOUT_CHANGED";
	public static final String ACTION_VIBRATE_CHANGED = "com.jiubang.system.GO_ACTION_VIBRATE_CHANGED";
	public static final String ACTION_RINGER_CHANGED = "com.jiubang.system.GO_ACTION_RINGER_CHANGED";
	public static final String ACTION_HAPTIC_CHANGED = "com.jiubang.system.GO_ACTION_HAPTIC_CHANGED";
	public static final String ACTION_AIRPLANE_CHANGED = "com.jiubang.system.GO_ACTION_AIRPLANE_CHANGED";
	public static final String ACTION_AUTOSYNC_CHANGED = "com.jiubang.system.GO_ACTION_AUTOSYNC_CHANGED";
	public static final String ACTION_AUTOROTATE_CHANGED = "com.jiubang.system.GO_ACTION_AUTOROTATE_CHANGED";
	public static final String ACTION_SDCARD_VOLUMN = "com.jiubang.system.GO_ACTION_SDCARD_VOLUMN";

	/**
	 * These caches also start at -1, so the first reading is broadcast. For example, a first
	 * brightness of 120 differs from -1 and is sent; a second reading of 120 with the same auto
	 * flag is suppressed.
	 */
	private int lastBrightness = -1;
	private int lastTimeout = -1;
	private int lastAutoBrightness = -1;

	/**
	 * 发送可获取的系统状态
	 * @param action 对应的action
	 * @param status 状态
	 */
	private void broadcastStatus(String action, int status) {
		// A null or empty action is dropped without sending anything.
		if (!TextUtils.isEmpty(action)) {
			Intent intent = new Intent(action);
			intent.putExtra(EXTRA_STATUS, status);
			context.sendBroadcast(intent, broadcastPermission);
		}
	}
	
	/**
	 *  gps状态改变监听
	 */
	private class GpsObserver extends ContentObserver {

		public GpsObserver(Handler handler) {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			// The current GPS state is queried rather than taken from the callback, and selfChange
			// is ignored, so every notification sends the state even if it has not changed.
			boolean enabled = GpsUtil.isGpsEnabled(context);
			if (enabled) {
				broadcastStatus(SystemStateMonitor.ACTION_GPS_CHANGED,
						SystemStateMonitor.STATE_ON);
			} else {
				broadcastStatus(SystemStateMonitor.ACTION_GPS_CHANGED,
						SystemStateMonitor.STATE_OFF);
			}
		}
	}
	
	/**
	 * 数据服务状态改变监测
	 *
	 */
	private class GprsObserver extends ContentObserver {

		public GprsObserver(Handler handler) {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			// Same pattern as GPS: the mobile data state is queried on each notification and
			// always broadcast.
			boolean enabled = MobileDataUtil.isMobileDataEnabled(context);
			if (enabled) {
				broadcastStatus(SystemStateMonitor.ACTION_GPRS_CHANGED,
						SystemStateMonitor.STATE_ON);
			} else {
				broadcastStatus(SystemStateMonitor.ACTION_GPRS_CHANGED,
						SystemStateMonitor.STATE_OFF);
			}
		}
	}
	
	/**
	 * android haptic设置改变监听
	 *
	 */
	private class HapticObserver extends ContentObserver {

		public HapticObserver(Handler handler) {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			// A missing setting defaults to 0 and is reported as OFF. Any stored value other than
			// 1 or -1, for example 2, is also reported as OFF, and -1 sends nothing.
			int curHapticState = Settings.System.getInt(hapticResolver, Settings.System.HAPTIC_FEEDBACK_ENABLED, 0);
			if (-1 != curHapticState) {
				if (curHapticState == 1) {
					broadcastStatus(SystemStateMonitor.ACTION_HAPTIC_CHANGED,
							SystemStateMonitor.STATE_ON);
				} else {
					broadcastStatus(SystemStateMonitor.ACTION_HAPTIC_CHANGED,
							SystemStateMonitor.STATE_OFF);
				}
			}
		}
	}
	
	/**
	 * 系统设置开关广播
	 *
	 */
	private class StateReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
				// The raw WifiManager state is forwarded. Turning Wi-Fi on typically passes
				// through ENABLING and then ENABLED, and each is sent once because each differs
				// from the cached value.
				int curWifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
						WifiManager.WIFI_STATE_UNKNOWN);
				if (lastWifiState != curWifiState) {
					lastWifiState = curWifiState;
					broadcastStatus(SystemStateMonitor.ACTION_WIFI_CHANGED,
							curWifiState);
				}
			} else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
				int curBlueState = intent.getIntExtra(
						BluetoothAdapter.EXTRA_STATE, -1);
				// The raw BluetoothAdapter STATE_* value is forwarded. A missing extra gives -1,
				// which equals the starting lastBluetoothState, so nothing is sent in that case
				// until a state has been seen.
				if (lastBluetoothState != curBlueState) {
					lastBluetoothState = curBlueState;
					broadcastStatus(SystemStateMonitor.ACTION_BLUETOOTH_CHANGED,
							curBlueState);
				}
			} else if (action.equals("android.net.wifi.WIFI_AP_STATE_CHANGED")) {
				// The hotspot state comes from the helper rather than from the intent's extras,
				// and it is broadcast on every such intent.
				boolean enabled = WifiHotspotUtil.isHotspotEnabled(context);
				if (enabled) {
					broadcastStatus(SystemStateMonitor.ACTION_WIFI_HOTSPOT_CHANGED,
							SystemStateMonitor.STATE_ON);
				} else {
					broadcastStatus(SystemStateMonitor.ACTION_WIFI_HOTSPOT_CHANGED,
							SystemStateMonitor.STATE_OFF);
				}
			} else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
				// Screen on and off map to fixed values with no deduplication, so each system
				// intent gives exactly one broadcast.
				broadcastStatus(SystemStateMonitor.ACTION_SCREEN_CHANGED,
						SystemStateMonitor.STATE_OFF);
			} else if (action.equals(Intent.ACTION_SCREEN_ON)) {
				broadcastStatus(SystemStateMonitor.ACTION_SCREEN_CHANGED,
						SystemStateMonitor.STATE_ON);
			} else if (action
					.equals(AudioManager.VIBRATE_SETTING_CHANGED_ACTION)) {
				// Vibrate and ringer states are queried from AudioModeUtil at the moment the
				// intent arrives; the intent's own extras are not read.
				boolean vibrateWhenSilent = AudioModeUtil.isVibrateEnabled(context);
				if (vibrateWhenSilent) {
					broadcastStatus(
							SystemStateMonitor.ACTION_VIBRATE_CHANGED,
							SystemStateMonitor.STATE_ON);
				} else {
					broadcastStatus(
							SystemStateMonitor.ACTION_VIBRATE_CHANGED,
							SystemStateMonitor.STATE_OFF);
				}
			} else if (action.equals(AudioManager.RINGER_MODE_CHANGED_ACTION)) {
				if (AudioModeUtil.isRingerOn(context)) {
					broadcastStatus(
							SystemStateMonitor.ACTION_RINGER_CHANGED,
							SystemStateMonitor.STATE_ON);
				} else {
					broadcastStatus(
							SystemStateMonitor.ACTION_RINGER_CHANGED,
							SystemStateMonitor.STATE_OFF);
				}

			}  else if (action.equals(Intent.ACTION_AIRPLANE_MODE_CHANGED)) {
				// The airplane mode "state" extra defaults to false when it is absent, which
				// reports OFF.
				boolean airplane = intent.getBooleanExtra("state", false);
				if (airplane) {
					broadcastStatus(
							SystemStateMonitor.ACTION_AIRPLANE_CHANGED,
							SystemStateMonitor.STATE_ON);
				} else {
					broadcastStatus(
							SystemStateMonitor.ACTION_AIRPLANE_CHANGED,
							SystemStateMonitor.STATE_OFF);
				}

			}
		}
		
	}
	
	/**
	 * 自动旋转状态改变监听
	 *
	 */
	private class AutoRotateObserver extends ContentObserver{

		public AutoRotateObserver(Handler handler) {
			super(handler);
		}
		
		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			// The auto-rotate state is queried on each change and always broadcast, with no
			// caching.
			boolean open = AutoRotateUtil.isAutoRotateEnabled(context);
			if (open) {
				broadcastStatus(SystemStateMonitor.ACTION_AUTOROTATE_CHANGED, SystemStateMonitor.STATE_ON);
			} else {
				broadcastStatus(SystemStateMonitor.ACTION_AUTOROTATE_CHANGED, SystemStateMonitor.STATE_OFF);
			}
		}
		
	}
	
	/**
	 * 自同步状态改变监听
	 *
	 */
	private class AutoSyncObserver implements SyncStatusObserver{

		@Override
		public void onStatusChanged(int arg0) {
			// The callback's mask argument is ignored; the overall auto-sync flag is read instead.
			// Because there is no caching, repeated sync-status callbacks repeat the same
			// broadcast.
			boolean open = SyncSettingsUtil.isAutoSyncEnabled(context);
			if (open) {
				broadcastStatus(SystemStateMonitor.ACTION_AUTOSYNC_CHANGED, SystemStateMonitor.STATE_ON);
			} else {
				broadcastStatus(SystemStateMonitor.ACTION_AUTOSYNC_CHANGED, SystemStateMonitor.STATE_OFF);
			}
		}
		
	}

	/**
	 * 屏幕亮度改变监听
	 *
	 */
	private class BrightnessObserver extends ContentObserver{

		public BrightnessObserver(Handler handler) {
			super(handler);
		}
		
		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			// The boolean is turned into 1 or 0 so that it can be cached in lastAutoBrightness and
			// sent as an int extra.
			int autoBrightness = 0;
			if (BrightnessUtil.isAutoBrightness(context)) {
				autoBrightness = 1;
			}
			int currentBrightness = BrightnessUtil.getBrightness(context);
			
			// A change in either value triggers a broadcast. For example, toggling auto mode while
			// the level stays at 120 still sends one, and both extras carry the current values.
			if (lastBrightness != currentBrightness || lastAutoBrightness != autoBrightness) {
				lastBrightness = currentBrightness;
				lastAutoBrightness = autoBrightness;
				Intent intent = new Intent(ACTION_SCREEN_BRIGHTNESS_CHANGED);
				intent.putExtra(EXTRA_BRIGHTNESS, currentBrightness);
				intent.putExtra(EXTRA_AUTO_BRIGHTNESS, autoBrightness);
				// Unlike broadcastStatus, this broadcast is sent without broadcastPermission and
				// has no EXTRA_STATUS, so receivers must read EXTRA_BRIGHTNESS and
				// EXTRA_AUTO_BRIGHTNESS.
				context.sendBroadcast(intent);
			}
		}
		
	}

	/**
	 * 超时状态改变监听
	 *
	 */
	private class TimeoutObserver extends ContentObserver{

		public TimeoutObserver(Handler handler) {
			super(handler);
		}
		
		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			// The timeout is compared with the last value sent. For example, a change from 30000
			// to 60000 sends one intent, and a later notification still reading 60000 sends
			// nothing.
			int currentTimeout = BrightnessUtil.getScreenTimeout(context);
			
			if (lastTimeout != currentTimeout) {
				lastTimeout = currentTimeout;
				Intent intent = new Intent(ACTION_SCREEN_TIMEOUT_CHANGED);
				intent.putExtra(EXTRA_TIMEOUT, currentTimeout);
				// Like the brightness broadcast, this one carries only EXTRA_TIMEOUT and is sent
				// without a permission.
				context.sendBroadcast(intent);
			}
		}
		
	}

	/**
	 * sd卡状态改变监听
	 *
	 */
	private class SdcardReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only the mounted and unmounted actions are mapped, to ON and OFF; any other media
			// action that reaches this receiver is ignored.
			if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
				broadcastStatus(SystemStateMonitor.ACTION_SDCARD_VOLUMN,
						SystemStateMonitor.STATE_ON);
			} else if(action.equals(Intent.ACTION_MEDIA_UNMOUNTED)) {
				broadcastStatus(SystemStateMonitor.ACTION_SDCARD_VOLUMN,
						SystemStateMonitor.STATE_OFF);
			}
		}
		
	}
	
}
