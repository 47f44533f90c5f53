/*
 * Lays out one row of dock children, each given a fixed width of the row over maxCellCount and
 * centred in an equal cell whose width depends on how many slots there are. Alongside the children
 * it keeps a list of slots, each with a cell rect and a view or null when empty; this list is
 * rebuilt on every measure and reshaped during a drag by addSlot, removeEmptyItems and
 * updateItemLayout. After each reshape, ReorderAnimation slides every child's drawn x and y from
 * its start point to its new left and top over 200 ms. findDropTarget maps a horizontal position
 * onto the slots and fills a shared DropTarget with a state and indexes. dispatchDraw paints a
 * translucent ghost of the dragged view, then the visible children at their animated offsets.
 */
package com.ralsadex.launcherpro.dock.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.graphics.engine.animation.Animation;
import com.graphics.engine.animation.Transformation3D;
import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.ralsadex.launcherpro.common.icon.overlay.FolderActiveOverlay;
import com.ralsadex.launcherpro.common.icon.overlay.FolderCloseOverlay;
import com.ralsadex.launcherpro.common.icon.overlay.FolderIdleOverlay;
import com.ralsadex.launcherpro.common.icon.overlay.FolderOpenOverlay;
import com.ralsadex.launcherpro.common.effect.overlay.IconOverlay;
import com.ralsadex.launcherpro.common.view.celllayout.CellOverlay;
import com.ralsadex.launcherpro.workspace.view.ScreenFolderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Dock row: lays out its children in equal cells and tracks drop targets while dragging.
 */
public class DockLayout extends GLViewGroup {

    /**
     * One slot of the dock: rect is the slot's cell area, and view is the child in it, or null
     * when the slot is empty, as with the slot of a hidden child.
     */
    public static class DockItem {
        //GLView的引用
        public GLView view;
        //单元控件的位置
        public Rect rect;
    }

    /**
     * Values of DropTarget.state. TARGET_FULL is also the state of a new or cleared target. It is
     * returned when an insert is refused because five slots already hold a view.
     */
    public static final int TARGET_FULL = 0;
    public static final int TARGET_ITEM = 1;
    public static final int TARGET_FOLDER = 2;
    public static final int TARGET_INSERT = 3;
    public static final int TARGET_SWAP = 4;

    //最大容量
    private int maxCellCount = 5;
    /**
     * The view drawn as a translucent ghost and the slot it is drawn over. A dragIndex of -1 means
     * no ghost is drawn.
     */
    private GLView dragView;
    private int dragIndex;
    /**
     * Time the ghost's current slot was first drawn. Together with lastDragIndex it delays the
     * ghost by 150 ms each time the slot changes.
     */
    private long dragStartTime = -1L;
    //上一个drag的位置，用来对比
    private int lastDragIndex = -1;

    /**
     * One DropTarget is reused by findDropTarget and handed to callers, so its fields change on
     * the next call. It is created lazily and set to null again by addItemViewAt.
     */
    private DropTarget dropTarget;
    /**
     * Slots in child order, rebuilt from the children on each measure. findDropTarget and the
     * ghost position both read this list, not the children.
     */
    private List<DockItem> items = new ArrayList<DockItem>();




    public DockLayout(Context context) {
        super(context);
    }

    public DockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DockLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places each child at its target left and top. dispatchDraw then translates by each
        // child's x and y, which the reorder animation moves toward left and top.
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            GLView child = getChildAt(i);
            // Relies on every child already having DockLayoutParams, which onMeasure gives to any
            // child that lacks them.
            DockLayoutParams lp = (DockLayoutParams) child.getLayoutParams();
            child.layout(lp.left, lp.top, lp.left + lp.width, lp.top + lp.height);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the given sizes whatever the spec mode, so the dock fills exactly what its parent
        // offers.
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        // Inner size after padding. Despite the names, these are the whole usable row, which setup
        // divides into cells.
        int cellWidth = widthSize - (getPaddingLeft() + getPaddingRight());
        int cellHeight = heightSize - (getPaddingTop() + getPaddingBottom());

