package com.ralsadex.launcherpro.preview.addingtool.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.graphics.engine.view.GLFrameLayout;

/**
 * The widget tool's content: the widget picked for adding waits here until the launcher has
 * placed it or the user cancelled.
 */
public class WidgetContentView extends GLFrameLayout {

    /** The widget picked for adding, or null. */
    private static Object sPendingWidget;

    public WidgetContentView(Context context) {
        super(context);
    }

    public WidgetContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setPendingWidget(Object widget) {
        sPendingWidget = widget;
    }

    public static Object getPendingWidget() {
        return sPendingWidget;
    }

    /** The adding of the picked widget is over. */
    public static void reset() {
        sPendingWidget = null;
    }
}
