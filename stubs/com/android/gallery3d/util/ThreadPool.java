// Stand-in for the Gallery3D utilities (com.android.gallery3d.util), which no registry serves;
// written from its callers in the theme store, under the names (obfuscated ones included) they use.
package com.android.gallery3d.util;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs jobs on a few background threads. A job may switch its mode to CPU or NETWORK work; each
 * mode lets only a limited number of jobs in at once, and setMode waits for a place (it returns
 * false when the job is cancelled meanwhile).
 */
public class ThreadPool {

    private static final String TAG = "ThreadPool";

    public static final int MODE_NONE = 0;
    public static final int MODE_CPU = 1;
    public static final int MODE_NETWORK = 2;

    private static final int CORE_POOL_SIZE = 4;
    private static final int CPU_LIMIT = 2;
    private static final int NETWORK_LIMIT = 2;

    public interface Job<T> {
        T run(JobContext jc);
    }

    /**
     * This JobContext has no setCancelListener, so a job can only poll isCancelled(); the
     * Gallery3D JobContext also lets a job register a listener that cancel() calls.
     */
    public interface JobContext {
        boolean isCancelled();

        boolean setMode(int mode);
    }

    /** Job under the obfuscated names: a(jc) is run. */
    public interface b<T> extends Job<T> {
        T a(c jc);

        @Override
        default T run(JobContext jc) {
            return a((c) jc);
        }
    }

    /** JobContext under the obfuscated names: b() is isCancelled, a(mode) is setMode. */
    public interface c extends JobContext {
        default boolean b() {
            return isCancelled();
        }

        default boolean a(int mode) {
            return setMode(mode);
        }
    }

    private static class ResourceCounter {
        int value;

        ResourceCounter(int value) {
            this.value = value;
        }
    }

    private final ResourceCounter cpuCounter = new ResourceCounter(CPU_LIMIT);
    private final ResourceCounter networkCounter = new ResourceCounter(NETWORK_LIMIT);
    private final ExecutorService executor;

    public ThreadPool() {
        final AtomicInteger count = new AtomicInteger();
        executor = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE, 10, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        // Threads get Java's lowest priority here, whereas Gallery3D's pool uses
                        // its own factory to give them Android's background thread priority.
                        Thread t = new Thread(r, "thread-pool-" + count.incrementAndGet());
                        t.setDaemon(true);
                        t.setPriority(Thread.MIN_PRIORITY);
                        return t;
                    }
                });
    }

    public <T> com.android.gallery3d.util.b<T> submit(Job<T> job, FutureListener<T> listener) {
        Worker<T> w = new Worker<>(job, listener);
        execute(w);
        return w;
    }

    public <T> com.android.gallery3d.util.b<T> submit(Job<T> job) {
        return submit(job, null);
    }

    <T> Worker<T> newWorker(Job<T> job, FutureListener<T> listener) {
        return new Worker<>(job, listener);
    }

    void execute(Worker<?> worker) {
        executor.execute(worker);
    }

    class Worker<T> implements Runnable, com.android.gallery3d.util.b<T>, c {
        private final Job<T> job;
        private final FutureListener<T> listener;
        private volatile boolean cancelled;
        private boolean done;
        private T result;
        private ResourceCounter waitOn;
        private ResourceCounter held;

        Worker(Job<T> job, FutureListener<T> listener) {
            this.job = job;
            this.listener = listener;
        }

        @Override
        public void run() {
            T value = null;
            if (setMode(MODE_CPU)) {
                try {
                    value = job.run(this);
                } catch (Throwable t) {
                    Log.w(TAG, "Exception in running a job", t);
                }
            }
            setMode(MODE_NONE);
            synchronized (this) {
                result = value;
                done = true;
                notifyAll();
            }
            if (listener != null) {
                listener.onFutureDone(this);
            }
        }

        @Override
        public void cancel() {
            ResourceCounter counter;
            synchronized (this) {
                if (cancelled) {
                    return;
                }
                cancelled = true;
                counter = waitOn;
            }
            if (counter != null) {
                synchronized (counter) {
                    counter.notifyAll();
                }
            }
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public synchronized boolean isDone() {
            return done;
        }

        @Override
        public synchronized T get() {
            waitDone();
            return result;
        }

        @Override
        public synchronized void waitDone() {
            while (!done) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    Log.w(TAG, "ignore exception", e);
                }
            }
        }

        @Override
        public boolean setMode(int mode) {
            ResourceCounter target = mode == MODE_CPU ? cpuCounter
                    : mode == MODE_NETWORK ? networkCounter : null;
            if (held == target) {
                return target == null || !cancelled;
            }
            if (held != null) {
                synchronized (held) {
                    held.value++;
                    held.notifyAll();
                }
                held = null;
            }
            if (target == null) {
                return true;
            }
            synchronized (this) {
                waitOn = target;
            }
            try {
                synchronized (target) {
                    while (target.value <= 0) {
                        if (cancelled) {
                            return false;
                        }
                        try {
                            target.wait();
                        } catch (InterruptedException e) {
                            // keep waiting until a place frees or the job is cancelled
                        }
                    }
                    if (cancelled) {
                        return false;
                    }
                    target.value--;
                    held = target;
                    return true;
                }
            } finally {
                synchronized (this) {
                    waitOn = null;
                }
            }
        }
    }
}
