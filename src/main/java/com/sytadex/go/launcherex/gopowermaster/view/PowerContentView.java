/*
 * A frame layout that shows the battery percentage on the circle gauge, a charging or
 * remaining-time readout, and a one-tap optimize button. A receiver registered in the constructor
 * takes two broadcasts. Battery changes update the percentage, and the charging time while power
 * is connected. Available-time answers carry either an optimize result, marked from_kill_util, or
 * a plain estimate. A tap locks the button, starts the circle sweep and broadcasts a kill request.
 * When the result arrives, it waits until the sweep has finished, fades in the saved minutes for
 * two seconds, then unlocks. The hosting activity must call unregisterStateReceiver.
 */
package com.sytadex.go.launcherex.gopowermaster.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.power.battery.state.PowerStateChecker;
import com.sytadex.go.launcherex.plugin.core.stats.StatsAgent;
import com.evlarix.cleanplugln.ResourceIds;

public class PowerContentView extends FrameLayout implements OnClickListener {

    private TextView percentText;
    private TextView stateText;

    private TextView hourText;
    private TextView minText;

    private Button optimizeButton;

    private PowerCircleView circleView;
    private TextView saveTimeText;

    /**
     * Set to null after a successful unregister, so later calls do nothing.
     */
    private StateReceiver stateReceiver;

    public PowerContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        percentText = (TextView) findViewById(ResourceIds.Id.power_percent);
        stateText = (TextView) findViewById(ResourceIds.Id.power_state);
        hourText = (TextView) findViewById(ResourceIds.Id.hour);
        minText = (TextView) findViewById(ResourceIds.Id.min);
        optimizeButton = (Button) findViewById(ResourceIds.Id.optimize);
        optimizeButton.setOnClickListener(this);
        circleView = (PowerCircleView) findViewById(ResourceIds.Id.power_circle);

