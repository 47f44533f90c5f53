/*
 * Holds one global debug switch, off by default, in a mutable static field.
 */
package com.ralsadex.launcherpro.debug;

public class DebugFlags {
    public static boolean enabled = false;
}
