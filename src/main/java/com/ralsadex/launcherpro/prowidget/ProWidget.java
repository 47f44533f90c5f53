/*
 * Declares every callback a launcher widget may receive, each with a default that does nothing.
 * View getters and the Object dispatchers return null, boolean hooks return false, and int getters
 * return 0. An implementor overrides only what it uses, and callers must read null, false and 0 as
 * not provided or not handled. Several members form groups, such as onStart with and without a
 * Bundle, or onEnter, onScreenEnter and onWidgetEnter. ProWidgetItemView calls each group one
 * after another, so a widget that overrides several members of a group is called for each of them.
 */
package com.ralsadex.launcherpro.prowidget;

import android.os.Bundle;

import com.graphics.engine.view.GLView;

/**
 * A widget of the launcher itself (weather, wallpapers, games, memory boost) on a workspace
 * screen. The host calls the lifecycle it knows; each widget overrides the calls it uses, and the
 * others do nothing.
 */
public interface ProWidget {

    /**
     * A null view means the widget offers no such view, so callers need a fallback.
     */
    default GLView getContentView() { return null; }

    default GLView getEditView() { return null; }

    default GLView getKeepView() { return null; }

    default GLView getWidgetOverlayView() { return null; }

    default GLView getWidgetView() { return null; }

    default GLView getKeyView() { return null; }

    /**
     * The four varargs dispatchers share one shape (code, int argument, flag, values) and return
     * null when they don't handle the call.
     */
    default Object action(int what, int arg, boolean flag, Object... values) { return null; }

    default Object execute(int opCode, int mode, boolean flag, Object... values) { return null; }

    default Object handleWidgetMessage(int what, int arg, boolean flag, Object... values) { return null; }

    default Object handleAction(int what, int arg, boolean flag, Object... values) { return null; }

    /**
     * Both default to false, so a widget is neither editable nor full screen unless it says so.
     */
    default boolean isEditable() { return false; }

    default boolean isFullScreen() { return false; }

    default boolean isSupportDisableInvalidate() { return false; }

    /**
     * The boolean lifecycle hooks default to false, meaning not handled.
     */
    default boolean onActivate(boolean flag, Bundle data) { return false; }

    default boolean onApplyTheme(Bundle data) { return false; }

    default boolean onDeactivate(boolean flag, Bundle data) { return false; }

    default boolean onLabelChanged(boolean useLabel, Bundle data) { return false; }

    default boolean onTimeFormatChanged(boolean format24, Bundle data) { return false; }

    default boolean onUpdate(Bundle data) { return false; }

    default boolean onWidgetActivate(boolean flag, Bundle data) { return false; }

    default boolean onWidgetBackPressed() { return false; }

    default boolean onWidgetDeactivate(boolean flag, Bundle data) { return false; }

    default boolean onWidgetUpdate(Bundle data) { return false; }

    /**
     * The int getters all default to 0, so priority, versions, state and type are 0 unless
     * overridden.
     */
    default int getBackgroundAnimationType() { return 0; }

    default int getPriority() { return 0; }

    default int getVersion() { return 0; }

    default int getWidgetState() { return 0; }

    default int getWidgetType() { return 0; }

    default int getWidgetVersion() { return 0; }

    /**
     * Receives the widget's stored extras; the default ignores them.
     */
    default void onBindData(ProWidgetData data) { }

    default void onClearMemory() { }

    default void onCreate(Bundle data) { }

    default void onDelete() { }

    default void onDeleteWidget() { }

    default void onDestroy() { }

    default void onDisableInvalidate() { }

    default void onEnableInvalidate() { }

    default void onEnter() { }

    default void onLeave() { }

    default void onPause() { }

    default void onPauseWidget() { }

    default void onRelease() { }

    default void onRemove() { }

    default void onRemoveWidget() { }

    default void onResume() { }

    default void onResumeWidget() { }

    default void onScreenEnter() { }

    default void onScreenLeave() { }

    default void onStart() { }

    /**
     * An overload of onStart that takes data; its empty default is separate from onStart() without
     * arguments.
     */
    default void onStart(Bundle data) { }

    default void onStop() { }

    default void onStopWidget() { }

    default void onWidgetAdded(Bundle data) { }

    default void onWidgetDeleted() { }

    default void onWidgetEnter() { }

    default void onWidgetLeave() { }

    default void onWidgetPause() { }

    default void onWidgetRelease() { }

    default void onWidgetResume() { }

    default void onWidgetStart() { }

    default void onWidgetStop() { }

    /**
     * Takes the same ProWidgetData type that onBindData receives.
     */
    default void setWidgetCallback(ProWidgetData data) { }
}
