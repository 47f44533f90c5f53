package com.ralsadex.launcherpro.preview.addingtool.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.elvaza.launcher.R;
import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.view.GLLinearLayout;
import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.appwidget.AppWidgetHelper;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.view.item.ItemView;
import com.ralsadex.launcherpro.prowidget.ProWidgetItemView;
import com.ralsadex.launcherpro.wallpaperwidget.WidgetConfigLoader;
import com.ralsadex.launcherpro.workspace.view.Workspace;
import com.ralsadex.launcherpro.common.util.IconLoader;

/**
 * The widget list that the tool row's widget item shows in the tools' place: the launcher's
 * widgets (xml/dynamic_load_widget), one item each; the one tapped is added to the workspace from
 * its current screen on. An app widget picked for adding waits here until the launcher has placed
 * it or the user cancelled.
 */
public class WidgetContentView extends GLLinearLayout implements GLView.OnClickListener {

    /** The titles by widget type (2 clock and weather, 3 boost, 4 games, 5 wallpapers). */
    private static final int[] TITLES = {0, 0, R.string.weather, R.string.lscreen_boost,
            R.string.hot_game_title, R.string.wallpapers};

    /** The widget picked for adding, or null. */
    private static Object sPendingWidget;

    public WidgetContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (ProWidgetItemView.WidgetInfo widget : new WidgetConfigLoader().loadWidgets(context)) {
            ItemView item = (ItemView) GLLayoutInflater.from(context).inflate(R.layout.drawer_item_view, null);
            ItemView.ItemInfo info = new ItemView.ItemInfo();
            info.setTitle(context.getString(TITLES[widget.getLayoutId()]));
            item.setItemInfo(info);
            item.setTag(widget);
            item.setOnClickListener(this);
            addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        for (int title : new int[]{R.string.adding_tool_app_widgets, R.string.adding_tool_shortcuts}) {
            ItemView item = (ItemView) GLLayoutInflater.from(context).inflate(R.layout.drawer_item_view, null);
            ItemView.ItemInfo info = new ItemView.ItemInfo();
            info.setTitle(context.getString(title));
            item.setItemInfo(info);
            item.setTag(title);
            item.setOnClickListener(this);
            addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * A launcher widget is added at once; the app widgets entry opens the widget picker (request
     * 3), the shortcuts entry the apps' shortcut makers (request 4).
     */
    @Override
    public void onClick(GLView v) {
        if (v.getTag().equals(R.string.adding_tool_app_widgets)) {
            AppWidgetHelper.pickWidget((Activity) getContext());
            return;
        }
        if (v.getTag().equals(R.string.adding_tool_shortcuts)) {
            ((Activity) getContext()).startActivityForResult(Intent.createChooser(
                    new Intent(Intent.ACTION_CREATE_SHORTCUT), getContext().getString(R.string.adding_tool_shortcuts)), 4);
            return;
        }
        ProWidgetItemView.WidgetInfo picked = (ProWidgetItemView.WidgetInfo) v.getTag();
        ProWidgetItemView.WidgetInfo info = new ProWidgetItemView.WidgetInfo(0, 0, 0,
                picked.getSpanX(), picked.getSpanY());
        info.setId(IconLoader.generateId(getContext()));
        info.setType(4);
        info.setPackageName(picked.getPackageName());
        info.setClassName(picked.getClassName());
        info.setWidgetType(picked.getLayoutId());
        ((Workspace) ReceiverRegistry.getInstance().getReceiver(Workspace.RECEIVER_ID)).addWidget(info);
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
