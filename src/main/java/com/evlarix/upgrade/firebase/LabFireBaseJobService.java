/*
 * A job service whose two overridden callbacks each log one fixed line under tag FCM and return
 * false. The job parameters are never read.
 */
package com.evlarix.upgrade.firebase;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public class LabFireBaseJobService extends JobService {
    private static final String TAG = "LabFireBaseJobService";

    @Override
    public boolean a(JobParameters jobParameters) {
        Log.i("FCM", "LabFireBaseJobService  onStartJob");
        return false;
    }

    @Override
    public boolean b(JobParameters jobParameters) {
        Log.i("FCM", "LabFireBaseJobService  onStopJob");
        return false;
    }
}
