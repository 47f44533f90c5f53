/*
 * Holds the event names as shared string constants, so every caller uses the same spelling.
 */
package com.evlarix.lscreen;

public class LscreenEvents {

    public static final String clickBoostEvent = "ls_click_boost";
    public static final String clickPowerConsumeEvent = "ls_click_powercosume";
    public static final String enterPerformanceEvent = "enter_performance";

}
