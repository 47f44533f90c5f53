package com.ralsadex.launcherpro.appwidget;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.util.AttributeSet;

import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewWrapper;
import com.ralsadex.launcherpro.common.view.celllayout.DraggableItem;
import com.ralsadex.launcherpro.common.view.item.ItemView;
import com.ralsadex.launcherpro.workspace.view.ScreenItemView;

/**
 * An app widget on a workspace screen: the widget host's view inside the GL tree.
 */
public class GLWidgetView extends GLViewWrapper implements DraggableItem {

    /** Where an app widget sits; its id is the app widget id. */
    public static class WidgetItemInfo extends ScreenItemView.ScreenItemInfo {

        public WidgetItemInfo(int screen, int cellX, int cellY, int spanX, int spanY) {
            super(screen, cellX, cellY, spanX, spanY);
        }

        public AppWidgetProviderInfo getProviderInfo() {
            Context context = GLView.getApplicationContext();
            return context != null ? AppWidgetManager.getInstance(context).getAppWidgetInfo(getId()) : null;
        }
    }

    private WidgetItemInfo info;

    public GLWidgetView(Context context) {
        super(context);
    }

    public GLWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the widget from the host; false when its provider is gone. */
    public boolean bind(WidgetItemInfo info) {
        this.info = info;
        AppWidgetHost host = AppWidgetHelper.getHost();
        AppWidgetProviderInfo provider = info.getProviderInfo();
        if (host == null || provider == null) {
            return false;
        }
        setView(host.createView(getContext(), info.getId(), provider), null);
        return true;
    }

    @Override
    public ItemView.ItemInfo getItemInfo() {
        return info;
    }

    @Override
    public boolean shouldRemoveOnDrop() {
        return true;
    }

    @Override
    public boolean isLocked() {
        return false;
    }
}
