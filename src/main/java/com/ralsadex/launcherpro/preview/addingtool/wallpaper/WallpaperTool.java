/*
 * A tool with no content view: entering it opens the system chooser for ACTION_SET_WALLPAPER,
 * titled with the tool's title.
 */
package com.ralsadex.launcherpro.preview.addingtool.wallpaper;

import android.content.Context;
import android.content.Intent;

import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.preview.addingtool.ToolItem;

/**
 * The wallpapers tool: opens the choice of wallpaper pickers.
 */
public class WallpaperTool extends ToolItem {

    /**
     * The chooser is started from the context given at construction; the context passed to
     * createView is not used.
     */
    private final Context context;

    public WallpaperTool(Context context) {
        this.context = context;
    }

    @Override
    public GLView createView(Context context) {
        return null;
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public void onEnter() {
        Intent pick = new Intent(Intent.ACTION_SET_WALLPAPER);
        Intent chooser = Intent.createChooser(pick, title);
        // NEW_TASK lets startActivity work even when the stored context is not an Activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
