// Stand-in for the Gallery3D utilities (com.android.gallery3d.util), which no registry serves;
// written from its callers in the theme store, under the names (obfuscated ones included) they use.
package com.android.gallery3d.util;

import java.util.ArrayDeque;

/**
 * JobLimiter: hands jobs to a ThreadPool, no more than a limit of them at once; the rest wait in
 * order. A cancelled job that has not started ends at once when its turn comes.
 */
public class d {

    private final ThreadPool pool;
    private final int limit;
    private final ArrayDeque<ThreadPool.Worker<?>> waiting = new ArrayDeque<>();
    private int running;

    public d(ThreadPool pool, int limit) {
        this.pool = pool;
        this.limit = limit;
    }

    /** submit */
    public <T> b<T> a(ThreadPool.Job<T> job, final FutureListener<T> listener) {
        ThreadPool.Worker<T> worker = pool.newWorker(job, new FutureListener<T>() {
            @Override
            public void onFutureDone(Future<T> future) {
                synchronized (d.this) {
                    running--;
                    startWaiting();
                }
                if (listener != null) {
                    listener.onFutureDone(future);
                }
            }
        });
        synchronized (this) {
            waiting.addLast(worker);
            startWaiting();
        }
        return worker;
    }

    private void startWaiting() {
        while (running < limit && !waiting.isEmpty()) {
            running++;
            pool.execute(waiting.removeFirst());
        }
    }
}
