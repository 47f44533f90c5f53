package com.ralsadex.launcherpro.preview;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.graphics.engine.animation.AlphaAnimation;
import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.common.drag.DragSource;
import com.ralsadex.launcherpro.common.drag.DropTarget;
import com.ralsadex.launcherpro.common.enums.TouchState;
import com.ralsadex.launcherpro.common.view.suppert.ScrollerViewGroup;
import com.ralsadex.launcherpro.workspace.view.ScreenFragment;
import com.ralsadex.launcherpro.workspace.view.Workspace;

/**
 * The row of screen previews of the edit mode: one AddingPreItemView per workspace screen,
 * paged like the workspace, which follows it.
 */
public class PreviewLayout extends ScreenPreviewView implements DragSource {

    /** The preview item being dragged, if any. */
    public static GLView sPreScreenItem;
    /** The preview item a dragged preview is over, if any. */
    public static GLView sCurrentTarget;

    /** The size of one preview page. */
    protected class ScreenHelper {
        public void setScreenCount(int count) {
            screenScroller.setScreenCount(count);
        }

        public int getScreenWidth() {
            return screenScroller.getScreenWidth();
        }

        public int getScreenHeight() {
            return screenScroller.getScreenHeight();
        }
    }

    protected ScrollerViewGroup workspace;
    protected final ScreenHelper screenHelper = new ScreenHelper();
    protected TouchState touchState = TouchState.RESET;
    /** Set while the transition effect changes; the previews then keep still. */
    public boolean effectSwitching;
    private boolean interactive = true;
    private Runnable afterLayout;

    public PreviewLayout(Context context) {
        super(context);
    }

    public PreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // ---- a preview dragged to another place ----

    @Override
    public boolean supportsFlingToDelete() {
        return false;
    }

    @Override
    public void onDragEnded() {
    }

    @Override
    public void onDropCompleted(GLView target, DropTarget.DragObject dragObject,
            boolean isFlingToDelete, boolean success) {
        GLView view = dragObject.dragView.getOriginalView();
        if (!success) {
            dragObject.dragView.remove();
            view.setVisible(true);
        }
    }

    public void setWorkspace(ScrollerViewGroup workspace) {
        this.workspace = workspace;
        setScroller(workspace);
    }

    /** One preview per workspace screen. */
    public void loadScreens() {
        clearScreens();
        populatePreviews();
        setVisible(true);
    }

    public void clearScreens() {
        release();
        sPreScreenItem = null;
    }

    /** A preview for a screen the workspace just added, before the add item if there is one. */
    public void addScreen(ScreenFragment screen) {
        AddingPreItemView preView = createPreviewItem(GLLayoutInflater.from(getContext()));
        preView.setPreviewView(screen);
        addScreenItem(preView);
    }

    public void addScreenItem(GLView child) {
        int index = workspace != null ? Math.min(workspace.indexOfChild(
                child instanceof AddingPreItemView ? ((AddingPreItemView) child).getPreviewView() : child),
                getChildCount()) : -1;
        addView(child, index < 0 ? getChildCount() : index);
    }

    /** Asks the workspace for one more, empty screen. */
    public boolean addEmptyScreen() {
        if (workspace instanceof Workspace) {
            return ((Workspace) workspace).addScreen() != null;
        }
        return false;
    }

    public void updateScreenCount(int count) {
        screenHelper.setScreenCount(count);
        setPageCount(count);
    }

    public void updateScreenLayout() {
        requestLayout();
        invalidate();
    }

    /** Moves the previews to their new places, then runs finish. */
    public void animateScreens(Runnable finish) {
        requestLayout();
        animateLayout();
        if (finish != null) {
            postDelayed(finish, 250);
        }
    }

    public void changeScreen(int newScreen, int oldScreen) {
        snapToScreen(newScreen);
    }

    public int getCurrentIndex() {
        return getCurrentScreen();
    }

