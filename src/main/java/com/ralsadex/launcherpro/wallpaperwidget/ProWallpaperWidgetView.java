/*
 * Launcher widget view that holds a WallpaperReplaceItemView, found by id item_view after
 * inflation. A tap starts the wallpaper replace animation and a long press is handed to the host.
 * Most ProWidget callbacks are empty: the type and priority are 0, there is no edit view and the
 * widget is not editable. A tap first resets the Workspace drag handler when the view three levels
 * up is a Workspace. It then either asks for external storage write permission or plays the
 * animation. A tap made without the permission only asks for it; the animation plays on a tap made
 * while the permission is held.
 */
package com.ralsadex.launcherpro.wallpaperwidget;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.graphics.engine.view.GLRelativeLayout;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewParent;
import com.elvaza.launcher.R;
import com.ralsadex.launcher.theme.ThemeChangeListener;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.permission.PermissionHelper;
import com.ralsadex.launcherpro.prowidget.ProWidget;
import com.ralsadex.launcherpro.prowidget.ProWidgetData;
import com.ralsadex.launcherpro.resources.ThemeStoreHelper;
import com.ralsadex.launcherpro.workspace.view.Workspace;

/**
 * 桌面壁纸的Pro Widget View
 */
public class ProWallpaperWidgetView extends GLRelativeLayout implements
        GLView.OnClickListener, GLView.OnLongClickListener, ProWidget {

    /**
     * Assigned in onFinishInflate. Both click handlers use it, so they depend on inflation having
     * finished.
     */
    private WallpaperReplaceItemView replaceItemView;
    /**
     * Set by the overridden setOnLongClickListener and never passed to the base view. It must be
     * set before the first long press, because onLongClick calls it without a null check.
     */
    private GLView.OnLongClickListener longClickListener;

    public ProWallpaperWidgetView(Context context) {
        super(context);
    }

    public ProWallpaperWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProWallpaperWidgetView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        replaceItemView = (WallpaperReplaceItemView) findViewById(R.id.item_view);
        // Touches land on the child, which reports them back to this view's onClick and
        // onLongClick.
        replaceItemView.setOnLongClickListener(this);
        replaceItemView.setOnClickListener(this);
    }

    @Override
    public GLView getContentView() {
        return this;
    }

    @Override
    public int getWidgetType() {
        return 0;
    }

    @Override
    public void onBindData(ProWidgetData iconInfo) {

    }

    @Override
    public void onCreate(Bundle extra) {
    }

    @Override
    public boolean onUpdate(Bundle extra) {
        return false;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean onLabelChanged(boolean useLabel, Bundle oi) {
        return false;
    }

    @Override
    public boolean onTimeFormatChanged(boolean format24, Bundle now) {
        return false;
    }

    @Override
    public void onScreenEnter() {
    }

    @Override
    public void onScreenLeave() {
    }

    @Override
    public void onRemove() {
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public GLView getEditView() {
        // Returning no edit view matches isEditable returning false.
        return null;
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public Object execute(int opCode, int mode, boolean useLabel, Object... extra) {
        return null;
    }

    @Override
    public void setOnLongClickListener(GLView.OnLongClickListener listener) {
        // Keeps the listener here rather than calling super. The host's listener is therefore
        // reached only through the child's long press and onLongClick.
        longClickListener = listener;
    }

    @Override
    public boolean onLongClick(GLView v) {
        // The running spin and lights are cleared before the long press is forwarded.
        replaceItemView.stopAnimation();
        // 长按交给父View处理
        longClickListener.onLongClick((GLView) getGLParent());
        // Returning true consumes the long press.
        return true;
    }

    @Override
    public void onClick(GLView v) {
        // Walks exactly three parents up. The instanceof test also covers a null result.
        GLViewParent workspaceScreen = getGLParent().getGLParent()
                .getGLParent();
        if (workspaceScreen != null
                && workspaceScreen instanceof Workspace) {
            ((Workspace) workspaceScreen).resetDragHandler();
        }

        // 没有存储权限则申请权限
        if (!PermissionHelper
                .hasPermission(LauncherApplication.getInstance().getLauncherActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // A new helper is built for each request.
            PermissionHelper permissionHelper = PermissionHelper
                    .create(6);
            // 设置权限申请的回调
            PermissionHelper.PermissionCallback callback = new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted(String[] requiredPermissions) {
                    // 权限申请成功，设置主题回调
                    ThemeStoreHelper.getInstance().setThemeListener(
                            new ThemeChangeListener() {
                                @Override
                                public void onApply() {
                                }

                                @Override
                                public void onReset() {

                                }

                                @Override
                                public void onRelease() {

                                }
                            });
                }

                // Cancel and deny do nothing, so the next tap without the permission asks again.
                @Override
                public void onCancel() {

                }

                @Override
                public void onDenied(String[] requiredPermissions) {

                }
            };

            // 申请权限
            permissionHelper.requestPermissions(LauncherApplication.getInstance()
                    .getLauncherActivity(), callback,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});

        } else {
            // Runs only when the icon reports ready; otherwise the tap has no further effect.
            replaceItemView.playReplaceAnimationIfReady();
        }
    }
}
