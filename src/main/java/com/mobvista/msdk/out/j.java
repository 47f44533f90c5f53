package com.mobvista.msdk.out;

/**
 * Hears how a request ended: a() on success, a(String) with the reason on failure.
 */
public interface j {

    void a();

    void a(String reason);
}
