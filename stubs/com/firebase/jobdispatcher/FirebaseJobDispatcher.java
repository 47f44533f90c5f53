package com.firebase.jobdispatcher;

/**
 * Stand-in for Firebase JobDispatcher's FirebaseJobDispatcher: builds jobs through the package's
 * ValidationEnforcer and hands them to the driver, which runs them in this process.
 */
public final class FirebaseJobDispatcher {
    /** Result of a(Job): the job was handed to the driver. */
    public static final int SCHEDULE_RESULT_SUCCESS = 0;

    private final GooglePlayDriver a;
    private final ValidationEnforcer b = new ValidationEnforcer();

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.a = driver;
    }

    /** Schedules the job. */
    public int a(Job job) {
        return a.a(job);
    }

    /** Returns a new job builder. */
    public Job.Builder c() {
        return new Job.Builder(b);
    }
}
