/*
 * Holds one compile-time debug switch, which is false.
 */
package com.evlarix.storage.config;

public class DebugConfig {
    public static final boolean DEBUG_ENABLED = false;
}
