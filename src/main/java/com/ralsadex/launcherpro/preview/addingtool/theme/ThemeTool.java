package com.ralsadex.launcherpro.preview.addingtool.theme;

import android.content.Context;

import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.preview.addingtool.ToolItem;
import com.ralsadex.launcherpro.resources.ThemeStoreHelper;

/**
 * The themes tool: opens the theme store.
 */
public class ThemeTool extends ToolItem {

    private final Context context;

    public ThemeTool(Context context) {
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
        ThemeStoreHelper.getInstance().openThemeStoreFrom(context, "edit");
    }
}
