/*
 * Panel with two rings, one for a memory figure and one for battery level with remaining time,
 * plus a calendar view and buttons that open boost or power-saver activities. CleanManager
 * callbacks feed the values. While a ring's count-up animation has not ended, new values only
 * update its target; otherwise the text and ring are set at once. animateAll replays both
 * count-ups when a remotely configured interval has passed since the last boost click, refreshes
 * the calendar and schedules a delayed analytics event that stopUpdates cancels. cleanup releases
 * CleanManager.
 */
package com.evlarix.lscreen.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.device.battery.util.PowerStateChecker;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.graphics.engine.animation.Animation;
import com.graphics.engine.animation.Transformation3D;
import com.graphics.engine.view.GLLinearLayout;
import com.graphics.engine.view.GLView;
import com.graphics.engine.widget.GLTextView;
import com.elvaza.statistics.AnalyticsReporter;
import com.evlarix.calendar.view.CanlendarView;
import com.evlarix.cleanplugln.boost.CleanDetailsActivity;
import com.evlarix.cleanplugln.boost.CleanManager;
import com.evlarix.cleanplugln.powersave.PowerSaverActivity;
import com.evlarix.lscreen.Resources2;

import java.util.HashMap;

public class LSViewNew extends GLLinearLayout implements GLView.OnClickListener, CleanManager.BatteryListener {

    private CircleContainer boostCircle;
    private CircleContainer powerCircle;
    /**
     * Marker that is shown when the counters replay and hidden on a boost click.
     */
    private GLView boostPoint;
    private GLTextView freeMemoryText;
    private GLTextView batteryHourText;
    private GLTextView batteryMinuteText;
    private GLView boostButton;
    private GLView powerSaverButton;
    private CanlendarView calendarView;

    private BoostCountAnimation boostAnimation;
    private PowerCountAnimation powerAnimation;


    private int boostValue;
    private int batteryLevel;
    private int remainingMinutes;

    /**
     * Time in ms of the last boost click; it stays 0 until the first click, so the gate in
     * animateAll compares against the full current epoch time.
     */
    private long lastBoostTime = 0;

    public LSViewNew(Context context) {
        super(context);
        // Created up front so hasEnded can be asked in the callbacks before animateAll has run.
        boostAnimation = new BoostCountAnimation();
        powerAnimation = new PowerCountAnimation();
    }

