/*
 * Thin wrapper that builds the common ScreenInfo from a context once and passes each dimension
 * query through to it unchanged.
 */
package com.ralsadex.tw.core.base;

import android.content.Context;

import com.ralsadex.hawk.ts.config.NoNeedProguard;

/**
 * 获取屏幕相关的信息，例如宽，高。
 * 
 */
public class ScreenInfo implements NoNeedProguard{

    /**
     * Fully qualified because the wrapped class has the same simple name as this one.
     */
    private com.ralsadex.hawk.common.ScreenInfo mScreenInfo;

    public ScreenInfo(Context context) {

        mScreenInfo = new com.ralsadex.hawk.common.ScreenInfo(context);
    }

    public int getScreenWidth() {
        return mScreenInfo.getScreenWidth();
    }

    public int getScreenHeight() {
        return mScreenInfo.getScreenHeight();
    }

    public int getStatusBarHeight() {
        return mScreenInfo.getStatusBarHeight();
    }

    public int getNavigationBarHeight() {
        return mScreenInfo.getNavigationBarHeight();
    }
}
