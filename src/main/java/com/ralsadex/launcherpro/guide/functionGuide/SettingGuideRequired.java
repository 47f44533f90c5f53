/*
 * Watches device settings and asks the launcher to show the setting guide after one of them
 * changes. The settings are Bluetooth, Wi-Fi, ringer mode, airplane mode and mobile data, plus a
 * content observer. The observer and the broadcast receiver set the shared needsUpdate flag and
 * then call refreshQuickTouchGuide. In several cases they set the flag only after comparing the
 * new state with one saved in PreferenceStore. refreshQuickTouchGuide posts an EventBus message
 * tagged FunctionGuideView.TYPE_SETTING and clears the flag. It does so only when no quick guide
 * sequence is playing, FirstSettingQuickTouch is still true and debug flags are off.
 */
package com.ralsadex.launcherpro.guide.functionGuide;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;

import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.common.util.DeviceConfig;
import com.ralsadex.launcherpro.common.view.GLTopCoverView;
import com.ralsadex.launcherpro.data.PreferenceStore;
import com.ralsadex.launcherpro.debug.DebugFlags;
import com.ralsadex.launcherpro.guide.quickguide.GuideSequence;
import com.ralsadex.settings.LauncherSetting;

public class SettingGuideRequired {
    /**
     * Only a posted message clears this flag, so a change noticed while posting is blocked is kept
     * for a later refresh.
     */
    private boolean needsUpdate = false;
    private Message pendingMessage;
    private final PreferenceStore settings = PreferenceStore
            .getInstance(LauncherSetting.getContext());

    public void refreshQuickTouchGuide() {
        boolean needRefresh = true;
        GLTopCoverView localTopCover = LauncherApplication.getInstance()
                .getLauncherActivityFirstScreenTwo().getTopCoverView();
        GuideSequence gs;
        // If the top cover's guide view has a GuideSequence controller that is still playing, no
        // message is posted and needsUpdate stays set.
        if (localTopCover.getGuideView() != null
                && (gs = localTopCover.getGuideView().getController()) != null
                && gs.isRunning()) {
            needRefresh = false;
        }

        // Defaults to true when the key has never been written.
        boolean isfirst = this.settings.getBoolean("FirstSettingQuickTouch", true);

        if (needRefresh && isfirst && this.needsUpdate && !DebugFlags.enabled) {
            this.pendingMessage = new Message();
            this.pendingMessage.arg1 = FunctionGuideView.TYPE_SETTING;
            // The message carries the setting guide type in arg1. needsUpdate is cleared only on
            // this path.
            EventBus.getInstance().sendMessage(-1, 18, 23,
                    this.pendingMessage);
            this.needsUpdate = false;
        }
    }

    /**
     * The marker defaults to true, so the very first call only clears it and records a baseline
     * without flagging a change.
     */
    public void checkMobileDataChange() {
        boolean dataEnabled = isMobileDataEnabled();

        String keyTag = "getDataMode";
        boolean first = this.settings.getBoolean(keyTag, true);
        if (first) {
            this.settings.putBoolean(keyTag, false);
        } else {
            // The saved value defaults to the current one, so a missing entry counts as unchanged.
            // The current value is stored on every call. Example: saved true and now false sets
            // needsUpdate, and false is then saved for the next comparison.
            boolean saved = this.settings.getBoolean("saveDataMode", dataEnabled);
            if (saved != dataEnabled) {
                this.needsUpdate = true;
            }
        }
        this.settings.putBoolean("saveDataMode", dataEnabled);
    }

