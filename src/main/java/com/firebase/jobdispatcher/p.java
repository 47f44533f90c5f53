/*
 * Stores one job's configuration as an immutable value. Callers fill the nested builder with a
 * tag, service name, trigger, two flags, a lifetime, constraints, extras and a retry strategy,
 * then call its a() method. That method checks the required values and passes the builder to the
 * private constructor, and the getters return the stored values as given.
 */
package com.firebase.jobdispatcher;

import android.os.Bundle;
import android.support.annotation.NonNull;

/* package */ final class p implements Job {
    @NonNull private final Bundle g;
    @NonNull private final String a_4;
    @NonNull private final String b;
    @NonNull private final s c;
    @NonNull private final int[] f;
    private final w h;
    private final int e;
    private final boolean i;
    private final boolean d;

    /**
     * Assigns references, so the built instance shares the builder's extras Bundle and constraints
     * array rather than holding copies of them.
     */
    private p(a builder) {
        a_4 = builder.a;
        b = builder.b;
        c = builder.c;
        h = builder.h;
        i = builder.i;
        d = builder.d;
        e = builder.e;
        f = builder.f;
        g = builder.g;
    }

    /**
     * Returns the service name set by the builder's b(String), while e() returns the tag set by
     * a(String).
     */
    @Override
    @NonNull
    public String i() {
        return b;
    }

    @Override
    @NonNull
    public String e() {
        return a_4;
    }

    @Override
    @NonNull
    public s f() {
        return c;
    }

    @Override
    public boolean h() {
        return d;
    }

    @Override
    public int g() {
        return e;
    }

    @Override
    public boolean d() {
        return i;
    }

    @Override
    @NonNull
    public int[] a() {
        return f;
    }

    @Override
    @NonNull
    public Bundle b() {
        return g;
    }

    @Override
    @NonNull
    public w c() {
        return h;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null || !getClass().equals(other.getClass())) {
            return false;
        }

        p otherInvocation = (p) other;
        // Only tag and service take part, consistent with hashCode; trigger, flags, constraints,
        // extras and strategy are ignored.
        return a_4.equals(otherInvocation.a_4) && b.equals(otherInvocation.b);
    }

    @Override
    public int hashCode() {
        // Tag hash times 31 plus service hash: hashes 2 and 5 give 2 * 31 + 5 = 67.
        return a_4.hashCode() * 31 + b.hashCode();
    }

    /**
     * Builder for {@link p} instances.
     *
     * <p>Both strings and the {@link s} must be set before {@link #a()} is called.
     */
    /* package */ static final class a {
        @NonNull private final Bundle g;
        @NonNull private String a;
        @NonNull private String b;
        @NonNull private s c;
        @NonNull private int[] f;
        private boolean i;
        private boolean d;
        private w h;
        private int e;

        a() {
            // Created here, so b() on a built instance never returns null.
            g = new Bundle();
        }

        /** Builds the instance; throws if a required field is missing. */
        p a() {
            // Unset optional values keep Java defaults: both flags false, lifetime 0, and retry
            // strategy and constraints null.
            if (a == null || b == null || c == null) {
                throw new IllegalArgumentException("Required fields were not populated.");
            }
            return new p(this);
        }

        public a a(@NonNull String tag) {
            a = tag;
            return this;
        }

        public a b(@NonNull String service) {
            b = service;
            return this;
        }

        public a a(@NonNull s trigger) {
            c = trigger;
            return this;
        }

        public a a(boolean recurring) {
            d = recurring;
            return this;
        }

        public a a(int lifetime) {
            e = lifetime;
            return this;
        }

        public a a(@NonNull int[] constraints) {
            f = constraints;
            return this;
        }

        /** Merges the given bundle into the extras; a null bundle is ignored. */
        public a a(@NonNull Bundle newExtras) {
            // NonNull is not enforced at run time, so this check is what turns a null argument
            // into a no-op; putAll overwrites keys already present.
            if (newExtras != null) {
                g.putAll(newExtras);
            }
            return this;
        }

        public a a(w strategy) {
            h = strategy;
            return this;
        }

        public a b(boolean replaceCurrent) {
            i = replaceCurrent;
            return this;
        }
    }
}
