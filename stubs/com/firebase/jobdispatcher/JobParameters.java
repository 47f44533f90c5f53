package com.firebase.jobdispatcher;

/**
 * Stand-in for Firebase JobDispatcher's JobParameters: the public name of the package's job
 * description q; a JobService receives one for each job it runs.
 */
public interface JobParameters extends q {
}
