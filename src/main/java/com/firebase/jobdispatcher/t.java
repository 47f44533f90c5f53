package com.firebase.jobdispatcher;

import android.support.annotation.aa;

import java.util.List;

/**
 * One overload each for a whole job, a trigger and a retry strategy.
 */
public interface t {
    public abstract @aa List<String> a(q job);

    public abstract @aa List<String> a(s trigger);

    public abstract @aa List<String> a(w retryStrategy);
}
