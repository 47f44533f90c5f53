package com.ralsadex.launcherpro.appwidget;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;

import com.ralsadex.launcherpro.workspace.view.Workspace;

/**
 * The launcher's app widget host, and the widget being added (its id, until it is placed or
 * dropped).
 */
public class AppWidgetHelper {

    private static final int HOST_ID = 1024;
    /** The request code of a widget's configure activity. */
    public static final int REQUEST_CONFIGURE = 6;

    /** The id of the widget being added, -1 when none. */
    public static int pendingWidgetId = -1;

    private static AppWidgetHost host;

    public static void init(Activity activity) {
        if (host == null) {
            host = new AppWidgetHost(activity.getApplicationContext(), HOST_ID);
        }
        host.startListening();
    }

    public static void release() {
        if (host != null) {
            host.stopListening();
        }
    }

    public static AppWidgetHost getHost() {
        return host;
    }

    /** The request code of the widget picker (with the id allocated for the new widget). */
    public static final int REQUEST_PICK = 3;

    /** Allocates an id for a new widget and lets the user pick its provider, which binds it. */
    public static void pickWidget(Activity activity) {
        pendingWidgetId = host.allocateAppWidgetId();
        Intent pick = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
        pick.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, pendingWidgetId);
        activity.startActivityForResult(pick, REQUEST_PICK);
    }

    /** Starts the widget's configure activity; its result comes back as REQUEST_CONFIGURE. */
    public static void bindConfigure(AppWidgetProviderInfo info, int appWidgetId, Activity activity) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
        intent.setComponent(info.configure);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        activity.startActivityForResult(intent, REQUEST_CONFIGURE);
    }

    /** The widget being added is dropped: its id goes back to the host. */
    public static void resetPendingWidget(Workspace workspace) {
        if (pendingWidgetId != -1 && host != null) {
            host.deleteAppWidgetId(pendingWidgetId);
        }
        pendingWidgetId = -1;
        if (workspace != null) {
            workspace.resetDragHandler();
        }
    }
}
