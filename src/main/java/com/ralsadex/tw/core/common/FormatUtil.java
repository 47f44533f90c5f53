/*
 * Turns a byte count into a short size label using 1024-based units.
 */
package com.ralsadex.tw.core.common;

import com.ralsadex.tw.client.R;
import com.ralsadex.tw.core.base.TWEnvHelp;

public class FormatUtil {
    /**
     * Checks the largest unit first, so 1536 becomes "1.5 " plus the tw_dialog_kb string.
     * Gigabytes use a fixed "GB" suffix instead of a resource string.
     */
    public static String formatSize(long size) {
        long kb = 1024;
        long mb = kb * kb;
        long gb = kb * mb;

        if (size >= gb) {
            return String.format("%.1f GB", (float) size / gb);
        }

        if (size >= mb) {
            return String.format("%.1f " + TWEnvHelp.getResources().getString(R.string.tw_dialog_mb), (float) size / mb);
        }

        if (size >= kb) {
            return String.format("%.1f " + TWEnvHelp.getResources().getString(R.string.tw_dialog_kb), (float) size / kb);
        }
        return String.format("%d " + TWEnvHelp.getResources().getString(R.string.tw_dialog_b), size);
    }
}
