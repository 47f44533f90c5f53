package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase JobDispatcher's GooglePlayDriver: schedules nothing remote. It starts the
 * job's JobService in this process with the action ACTION_EXECUTE, at once or when the job's
 * window opens; the service takes the job back by its tag.
 */
public final class GooglePlayDriver {
    public static final String ACTION_EXECUTE = "com.firebase.jobdispatcher.ACTION_EXECUTE";
    /* package */ static final String EXTRA_TAG = "tag";

    /** Jobs handed over and not yet taken by their service, by tag. */
    private static final Map<String, JobParameters> a = new HashMap<>();

    private final Context b;

    public GooglePlayDriver(Context context) {
        Context app = context.getApplicationContext();
        this.b = app != null ? app : context;
    }

    /* package */ int a(final JobParameters job) {
        synchronized (a) {
            a.put(job.e(), job);
        }
        Runnable start = new Runnable() {
            @Override
            public void run() {
                b.startService(new Intent(ACTION_EXECUTE).setClassName(b, job.i())
                        .putExtra(EXTRA_TAG, job.e()));
            }
        };
        if (job.f() instanceof s.a) {
            new Handler(Looper.getMainLooper()).postDelayed(start, ((s.a) job.f()).a() * 1000L);
        } else {
            start.run();
        }
        return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
    }

    /** Takes the scheduled job with this tag, or null. */
    /* package */ static JobParameters a(String tag) {
        synchronized (a) {
            return tag == null ? null : a.remove(tag);
        }
    }
}
