package com.mobvista.msdk.base.common.task;

/**
 * A task that can be run, paused and cancelled.
 */
public abstract class CommonTask {

    public abstract void runTask();

    /**
     * @param pauseThread true to hold the task before its next step, false to let it go on
     */
    public abstract void pauseTask(boolean pauseThread);

    public abstract void cancelTask();
}
