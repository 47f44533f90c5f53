package com.firebase.jobdispatcher;

/**
 * Stand-in for Firebase JobDispatcher's Job: the public name of a job built for scheduling (the
 * package's p), and its builder, which FirebaseJobDispatcher.c() hands out.
 */
public interface Job extends JobParameters {

    /** Builds a job that runs at once, with the default exponential retry strategy w.c. */
    final class Builder {
        private final ValidationEnforcer a;
        private final p.a b = new p.a();

        /* package */ Builder(ValidationEnforcer validator) {
            this.a = validator;
            b.a(x.a);
            b.a(w.c);
        }

        /** Sets the service that runs the job. */
        public Builder a(Class<? extends JobService> service) {
            b.b(service.getName());
            return this;
        }

        /** Sets the tag, by which the job's service takes the job from the driver. */
        public Builder a(String tag) {
            b.a(tag);
            return this;
        }

        /** Builds the job; throws IllegalArgumentException if a field is missing or not valid. */
        public Job j() {
            p job = b.a();
            a.c(job);
            return job;
        }
    }
}
