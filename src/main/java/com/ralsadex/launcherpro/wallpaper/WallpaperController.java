/*
 * Keeps one shared instance that tracks the launcher activity and makes its window show the
 * wallpaper. registerWallpaperReceiver stores the activity, registers a single
 * ACTION_WALLPAPER_CHANGED receiver the first time, and refreshes without forcing a redraw. Each
 * wallpaper change calls refresh(true), which sets FLAG_SHOW_WALLPAPER again and invalidates the
 * decor view. unregisterWallpaperReceiver and destroy undo the receiver and the references
 * separately.
 */
package com.ralsadex.launcherpro.wallpaper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.WindowManager;

/**
 * Shows the system wallpaper behind the launcher's activity and follows its changes.
 */
public class WallpaperController {

    /**
     * After destroy clears this, the next getInstance builds a new controller.
     */
    private static WallpaperController instance;

    private Activity activity;
    private BroadcastReceiver receiver;

    private WallpaperController(Context context) {
    }

    public static synchronized WallpaperController getInstance(Context context) {
        if (instance == null) {
            instance = new WallpaperController(context);
        }
        return instance;
    }

    /** Lets the wallpaper show through the activity's window, drawn again when forced. */
    public void refresh(boolean force) {
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
            if (force) {
                activity.getWindow().getDecorView().invalidate();
            }
        }
    }

    public void registerWallpaperReceiver(Activity activity) {
        this.activity = activity;
        // The receiver is registered only once; later calls just swap the activity and refresh.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A wallpaper change forces the decor view to redraw.
                    refresh(true);
                }
            };
            activity.registerReceiver(receiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
        }
        // Runs on every registration, so the window flag is set even before any change arrives.
        refresh(false);
    }

    public void unregisterWallpaperReceiver(Activity activity) {
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            // Cleared so a later registerWallpaperReceiver registers a fresh receiver.
            receiver = null;
        }
    }

    /**
     * Drops the activity and the shared instance but leaves the receiver as it is; only
     * unregisterWallpaperReceiver unregisters it.
     */
    public void destroy() {
        activity = null;
        instance = null;
    }
}
