package com.firebase.jobdispatcher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Retry strategy made of a policy, an initial backoff and a maximum backoff.
 */
public final class w {
    /** Exponential back-off policy. */
    public static final int a = 1;

    /** Linear back-off policy. */
    public static final int b = 2;

    /** Default exponential strategy. */
    public static final w c = new w(a, 30, 3600);

    /** Default linear strategy. */
    public static final w d = new w(b, 30, 3600);

    private final int e;
    /**
     * Backoffs are in seconds, as the factory's parameter names say; the defaults c and d run from
     * 30 seconds up to 3600, one hour.
     */
    private final int f;
    private final int g;

    /* package */ w(@b int policy, int initialBackoff, int maximumBackoff) {
        // No checks here: only strategies made through factory a go to the validator, not c, d or
        // other package callers.
        this.e = policy;
        this.f = initialBackoff;
        this.g = maximumBackoff;
    }

    /** Returns the policy of this retry strategy. */
    public @b int a() {
        return e;
    }

    /** Returns the initial backoff. */
    public int b() {
        return f;
    }

    /** Returns the maximum backoff. */
    public int c() {
        return g;
    }

    /** Marks an int as one of the back-off policies. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface b {
    }

    /**
     * Factory that creates retry strategies and has them validated.
     */
    /* package */
    static final class a {
        private final ValidationEnforcer a;

        /* package */
        a(ValidationEnforcer validator) {
            this.a = validator;
        }

        /**
         * Creates a retry strategy with the provided values.
         *
         * @param policy - The back-off policy, one of {@link w#a} or {@link w#b}.
         */
        public w a(@b int policy, int initialBackoffSeconds, int maximumBackoffSeconds) {
            w strategy = new w(policy, initialBackoffSeconds, maximumBackoffSeconds);
            // Validation runs on the finished object, before it is returned to the caller.
            a.c(strategy);
            return strategy;
        }
    }
}
