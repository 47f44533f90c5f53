/*
 * Toggles fullscreen for a window. When ApiHelper.AT_LEAST_16 is true it edits the target view's
 * system UI visibility flags and keeps any other flags already set; otherwise it sets or clears
 * FLAG_FULLSCREEN on the window.
 */
package com.ralsadex.tw.core.common;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralsadex.hawk.common.ApiHelper;
import com.ralsadex.hawk.common.Utils;

public final class WindowUtil {
    public static void exitFullscreen(Window window, View target) {
        applyFullscreen(false, window, target);
    }

    public static void enterFullscreen(Window window, View target) {
        applyFullscreen(true, window, target);
    }

    private static void applyFullscreen(boolean fullscreen, Window window, View target) {
        if (ApiHelper.AT_LEAST_16) {
            applySystemUiFlags(fullscreen, target);
        } else {
            if (fullscreen) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    private static void applySystemUiFlags(boolean fullscreen, View target) {
        int systemUiFlags = target.getSystemUiVisibility();
        if (fullscreen) {
            systemUiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

            if (ApiHelper.AT_LEAST_19) {
                // When ApiHelper.AT_LEAST_19 is true, entering also adds the immersive and sticky
                // immersive flags, so the bars stay hidden until swiped in.
                systemUiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
        } else {
            systemUiFlags &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
            // The hide-navigation flag stays set when Utils.hwIsMx() returns true, while the
            // immersive flags are cleared regardless when ApiHelper.AT_LEAST_19 is true.
            if (!Utils.hwIsMx())
                systemUiFlags &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

            if (ApiHelper.AT_LEAST_19) {
                systemUiFlags &= ~View.SYSTEM_UI_FLAG_IMMERSIVE;
                systemUiFlags &= ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
        }
        target.setSystemUiVisibility(systemUiFlags);
    }
}
