package com.sytadex.go.launcherex.plugin.core.util;

import com.sytadex.go.launcherex.plugin.core.monitor.TimeMonitor;

/**
 * Starts the periodic endurance report of TimeMonitor; PowerMonitor and ProcessMonitor are started
 * by their owners.
 */
public class StartupInitializer {

    public static void initialize() {
        TimeMonitor.getInstance().start();
    }
}
