/*
 * Holds one shared instance in field a, and both a overloads do nothing.
 */
package com.squareup.a;

public final class b {
    public static final b a = new b();

    private b() {
    }

    public void a(Object obj) {
    }

    public void a(Object obj, String str) {
    }
}
