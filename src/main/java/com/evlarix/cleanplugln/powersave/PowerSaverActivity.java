/*
 * Runs a timed power-saving scan and then shows how many apps were stopped and how many minutes
 * were gained. onCreate starts three staggered circle pulses, registers the answer receiver and
 * starts the process monitor, then broadcasts a kill request and starts the progress loop. The
 * progress runnable sets scanDone and the receiver stores the answer intent; each then calls
 * showFinish, which swaps the scan views for the finish views only once both are set. onDestroy
 * undoes the work that onCreate started.
 */
package com.evlarix.cleanplugln.powersave;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlarix.cleanplugln.ResourceIds;
import com.sytadex.go.launcherex.plugin.core.env.EnvironmentInit;
import com.sytadex.go.launcherex.plugin.core.monitor.ProcessMonitor;
import com.sytadex.go.launcherex.powersave.constants.PowerSaveConstants;

/**
 * Power-saver result screen, the twin of CleanDetailsActivity: while the scan circles pulse and the
 * progress bar fills, the process monitor stops the background apps; then the finish text tells
 * how many were stopped and the minutes gained.
 */
public class PowerSaverActivity extends Activity implements View.OnClickListener {

    /**
     * Milliseconds for the progress bar to go from 0 to 100; it also sets how many pulses each
     * circle plays.
     */
    private static final long SCAN_DURATION = 3000;
    /**
     * Delay between progress updates, so a full scan takes about 3000 / 30 = 100 steps.
     */
    private static final long STEP_MILLIS = 30;
    /**
     * Length of one pulse cycle; 3000 / 1000 gives three cycles per circle.
     */
    private static final long PULSE_MILLIS = 1000;

    private View backButton;
    private ProgressBar progressBar;
    private TextView progressText;
    private View dataLayout;
    private View animView;
    private View finishView;
    private TextView finishText;

    /**
     * Bound to the main looper, so progressStep runs on the UI thread and can touch the views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long startTime;
    /**
     * scanDone and answer are the two conditions showFinish waits for, and the order in which they
     * arrive does not matter.
     */
    private boolean scanDone;
    private Intent answer;
    private AnswerReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.clean_powersave_detail);

        backButton = findViewById(ResourceIds.Id.back);
        backButton.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(ResourceIds.Id.progressbar);
        progressText = (TextView) findViewById(ResourceIds.Id.progress_text);
        dataLayout = findViewById(ResourceIds.Id.powersaver_data_layout);
        animView = findViewById(ResourceIds.Id.powersaver_anim_view);
        finishView = findViewById(ResourceIds.Id.finish);
        finishText = (TextView) findViewById(ResourceIds.Id.finish_text);

        // Offsets of 0, 400 and 800 ms make the circles pulse one after another instead of
        // together.
        pulse(findViewById(ResourceIds.Id.circle1), 0);
        pulse(findViewById(ResourceIds.Id.circle2), 400);
        pulse(findViewById(ResourceIds.Id.circle3), 800);

        // The receiver is registered before the kill request is broadcast, so an answer to that
        // request is not missed.
        receiver = new AnswerReceiver();
        registerReceiver(receiver, new IntentFilter(PowerSaveConstants.ACTION_ANSWER_AVAILABLE_TIME));
        EnvironmentInit.init(this);
        // Paired with release() in onDestroy.
        ProcessMonitor.getInstance().start();
        Intent kill = new Intent(PowerSaveConstants.ACTION_KILL_PROCESS);
        kill.putExtra(PowerSaveConstants.KEY_ONE_KEY_OPTIMIZE_TYPE, PowerSaveConstants.FLAG_ONE);
        kill.putExtra(PowerSaveConstants.KEY_KILL_FLAG, false);
        sendBroadcast(kill);

        // Uptime is the base of the progress, so wall-clock changes do not make the bar jump.
        startTime = SystemClock.uptimeMillis();
        // Posted rather than called, so the first step runs after onCreate has returned.
        handler.post(progressStep);
    }

    private void pulse(View circle, long delay) {
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scale = new ScaleAnimation(0.6f, 1.4f, 0.6f, 1.4f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The circles pulse for as long as the scan runs.
        int repeats = (int) (SCAN_DURATION / PULSE_MILLIS) - 1;
        // The repeat count counts extra runs after the first, so 3000 / 1000 - 1 = 2 gives three
        // cycles covering the 3000 ms scan.
        scale.setRepeatCount(repeats);
        AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
        // The fade gets the same count so that fade and growth stay in step on every cycle.
        alpha.setRepeatCount(repeats);
        set.addAnimation(scale);
        set.addAnimation(alpha);
        // The set's duration is applied to both child animations.
        set.setDuration(PULSE_MILLIS);
        set.setStartOffset(delay);
        circle.startAnimation(set);
    }

    private final Runnable progressStep = new Runnable() {
        @Override
        public void run() {
            // Elapsed time as a percentage, truncated and capped at 100; for example, 1500 ms
            // gives 50, and a last step at 3020 ms gives 100 rather than 100.6.
            int percent = (int) Math.min(100, (SystemClock.uptimeMillis() - startTime) * 100 / SCAN_DURATION);
            progressBar.setProgress(percent);
            progressText.setText(percent + "%");
            if (percent < 100) {
                // Below 100 the runnable reposts itself; at 100 the loop stops.
                handler.postDelayed(this, STEP_MILLIS);
            } else {
                // The flag is set before showFinish so that the check passes if the answer has
                // already arrived.
                scanDone = true;
                showFinish();
            }
        }
    };

    /**
     * Runs when the progress is full and the monitor has answered, whichever comes last.
     */
    private void showFinish() {
        if (!scanDone || answer == null) {
            return;
        }
        // Missing extras count as 0.
        int stopped = answer.getIntExtra(PowerSaveConstants.KEY_KILL_APP_SIZE, 0);
        int added = answer.getIntExtra(PowerSaveConstants.KEY_ADD_TIME, 0);
        finishText.setText(getString(ResourceIds.String.powersaver_finish_text, stopped, added));

        AlphaAnimation hide = new AlphaAnimation(1f, 0f);
        hide.setDuration(200);
        // Fill-after keeps the data layout transparent after the 200 ms fade, because its
        // visibility is never changed.
        hide.setFillAfter(true);
        dataLayout.startAnimation(hide);
        // INVISIBLE hides the view but keeps its space in the layout.
        animView.clearAnimation();
        animView.setVisibility(View.INVISIBLE);

        AlphaAnimation show = new AlphaAnimation(0f, 1f);
        show.setDuration(200);
        // The view is made visible before the fade-in starts so that the fade can be seen; both
        // views share one animation.
        finishView.setVisibility(View.VISIBLE);
        finishView.startAnimation(show);
        finishText.setVisibility(View.VISIBLE);
        finishText.startAnimation(show);
    }

    private class AnswerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with the same action but without this extra set to true are ignored.
            if (intent.getBooleanExtra(PowerSaveConstants.KEY_FROM_KILL_UTIL, false)) {
                // The intent is stored so that showFinish can still read it later if the progress
                // is not yet full.
                answer = intent;
                showFinish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending step so it cannot touch views after the activity is destroyed.
        handler.removeCallbacks(progressStep);
        unregisterReceiver(receiver);
        ProcessMonitor.getInstance().release();
    }

    @Override
    public void finish() {
        super.finish();
        // (0, 0) turns off the exit animation; doing it in finish() covers the back button and
        // every other finish.
        overridePendingTransition(0, 0);
    }
}