    /** Leaves the add item (the last page) for the last screen. */
    public void leaveAddItem() {
        int last = getChildCount() - 1;
        if (last > 0 && !(getChildAt(last) instanceof AddingPreItemView) && getCurrentScreen() >= last) {
            snapToScreen(last - 1);
        }
    }

    public void scrollToItem(int index) {
        snapToScreen(index);
    }

    /** A preview is about to go: it takes no clicks while it fades. */
    public void prepareRemoveItem(GLView item) {
        item.setClickable(false);
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(150);
        fade.setFillAfter(true);
        item.startAnimation(fade);
    }

    public void onChildCountChanged(int count) {
        updateScreenCount(count);
        requestLayout();
        animateLayout();
    }

    /** Runs r once the next layout is done. */
    public void runAfterLayout(Runnable r) {
        afterLayout = r;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (afterLayout != null) {
            final Runnable r = afterLayout;
            afterLayout = null;
            post(r);
        }
    }

    // ---- edit mode ----

    /** Edit mode starts: one preview per screen. */
    public void onEnter() {
        loadScreens();
        setInteractive(true);
    }

    /** Edit mode ends: the previews go. */
    public void onExit() {
        clearScreens();
        effectSwitching = false;
        sCurrentTarget = null;
    }

    /** Any scroll stops, so the effect is shown on the current preview. */
    public void prepareEffectSwitch() {
        abortTouch();
        snapToScreen(getCurrentScreen());
    }

    /**
     * The checked preview's screen becomes the home screen: the other previews are unchecked and
     * the workspace is told the screen's index (event 9).
     */
    public void setHomeItem(GLView view) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AddingPreItemView) {
                ((AddingPreItemView) getChildAt(i)).setHomeChecked(getChildAt(i) == view);
            }
        }
        GLView screen = ((AddingPreItemView) view).getPreviewView();
        Message msg = new Message();
        msg.arg1 = ((GLViewGroup) screen.getGLParent()).indexOfChild(screen);
        EventBus.getInstance().sendMessage(-1, Workspace.RECEIVER_ID, 9, msg);
    }

    /** Runs r once the previews are laid out again. */
    public void runAfterUpdate(Runnable r) {
        runAfterLayout(r);
    }

    /** Back to no drag, no target and no touch in progress. */
    public void resetState() {
        touchState = TouchState.RESET;
        sPreScreenItem = null;
        sCurrentTarget = null;
        abortTouch();
    }

    /** The screen transition effect of the workspace (and of the previews, to show it). */
    public void applyEffect(int effect) {
        if (workspace instanceof Workspace) {
            ((Workspace) workspace).startScreenEffect(effect);
        }
        screenScroller.getEffector().setType(effect);
    }

    /** Runs done once the effect has been shown. */
    public void runAfterEffect(Runnable done) {
        postDelayed(done, 300);
    }

    /** The previews make room for the effect preview, then r runs. */
    public void startEffectPreview(Runnable r) {
        effectSwitching = true;
        setVisible(false);
        if (r != null) {
            post(r);
        }
    }

    /** The previews come back after the effect preview, then r runs. */
    public void endEffectPreview(Runnable r) {
        setVisible(true);
        effectSwitching = false;
        if (r != null) {
            post(r);
        }
    }

    /** Back is kept from the preview while an effect is being shown. */
    public boolean onBackPressed() {
        return effectSwitching;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public void startExitAnimation() {
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(400);
        startAnimation(fade);
    }

    /** Ends the current touch: the previews stop following it. */
    public void abortTouch() {
        touchState = TouchState.RESET;
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        screenScroller.onTouchEvent(cancel, MotionEvent.ACTION_CANCEL);
        cancel.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!interactive) {
            return true;
        }
        boolean scrolling = super.onInterceptTouchEvent(ev);
        touchState = scrolling ? TouchState.SCROLL : touchState;
        return scrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!interactive) {
            return true;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            touchState = TouchState.SCROLL;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchState = TouchState.RESET;
        }
        return super.onTouchEvent(ev);
    }
}