        setMeasuredDimension(widthSize, heightSize);
        int count = this.getChildCount();

        for (int i = 0; i < count; ++i) {
            GLView child = this.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null || !(params instanceof DockLayoutParams)) {
                params = new DockLayoutParams();
                child.setLayoutParams(params);
            }

            ((DockLayoutParams) params).setup(cellWidth, cellHeight, i, count, maxCellCount);
            // Each child is measured exactly to the size setup just stored: the row width over
            // maxCellCount by the full inner height.
            measureChild(child, params.width, params.height);
        }

        // Slots are rebuilt after every measure, so changes made to items during a drag last only
        // until the next measure pass.
        rebuildItems();
    }


    @Override
    public void measureChild(GLView child, int w, int h) {
        child.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
    }

    public void setDragView(GLView v, int index) {
        dragView = v;
        dragIndex = index;

        // Ending a drag with -1 also forgets the last slot, so the next drag waits the full 150 ms
        // again, even over the same slot.
        if (index == -1) {
            lastDragIndex = -1;
        }

        invalidate();
    }



    @Override
    protected void dispatchDraw(GLCanvas canvas) {

        if (dragView != null && dragIndex != -1) {

            /* Initialize last drag index */
            if (lastDragIndex != dragIndex) {
                // The timer restarts whenever the slot under the drag changes, so the ghost
                // disappears and reappears 150 ms later as the drag moves.
                dragStartTime = System.currentTimeMillis();
                lastDragIndex = dragIndex;
            }

            /* Only show the drag view if we have started longer than 150 ms */
            if ((System.currentTimeMillis() - dragStartTime) > 150) {

                /* Recalculate drag icon position */
                int w = getWidth() / items.size();
                // Centres the ghost in slot dragIndex of an equal split of the full width.
                // Example: width 500, 5 items, dragIndex 2 and a ghost 80 wide give 2*500/5 + 50 -
                // 40 = 210, plus left padding. The product is taken before dividing.
                int dragViewLeft = dragIndex * getWidth() / items.size()
                        + w / 2 - dragView.getWidth() / 2;
                dragViewLeft += getPaddingLeft();

                canvas.save();
                canvas.translate(dragViewLeft, 0);

                /* Draw drag icon */
                int alpha = canvas.getAlpha();
                // The ghost is drawn at alpha 100 and the previous alpha is restored. It is drawn
                // before the children, so they paint over it.
                canvas.setAlpha(100);
                dragView.draw(canvas);
                canvas.setAlpha(alpha);
                canvas.restore();
            }
        }

        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            GLView child = getChildAt(i);
            // Hidden children are not drawn, so their slots appear empty.
            if (!child.isVisible())continue;
            DockLayoutParams params = (DockLayoutParams) child.getLayoutParams();

            canvas.save();
            // Children are drawn at their animated x and y, not at left and top, so a reorder
            // slides them into place.
            canvas.translate(params.x, params.y);
            child.draw(canvas);
            canvas.restore();
        }

    }


    /**
     * Rebuilds the item list from the children; hidden children leave an empty slot.
     */
    /** Lays the items out again after one was taken away or put back. */
    public void refreshLayout() {
        // rebuildItems first turns every hidden child into an empty slot. removeEmptyItems then
        // drops those slots and animates the remaining views into the narrower set of cells.
        rebuildItems();
        removeEmptyItems();
    }

    /**
     * Each slot holds the child's own cellRect object, so a later setup on that child moves the
     * slot's rect too.
     */
    public void rebuildItems() {
        items.clear();
        int count = this.getChildCount();
        for (int i = 0; i < count; ++i) {

            GLView child = getChildAt(i);
            DockLayoutParams lp = (DockLayoutParams) child.getLayoutParams();

            DockItem item = new DockItem();
            item.rect = lp.cellRect;

            if (child.isVisible())
                item.view = child;

            items.add(item);
        }
    }


    /**
     * Rebuilds the item list from all children.
     */
    public void resetItems() {
        // Unlike rebuildItems, hidden children keep their view here, so no slot is left empty.
        items.clear();
        int count = this.getChildCount();
        for (int i = 0; i < count; ++i) {

            GLView child = getChildAt(i);
            DockLayoutParams lp = (DockLayoutParams) child.getLayoutParams();

            DockItem item = new DockItem();
            item.rect = lp.cellRect;
            item.view = child;

            items.add(item);
        }
    }

    /**
     * Creates an empty slot in the dock.
     */
    public void addSlot(int index) {
        //因为是添加所以数目是+1的，同时remove空白的cell。
        {
            // Removes only the first empty slot, so the total grows by exactly one. With no empty
            // slot, the dock gains one slot.
            int size = items.size();
            for (int i = 0; i < size; i++) {
                DockItem item = items.get(i);
                if (item.view == null) {
                    items.remove(item);
                    break;
                }
            }
        }
        //添加新的Cell
        int slotCount = items.size() + 1;
        // The new slot's rect is computed for one more slot than remain. Example: [A, empty, B, C]
        // loses its empty slot, so slotCount is 4 and index 1 gets the second of four cells.
        DockLayoutParams lp = new DockLayoutParams();
        lp.setup(getWidth() - (getPaddingLeft() + getPaddingRight()),
                getHeight() - (getPaddingTop() + getPaddingBottom()), index,
                slotCount, maxCellCount);
        DockItem newItem = new DockItem();
        newItem.rect = lp.cellRect;
        // index must be at most items.size() after the removal, or List.add throws.
        items.add(index, newItem);
        // The views get positions for the new slot count and then slide there over 200 ms. The new
        // empty slot has no view to move.
        updateItemLayout();
        animateReorder();
    }

    public void updateItemLayout() {
        // Positions follow item order, so each view is placed by its slot in items, not by its
        // child index.
        int width = getWidth() - (getPaddingLeft() + getPaddingRight());
        int height = getHeight() - (getPaddingTop() + getPaddingBottom());
        int index = 0;
        for (DockItem item : items) {
            GLView child = item.view;

            if (child != null) {
                DockLayoutParams lp = (DockLayoutParams) child.getLayoutParams();

                if (lp != null) {
                    lp.setup(width, height, index, items.size(), maxCellCount);
                    // The start point takes the current drawn position, so the reorder animation
                    // begins from where the view is now instead of jumping.
                    lp.startX = lp.x;
                    lp.startY = lp.y;
                }

                // A hidden view's slot turns empty here, after its layout params have already been
                // set for this slot.
                if (!child.isVisible())
                    item.view = null;
            }
            Log.d("Drag:", "index:" + index + " " + (item.view == null));

            index++;
        }

    }


    public void removeEmptyItems() {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            DockItem item = items.get(i);
            // Slots with no view, or whose view lacks DockLayoutParams, are removed. i and size
            // step back so the item that shifts into position i is checked too.
            if (item.view == null || item.view.getLayoutParams() == null || !(item.view.getLayoutParams() instanceof DockLayoutParams)){
                items.remove(item);
                size--;
                i--;
            }
        }
        // The remaining views are spread over fewer cells and slide there.
        updateItemLayout();
        animateReorder();
    }

    /**
     * Determines where the view would be dropped.
     * Only the horizontal position is used; y is ignored.
     */
    public DropTarget findDropTarget(float x, float y, GLView v) {



        // Clamps x into the row: x at or past the width becomes width - 1, and x at or below zero
        // becomes 1, so drags at the edges still land in a slot.
        if(x >=getWidth()){
            x = getWidth() - 1;
        }
        if (x <= 0) {
            x = 1;
        }

        if (dropTarget == null) {
            dropTarget = new DropTarget();
            dropTarget.state = TARGET_FULL;
        }

        // An empty dock gets one empty slot covering the whole view, so a drop there reports a
        // swap into index 0.
        if (items.size() == 0) {
            DockItem item = new DockItem();
            item.rect = new Rect(0, 0, getWidth(), getHeight());
            items.add(item);
        }

        int size = items.size();

        for (int i = 0; i < size; i++) {

            DockItem item = items.get(i);
            GLView it = item.view;
            //判断设置状态
            if (item.rect.contains((int) x, 0)) {

                if (it != null) {

                    //存在在View中。查看是否在hitRect中。
                    DockLayoutParams lp = (DockLayoutParams) it.getLayoutParams();
                    Rect hitRect = lp.hitRect;

                    //命中view位置的设定
                    if (hitRect.contains((int) x, 0)) {


                        // The previous target is another cell: reset its folder overlay.
                        if (dropTarget.target != null
                                && dropTarget.target != it
                                && dropTarget.target instanceof CellOverlay) {

                            //在当前的位置的文件夹，打开的，关闭。
                            CellOverlay cellOverlay = (CellOverlay) dropTarget.target;
                            // When the pointer moves to a different view, the previous view's
                            // folder overlay is swapped. An idle overlay is replaced by an open
                            // one, and an active overlay by a close one that continues from its
                            // current progress.
                            IconOverlay folderIconOverlay = cellOverlay.getIconOverlay();
                            if (folderIconOverlay != null) {
                                if (folderIconOverlay instanceof FolderIdleOverlay) {
                                    FolderOpenOverlay openOverlay = new FolderOpenOverlay(cellOverlay,cellOverlay.getOverlayBounds());
                                    cellOverlay.setIconOverlay(openOverlay);
                                    cellOverlay.invalidateOverlay();
                                } else if (folderIconOverlay instanceof FolderActiveOverlay) {
                                    FolderCloseOverlay closeOverlay = new FolderCloseOverlay(
                                            cellOverlay, cellOverlay.getOverlayProgress(),
                                            cellOverlay.getOverlayBounds());
                                    cellOverlay.setIconOverlay(closeOverlay);
                                    cellOverlay.invalidateOverlay();
                                }
                            }
                        }

                        dropTarget.target = it;

                        //如果是文件夹的话
                        if (it instanceof ScreenFolderView
                                && !(v instanceof ScreenFolderView)) {
                            //鼠标放到文件夹上的状态
                            dropTarget.state = TARGET_FOLDER;
                            dropTarget.insertIndex = -1;
                            dropTarget.index = i;
                        } else if (!(v instanceof ScreenFolderView)) {

                            dropTarget.state = TARGET_ITEM;
                            dropTarget.insertIndex = -1;
                            dropTarget.index = i;

                            if(i - 1 < 0) return dropTarget;

                            // If any slot before i is empty, index is lowered by one. Example: in
                            // [A, empty, B], hovering B at i 2 gives index 1.
                            int j = 0;
                            while(j < i){
                                DockItem pre_dockItem = items.get(j);
                                if(pre_dockItem.view == null){
                                    dropTarget.index = i - 1;
                                    break;
                                }
                                j++;
                            }
                        } else {
                            //如果超过了拖动的最大数量
                            if (countOccupied() >= 5) {
                                // A dragged folder can only be inserted, and only while fewer than
                                // five slots hold a view.
                                dropTarget.state = TARGET_FULL;
                                dropTarget.insertIndex = -1;
                                return dropTarget;
                            }
                            //单独拖动一个文件夹进行排列
                            dropTarget.state = TARGET_INSERT;
                            // Left of the hit rect's centre inserts before slot i, right of it
                            // inserts after. An empty neighbour on that side turns the insert into
                            // a swap with that empty slot.
                            if (x < hitRect.centerX()) {
                                dropTarget.insertIndex = i;
                                if (i - 1 >= 0 && items.get(i - 1).view == null) {
                                    dropTarget.state = TARGET_SWAP;
                                    dropTarget.insertIndex = i - 1;
                                }
                            } else {
                                dropTarget.insertIndex = i + 1;
                                for (DockItem dockItem : items) {
                                    if (dockItem.view == null) {
                                        // Inserting after becomes inserting at i whenever any slot
                                        // in the row is empty, wherever it is. Example: in [A, B,
                                        // empty], the right half of A gives 0, not 1.
                                        dropTarget.insertIndex = i;
                                    }
                                }

                                if ((i + 1) < items.size()
                                        && items.get(i + 1).view == null) {
                                    dropTarget.state = TARGET_SWAP;
                                    dropTarget.insertIndex = i + 1;
                                }
                            }
                        }
                    }
                    else {

                        // The pointer is in the cell but outside the hit rect. The same insert and
                        // swap rules apply for any dragged view, split at hitRect.left instead of
                        // the centre. Example: for a cell 125 to 250 with hit rect 162 to 213, x
                        // 140 inserts at 1 and x 230 inserts at 2.
                        if (countOccupied() >= 5) {
                            dropTarget.state = TARGET_FULL;
                            dropTarget.insertIndex = -1;
                            return dropTarget;
                        }

                        dropTarget.state = TARGET_INSERT;
                        if (x < hitRect.left) {
                            dropTarget.insertIndex = i;
                            if (i - 1 >= 0 && items.get(i - 1).view == null) {
                                dropTarget.state = TARGET_SWAP;
                                dropTarget.insertIndex = i - 1;
                            }
                        } else {
                            dropTarget.insertIndex = i + 1;

                            for (DockItem dockItem : items) {
                                if (dockItem.view == null)
                                    dropTarget.insertIndex = i;
                            }

                            if ((i + 1) < items.size()
                                    && items.get(i + 1).view == null) {
                                dropTarget.state = TARGET_SWAP;
                                dropTarget.insertIndex = i + 1;
                            }
                        }
                    }
                } else {
                //如果是空的
                    dropTarget.state = TARGET_SWAP;
                    // An empty slot always means a swap into that slot, whatever is dragged, and
                    // the five-view limit is not checked.
                    dropTarget.insertIndex = i;
                }
                // Only the first slot containing x is used. If no slot contains it, for instance
                // past the last rect, the target keeps whatever the previous call left in it.
                break;
            }


        }

        return dropTarget;

    }

    /**
     * Keeps the shared instance but resets it to full, with no target or indexes. The folder
     * overlay of the old target is left as it is.
     */
    public void clearDropTarget() {
        if (dropTarget != null) {
            dropTarget.target = null;
            dropTarget.state = TARGET_FULL;
            dropTarget.index = -1;
            dropTarget.insertIndex = -1;
        }
    }

    /**
     * Counts slots holding a view. Empty slots, including those of hidden children after a
     * rebuild, count as free.
     */
    private int countOccupied() {
        int size = items.size();
        int result = 0;
        for (int i = 0; i < size; i++) {
            result += items.get(i).view != null ? 1 : 0;
        }
        return result;
    }


    /**
     * The cell is computed for items.size() slots as they stand before the view is added, so the
     * slot list should already count the slot being filled.
     */
    public void addItemViewAt(int index, GLView child, DockLayoutParams sourceLayout) {
        int width = getWidth() - (getPaddingLeft() + getPaddingRight());
        int height = getHeight() - (getPaddingTop() + getPaddingBottom());

        DockLayoutParams lp = new DockLayoutParams();
        lp.setup(width, height, index, items.size(), maxCellCount);

        // With a source layout, the view starts drawing where it was in its old container, so a
        // reorder animation can slide it from there.
        if (sourceLayout != null) {
            lp.x = sourceLayout.x;
            lp.y = sourceLayout.y;
            lp.startX = sourceLayout.x;
            lp.startY = sourceLayout.y;
        }

        child.setLayoutParams(lp);

        // The view is detached from its current parent before being added here.
        if (child.getGLParent() != null) {
            GLViewGroup parent = (GLViewGroup) child.getGLParent();
            parent.removeView(child);
        }

        this.addView(child, index);
        // The shared target is dropped, so the next findDropTarget starts from a fresh one in
        // state full.
        dropTarget = null;
    }

    /**
     * Changes the reference only in items. Children and layout params are untouched, and the next
     * rebuild restores the slots from the children.
     */
    public void replaceView(GLView oldView, GLView newView) {
        for (DockItem item : items) {
            if (item.view == oldView)
                item.view = newView;
        }
    }


    private void animateReorder() {
        ReorderAnimation animation = new ReorderAnimation();
        animation.setDuration(200);
        startAnimation(animation);
    }


    class ReorderAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime,
                                           Transformation3D t) {
            int count = DockLayout.this.getChildCount();

            for (int i = 0; i < count; i++) {
                GLView child = DockLayout.this.getChildAt(i);
                DockLayoutParams lp = (DockLayoutParams) child.getLayoutParams();
                // Moves each child's drawn x and y linearly from the start point to left and top
                // as the interpolated time runs from 0 to 1. Example: startX 137 and left 237 at
                // time 0.5 give 187.
                lp.x = (int) (lp.startX + (lp.left - lp.startX) * interpolatedTime);
                lp.y = (int) (lp.startY + (lp.top - lp.startY) * interpolatedTime);
            }
        }
    }



    /**
     * state is one of the TARGET_ values. index is the slot under the pointer for item and folder
     * drops, insertIndex is the slot to insert or swap into, and -1 marks whichever is unused.
     */
    public static class DropTarget {
        public GLView target;
        public int state;
        public int insertIndex = -1;
        public int index = -1;
    }


    public static class DockLayoutParams extends ViewGroup.MarginLayoutParams {

        /**
         * Created by the first setup and afterwards only updated in place, so slots holding these
         * Rect objects follow later setups.
         */
        public Rect cellRect = null;
        public Rect hitRect = null;

        public int index;
        public int x;
        public int y;
        public int left;
        public int top;

        private int startX;
        private int startY;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public DockLayoutParams() {
            super(FILL_PARENT, FILL_PARENT);
        }

        public void onLayoutReset(int containerWidth, int containerHeight,
                                  int maxCellCount) {

        }

        public void setup(int containerWidth, int containerHeight, int index,
                          int cellCount, int maxCellCount) {

            this.index = index;
            // The child's width is a fixed share of the row, while the cell width depends on the
            // slot count, and the child is centred in its cell. Example: 500 wide, 4 slots, max 5
            // give width 100 and cell 125, so slot 1 has left 137.
            this.width = containerWidth / maxCellCount;

            int cellWidth = containerWidth / cellCount;
            this.height = containerHeight;
            int cellLeft = cellWidth * index;

            this.left = cellWidth * index + (cellWidth - width) / 2;
            this.top = 0;

            // x, y and the start point are set only on the first call. Later calls move left, top
            // and the rects, leaving the drawn position for the reorder animation to carry across.
            if (cellRect == null) {
                this.x = left;
                this.y = top;
                this.startX = left;
                this.startY = top;
                this.cellRect = new Rect();
            }

            if (hitRect == null)
                hitRect = new Rect();

            // Hit rect is the cell narrowed on each side by a quarter of the child width plus the side margin
            cellRect.set(cellLeft, top, cellLeft + cellWidth, top + height);
            // Example margin: width 100 and cell 125 give 25 + 12 = 37 on each side, so slot 1's
            // hit rect runs from 162 to 213.
            int l = (int) (this.width * 0.25f) + (cellWidth - width) / 2;
            hitRect.set(cellLeft + l, top, cellLeft + cellWidth - l, top + height);
            Log.d("setup", "index:" + index + " left:" + left + "right:" + (left + width));
            Log.d("setup","index:" + index + " x:" + this.x);

        }

    }




}
