// Stand-in for Google Play services Tasks (com.google.android.gms.tasks), which no registry serves.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The result of work that runs on a background thread. Listeners are called once the work is
 * done, always on a background thread and never inside the call that adds them. Callers such as
 * StorageCache add a listener and then wait on a lock that the listener notifies, so a listener
 * is held back until the thread that added it waits in Object.wait (or has ended, or up to
 * {@link #HOLD_MS} has passed): a result that came back before the wait began would be lost.
 */
public class Task<TResult> {

    static final long HOLD_MS = 2000;

    private final Object lock = new Object();
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    /** Runs {@code work} on a new background thread; the task completes with its result or error. */
    public static <T> Task<T> call(final Callable<T> work) {
        final Task<T> task = new Task<>();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                T value;
                try {
                    value = work.call();
                } catch (Exception e) {
                    task.complete(null, e);
                    return;
                } catch (Throwable t) {
                    task.complete(null, new RuntimeException(t));
                    return;
                }
                task.complete(value, null);
            }
        }, "Task-worker");
        worker.setDaemon(true);
        worker.start();
        return task;
    }

    private void complete(TResult value, Exception error) {
        List<Runnable> toRun;
        synchronized (lock) {
            result = value;
            exception = error;
            complete = true;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
    }

    public Task<TResult> addOnSuccessListener(final OnSuccessListener<? super TResult> listener) {
        enqueue(new Runnable() {
            @Override
            public void run() {
                if (exception == null) {
                    listener.onSuccess(result);
                }
            }
        });
        return this;
    }

    public Task<TResult> addOnFailureListener(final OnFailureListener listener) {
        enqueue(new Runnable() {
            @Override
            public void run() {
                if (exception != null) {
                    listener.onFailure(exception);
                }
            }
        });
        return this;
    }

    private void enqueue(Runnable call) {
        final Thread caller = Thread.currentThread();
        final Runnable held = new Runnable() {
            @Override
            public void run() {
                awaitBlocked(caller);
                call.run();
            }
        };
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                Thread t = new Thread(held, "Task-listener");
                t.setDaemon(true);
                t.start();
            }
        };
        synchronized (lock) {
            if (!complete) {
                pending.add(deliver);
                return;
            }
        }
        deliver.run();
    }

    private static void awaitBlocked(Thread caller) {
        long end = System.currentTimeMillis() + HOLD_MS;
        while (System.currentTimeMillis() < end) {
            Thread.State s = caller.getState();
            if (s == Thread.State.TERMINATED) {
                return;
            }
            if (s == Thread.State.WAITING || s == Thread.State.TIMED_WAITING) {
                StackTraceElement[] stack = caller.getStackTrace();
                if (stack.length > 0 && "java.lang.Object".equals(stack[0].getClassName())
                        && stack[0].getMethodName().startsWith("wait")) {
                    return;
                }
            }
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
