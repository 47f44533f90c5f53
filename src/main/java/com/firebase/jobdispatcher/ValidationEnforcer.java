/*
 * Each check builds a list of errors, and the job check also merges in the errors of its trigger
 * and its retry strategy, so one list reports every problem at once. Each c method turns a
 * non-null list into a single exception.
 */
package com.firebase.jobdispatcher;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks jobs, triggers and retry strategies: each a(...) lists the errors found (null when there
 * are none), and each c(...) throws an IllegalArgumentException naming them.
 */
public final class ValidationEnforcer implements t {

    @Override
    public List<String> a(q job) {
        List<String> errors = new ArrayList<>();
        // isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(job.e())) {
            errors.add("Tag can't be empty");
        }
        if (TextUtils.isEmpty(job.i())) {
            errors.add("Service can't be empty");
        }
        // The trigger is checked only when it is present, so its check never gets null.
        if (job.f() == null) {
            errors.add("Trigger can't be null");
        } else {
            add(errors, a(job.f()));
        }
        // The retry strategy is optional; null is skipped without an error.
        if (job.c() != null) {
            add(errors, a(job.c()));
        }
        // Null, not an empty list, means valid; check() and add() both test for null.
        return errors.isEmpty() ? null : errors;
    }

    @Override
    public List<String> a(s trigger) {
        List<String> errors = new ArrayList<>();
        // Only window triggers have bounds, so an immediate trigger never yields errors.
        if (trigger instanceof s.a) {
            s.a window = (s.a) trigger;
            if (window.a() < 0) {
                errors.add("Window start can't be less than 0");
            }
            // A start equal to the end passes; a window of 5 to 3 fails.
            if (window.b() < window.a()) {
                errors.add("Window end can't be less than window start");
            }
        }
        return errors.isEmpty() ? null : errors;
    }

    @Override
    public List<String> a(w retryStrategy) {
        List<String> errors = new ArrayList<>();
        // The policy must be one of the two constants w.a and w.b.
        if (retryStrategy.a() != w.a && retryStrategy.a() != w.b) {
            errors.add("Unknown retry policy " + retryStrategy.a());
        }
        if (retryStrategy.b() < 0) {
            errors.add("Initial backoff can't be less than 0");
        }
        // For example, an initial backoff of 30 with a maximum of 10 fails.
        if (retryStrategy.c() < retryStrategy.b()) {
            errors.add("Maximum backoff can't be less than initial backoff");
        }
        return errors.isEmpty() ? null : errors;
    }

    /** Throws if the job is not valid. */
    public void c(q job) {
        check(a(job));
    }

    /** Throws if the retry strategy is not valid. */
    public void c(w retryStrategy) {
        check(a(retryStrategy));
    }

    private static void add(List<String> errors, List<String> more) {
        if (more != null) {
            errors.addAll(more);
        }
    }

    private static void check(List<String> errors) {
        if (errors != null) {
            // Two errors become "Tag can't be empty; Service can't be empty".
            throw new IllegalArgumentException(TextUtils.join("; ", errors));
        }
    }
}
