/*
 * Shows an open folder's items as a grid of views built from its FolderInfo, followed by an add
 * item whose click sends a message carrying the folder. setFolderInfo rebuilds the views, and
 * clicks and long clicks pass through CellRectUtils, which may hold them back until
 * onClickAnimationEnd replays them. The grid is both drag source and drop target for its own
 * items: beginDrag hides the view and records dropIndex, onDragOver moves views live, onDrop
 * commits the new order to the folder's item list, and onDropCompleted removes an item dropped on
 * another target. bounds, filled by getDropRect, converts between drag-layer and grid coordinates.
 */
package com.ralsadex.launcherpro.folder;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elvaza.launcher.R;
import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewParent;
import com.ralsadex.launcherpro.common.cell.state.CellRectUtils;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.common.drag.DragController;
import com.ralsadex.launcherpro.common.drag.DragHandler;
import com.ralsadex.launcherpro.common.drag.DragSource;
import com.ralsadex.launcherpro.common.drag.DropTarget;
import com.ralsadex.launcherpro.common.effect.click.ScrollClickListener;
import com.ralsadex.launcherpro.common.view.celllayout.DraggableItem;
import com.ralsadex.launcherpro.common.view.item.ItemClickListener;
import com.ralsadex.launcherpro.common.view.suppert.AppGridContainer;
import com.ralsadex.launcherpro.workspace.view.ScreenFolderView;

import java.util.List;

/**
 * The grid of an open folder: one FolderItemView per item of the folder, then the add item.
 * Items open on click, reorder by drag inside the folder, and leave it when dropped elsewhere.
 */
