/*
 * Mirrors the app name, a Google Play services error string and the Play services version integer
 * from the launcher's R class as int constants.
 */
package com.evlarix.storage;

import com.elvaza.launcher.R;

@SuppressWarnings({"unused", "RedundantSuppression", "WeakerAccess"})
public final class StorageResources {
    public static final class StorageStrings {
        public static final int app_name = R.string.app_name;
        public static final int common_google_play_services_unknown_issue = R.string.common_google_play_services_unknown_issue;
    }

    public static final class StorageIntegers{
        public static final int google_play_services_version = R.integer.google_play_services_version;
    }
}
