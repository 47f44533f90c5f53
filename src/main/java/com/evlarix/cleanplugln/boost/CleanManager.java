/*
 * Singleton that forwards battery broadcasts and memory-usage readings to one BatteryListener.
 * init builds it once: it sets up the environment and monitors and registers itself as a
 * CleanMasterHandler progress listener. It then posts a first memory read to the main looper and
 * registers a receiver for two broadcast actions, before starting the power and process monitors.
 * Memory usage arrives in onProgress as a 0 to 1 fraction and goes out as a whole percent. destroy
 * unregisters the receiver and clears CleanMasterHandler's listeners and singleton as well as this
 * one, so init must run again before getInstance.
 */
package com.evlarix.cleanplugln.boost;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.sytadex.go.launcherex.plugin.core.env.EnvironmentInit;
import com.sytadex.go.launcherex.plugin.core.monitor.PowerMonitor;
import com.sytadex.go.launcherex.plugin.core.monitor.ProcessMonitor;
import com.sytadex.go.launcherex.plugin.core.monitor.TimeMonitor;
import com.sytadex.go.launcherex.plugin.core.util.StartupInitializer;
import com.evlarix.cleanplugln.memory.CleanMasterHandler;

public class CleanManager implements CleanMasterHandler.ProgressListener {
    private final String    TAG = CleanManager.class.getSimpleName();

    private     int remainingPercent;
    private     int remainingTime;

    private     Context context;
    private static CleanManager mInstance;

    private final ProcessMonitor cacheHelper;
    private final PowerMonitor statsHelper;
    private final TimeMonitor launcherConfig;

    private BatteryListener listener;

    private static BatteryReceiver receiver;

    public interface BatteryListener {
        void onEnduranceChanged(int time);
        void onBatteryChanged(int time);
        void onPercentChanged(int percent);
    }

    /**
     * Throws rather than creating lazily, because construction needs a Context that only init
     * supplies.
     */
    public static CleanManager getInstance() {
        if (mInstance == null) {
            throw new RuntimeException("init CleanManager first!");
        }
        return mInstance;
    }

    public static void destroy() {
        if (mInstance != null) {
            mInstance.release();
        }
    }

    /**
     * The usage value is not returned here; it reaches the listener through
     * CleanMasterHandler.notifyListeners, which calls this manager's onProgress.
     */
    public static void updateMemory(Context context) {
        if (mInstance != null) {
            CleanMasterHandler.getInstance().getMemoryUsage(context);
        }
    }

    public void setListener(BatteryListener listener) {
        this.listener = listener;
    }

    /**
     * Unregistering throws if the receiver is not registered, so the exception is caught and
     * teardown continues.
     */
    private void release() {
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // clearListeners also nulls CleanMasterHandler's singleton, so a later init here builds a
        // fresh one.
        if (CleanMasterHandler.getInstance() != null) {
            CleanMasterHandler.getInstance().clearListeners();
        }
        this.listener = null;
        mInstance = null;
    }

    /**
     * A second call is ignored, listener included; use setListener to replace the listener on a
     * live instance.
     */
    public static void init(Context context, BatteryListener listener) {
        if (mInstance == null) {
            mInstance = new CleanManager(context);
            mInstance.setListener(listener);
        }
    }

    @Override
    public void onProgress(float percent) {
        // For example 0.634 becomes 63, since the cast truncates.
        if (listener != null)
            listener.onPercentChanged((int)(percent * 100));
    }

    private CleanManager(Context context) {
        this.context = context;
        EnvironmentInit.init(context);
        statsHelper = PowerMonitor.getInstance();
        cacheHelper = ProcessMonitor.getInstance();
        launcherConfig = TimeMonitor.getInstance();
        StartupInitializer.initialize();

        CleanMasterHandler.init(context);
        CleanMasterHandler.getInstance().addListener(this);

        // Posted rather than called directly: mInstance is only assigned after this constructor
        // returns, so updateMemory would find it null and do nothing. Posting also lets init
        // attach the listener first when it runs on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                updateMemory(CleanManager.this.context);
            }
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.evlarix.powersave.contants.ACTION_BATTERY_CHANGED");
        filter.addAction("com.sytadex.go.launcherex.gowidget.powersave.constants.answer_available_time");
        receiver = new BatteryReceiver();

        context.registerReceiver(receiver, filter);

        statsHelper.start();
        cacheHelper.start();
    }

    private class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action  = intent.getAction();

            if (action.equals("com.sytadex.go.launcherex.gowidget.powersave.constants.answer_available_time")) {
                // Falls back to 60 when the broadcast has no endurance_time extra.
                remainingTime = intent.getIntExtra("endurance_time", 60);
                if (CleanManager.this.listener != null) {
                    CleanManager.this.listener.onEnduranceChanged(remainingTime);
                }
            }

            if (action.equals("com.evlarix.powersave.contants.ACTION_BATTERY_CHANGED")) {
                remainingPercent = intent.getIntExtra("extra_level", 0);
                // extra_total_time is in seconds; the listener takes minutes.
                if (CleanManager.this.listener != null) {
                    // Integer division truncates, e.g. 3599 s gives 59.
                    CleanManager.this.listener.onBatteryChanged(intent.getIntExtra("extra_total_time", 0) / 60);
                }
            }
        }
    }
}
