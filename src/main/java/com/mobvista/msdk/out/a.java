package com.mobvista.msdk.out;

/**
 * Hears how a preload ended: a() when ads were loaded, a(String) with the reason when none were.
 */
public interface a {

    void a();

    void a(String reason);
}
