/*
 * Defines the callbacks that GuideSequence calls for each queued step, along with shared
 * constants. Several step durations returned in these builders equal the duration constants.
 */
package com.ralsadex.launcherpro.guide.quickguide;

public interface GuideStep {
    public static final int STEP_ZERO = 0;
    public static final int STEP_ONE = 1;
    public static final int STEP_TWO = 2;
    public static final long CANCEL_DELAY_MS = 500L;
    public static final long STEP_SHORT_DURATION = 1200L;
    public static final long STEP_MEDIUM_DURATION = 700L;
    public static final long STEP_QUICK_DURATION = 300L;
    public static final long STEP_LONG_DURATION = 1600L;
    /**
     * LongPressGuideBuilder puts this same value in arg1 of its feedback message.
     */
    public static final int MESSAGE_CODE = 17185;

    void onCancel();

    void onEnter();

    void onExit();

    void onProgress(float progress);

    long getDuration();

    void cleanup();
}
