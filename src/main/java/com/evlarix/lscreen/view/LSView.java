/*
 * Panel that shows a free-memory figure with a ring, plus battery time and level figures, all fed
 * by CleanManager callbacks, with two buttons that open activities. Views are bound and this
 * object registers itself as the listener once inflation finishes; cleanup tears the manager down
 * again. Memory updates are held back until animateMemory has played its single count-up, and
 * after that each update is shown at once.
 */
package com.evlarix.lscreen.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.graphics.engine.animation.Animation;
import com.graphics.engine.animation.Transformation3D;
import com.graphics.engine.view.GLLinearLayout;
import com.graphics.engine.view.GLView;
import com.graphics.engine.widget.GLTextView;
import com.elvaza.statistics.AnalyticsReporter;
import com.evlarix.cleanplugln.boost.CleanDetailsActivity;
import com.evlarix.cleanplugln.boost.CleanManager;
import com.evlarix.cleanplugln.powersave.PowerSaverActivity;
import com.evlarix.lscreen.Resources2;

import java.util.HashMap;

public class LSView extends GLLinearLayout implements GLView.OnClickListener, CleanManager.BatteryListener {

    private CircleContainer circleContainer;
    private GLTextView freeMemoryText;
    private GLTextView batteryPercentText;
    private GLTextView batteryHourText;
    private GLTextView batteryMinuteText;
    private GLView boostButton;
    private GLView powerSaverButton;

    /**
     * Present until animateMemory runs and null afterwards, which marks that the count-up has been
     * played.
     */
    private MemoryCountAnimation memoryAnimation;

    /**
     * Latest value from onPercentChanged, used both by the count-up and by the direct updates that
     * follow it.
     */
    private int memoryValue;

    public LSView(Context context) {
        super(context);
        memoryAnimation = new MemoryCountAnimation();
    }

    public LSView(Context context, AttributeSet attrs) {
        super(context, attrs);
        memoryAnimation = new MemoryCountAnimation();
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        circleContainer = (CircleContainer) findViewById(Resources2.Id.circle_container);
        freeMemoryText = (GLTextView) findViewById(Resources2.Id.free_memory);
        batteryPercentText = (GLTextView) findViewById(Resources2.Id.battery_c);
        batteryHourText = (GLTextView) findViewById(Resources2.Id.battery_life_h);
        batteryMinuteText = (GLTextView) findViewById(Resources2.Id.battery_life_m);
        boostButton = findViewById(Resources2.Id.boost);
        powerSaverButton = findViewById(Resources2.Id.power_saver);
        setupListeners();
    }

    private void setupListeners() {
        // Registers this view for battery and memory callbacks; cleanup calls CleanManager.destroy
        // to undo it.
        CleanManager.init(getContext(), this);
        boostButton.setOnClickListener(this);
        powerSaverButton.setOnClickListener(this);
    }

    @Override
    public void onBatteryChanged(int i) {
        // The value is taken as minutes, e.g. 135 shows 2 hours and 15 minutes.
        int hour = i / 60;
        int minute = i % 60;
        batteryHourText.setText(String.valueOf(hour));
        batteryMinuteText.setText(String.valueOf(minute));
    }

    @Override
    public void onEnduranceChanged(int i) {
        batteryPercentText.setText(String.valueOf(i));
    }

    @Override
    public void onPercentChanged(int i) {
        // Stored even before animateMemory runs, so the count-up and later direct updates use the
        // newest value.
        memoryValue = i;
        // Once the intro animation has run, values are shown directly
        if(memoryAnimation == null) {
            freeMemoryText.setText(String.valueOf(memoryValue));
            // The ring takes a fraction, e.g. 45 becomes 0.45.
            circleContainer.setProgress((float) memoryValue / 100);
        }
    }

    @Override
    public void onClick(GLView view) {
        if (view == boostButton) {
            Intent intent = new Intent(getContext(), CleanDetailsActivity.class);
            // The activity opens in a new task with the transition set to none, and then the click
            // is logged.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
            ((Activity) getContext()).overridePendingTransition(0, 0);
            trackEvent("ls_click_boost");
        } else if (view == powerSaverButton) {
            Intent intent = new Intent(getContext(), PowerSaverActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
            ((Activity) getContext()).overridePendingTransition(0, 0);
            trackEvent("ls_click_powercosume");
        }
    }

    private void trackEvent(String event) {
        HashMap<String, String> params = new HashMap<>();
        // Logged with a single parameter whose key is the event name and whose value is "1".
        params.put(event, String.valueOf(1));
        AnalyticsReporter.getInstance(getContext()).logEventWithParams(event, params);
    }

    public void animateMemory() {
        // Plays only once: the field is cleared after starting, so later calls do nothing and
        // onPercentChanged shows values directly.
        if(memoryAnimation != null) {
            memoryAnimation.setTargetValue(memoryValue);
            memoryAnimation.setDuration(300);
            startAnimation(memoryAnimation);
            memoryAnimation = null;
        }
    }

    @Override
    public void cleanup() {
        super.cleanup();
        // Pairs with CleanManager.init in setupListeners.
        CleanManager.destroy();
    }

    /**
     * Count-up that drives the memory text and ring from the animation time rather than moving the
     * view.
     */
    private class MemoryCountAnimation extends Animation {

        int targetValue;

        public void setTargetValue(int targetValue) {
            this.targetValue = targetValue;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation3D transformation) {
            // Counts up from 0 to the latest memoryValue, e.g. 60 at time 0.5 shows 30 and ring 0.3.
            int value = (int) (memoryValue * interpolatedTime);
            freeMemoryText.setText(String.valueOf(value));
            circleContainer.setProgress(((float)memoryValue / 100) * interpolatedTime);
        }
    }
}
