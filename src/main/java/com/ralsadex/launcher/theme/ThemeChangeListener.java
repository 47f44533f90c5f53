/*
 * Three argument-free callbacks, registered through IconThemeProvider.setThemeListener.
 */
package com.ralsadex.launcher.theme;

public interface ThemeChangeListener {
    void onApply();

    void onReset();

    void onRelease();
}
