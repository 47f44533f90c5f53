package com.sytadex.go.launcherex.plugin.core.monitor;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import com.power.battery.state.PowerStateChecker;
import com.sytadex.go.launcherex.plugin.core.env.EnvironmentInit;
import com.sytadex.go.launcherex.powersave.constants.ConsumptionRates;
import com.sytadex.go.launcherex.powersave.constants.PowerSaveConstants;
import com.toolkit.system.network.GpsUtil;
import com.toolkit.system.network.MobileDataUtil;
import com.toolkit.system.settings.BrightnessUtil;
import com.toolkit.system.settings.SyncSettingsUtil;

/**
 * Estimates how long the battery lasts and, once started, broadcasts the estimate every minute as
 * ACTION_ANSWER_AVAILABLE_TIME with KEY_ENDURANCE_TIME in minutes.
 */
public class TimeMonitor {

    private static final long PERIOD_MILLIS = 60 * PowerSaveConstants.MILLIS_PER_SECOND;

    private static TimeMonitor sInstance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            sendEnduranceTime();
            handler.postDelayed(this, PERIOD_MILLIS);
        }
    };

    private TimeMonitor(Context context) {
        this.context = context;
    }

    public static synchronized TimeMonitor getInstance() {
        if (sInstance == null) {
            sInstance = new TimeMonitor(EnvironmentInit.getContext());
        }
        return sInstance;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(tick);
        }
    }

    public void release() {
        handler.removeCallbacks(tick);
        started = false;
        synchronized (TimeMonitor.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    private void sendEnduranceTime() {
        Intent intent = new Intent(PowerSaveConstants.ACTION_ANSWER_AVAILABLE_TIME);
        intent.putExtra(PowerSaveConstants.KEY_ENDURANCE_TIME,
                getEnduranceMinutes(ProcessMonitor.findBackgroundPackages(context).size()));
        context.sendBroadcast(intent);
    }

    /**
     * Minutes the present battery level lasts with the switches as they are and the given number
     * of background processes running.
     */
    public int getEnduranceMinutes(int processCount) {
        return (int) (PowerStateChecker.getBatteryLevel(context) / getRatePerMinute(processCount));
    }

    /**
     * Drain in percent of a full battery per minute: the sum of the ConsumptionRates of what is
     * on. The CPU share grows with the background processes, up to DEFAULT_SAMPLE_COUNT of them.
     */
    private double getRatePerMinute(int processCount) {
        int samples = ConsumptionRates.DEFAULT_SAMPLE_COUNT;
        double rate = ConsumptionRates.RATE_STANDBY
                + ConsumptionRates.RATE_CPU * Math.min(processCount, samples) / samples;
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifi != null && wifi.isWifiEnabled()) {
            rate += ConsumptionRates.RATE_WIFI;
        }
        try {
            BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
            if (bluetooth != null && bluetooth.isEnabled()) {
                rate += ConsumptionRates.RATE_BLUETOOTH;
            }
        } catch (SecurityException e) {
            // without the Bluetooth permission its drain is left out
        }
        if (MobileDataUtil.isMobileDataEnabled(context)) {
            rate += ConsumptionRates.RATE_GPRS;
        }
        if (GpsUtil.isGpsEnabled(context)) {
            rate += ConsumptionRates.RATE_GPS;
        }
        if (SyncSettingsUtil.isAutoSyncEnabled(context)) {
            rate += ConsumptionRates.RATE_SYNC;
        }
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (power != null && power.isInteractive()) {
            rate += ConsumptionRates.RATE_SCREEN + ConsumptionRates.RATE_BRIGHTNESS
                    * BrightnessUtil.getBrightness(context) / PowerSaveConstants.MAX_BYTE_VALUE;
        }
        return rate;
    }
}
