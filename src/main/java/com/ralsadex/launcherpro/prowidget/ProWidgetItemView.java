package com.ralsadex.launcherpro.prowidget;

import android.content.Context;
import android.util.AttributeSet;

import com.elvaza.launcher.R;
import com.graphics.engine.view.GLFrameLayout;
import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.common.view.celllayout.DraggableItem;
import com.ralsadex.launcherpro.common.view.item.ItemView;
import com.ralsadex.launcherpro.workspace.view.ScreenItemView;

/**
 * A launcher widget placed on a workspace screen: the cell item holding the widget built from its
 * type (2 clock and weather, 3 memory boost, 4 games, 5 wallpapers).
 */
public class ProWidgetItemView extends GLFrameLayout implements DraggableItem {

    /** Where a launcher widget sits and which widget it is (package, class, layout). */
    public static class WidgetInfo extends ScreenItemView.ScreenItemInfo {
        private String packageName;
        private String className;
        private String extra;
        private int layoutId;
        private int widgetType;

        public WidgetInfo(int screen, int cellX, int cellY, int spanX, int spanY) {
            super(screen, cellX, cellY, spanX, spanY);
        }

        public String getPackageName() { return packageName; }
        public void setPackageName(String packageName) { this.packageName = packageName; }
        public String getClassName() { return className; }
        public void setClassName(String className) { this.className = className; }
        public String getExtra() { return extra; }
        public void setExtra(String extra) { this.extra = extra; }
        public int getLayoutId() { return layoutId; }
        public void setLayoutId(int layoutId) { this.layoutId = layoutId; }
        public int getWidgetType() { return widgetType; }
        public void setWidgetType(int widgetType) { this.widgetType = widgetType; }
    }

    public ProWidgetItemView(Context context) {
        super(context);
    }

    public ProWidgetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private WidgetInfo info;
    private ProWidget widget;

    /** Builds the widget of the info's type and starts it; false for a type it doesn't know. */
    public boolean bind(WidgetInfo info, GLView.OnLongClickListener longClickListener) {
        int layout;
        switch (info.getWidgetType()) {
            case 2: layout = R.layout.pro_weather_widget; break;
            case 3: layout = R.layout.pro_clean_widget; break;
            case 4: layout = R.layout.pro_game_widget; break;
            case 5: layout = R.layout.pro_wallpaper_widget; break;
            default: return false;
        }
        this.info = info;
        GLView view = GLLayoutInflater.from(getContext()).inflate(layout, this, false);
        view.setOnLongClickListener(longClickListener);
        addView(view);
        widget = (ProWidget) view;
        widget.onCreate(null);
        widget.onStart();
        widget.onStart(null);
        widget.onWidgetStart();
        return true;
    }

    public ProWidget getWidget() {
        return widget;
    }

    /** The user added the widget (the edit mode's widget tool). */
    public void onAdded() {
        widget.onWidgetAdded(null);
    }

    /** Its screen came into view (true) or left it. */
    public void onScreenShown(boolean shown) {
        if (shown) {
            widget.onEnter();
            widget.onScreenEnter();
            widget.onWidgetEnter();
        } else {
            widget.onLeave();
            widget.onScreenLeave();
            widget.onWidgetLeave();
        }
    }

    /** The widget was deleted from the desktop. */
    public void onDeleted() {
        widget.onStop();
        widget.onWidgetStop();
        widget.onRemove();
        widget.onDelete();
        widget.onDeleteWidget();
        widget.onWidgetDeleted();
        widget.onDestroy();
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
