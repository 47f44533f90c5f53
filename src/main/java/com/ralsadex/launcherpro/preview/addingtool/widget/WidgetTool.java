package com.ralsadex.launcherpro.preview.addingtool.widget;

import android.content.Context;

import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.preview.addingtool.ToolItem;

/**
 * The widgets tool: its content lists the launcher's widgets to add.
 */
public class WidgetTool extends ToolItem {

    @Override
    public GLView createView(Context context) {
        return new WidgetContentView(context);
    }

    @Override
    public boolean hasContent() {
        return true;
    }

    @Override
    public void onEnter() {
    }
}
