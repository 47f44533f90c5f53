/*
 * A two-method callback. One receives a finished Play services Task with no result value, and the
 * other answers a readiness query.
 */
package com.evlarix.upgrade.firebase.callback;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.Task;

public interface UpgradeTaskCallback {
    void onTaskComplete(@NonNull Task<Void> task);

    boolean isUpgradeReady();
}
