/*
 * Shows the home screens as a horizontal strip of preview items followed by an add tile, where the
 * user can add an empty screen, tap a preview, or long-press the centred preview to drag it to
 * another slot. loadScreens builds the strip and appends the tile. finishAdd, refreshAddItem and
 * addScreenView each detach the tile, change the screens, then reattach it so it stays last.
 * During a drag, onDragOver stores the drag object and feeds the auto-scroller. scrollLeft and
 * scrollRight then move the dragged preview to the neighbouring slot and slide the displaced
 * preview into the vacated one. onDrop animates the drag view home, then reorders this strip and
 * the workspace by each item's screenIndex.
 */
package com.ralsadex.launcherpro.preview;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.graphics.engine.animation.Animation;
import com.graphics.engine.animation.Transformation3D;
import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.common.container.ItemType;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.drag.DragController;
import com.ralsadex.launcherpro.common.drag.DragHandler;
import com.ralsadex.launcherpro.common.drag.DragSource;
import com.ralsadex.launcherpro.common.drag.DropTarget;
import com.ralsadex.launcherpro.common.enums.TouchState;
import com.ralsadex.launcherpro.workspace.view.Workspace;

public class AddingPreviewLayout extends PreviewLayout implements GLView.OnClickListener, GLView.OnLongClickListener, DragController.DragListener, DragHandler.ScrollCallback, DragSource, DropTarget {
    private static final float INCHES_PER_METER = 39.37F;
    private static final float DENSITY_DPI = 160F;
    private static final int DEFAULT_MAX_SCROLL_DURATION = 1000;
    private static final int SCROLL_THRESHOLD = 10;
    private GLView mAddItemView;
    /**
     * Set once in init from display density and scroll friction.
     */
    float mDeceleration;
    boolean mTouchReleased;
    /**
     * Set once in init from the platform fling velocity limits.
     */
    float mFlingSensitivity;
    private DragController mDragController;
    private DragHandler mAutoScroller;
    /**
     * Static, so every instance shares it. It is set when onLongClick starts a drag and cleared in
     * onDragEnded.
     */
    public static boolean sDragging = false;
    /**
     * The last drag object passed to onDragOver, cleared in onDragEnded. scrollLeft and
     * scrollRight move previews only while it and its drag view are non-null.
     */
    private DragObject mCurrentDragInfo;

    public AddingPreviewLayout(Context context) {
        super(context);
        init();
    }


    public AddingPreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AddingPreviewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // density × 160 is the screen dpi. For example, density 2.0 gives 320, so the value is
        // 386.0878 × 320 × the platform scroll friction.
        mDeceleration = 386.0878F * (getContext().getResources().getDisplayMetrics().density * 160.0F) * ViewConfiguration
                .getScrollFriction();

        // Both getters return ints, so the sum is divided by 16 in integer arithmetic before the
        // result becomes a float. For example, 50 + 4000 = 4050, and 4050 / 16 = 253.
        mFlingSensitivity = (ViewConfiguration.getMinimumFlingVelocity()
                + ViewConfiguration.getMaximumFlingVelocity()) / 16;

