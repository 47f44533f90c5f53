/*
 * Item view that holds the wallpaper widget's WallpaperReplaceIconView, found by id item_icon
 * after inflation, and forwards start and stop requests to it.
 */
package com.ralsadex.launcherpro.wallpaperwidget;

import android.content.Context;
import android.util.AttributeSet;

import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.common.view.item.ItemView;

/**
 * 点击微件的主要的View
 */
public class WallpaperReplaceItemView extends ItemView {

    private WallpaperReplaceIconView iconView;

    public WallpaperReplaceItemView(Context context) {
        super(context);
    }

    public WallpaperReplaceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = (WallpaperReplaceIconView) findViewById(R.id.item_icon);
    }

    @Override
    protected boolean isTouchEnabled() {
        return false;
    }

    /**
     * Starts a run only while the icon's shared readyToApply flag is true, so taps made during a
     * run or before its theme callback arrives are ignored.
     */
    public void playReplaceAnimationIfReady() {
        if (iconView.isReadyToApply()) {
            iconView.initDimens();
        }
    }

    public void stopAnimation() {
        iconView.stopAnimation();
    }
}
