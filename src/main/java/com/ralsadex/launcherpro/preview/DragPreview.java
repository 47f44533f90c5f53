/*
 * A full-screen overlay that hosts a PreviewLayout of the workspace screens and consumes every
 * touch while it is shown. Once inflated, it registers on the event bus and the receiver registry
 * as type 8, and cleanup unregisters it. Event 0 opens it: the workspace's left screen is removed,
 * previews are loaded, the static in-preview drag flag is set, and new workspace screens are
 * forwarded to the previews. Event 1 starts the exit animation and, 410 ms later, hides the
 * overlay and undoes each of those steps. setWorkspace must have been called before either event.
 */
package com.ralsadex.launcherpro.preview;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.graphics.engine.view.GLFrameLayout;
import com.graphics.engine.view.GLView;
import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.common.control.EventReceiver;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.drag.DragController;
import com.ralsadex.launcherpro.common.view.suppert.ScrollerViewGroup;
import com.ralsadex.launcherpro.workspace.view.ScreenFragment;
import com.ralsadex.launcherpro.workspace.view.Workspace;

public class DragPreview extends GLFrameLayout
        implements EventReceiver, Workspace.ScreenAddedListener {

    private Workspace mWorkspace;

    protected PreviewLayout mDragLayout;

    private GLView mPreviewLayout;

    public DragPreview(Context context) {
        super(context);
    }

    public DragPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragPreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        EventBus.getInstance().registerReceiver(this);
        ReceiverRegistry.getInstance().registerReceiver(this);
        mDragLayout = (PreviewLayout) findViewById(R.id.drag_layout);
        mPreviewLayout = findViewById(R.id.preview_layout);
    }

    /**
     * Both the preview layout and this view keep the workspace, which is cast to Workspace here.
     */
    public void setWorkspace(ScrollerViewGroup scrollerViewGroup) {
        mDragLayout.setWorkspace(scrollerViewGroup);
        mWorkspace = (Workspace) scrollerViewGroup;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        //Intercept touch event
        return true;
    }

    @Override
    public int getType() {
        return 8;
    }

    @Override
    public void cleanup() {
        EventBus.getInstance().unregisterReceiver(this);
        ReceiverRegistry.getInstance().unregisterReceiver(this);
        super.cleanup();
    }

    @Override
    public void onScreenAdded(ScreenFragment screen) {
        // Called as the workspace's screen-added listener, which is only set while the preview is
        // open.
        mDragLayout.addScreen(screen);
    }

    @Override
    public boolean handleEvent(int sender, int event, Message msg) {
        switch (event) {
            case 0:
                mWorkspace.removeLeftScreen();
                setVisible(true);
                mDragLayout.loadScreens();
                DragController.sInPreview = true;
                mWorkspace.setScreenAddedListener(this);
                break;
            case 1:
                Runnable exitRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // Each step undoes part of event 0: the preview is cleared, the workspace
                        // is made visible with zero page spacing, the drag flag and the listener
                        // are reset, and the left screen is restored.
                        setVisible(false);
                        mDragLayout.clearScreens();
                        mWorkspace.clearAnimation();
                        mWorkspace.setVisible(true);
                        mWorkspace.setPageSpacing(0);
                        EventBus.getInstance().sendMessage(-1, 10, 3, null);
                        PreviewLayout.sPreScreenItem = null;
                        EventBus.getInstance().sendMessage(-1, 15, 0, null);
                        DragController.sInPreview = false;
                        mWorkspace.setScreenAddedListener(null);
                        mWorkspace.addLeftScreen();
                    }
                };
                runDelayed(exitRunnable);
                break;
            default:
                break;
        }
        // Returns true for every event code, including the ones it ignores.
        return true;
    }

    public void setInteractive(boolean interactive) {
        mDragLayout.setInteractive(interactive);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //Consume touch event
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);

        // Example: 1080 × 1920 gives ScreenPadding 270 and top = 211.2 + 270, truncated to 481,
        // which becomes the bottom padding of the preview layout.
        float paddingTopPcent = 0.11f;
        int ScreenPadding = width / 4;
        int top = (int) (height * paddingTopPcent + ScreenPadding);

        int childWidthSpec = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY);
        int childHeightSpec = View.MeasureSpec.makeMeasureSpec(height,
                View.MeasureSpec.EXACTLY);

        // Only mPreviewLayout is measured here, at the full width and height, with its side
        // padding set to 0.
        mPreviewLayout.setPadding(0, mPreviewLayout.getPaddingTop(), 0, top);
        mPreviewLayout.measure(childWidthSpec, childHeightSpec);
    }

    public void runDelayed(Runnable action) {
        mDragLayout.startExitAnimation();
        // The action runs 410 ms after the exit animation starts.
        postDelayed(action, 400 + 10);
    }
}