        mAutoScroller = new DragHandler(this, getContext());
        // Width in pixels of the edge band that triggers auto-scrolling while dragging, read from
        // a dimension resource.
        mAutoScroller.setScrollZone(getResources().getDimensionPixelSize(R.dimen.preiview_scroll_zone));

    }

    @Override
    public void loadScreens() {
        super.loadScreens();
        // The tile is inflated without a parent and given ScreenPreviewView params. Code such as
        // scrollLeft casts every child's params to that type, so the tile needs them too.
        mAddItemView = GLLayoutInflater.from(getContext()).inflate(R.layout.add_pre_item_view, null);
        ViewGroup.LayoutParams params = new ScreenPreviewView.LayoutParams();
        mAddItemView.setLayoutParams(params);
        mAddItemView.setOnClickListener(this);
        // The tile is appended after the superclass has loaded the screens, so it sits last. The
        // screen count set next includes the tile when it was attached.
        attachAddView();
        screenHelper.setScreenCount(getChildCount());

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Masking strips the pointer index bits, so a second finger's down is recognised. A
        // multi-finger touch aborts the current touch before the superclass decides on
        // interception.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() > 1) {
                    abortTouch();
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // When the workspace has at most one screen, every preview's delete control is hidden.
        // Because this runs on each measure pass, it follows changes in the screen count.
        if (workspace.getChildCount() <= 1) {
            for (int i = 0; i < getChildCount(); i++) {
                GLView child = getChildAt(i);
                if (child instanceof AddingPreItemView) {
                    ((AddingPreItemView) child).setDeleteVisible(false);
                }
            }
        }
    }


    public void setDragController(DragController controller) {
        mDragController = controller;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // Up and cancel both mark the touch as released, then the superclass handles the event
            // as usual.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchState == TouchState.SCROLL) {
                    mTouchReleased = true;
                }
                mTouchReleased = true;
                break;

            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onScreenChanged(int newScreen, int oldScreen) {
        super.onScreenChanged(newScreen, oldScreen);
        // Keeps the workspace on the same screen as the selected preview.
        workspace.snapToScreen(newScreen);
    }

    @Override
    public void onClick(GLView v) {
        // The add button and the preview items send different event codes to receiver 7. A preview
        // item sends only while it is attached to a parent.
        if (v.getId() == R.id.add_screen) {
            EventBus.getInstance().sendMessage(-1, 7, 22, null);
        } else if (v instanceof AddingPreItemView) {
            if (v.getGLParent() != null) {
                EventBus.getInstance().sendMessage(-1, 7, 1, null);
            }
        }
    }

    /**
     * Returns whether a screen was added. The tile is removed first, so the new screen is added
     * ahead of it and the tile is then reattached last. This only happens while the limit checked
     * by canAddScreen still leaves room.
     */
    public boolean finishAdd() {
        removeView(mAddItemView);
        final boolean add = addEmptyScreen();
        attachAddView();

        if (add) {
            final GLView view;
            // canAddScreen is checked after attachAddView, so true means the tile is attached and
            // the new preview sits just before it. Example: 7 screens plus the tile become 8 plus
            // the tile, 9 children, so the new screen is at index 7. At 9 screens the tile stays
            // off, and the new screen is the last child.
            if (canAddScreen()) {
                view = getChildAt(getChildCount() - 2);
            } else {
                view = getChildAt(getChildCount() - 1);
            }
            Runnable finish = null;
            final ViewGroup.LayoutParams param = view.getLayoutParams();
            if (param instanceof ScreenPreviewView.LayoutParams) {
                ((ScreenPreviewView.LayoutParams) param).fading = true;
                // While the new screen animates in, receiver 7's shared delete button is shown in
                // delete mode, the preview's own delete control is hidden, and so is the add
                // button. The finish runnable reverses all three.
                final ItemType er = ReceiverRegistry.getInstance().getReceiver(7);
                if (er instanceof AddingPreview) {
                    PreviewDeleteButton delete = (PreviewDeleteButton) ((AddingPreview) er).findViewById(R.id.preview_delete);
                    delete.setVisible(true);
                    delete.enterDeleteMode();
                    view.findViewById(R.id.delete).setVisible(false);
                    hideAddScreenButton();
                }
                finish = new Runnable() {
                    @Override
                    public void run() {
                        final ItemType er = ReceiverRegistry.getInstance().getReceiver(7);
                        if (er instanceof AddingPreview) {
                            PreviewDeleteButton delete = (PreviewDeleteButton) ((AddingPreview) er).findViewById(R.id.preview_delete);
                            delete.setVisible(false);
                            view.findViewById(R.id.delete).setVisible(true);
                        }
                        showAddScreenButton();
                    }
                };
            }
            updateScreenCount(getChildCount());
            // The restore step, or null, is passed to animateScreens along with the updated screen
            // count.
            animateScreens(finish);
        }
        return add;
    }


    /**
     * Same add sequence as finishAdd, without the delete-button changes. Returns whether a screen
     * was added.
     */
    public boolean refreshAddItem() {
        removeView(mAddItemView);
        final boolean add = addEmptyScreen();
        attachAddView();

        if (add) {
            updateScreenCount(getChildCount());
            animateScreens(null);
        }

        return add;
    }


    @Override
    public void addScreenItem(GLView child) {
        super.addScreenItem(child);
    }

    /**
     * The tile is detached first so the new screen is inserted before it, and it is reattached
     * only if there is still room.
     */
    public void addScreenView(GLView view) {
        removeView(mAddItemView);
        addScreenItem(view);
        attachAddView();
        updateScreenCount(getChildCount());
        updateScreenLayout();
    }

    /**
     * Appends the tile only when there is room for another screen and the tile is not already a
     * child. This keeps it from being added twice. Returns true only when it appended the tile.
     */
    private boolean attachAddView() {
        boolean add = false;
        if (canAddScreen() && indexOfChild(mAddItemView) < 0) {
            addView(mAddItemView);
            add = true;
        }
        return add;
    }

    @Override
    protected AddingPreItemView createPreviewItem(GLLayoutInflater inflater) {
        // Each preview item created here reports both clicks and long clicks to this layout.
        final AddingPreItemView childItem = super.createPreviewItem(inflater);
        childItem.setOnLongClickListener(this);
        childItem.setOnClickListener(this);
        return childItem;
    }

    @Override
    public boolean onLongClick(GLView v) {
        final PreviewLayout preview = this;

        // Only the preview at the current screen can be dragged, and only after setDragController
        // has been called. The add tile is hidden until onDragEnded. Returning true in every case
        // consumes the long press.
        if (indexOfChild(v) == getCurrentScreen() && mDragController != null) {
            AddingPreviewLayout.sDragging = true;
            mDragController.startDrag(v, preview, null, 0, null, 1.05f);
            EventBus.getInstance().sendMessage(-1, 10, 3, null);
            mAddItemView.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean supportsFlingToDelete() {
        return false;
    }

    @Override
    public void onDragEnd() {
    }

    @Override
    public void onDropCompleted(GLView target, DragObject dragObject,
                                boolean isFlingToDelete, boolean success) {
        // Stops any edge auto-scroll that is still running when the drop finishes.
        mAutoScroller.stopScroll();
    }

    @Override
    public void onDragStart(DragSource source, Object info, int dragAction) {

    }


    @Override
    public void onDragEnded() {
        // Clears the per-drag state set in onDragOver and onLongClick, posts a bus message, and
        // shows the add tile again.
        mCurrentDragInfo = null;
        sDragging = false;
        EventBus.getInstance().sendMessage(-1, 10, 2, null);
        mAddItemView.setVisible(true);
    }

    @Override
    public boolean isDropEnabled() {
        return true;
    }

    @Override
    public void onDrop(DragObject d) {
        // Drops whose view lacks ScreenPreviewView params do nothing. Otherwise the drag view
        // animates for 200 ms to its target slot and reordering runs when the animation completes.
        final GLView view = d.dragView.getView();
        if (view.getLayoutParams() instanceof ScreenPreviewView.LayoutParams) {
            final ScreenPreviewView.LayoutParams param = (ScreenPreviewView.LayoutParams) view.getLayoutParams();
            final Runnable onComplete = new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.VISIBLE);
                    // Each preview whose screenIndex differs from its position is moved to that
                    // index, in this strip and in the workspace through getPreviewView. i is
                    // stepped back so the child shifted into i is checked again. Example: order
                    // [1,0,2]. At i=0 the item with index 1 moves to position 1, giving [0,1,2],
                    // and i=0 is rechecked and matches.
                    for (int i = 0; i < getChildCount(); i++) {
                        GLView child = getChildAt(i);
                        if (child instanceof AddingPreItemView) {
                            AddingPreItemView itemView = (AddingPreItemView) child;
                            ScreenPreviewView.LayoutParams params = (ScreenPreviewView.LayoutParams) child.getLayoutParams();
                            if (params.screenIndex != i) {
                                removeView(itemView);
                                addView(itemView, params.screenIndex);
                                GLView itemWorkspace = itemView.getPreviewView();
                                workspace.removeView(itemWorkspace);
                                workspace.addView(itemWorkspace, params.screenIndex);
                                i--;
                            }
                        }
                    }

                    EventBus.getInstance().sendMessage(-1, Workspace.RECEIVER_ID, 17, null);
                }
            };
            // The target x is the slot's content position minus the current scroll. The target y
            // is this layout's global top plus the param's top offset.
            final int targetX = param.targetPosition - getScrollX();
            Rect rect = new Rect();
            getGlobalVisibleRect(rect);
            int targetY = rect.top + param.top;
            int duration = 200;
            d.dragView.animateTo(view, duration, targetX, targetY, 1.0F, onComplete);
        }
    }

    private void restoreDragView(DragObject d) {
        d.dragView.remove();
        d.dragView.getView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onDragEnter(DragObject d) {

    }

    @Override
    public void onDragOver(DragObject d) {
        mCurrentDragInfo = d;
        // Saves the drag object for scrollLeft and scrollRight, and lets the auto-scroller check
        // whether the point is in an edge zone.
        mAutoScroller.onDragMove(d.x, d.y);
    }

    @Override
    public void onDragExit(DragObject d) {

    }

    @Override
    public void onFlingToDelete(DragObject d, int scrollX, int x, PointF pivot) {

    }

    @Override
    public boolean acceptDrop(DragObject d) {
        return true;
    }

    @Override
    public void getDropRect(Rect rect) {
        // The drop area is the parent's whole bounds in the parent's own coordinates. This assumes
        // the parent is a GLViewGroup.
        GLViewGroup group = (GLViewGroup) getGLParent();
        rect.left = group.getLeft();
        rect.top = group.getTop();
        rect.right = group.getRight();
        rect.bottom = group.getBottom();
    }

    @Override
    public void getLocationInDragLayer(int[] loc) {

    }

    @Override
    public void onScroll(int page, boolean immediate) {
    }

    @Override
    public void onScrollFinished(int direction) {
    }

    @Override
    public void scrollLeft() {
        // screen is read after super.scrollLeft() has run. The dragged preview is laid out for
        // slot screen-1 and jumps there. The preview whose screenIndex was screen-1 is laid out
        // for screen and slides over 250 ms. Example: screen 3 puts the dragged view at slot 2 and
        // slides index 2's preview to slot 3.
        super.scrollLeft();
        if (mCurrentDragInfo != null && mCurrentDragInfo.dragView != null) {
            final int screen = getCurrentScreen();
            final int adjusterScreen = screen - 1;
            GLView moveScreen = null;

            // If several children match the index, the last one found is kept.
            for (int i = 0; i < getChildCount(); i++) {
                ScreenPreviewView.LayoutParams param = (ScreenPreviewView.LayoutParams) getChildAt(i).getLayoutParams();
                if (param.screenIndex == adjusterScreen) {
                    moveScreen = getChildAt(i);
                }
            }
            // The slot width is the screen width minus the page margin on both sides.
            int scaleWidth = screenHelper.getScreenWidth() - pageMargin * 2;
            int scaleHeight = screenHelper.getScreenHeight();

            ScreenPreviewView.LayoutParams dragParam = (ScreenPreviewView.LayoutParams) mCurrentDragInfo.dragView.getView().getLayoutParams();
            dragParam.layoutForScreen(getWidth(), getHeight(), scaleWidth, scaleHeight, pageMargin,
                    adjusterScreen);
            dragParam.left = dragParam.targetPosition;
            if (moveScreen != null) {
                final ScreenPreviewView.LayoutParams moveParam = (ScreenPreviewView.LayoutParams) moveScreen.getLayoutParams();
                final ScreenPreviewView.LayoutParams animateParam = moveParam;
                animateParam
                        .layoutForScreen(getWidth(), getHeight(), scaleWidth, scaleHeight, pageMargin,
                                screen);
                // Stores the current left so the animation runs from there to targetPosition.
                // Example: start 100, target 400, so at t = 0.5 left is 100 + 300 × 0.5 = 250.
                animateParam.startPosition = animateParam.left;

                Animation animation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation3D t) {

                        animateParam.left =
                                (int) (animateParam.startPosition + (animateParam.targetPosition - animateParam.startPosition) * interpolatedTime);

                    }
                };
                animation.setDuration(250);
                startAnimation(animation);

            }

        }
    }

    @Override
    public void scrollRight() {
        // When the child after the current screen is an AddPreItemView, nothing happens. Past the
        // last child, the next child is null and scrolling proceeds.
        GLView nextPreItem = getChildAt(getCurrentScreen() + 1);
        if (nextPreItem == null || !(nextPreItem instanceof AddPreItemView)) {
            super.scrollRight();
            if (mCurrentDragInfo != null && mCurrentDragInfo.dragView != null) {
                final int screen = getCurrentScreen();
                // Mirror of scrollLeft: the dragged preview takes slot screen+1, and the preview
                // with that index slides back into slot screen over 250 ms.
                final int adjusterScreen = screen + 1;
                GLView moveScreen = null;

                for (int i = 0; i < getChildCount(); i++) {
                    ScreenPreviewView.LayoutParams param = (ScreenPreviewView.LayoutParams) getChildAt(i).getLayoutParams();
                    if (param.screenIndex == adjusterScreen) {
                        moveScreen = getChildAt(i);
                    }
                }
                int scaleWidth = screenHelper.getScreenWidth() - pageMargin * 2;
                int scaleHeight = screenHelper.getScreenHeight();

                ScreenPreviewView.LayoutParams dragParam = (ScreenPreviewView.LayoutParams) mCurrentDragInfo.dragView.getView().getLayoutParams();
                dragParam.layoutForScreen(getWidth(), getHeight(), scaleWidth, scaleHeight, pageMargin,
                        adjusterScreen);
                dragParam.left = dragParam.targetPosition;
                if (moveScreen != null) {
                    final ScreenPreviewView.LayoutParams moveParam = (ScreenPreviewView.LayoutParams) moveScreen.getLayoutParams();
                    final ScreenPreviewView.LayoutParams animateParam = moveParam;
                    animateParam
                            .layoutForScreen(getWidth(), getHeight(), scaleWidth, scaleHeight,
                                    pageMargin, screen);
                    animateParam.startPosition = animateParam.left;

                    Animation animation = new Animation() {
                        @Override
                        protected void applyTransformation(float interpolatedTime, Transformation3D t) {
                            animateParam.left =
                                    (int) (animateParam.startPosition + (animateParam.targetPosition - animateParam.startPosition) * interpolatedTime);
                        }
                    };
                    animation.setDuration(250);
                    startAnimation(animation);

                }

            }
        }
    }

    /**
     * Allows at most 9 screens, and the add tile does not count. Example: 8 screens plus the tile
     * is 9 children, and 8 < 9 allows more. 9 screens with no tile gives 9 < 9, which refuses.
     */
    public boolean canAddScreen() {
        int childCount = getChildCount();
        int maxScreen = 9;
        if (indexOfChild(mAddItemView) >= 0) {
            return childCount - 1 < maxScreen;
        }
        return childCount < maxScreen;
    }

    @Override
    public void changeScreen(int newScreen, int oldScreen) {
        int c = newScreen;
        // The add item, if appended here, goes after every screen, so the requested index stays.
        attachAddView();
        super.changeScreen(c, oldScreen);
        // getCurrentScreen is read after the superclass has applied the change, so the workspace
        // gets the resulting screen.
        workspace.onScreenChanged(getCurrentScreen(), oldScreen);
    }

    /**
     * Does nothing before loadScreens has inflated the tile, or when the tile has no add_screen
     * view.
     */
    public void hideAddScreenButton() {
        if (mAddItemView != null) {
            GLView btnAdd = mAddItemView.findViewById(R.id.add_screen);
            if (btnAdd != null) {
                btnAdd.setVisible(false);
            }
        }
    }

    public void showAddScreenButton() {
        if (mAddItemView != null) {
            GLView btnAdd = mAddItemView.findViewById(R.id.add_screen);
            if (btnAdd != null) {
                btnAdd.setVisible(true);
            }
        }
    }
}
