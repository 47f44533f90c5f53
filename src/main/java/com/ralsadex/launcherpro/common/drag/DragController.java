package com.ralsadex.launcherpro.common.drag;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewParent;
import com.ralsadex.launcherpro.common.view.GLTopContainer;

import java.util.ArrayList;

/**
 * Runs a drag over the top container: the drag view follows the finger, the drop targets under
 * it are told of enter, over, exit and drop, and the source of the end.
 */
public class DragController {

    /** Whether workspace screens take dragged items. */
    public static boolean dragEnabled = true;
    /** Whether the last drop was a fling. */
    public static boolean isFlinging = false;
    /** Whether the screen edit mode is on. */
    public static boolean sEditMode = false;
    /** Whether the screen preview is shown. */
    public static boolean sInPreview = false;

    /** Told when a drag starts and ends. */
    public interface DragListener {
        void onDragStart(DragSource source, Object info, int dragAction);

        void onDragEnd();
    }

    private final GLTopContainer container;
    private final ArrayList<DropTarget> dropTargets = new ArrayList<DropTarget>();
    private final ArrayList<DragListener> listeners = new ArrayList<DragListener>();
    private final Rect tmpRect = new Rect();
    private DropTarget.DragObject dragObject;
    private DropTarget lastTarget;
    private boolean dragging;
    private int lastX;
    private int lastY;
    private int offsetX;
    private int offsetY;

    public DragController(GLTopContainer container) {
        this.container = container;
    }

    public void addDropTarget(DropTarget target) {
        if (!dropTargets.contains(target)) {
            dropTargets.add(target);
        }
    }

    public void removeDropTarget(DropTarget target) {
        dropTargets.remove(target);
    }

    public void addDragListener(DragListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeDragListener(DragListener listener) {
        listeners.remove(listener);
    }

    public boolean isDragging() {
        return dragging;
    }

    public DropTarget.DragObject getDragObject() {
        return dragObject;
    }

    /**
     * Starts dragging v from source at the last touch point.
     *
     * @param scale the size of the drag view against the view's
     */
    public void startDrag(GLView v, DragSource source, Object dragInfo, int dragAction, Object extra,
            float scale) {
        int[] origin = new int[2];
        container.getLocationOnScreen(origin);
        int[] screen = new int[2];
        v.getLocationOnScreen(screen);
        int left = screen[0] - origin[0];
        int top = screen[1] - origin[1];
        offsetX = lastX - left;
        offsetY = lastY - top;

        dragObject = new DropTarget.DragObject();
        dragObject.x = dragObject.downX = dragObject.originX = lastX;
        dragObject.y = dragObject.downY = dragObject.originY = lastY;
        dragObject.dragInfo = dragInfo;
        dragObject.dragSource = source;
        dragObject.dragView = new DragView(v.getContext(), v, scale);
        dragObject.dragView.show(container, left, top);
        dragging = true;
        lastTarget = null;
        for (DragListener l : new ArrayList<DragListener>(listeners)) {
            l.onDragStart(source, dragInfo, dragAction);
        }
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        lastX = (int) ev.getX();
        lastY = (int) ev.getY();
        boolean intercepted = dragging;
        // An intercepted event reaches the children as a CANCEL and never this container's
        // onTouchEvent, so a drag still running at the finger's last event ends here.
        int action = ev.getActionMasked();
        if (dragging && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            onTouchEvent(ev);
        }
        return intercepted;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return false;
        }
        lastX = (int) ev.getX();
        lastY = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveTo(lastX, lastY);
                break;
            case MotionEvent.ACTION_UP:
                moveTo(lastX, lastY);
                drop(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                drop(true);
                break;
            default:
                break;
        }
        return true;
    }

    private void moveTo(int x, int y) {
        dragObject.x = x;
        dragObject.y = y;
        dragObject.dragView.move(x - offsetX, y - offsetY);
        DropTarget target = findTarget(x, y);
        if (target != lastTarget) {
            if (lastTarget != null) {
                lastTarget.onDragExit(dragObject);
            }
            if (target != null) {
                target.onDragEnter(dragObject);
            }
            lastTarget = target;
        }
        if (target != null) {
            target.onDragOver(dragObject);
        }
    }

    private DropTarget findTarget(int x, int y) {
        for (int i = dropTargets.size() - 1; i >= 0; i--) {
            DropTarget target = dropTargets.get(i);
            if (!target.isDropEnabled()) {
                continue;
            }
            target.getDropRect(tmpRect);
            if (tmpRect.contains(x, y)) {
                dragObject.dragX = x - tmpRect.left;
                return target;
            }
        }
        return null;
    }

    private void drop(boolean cancelled) {
        DropTarget.DragObject d = dragObject;
        DropTarget target = cancelled ? null : findTarget(d.x, d.y);
        d.cancelled = cancelled;
        d.dragComplete = true;
        boolean accepted = false;
        if (lastTarget != null) {
            lastTarget.onDragExit(d);
        }
        isFlinging = false;
        if (target != null && target.acceptDrop(d)) {
            d.dropAccepted = true;
            target.onDrop(d);
            accepted = true;
        }
        dragging = false;
        lastTarget = null;
        if (d.dragSource != null) {
            d.dragSource.onDropCompleted(target instanceof GLView ? (GLView) target : null, d, false,
                    accepted);
        }
        if (d.dragSource != null) {
            d.dragSource.onDragEnded();
        }
        if (!accepted) {
            d.dragView.remove();
            d.dragView.getOriginalView().setVisibility(GLView.VISIBLE);
        }
        for (DragListener l : new ArrayList<DragListener>(listeners)) {
            l.onDragEnd();
        }
    }

    /** Ends any drag and forgets the targets and listeners. */
    public void release() {
        if (dragging) {
            drop(true);
        }
        dropTargets.clear();
        listeners.clear();
    }

    /**
     * Adds to location the offset of descendant from the top left of ancestor's parent (the
     * ancestor's own left and top included), or from the root when ancestor is null.
     */
    public static void computeRelativeLocation(GLView descendant, GLView ancestor, int[] location,
            boolean subtractScroll) {
        GLView v = descendant;
        while (v != null) {
            location[0] += v.getLeft();
            location[1] += v.getTop();
            if (subtractScroll) {
                location[0] -= v.getScrollX();
                location[1] -= v.getScrollY();
            }
            if (v == ancestor) {
                break;
            }
            GLViewParent p = v.getGLParent();
            v = p instanceof GLView ? (GLView) p : null;
        }
    }
}