        saveTimeText = (TextView) findViewById(ResourceIds.Id.save_time);
    }

    private void init() {
        // Registered on the view's context from the constructor; it stays registered until
        // unregisterStateReceiver runs.
        registerStateReceiver();
    }

    private void registerStateReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.evlarix.powersave.contants.ACTION_BATTERY_CHANGED");
        intentFilter.addAction("com.sytadex.go.launcherex.gowidget.powersave.constants.answer_available_time");
        stateReceiver = new StateReceiver();
        getContext().registerReceiver(stateReceiver, intentFilter);
    }

    private void sendKillProcessBroadcast(boolean killFlag) {
        // Type 1 with kill_flag false; the result this view handles comes back as the
        // available-time broadcast flagged from_kill_util.
        Intent broadcast = new Intent("com.sytadex.go.launcherex.gowidget.powersave.contants.action_kill_process");
        broadcast.putExtra("one_key_optimize_type", 1);
        broadcast.putExtra("kill_flag", killFlag);
        getContext().sendBroadcast(broadcast);
    }

    @Override
    public void onClick(View v) {
        if (v == optimizeButton) {
            // Repeat taps are ignored until hideSaveTime clears the flag, about two seconds after
            // the result is shown.
            if(optimizing){
                return;
            }
            optimizing = true;
            optimizeButton.setEnabled(false);
            // Kept so the result handler can work out how much of the sweep is still running.
            clickTime = System.currentTimeMillis();
            circleView.startSweep();
            sendKillProcessBroadcast(false);
            StatsAgent.onOptimizeClick(getContext());
        }
    }

    private long clickTime;

    private void showResult() {
        // While power is disconnected, the readout switches to the new endurance time, in minutes
        // times 60 to give seconds; while charging, the charging estimate stays.
        if (!isPowerConnected()) {
            updateTimeText(false, enduranceTime * 60);
        }
        showSaveTime();
        // The hide step also ends the optimize cycle and re-enables the button.
        postDelayed(new Runnable() {

            @Override
            public void run() {
                hideSaveTime();
            }
        }, 2000);
    }

    /**
     * batteryLevel is read by updateTimeText to detect a full charge; totalTime is the charging
     * estimate in seconds.
     */
    private int batteryLevel;
    private int totalTime;

    /**
     * True from the optimize tap until hideSaveTime; while it is set, plain estimates are ignored.
     */
    private boolean optimizing = false;

    /**
     * Minutes, as sent in endurance_time; it is multiplied by 60 before display.
     */
    private int enduranceTime;

    private void updatePercent(int percent) {
        percentText.setText("" + percent);
        // Example: 45 percent gives 360 * 45 / 100 = 162 degrees on the circle.
        circleView.setRota(360 * percent / 100f);
    }

    // time is given in seconds
    private void updateTimeText(boolean isCharging, int time) {
        // Example: 3725 s gives 62 min, shown as 1 h 2 min; anything under 60 s is shown as 1 min,
        // never 0.
        int min = time / 60;
        if (min == 0) {
            min = 1;
        }
        int hour = min / 60;
        min = min % 60;

        if (isCharging) {
            // At 100 percent the time row is hidden and a different status string is shown.
            if (batteryLevel == 100) {
                stateText.setText(getResources().getString(ResourceIds.String.thick_charging));
                findViewById(ResourceIds.Id.power_time).setVisibility(View.INVISIBLE);
            } else {
                findViewById(ResourceIds.Id.power_time).setVisibility(View.VISIBLE);
                stateText.setText(getResources().getString(ResourceIds.String.charging));
            }
            hourText.setText("" + hour);
            minText.setText("" + min);
        } else {
            findViewById(ResourceIds.Id.power_time).setVisibility(View.VISIBLE);
            stateText.setText(getResources().getString(ResourceIds.String.available));
            hourText.setText("" + hour);
            minText.setText("" + min);
        }
    }

    private boolean isPowerConnected() {
        // Either check alone counts as connected.
        return PowerStateChecker.isCharging(getContext()) || PowerStateChecker.isPlugged(getContext());
    }

    private class StateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.evlarix.powersave.contants.ACTION_BATTERY_CHANGED")) {
                // The level is stored before updateTimeText runs, so the full-charge check sees
                // the new value; a missing extra reads as 1.
                batteryLevel = intent.getIntExtra("extra_level", 1);
                if(isPowerConnected()){
                    totalTime = intent.getIntExtra("extra_total_time", 0);
                    updateTimeText(true, totalTime);
                } 
                // The percentage is updated on every battery broadcast; the time only while power
                // is connected.
                updatePercent(batteryLevel);
            } else if (action.equals("com.sytadex.go.launcherex.gowidget.powersave.constants.answer_available_time")) {
                if (intent.getBooleanExtra("from_kill_util", false)) {
                    int saveTime = intent.getIntExtra("add_time", 0);
                    // A saving of zero or less shows the best-status string instead of a minute
                    // count.
                    if (saveTime <= 0) {
                        saveTimeText.setText(getResources().getString(ResourceIds.String.best_status));
                    } else {
                        saveTimeText.setText("+" + saveTime + getResources().getString(ResourceIds.String.min));
                    }

                    // A missing extra falls back to 60 minutes.
                    enduranceTime = intent.getIntExtra("endurance_time", 60);

                    // Wait until the circle sweep animation has finished before showing the result
                    long clickDuration = System.currentTimeMillis() - clickTime;
                    // Example: an answer 400 ms after the tap with sweepDuration 1220 posts
                    // showResult with an 820 ms delay; an answer after 1220 ms shows it at once.
                    long leftTime = circleView.sweepDuration - clickDuration;
                    Log.d("PowerContent", "delayMillis:"+leftTime);
                    if (clickDuration < circleView.sweepDuration) {
                        postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                showResult();
                            }
                        }, leftTime);
                    } else {
                        showResult();
                    }
                } else {
                    // Plain estimates are dropped while charging or optimizing, so they do not
                    // overwrite the charging text or a pending result.
                    if (!PowerStateChecker.isCharging(getContext())
                            && !PowerStateChecker.isPlugged(getContext())
                            && !optimizing) {
                        enduranceTime = intent.getIntExtra("endurance_time", 60);
                        updateTimeText(false, enduranceTime * 60);
                    }
                }
            }
        }

    }

    /**
     * Exceptions, such as unregistering a receiver that is not registered, are swallowed; the
     * field is cleared only when the call succeeds.
     */
    public void unregisterStateReceiver() {
        if (stateReceiver != null) {
            try {
                getContext().unregisterReceiver(stateReceiver);
                stateReceiver = null;
            } catch (Exception e) {
            }
        }
    }

    /**
     * A 150 ms fade in; the text stays visible once the animation ends.
     */
    private void showSaveTime() {
        saveTimeText.setVisibility(View.VISIBLE);
        AlphaAnimation anim = new AlphaAnimation(0, 1);
        anim.setDuration(150);
        saveTimeText.startAnimation(anim);
    }

    /**
     * The text goes invisible with a 200 ms fade out, then the optimizing flag and the button are
     * reset.
     */
    private void hideSaveTime() {
        saveTimeText.setVisibility(View.INVISIBLE);
        AlphaAnimation anim = new AlphaAnimation(1, 0);
        anim.setDuration(200);
        saveTimeText.startAnimation(anim);
        optimizing = false;
        optimizeButton.setEnabled(true);
    }

}
