/*
 * Holds one integer resource identifier, the same value as AdResources.AdStrings.app_name.
 */
package com.elvaza.statistics;

public final class AppResources {
    public static final class RadishStrings {
        public static final int app_name= 2131296445;
    }
}
