/*
 * Matches an activity class name against fixed substrings and suffixes; a null name never matches.
 */
package com.ralsadex.launcherpro.common.appmanager;

/**
 * Tells the phone and messaging apps by their activity class.
 */
public class AppClassChecker {
    public static boolean isDialClass(String className) {
        // For example, com.x.dialer.Main matches through ".dialer.", but a bare class name Dialer
        // has no dot before it and fails every test.
        return className != null && (className.contains("Dialtacts") || className.contains(".dialer.")
                || className.endsWith(".Dialer") || className.contains("DialerActivity"));
    }

    public static boolean isSmsClass(String className) {
        return className != null && (className.contains("ConversationList") || className.contains(".mms.")
                || className.contains(".messaging."));
    }
}
