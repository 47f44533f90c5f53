// Stand-in for Google Play services Tasks (com.google.android.gms.tasks), which no registry serves.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * The result of work that runs on a background thread. As in the real API, a listener is called
 * on the main thread once the work is done (posted, never inside the call that adds it), or by
 * the executor it is added with.
 */
public class Task<TResult> {

    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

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

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(MAIN_THREAD, listener);
    }

    public Task<TResult> addOnSuccessListener(Executor executor, final OnSuccessListener<? super TResult> listener) {
        enqueue(executor, new Runnable() {
            @Override
            public void run() {
                if (exception == null) {
                    listener.onSuccess(result);
                }
            }
        });
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(MAIN_THREAD, listener);
    }

    public Task<TResult> addOnFailureListener(Executor executor, final OnFailureListener listener) {
        enqueue(executor, new Runnable() {
            @Override
            public void run() {
                if (exception != null) {
                    listener.onFailure(exception);
                }
            }
        });
        return this;
    }

    private void enqueue(final Executor executor, final Runnable call) {
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                executor.execute(call);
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
}