    public LSViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        boostAnimation = new BoostCountAnimation();
        powerAnimation = new PowerCountAnimation();
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        boostCircle = (CircleContainer) findViewById(Resources2.Id.circle_boost);
        powerCircle = (CircleContainer) findViewById(Resources2.Id.circle_power);
        boostPoint = findViewById(Resources2.Id.boost_point);
        freeMemoryText = (GLTextView) findViewById(Resources2.Id.free_memory);
        batteryHourText = (GLTextView) findViewById(Resources2.Id.battery_life_h);
        batteryMinuteText = (GLTextView) findViewById(Resources2.Id.battery_life_m);
        boostButton = findViewById(Resources2.Id.boost);
        powerSaverButton = findViewById(Resources2.Id.power_saver);
        calendarView = (CanlendarView) findViewById(Resources2.Id.canlendar);
        setupListeners();
    }

    private void setupListeners() {
        CleanManager.init(getContext(), this);
        boostButton.setOnClickListener(this);
        powerSaverButton.setOnClickListener(this);
        // The rings themselves are clickable and act like their buttons in onClick.
        boostCircle.setOnClickListener(this);
        powerCircle.setOnClickListener(this);
    }

    @Override
    public void onBatteryChanged(int i) {
        // The level comes from PowerStateChecker rather than from the callback; the argument is
        // the remaining time in minutes.
        batteryLevel = PowerStateChecker.getBatteryLevel(getContext());
        remainingMinutes = i;
        // While the count-up runs, the fields and the ring target change. PowerCountAnimation reads
        // remainingMinutes every frame, so it picks up new values.
        if(!powerAnimation.hasEnded()) {
            powerAnimation.setTargetValue(batteryLevel);
        } else {
            // e.g. level 80 fills 0.8 of the ring, and 150 minutes shows 2 hours 30 minutes.
            powerCircle.setProgress((float) batteryLevel / 100);
            int hour = remainingMinutes / 60;
            int minute = remainingMinutes % 60;
            batteryHourText.setText(String.valueOf(hour));
            batteryMinuteText.setText(String.valueOf(minute));
        }
    }

    @Override
    public void onEnduranceChanged(int i) {
    }

    @Override
    public void onPercentChanged(int i) {
        boostValue = i;
        // While the count-up runs, the animation owns the text and ring and takes the new
        // target.
        if(!boostAnimation.hasEnded()) {
            boostAnimation.setTargetValue(boostValue);
        } else {
            // The ring takes a fraction, e.g. 45 becomes 0.45.
            boostCircle.setProgress((float) boostValue/100);
            freeMemoryText.setText(String.valueOf(boostValue));
        }
    }

    @Override
    public void onClick(GLView view) {
        // The boost button and boost ring lead to the same activity, as do the power button and
        // power ring.
        if (view == boostButton || view == boostCircle) {
            Intent intent = new Intent(getContext(), CleanDetailsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
            ((Activity) getContext()).overridePendingTransition(0, 0);
            trackEvent("ls_click_boost");
            // Hiding the marker and noting the time keeps animateAll from replaying until the
            // remote interval has passed.
            boostPoint.setVisibility(View.INVISIBLE);
            lastBoostTime = System.currentTimeMillis();
        } else if (view == powerSaverButton || view == powerCircle) {
            Intent intent = new Intent(getContext(), PowerSaverActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
            ((Activity) getContext()).overridePendingTransition(0, 0);
            trackEvent("ls_click_powercosume");
        }
    }

    private void trackEvent(String event) {
        HashMap<String, String> params = new HashMap<>();
        params.put(event, String.valueOf(1));
        AnalyticsReporter.getInstance(getContext()).logEventWithParams(event, params);
    }

    public void animateAll() {
        // Replay the counters only once the remotely configured interval (seconds) has passed since the last boost click
        long remoteTime = FirebaseRemoteConfig.getInstance().getLong("ls_boost_point_out");
        // Example: a configured value of 300 needs more than 300000 ms since the last boost click.
        if(System.currentTimeMillis() - lastBoostTime > remoteTime * 1000) {
            boostPoint.setVisibility(View.VISIBLE);
            // Text and ring are zeroed first so the count-up starts from empty.
            freeMemoryText.setText(String.valueOf(0));
            boostCircle.setProgress(0f);
            boostAnimation.setTargetValue(boostValue);
            // With the overshoot curve the time runs past 1 before settling, so counts briefly
            // exceed the target, e.g. 60 may show 66.
            boostAnimation.setInterpolator(new OvershootInterpolator());
            boostAnimation.setDuration(1600);
            boostCircle.setAnimationCacheEnabled(false);
            // The animation is started on the ring, while its frame update also writes the text
            // fields.
            boostCircle.startAnimation(boostAnimation);
            batteryHourText.setText(String.valueOf(0));
            batteryMinuteText.setText(String.valueOf(0));
            powerCircle.setProgress(0f);
            powerAnimation.setTargetValue(batteryLevel);
            powerAnimation.setInterpolator(new OvershootInterpolator());
            powerAnimation.setDuration(1600);
            powerCircle.setAnimationCacheEnabled(false);
            powerCircle.startAnimation(powerAnimation);
        }
        // Runs on every call, whether or not the counters replayed.
        calendarView.scheduleRefresh();
        // The visit is logged only if the view stays up for 1 s, since stopUpdates removes the
        // pending runnable.
        postDelayed(statsRunnable, 1000);
    }

    public void stopUpdates() {
        removeCallbacks(statsRunnable);
    }
    
    /**
     * Logs one "enter_performance" event when it fires.
     */
    private Runnable statsRunnable = new Runnable() {
        @Override
        public void run() {
            HashMap<String, String> params = new HashMap<>();
            params.put("enter_performance", String.valueOf(1));
            AnalyticsReporter.getInstance(getContext()).logEventWithParams("enter_performance", params);
            Log.d("lun", "enterLscreen");
        }
    };

    @Override
    public void cleanup() {
        super.cleanup();
        // Pairs with CleanManager.init in setupListeners.
        CleanManager.destroy();
    }

    private class BoostCountAnimation extends Animation {

        int targetValue;

        public void setTargetValue(int targetValue) {
            this.targetValue = targetValue;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation3D transformation) {
            // e.g. target 60 at time 0.5 shows 30 and fills 0.3 of the ring; targetValue can
            // change mid-run through onPercentChanged.
            int value = (int) (targetValue * interpolatedTime);
            freeMemoryText.setText(String.valueOf(value));
            boostCircle.setProgress((float) targetValue / 100 * interpolatedTime);
        }
    }

    private class PowerCountAnimation extends Animation {

        int targetValue;

        public void setTargetValue(int targetValue) {
            this.targetValue = targetValue;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation3D transformation) {
            // Time counts up from the live remainingMinutes, e.g. 150 at 0.5 gives 75 minutes,
            // shown as 1 hour 15 minutes; the ring uses the battery level target.
            int hour = (int) ((remainingMinutes * interpolatedTime) / 60);
            int minute = (int) ((remainingMinutes * interpolatedTime) % 60);
            batteryHourText.setText(String.valueOf(hour));
            batteryMinuteText.setText(String.valueOf(minute));
            powerCircle.setProgress((float) targetValue / 100 * interpolatedTime);
        }
    }
}
