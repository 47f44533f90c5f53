/*
 * Checks a job, a trigger or a retry strategy, each call returning a nullable list of strings.
 */
package com.firebase.jobdispatcher;

import android.support.annotation.Nullable;

import java.util.List;

public interface t {
    public abstract @Nullable List<String> a(q job);

    public abstract @Nullable List<String> a(s trigger);

    public abstract @Nullable List<String> a(w retryStrategy);
}
