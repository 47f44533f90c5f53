/*
 * Reads the default display's metrics once at construction and keeps orientation-independent
 * screen sizes. Status and navigation bar heights are looked up through Utils on each call.
 */
package com.ralsadex.hawk.common;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.ralsadex.hawk.ts.config.NoNeedProguard;

public class ScreenInfo implements NoNeedProguard {

    private int mScreenWidth;
    private int mScreenHeight;
    private Context mContext;
    private int mDensityDpi;

    public ScreenInfo(Context context) {
        mContext = context;
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(metrics);
        // The shorter side is always the width, so a 2160x1080 landscape reading and a 1080x2160
        // portrait reading both give 1080.
        mScreenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        // Utils adds the navigation bar height, which is 0 on devices where it reports no bar;
        // there the height is just the longer side.
        mScreenHeight = Math.max(metrics.widthPixels, metrics.heightPixels) + Utils.getNavigationBarHeight(mContext);
        mDensityDpi = metrics.densityDpi;
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }

    public int getStatusBarHeight(){
        return Utils.getStatusHeight(mContext);
    }

    public int getNavigationBarHeight() {
        return Utils.getNavigationBarHeight(mContext);
    }

    public int getDensityDpi() {
        return mDensityDpi;
    }
}
