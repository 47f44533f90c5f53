package com.mobvista.msdk.base.common.task;

/**
 * Receives the timing of an ad load from the network adapters: c(int) and a(int) when the load
 * starts, a(String) with the elapsed milliseconds when it ends, then b().
 */
public interface c {

    void c(int step);

    void a(int adSource);

    void a(String elapsedMillis);

    void b();
}
