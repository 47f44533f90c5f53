/*
 * Checked exception built from either a message or a wrapped cause.
 */
package com.ralsadex.settings;

public class SettingsException extends Exception {

    private static final long serialVersionUID = 1L;

    public SettingsException(String msg) {
        super(msg);
    }

    public SettingsException(Throwable e) {
        super(e);
    }
}
