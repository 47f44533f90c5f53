/*
 * Three argument-free callbacks, with no data passed in any of them.
 */
package com.ralsadex.launcher.theme;

public interface ThemeLoadListener {
    void onStart();

    void onStop();

    void onUpdate();
}
