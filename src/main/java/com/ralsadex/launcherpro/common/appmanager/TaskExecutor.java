package com.ralsadex.launcherpro.common.appmanager;

/**
 * Runs a task on the launcher's worker thread.
 */
public class TaskExecutor {
    public static void execute(Runnable task) {
        ThreadUtil.execute(task);
    }
}
