package com.firebase.jobdispatcher;

/**
 * When a job runs: at once ({@link b}, made by x.a) or inside a window of seconds counted from
 * scheduling ({@link a}, made by x.a(int, int)).
 */
public class s {

    /* package */ s() {
    }

    /** A window of seconds; x.a(int, int) has already checked its bounds. */
    public static final class a extends s {
        private final int a;
        private final int b;

        /* package */ a(int windowStart, int windowEnd) {
            this.a = windowStart;
            this.b = windowEnd;
        }

        /** Returns the window start in seconds. */
        public int a() {
            return a;
        }

        /** Returns the window end in seconds. */
        public int b() {
            return b;
        }
    }

    /** Runs the job as soon as it is scheduled. */
    public static final class b extends s {
        /* package */ b() {
        }
    }
}