public class FolderLayout extends AppGridContainer implements GLView.OnClickListener,
        GLView.OnLongClickListener, ScrollClickListener, DragController.DragListener,
        DragHandler.ScrollCallback, DragSource, DropTarget {

    private ScreenFolderView.FolderInfo folderInfo;
    private DragController dragController;
    private DragHandler dragHandler;
    /**
     * Global visible rectangle of the grid, recorded by getDropRect; onDragOver, onDrop and
     * getLocationInDragLayer use its corner to convert between drag-layer and grid coordinates, so
     * it is stale until the drag framework has asked for the drop rect.
     */
    private final Rect bounds = new Rect();
    /**
     * Scratch rectangle reused by findChildIndexAt on every drag move.
     */
    private final Rect cellRect = new Rect();
    /**
     * The cell the dragged item currently occupies, or -1 when no drop is pending; beginDrag sets
     * it to the item's own index, so onDragOver reorders only once the pointer reaches another
     * cell.
     */
    private int dropIndex = -1;

    public FolderLayout(Context context) {
        super(context);
    }

    public FolderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FolderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        rowCount = 4;
        columnCount = 4;
        // The auto-scroll helper for the drag callbacks, which use it without a null check.
        dragHandler = new DragHandler(this, getContext());
    }

    /** Takes a folder item's view out of the folder grid it is in, if any. */
    public static void detachView(GLView view) {
        GLViewParent parent = view != null ? view.getGLParent() : null;
        if (parent instanceof FolderLayout) {
            ((FolderLayout) parent).removeView(view);
        }
    }

    public void setDragController(DragController dragController) {
        this.dragController = dragController;
    }

    public ScreenFolderView.FolderInfo getFolderInfo() {
        return folderInfo;
    }

    public void setFolderInfo(ScreenFolderView.FolderInfo folderInfo) {
        this.folderInfo = folderInfo;
        // Any assignment, null included, rebuilds the views at once.
        reloadItems();
    }

    /** Builds the item views again from the folder's items. */
    public void reloadItems() {
        // Every child, the add item included, gets cleanup before all are removed.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).cleanup();
        }
        removeAllViews();
        // With no folder the grid stays empty, without even the add item.
        if (folderInfo == null) {
            return;
        }
        GLLayoutInflater inflater = GLLayoutInflater.from(getContext());
        List<FolderItemView.FolderItem> items = folderInfo.getItems();
        for (int i = 0; i < items.size(); i++) {
            FolderItemView view = (FolderItemView) inflater.inflate(R.layout.folder_item_view, null);
            view.bindItem(items.get(i));
            view.setTag(items.get(i));
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            // Item i goes to cell i, so child order matches the folder's item list; onDrop relies
            // on this to map a child index to a list index.
            addItem(view, i);
        }
        // the add item, last: it opens the list of apps to pick for this folder (receiver 11)
        FolderItemAddView addView = (FolderItemAddView) inflater.inflate(R.layout.folder_item_add_view, null);
        addView.setIcon(R.drawable.ic_hidden_apps_add);
        addView.setOnClickListener(new GLView.OnClickListener() {
            @Override
            public void onClick(GLView view) {
                Message msg = new Message();
                msg.obj = folderInfo;
                EventBus.getInstance().sendMessage(9, 11, 0, msg);
            }
        });
        // Placed after every item at index items.size(); findChildIndexAt and onDrop assume it is
        // always the last child.
        addItem(addView, items.size());
        setPageCount(getPageCount());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        CellRectUtils.getInstance().beginTouch(this, event);
        boolean result = super.dispatchTouchEvent(event);
        CellRectUtils.getInstance().endTouch(this, event);
        return result;
    }

    @Override
    public void onClick(GLView v) {
        // An intercepted click is not lost: onClickAnimationEnd runs it once the click animation
        // ends.
        if (!CellRectUtils.interceptClick(v, CellRectUtils.CLICK)) {
            ItemClickListener.handleClick(v);
        }
    }

    @Override
    public boolean onLongClick(GLView v) {
        if (!CellRectUtils.interceptClick(v, CellRectUtils.LONG_CLICK)) {
            beginDrag(v);
        }
        return true;
    }

    @Override
    public void onClickAnimationEnd(GLView view, int clickType) {
        // Replays a click or long click that was held back, then clears its pending flag so it
        // runs only once.
        if (view != null && clickType == CellRectUtils.CLICK && CellRectUtils.getInstance().hasPendingClick()) {
            ItemClickListener.handleClick(view);
            CellRectUtils.getInstance().setPendingClick(false);
        }
        if (view != null && clickType == CellRectUtils.LONG_CLICK
                && CellRectUtils.getInstance().hasPendingLongClick()) {
            beginDrag(view);
            CellRectUtils.getInstance().setPendingLongClick(false);
        }
    }

    private void beginDrag(GLView v) {
        if (dragController == null || folderInfo == null) {
            return;
        }
        // The grid is passed as the drag source, so onDropCompleted is called back here.
        dragController.startDrag(v, this, ((DraggableItem) v).getItemInfo(), 0, null, 1.0f);
        v.setVisibility(View.INVISIBLE);
        dropIndex = indexOfChild(v);
        Message msg = new Message();
        msg.obj = ((DraggableItem) v).getItemInfo();
        // Sends code 6 with argument 0 at drag start; onDropCompleted sends the same code with 1
        // when the drag ends.
        EventBus.getInstance().sendMessage(-1, 6, 0, msg);
    }

    // ---- drag source ----

    @Override
    public boolean supportsFlingToDelete() {
        return false;
    }

    @Override
    public void onDragEnded() {
    }

    /** An item dropped outside the folder leaves it. */
    @Override
    public void onDropCompleted(GLView target, DragObject dragObject, boolean isFlingToDelete,
            boolean success) {
        GLView view = dragObject.dragView.getOriginalView();
        // Only a successful drop on another target takes the item out of the folder; a drop on
        // this grid was already placed by onDrop, and a failed drop just shows the item again.
        if (success && target != this && folderInfo != null) {
            Object info = view instanceof DraggableItem ? ((DraggableItem) view).getItemInfo() : null;
            if (info instanceof FolderItemView.FolderItem) {
                folderInfo.removeItem((FolderItemView.FolderItem) info);
            }
            removeView(view);
            if (folderInfo.owner != null) {
                folderInfo.owner.refreshView();
            }
        } else {
            view.setVisibility(View.VISIBLE);
        }
        EventBus.getInstance().sendMessage(-1, 6, 1, null);
    }

    // ---- drop target: reordering inside the folder ----

    @Override
    public void onDragStart(DragSource source, Object info, int dragAction) {
        // Auto-scroll runs only for drags that began in this grid, the only ones acceptDrop takes.
        if (source == this) {
            dragHandler.startAutoScroll(this);
        }
    }

    @Override
    public void onDragEnd() {
        dragHandler.stopAutoScroll();
    }

    @Override
    public boolean isDropEnabled() {
        return isVisible() && folderInfo != null;
    }

    @Override
    public boolean acceptDrop(DragObject dragObject) {
        return dragObject.dragSource == this;
    }

    @Override
    public void onDragEnter(DragObject dragObject) {
    }

    @Override
    public void onDragOver(DragObject dragObject) {
        GLView view = dragObject.dragView.getOriginalView();
        int source = indexOfChild(view);
        // The dragged view is no longer a child here, for example after a rebuild, so nothing is
        // reordered.
        if (source < 0) {
            return;
        }
        // Drag coordinates are in the drag layer: subtracting bounds' corner makes them
        // grid-local, and scrollX is added to x because the pages scroll horizontally.
        int i = findChildIndexAt(dragObject.x - bounds.left + getScrollX(), dragObject.y - bounds.top);
        if (i != dropIndex) {
            dropIndex = i;
            // Only the views move here; the folder's item list changes in onDrop.
            reorderItems(source, dropIndex);
        }
        dragHandler.updateAutoScroll(dragObject.x - bounds.left, dragObject.y);
    }

    @Override
    public void onDragExit(DragObject dragObject) {
    }

    @Override
    public void onDrop(DragObject dragObject) {
        final GLView view = dragObject.dragView.getOriginalView();
        int source = indexOfChild(view);
        if (source < 0 || dropIndex < 0 || folderInfo == null) {
            return;
        }
        moveChild(source, dropIndex);
        List<FolderItemView.FolderItem> items = folderInfo.getItems();
        // The add item's index equals the list size, so this guard leaves the list alone when it
        // is the source.
        if (source < items.size()) {
            FolderItemView.FolderItem item = items.remove(source);
            // For items A, B, C plus the add item, dragging A from 0 to cell 2 gives B, C after
            // the removal, then inserts A at min(2, 2) = 2, giving B, C, A.
            items.add(Math.min(dropIndex, items.size()), item);
            for (int i = 0; i < items.size(); i++) {
                // Positions are renumbered so each equals its list index, which is also the item's
                // sort order.
                items.get(i).setPosition(i);
            }
        }
        // Cell corner of the view after the move, shifted by bounds into the drag layer's
        // coordinates, the space the drag view animates in.
        int[] pos = getCellPosition(indexOfChild(view));
        pos[0] += bounds.left;
        pos[1] += bounds.top;
        dropIndex = -1;
        if (folderInfo.owner != null) {
            folderInfo.owner.refreshView();
        }
        // The view stays hidden until the drag view has slid onto its cell over 200 ms, then
        // reappears in its place.
        dragObject.dragView.animateTo(view, 200, pos[0], pos[1], 1.0f, new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onFlingToDelete(DragObject dragObject, int x, int y, PointF vec) {
    }

    @Override
    public void getDropRect(Rect outRect) {
        getGlobalVisibleRect(outRect);
        bounds.set(outRect);
    }

    @Override
    public void getLocationInDragLayer(int[] loc) {
        loc[0] = bounds.left;
        loc[1] = bounds.top;
    }

    @Override
    public void onScroll(int direction, boolean immediate) {
    }

    @Override
    public void onScrollFinished(int page) {
    }

    /** The item whose cell holds the point, or the last item; never the add item, which stays last. */
    private int findChildIndexAt(int x, int y) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            GLView child = getChildAt(i);
            cellRect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            if (cellRect.contains(x, y)) {
                // count - 2 is the last real item because the add item is always the last child:
                // three items plus the add item give count 4, so a point on the add item (index 3)
                // maps to 2.
                return Math.min(i, count - 2);
            }
        }
        // A point outside every cell also maps to the last item; with no items this is -1, which
        // onDrop treats as no drop.
        return count - 2;
    }
}
