package com.firebase.jobdispatcher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.NonNull;

/**
 * Defines a job's configuration.
 */
public interface q {
    /** Returns the tag associated with this job. */
    public abstract @NonNull String e();

    /** Returns the service associated with this job. */
    public abstract @NonNull String i();

    /** Returns the trigger of this job. */
    public abstract @NonNull s f();

    /**
     * In p, h() returns the recurring flag, g() the lifetime and d() the replace-current flag,
     * each as given to the builder.
     */
    public abstract boolean h();

    public abstract int g();

    public abstract boolean d();

    /** Returns the constraints of this job. */
    public abstract int[] a();

    /** Returns the extras associated with this job. */
    public abstract @Nullable Bundle b();

    /** Returns the retry strategy of this job. */
    public abstract @NonNull w c();
}