    public boolean isMobileDataEnabled() {
        boolean isDataConnected = false;

        // With no mobile network, or with airplane mode on, the method returns false before any
        // data setting is read.
        if (!DeviceConfig.isMobileNetworkAvailable(LauncherSetting.getContext())
                || isAirplaneModeOn(LauncherSetting.getContext())) {
            return isDataConnected;
        }

        // API level 8 and lower always report false.
        if (Build.VERSION.SDK_INT <= 8) {
            return isDataConnected;
        }

        // On models matched by isWhitelistedDevice, the state comes from
        // ConnectivityManager.getMobileDataEnabled called by reflection. If that call throws, the
        // exception is printed and the result stays false.
        if (isWhitelistedDevice()) {
            ConnectivityManager cm = (ConnectivityManager) LauncherSetting
                    .getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            Class<?> cmClass = cm.getClass();
            Boolean enabled = false;
            try {
                enabled = (Boolean) cmClass.getMethod("getMobileDataEnabled",
                        (Class<?>[]) null).invoke(cm, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            isDataConnected = enabled;
        } else {
            // Other devices read the secure setting mobile_data, with -100 as the default when it
            // is missing. Only the value 1 counts as enabled; 0, -100 or any other value gives
            // false.
            int on = Settings.Secure.getInt(LauncherSetting.getContext()
                    .getContentResolver(), "mobile_data", -100);

            if (on == 1) {
                isDataConnected = true;
            }
        }
        return isDataConnected;
    }

    private boolean isAirplaneModeOn(Context mContext) {
        // Any nonzero airplane_mode_on counts as on; a missing key reads as 0, which is off.
        return Settings.System.getInt(mContext.getContentResolver(),
                "airplane_mode_on", 0) != 0;
    }

    public boolean isWhitelistedDevice() {
        // A model matches when its name contains a listed entry anywhere, not only when the two
        // are equal.
        String model = DeviceConfig.getDeviceModel();
        String[] whitelistedDevices = { "8676-A01" };
        boolean whitelisted = false;
        for (int i = 0; i < whitelistedDevices.length; i++)
            if (model.contains(whitelistedDevices[i]))
                whitelisted = true;
        return whitelisted;
    }

    /**
     * Any content change marks an update and refreshes at once, with no comparison against a saved
     * state.
     */
    public class SettingObserver extends ContentObserver {
        public SettingObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            SettingGuideRequired.this.needsUpdate = true;
            SettingGuideRequired.this.refreshQuickTouchGuide();
        }
    }

    public class SettingSwitchBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // EXTRA_STATE defaults to -1 when the intent lacks it. Only an intent whose state is
            // STATE_ON or STATE_OFF reaches the Bluetooth branch at the end; every other intent
            // goes through the action checks.
            int BTState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);

            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);

            if (BTState != BluetoothAdapter.STATE_ON
                    && BTState != BluetoothAdapter.STATE_OFF) {
                if (action
                        .equals(AudioManager.RINGER_MODE_CHANGED_ACTION)) {
                    try {
                        // The first ringer change only clears the marker and stores the mode.
                        // Later changes flag an update only when the mode differs from the saved
                        // one.
                        boolean first = SettingGuideRequired.this.settings.getBoolean("getFirstRingMode", true);
                        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                        int state = audioManager.getRingerMode();
                        if (first) {
                            SettingGuideRequired.this.settings.putBoolean("getFirstRingMode", false);
                        } else {
                            int savedState = SettingGuideRequired.this.settings.getInt("saveRingMode", state);
                            if (savedState != state) {
                                SettingGuideRequired.this.needsUpdate = true;
                            }
                        }
                        SettingGuideRequired.this.settings.putInt("saveRingMode", state);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                } else if ((action
                        .equals(WifiManager.WIFI_STATE_CHANGED_ACTION) && wifiState == WifiManager.WIFI_STATE_ENABLED)
                        || wifiState == WifiManager.WIFI_STATE_DISABLED) {
                    // Wi-Fi uses the same first-time marker, comparing the raw WifiManager state
                    // constant with saveWifiMode.
                    String keyTag = "getWIFIMode";
                    boolean first = SettingGuideRequired.this.settings.getBoolean(keyTag, true);
                    if (first) {
                        SettingGuideRequired.this.settings.putBoolean(keyTag, false);
                    } else {
                        int savedState = SettingGuideRequired.this.settings.getInt("saveWifiMode", wifiState);
                        if (savedState != wifiState) {
                            SettingGuideRequired.this.needsUpdate = true;
                        }
                    }
                    SettingGuideRequired.this.settings.putInt("saveWifiMode", wifiState);
                } else if (action
                        .equals(Intent.ACTION_AIRPLANE_MODE_CHANGED)) {
                    // An airplane mode change always flags an update, without comparing states.
                    SettingGuideRequired.this.needsUpdate = true;
                } else if (action
                        .equals("android.intent.action.ANY_DATA_STATE")) {
                    Log.i("j.doe", "stateConnected--"+intent.getStringExtra("state")+"--reason--"+intent.getStringExtra("reason")+"apnType"+intent.getStringExtra("apnType"));
                    // Data connection broadcasts hand off to checkMobileDataChange, which reads
                    // the current mobile data state rather than the intent extras.
                    SettingGuideRequired.this.checkMobileDataChange();
                }
            } else if (action
                    .equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                SettingGuideRequired.this.needsUpdate = true;
            }

            // Runs after any branch that leaves needsUpdate set, including a flag set earlier and
            // not yet cleared.
            if (SettingGuideRequired.this.needsUpdate) {
                SettingGuideRequired.this.refreshQuickTouchGuide();
            }
        }
    }
}
