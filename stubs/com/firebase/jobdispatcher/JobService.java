package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase JobDispatcher's JobService: started by GooglePlayDriver with
 * ACTION_EXECUTE, it runs the job through a(JobParameters) (onStartJob). A job whose a() returns
 * true is still running; b(JobParameters) (onStopJob) is called for it when the service is
 * destroyed. The service stops itself once no job is running.
 */
public abstract class JobService extends Service {
    private final Map<String, JobParameters> a = new HashMap<>();

    /** Starts the job; returns true while work on it goes on. */
    public abstract boolean a(JobParameters job);

    /** Stops a running job; the result (run again) is not used here. */
    public abstract boolean b(JobParameters job);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && GooglePlayDriver.ACTION_EXECUTE.equals(intent.getAction())) {
            JobParameters job = GooglePlayDriver.a(intent.getStringExtra(GooglePlayDriver.EXTRA_TAG));
            if (job != null && a(job)) {
                a.put(job.e(), job);
            }
        }
        if (a.isEmpty()) {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        for (JobParameters job : a.values()) {
            b(job);
        }
        a.clear();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
