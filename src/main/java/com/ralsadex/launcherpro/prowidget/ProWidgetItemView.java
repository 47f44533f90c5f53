package com.ralsadex.launcherpro.prowidget;

import android.content.Context;
import android.util.AttributeSet;

import com.graphics.engine.view.GLFrameLayout;
import com.ralsadex.launcherpro.workspace.view.ScreenItemView;

/**
 * A launcher widget placed on a workspace screen.
 */
public class ProWidgetItemView extends GLFrameLayout {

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
}
