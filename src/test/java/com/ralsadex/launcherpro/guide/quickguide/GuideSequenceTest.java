/*
 * Plays two recording steps through GuideSequence, with durations STEP_QUICK_DURATION and
 * STEP_SHORT_DURATION, and checks the shared event log. After 100 ms only the first step has
 * entered. After a further 2000 ms both steps have entered and exited in order, the sequence is
 * stopped, and it has no current step.
 */
package com.ralsadex.launcherpro.guide.quickguide;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The quick guide plays its steps in order on the engine's animator, which runs to its end. */
@RunWith(RobolectricTestRunner.class)
public class GuideSequenceTest {

    /**
     * JUnit builds a new test instance per test, so the log always starts empty.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * The built steps log only enter, exit and cancel. Progress and cleanup do nothing, and the
     * duration is returned as given.
     */
    private GuideStep step(final String name, final long duration) {
        return new GuideStep() {
            public void onCancel() { events.add(name + ":cancel"); }
            public void onEnter() { events.add(name + ":enter"); }
            public void onExit() { events.add(name + ":exit"); }
            public void onProgress(float progress) { }
            public long getDuration() { return duration; }
            public void cleanup() { }
        };
    }

    @Test
    public void stepsPlayInOrderUntilTheAnimatorEnds() {
        GuideSequence sequence = new GuideSequence();
        sequence.addStep(step("tap", GuideStep.STEP_QUICK_DURATION));
        sequence.addStep(step("swipe", GuideStep.STEP_SHORT_DURATION));

        sequence.start();
        // 100 ms must fall inside the first step's duration, because only its enter is expected at
        // this point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Arrays.asList("tap:enter"), events);
        assertTrue(sequence.isRunning());

        // The extra 2000 ms must cover the rest of both step durations for the sequence to have
        // ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(Arrays.asList("tap:enter", "tap:exit", "swipe:enter", "swipe:exit"), events);
        assertFalse(sequence.isRunning());
        assertNull(sequence.getCurrentStep());
    }
}
