/*
 * Reads the device's total and free memory from /proc/meminfo and returns it in bytes. Both public
 * getters pass their label to readMemInfo, which scans the file line by line and parses the first
 * line that starts with that label.
 */
package com.ralsadex.mailfeedback;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Device facts for a feedback mail.
 */
public class FeedbackSender {

    public static long getTotalMemory() {
        return readMemInfo("MemTotal:");
    }

    public static long getFreeMemory() {
        return readMemInfo("MemFree:");
    }

    /**
     * The /proc/meminfo entry in bytes, or 0 when it can't be read.
     */
    private static long readMemInfo(String name) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(name)) {
                    // A line such as "MemTotal:   3915456 kB" leaves "3915456 kB" once the label
                    // is cut off and the text is trimmed, so parts[0] holds the number and the
                    // unit is dropped.
                    String[] parts = line.substring(name.length()).trim().split("\\s+");
                    // The file gives these values in kB, so multiplying by 1024 gives bytes:
                    // 3915456 becomes 4009426944.
                    return Long.parseLong(parts[0]) * 1024;
                }
            }
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // This line is also reached when no line matches the label, so 0 means the entry is absent
        // as well as unreadable.
        return 0;
    }
}
