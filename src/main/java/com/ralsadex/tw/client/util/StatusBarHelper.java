/*
 * Gives a window a transparent status bar with dark icons on devices whose brand string matches.
 * It uses API-level checks for the standard flags and reflection for the vendor icon flag.
 */
package com.ralsadex.tw.client.util;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

import com.ralsadex.hawk.common.ApiHelper;
import com.ralsadex.tw.client.AppResources;

import java.lang.reflect.Field;

public class StatusBarHelper {
    public static void applyMeizuStatusBar(Activity activity) {
        if (Build.BRAND.contains("Meizu")) {
            Window window = activity.getWindow();
            if (ApiHelper.AT_LEAST_19) {
                // Translucent status must be cleared and system bar backgrounds enabled for
                // setStatusBarColor to take effect.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            if (ApiHelper.AT_LEAST_21) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(ContextCompat.getColor(activity, AppResources.color.transparent));
                setMeizuDarkIcon(window, true);
            }
        }
    }

    // Meizu exposes the dark status bar icon switch only through hidden LayoutParams fields
    private static void setMeizuDarkIcon(Window window, boolean dark) {
        // Reads the static bit from one hidden field, then ORs it into, or masks it out of, the
        // instance flags. For example, bit 4 on flags 1 gives 5 when dark and 1 when not.
        // setAttributes then applies the change. If either field is absent, the exception is
        // caught and the window attributes are not reapplied.
        WindowManager.LayoutParams winLP = window.getAttributes();
        try {
            Class LPCls = WindowManager.LayoutParams.class;
            Field darkIconFlag = LPCls.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = LPCls.getDeclaredField("meizuFlags");
            darkIconFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkIconFlag.getInt(null);
            int value = meizuFlags.getInt(winLP);
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(winLP, value);
            window.setAttributes(winLP);
            darkIconFlag.setAccessible(false);
            meizuFlags.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
