package com.firebase.jobdispatcher;

import android.os.Bundle;
import android.support.annotation.aa;
import android.support.annotation.z;

/**
 * Defines a job's configuration.
 */
public interface q {
    /** Returns the tag associated with this job. */
    public abstract @z String e();

    /** Returns the service associated with this job. */
    public abstract @z String i();

    /** Returns the trigger of this job. */
    public abstract @z s f();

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
    public abstract @aa Bundle b();

    /** Returns the retry strategy of this job. */
    public abstract @z w c();
}
