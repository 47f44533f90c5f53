/*
 * Lays out children as a paged grid of rowCount by columnCount equal cells, with pages placed side
 * by side horizontally, and hands drawing to the inherited screenScroller. drawScreen renders one
 * page. onMeasure stores the size inside the padding, and CellLayoutParams.computeLayout turns a
 * child's index into a target slot from that size. onLayout then places children at those targets.
 * Drawing uses each child's current x and y rather than its laid-out bounds, so reorderItems can
 * recompute targets and ReorderAnimation can slide x and y toward them. contentWidth and
 * contentHeight are zero until the first measure pass, so slot calculations depend on it having
 * run.
 */
package com.ralsadex.launcherpro.common.view.suppert;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.graphics.engine.animation.Animation;
import com.graphics.engine.animation.Transformation3D;
import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.folder.FolderItemAddView;

/**
 * 基本的行列表
 */
public class AppGridContainer extends ScrollerViewGroup {

    /**
     * Cells per page is rowCount * columnCount, which is 20 with these defaults. Subclasses can
     * set both.
     */
    protected int rowCount = 5;          // 行数
    protected int columnCount = 4;       // 列数
    /**
     * Size inside the padding from the last onMeasure. It is passed to every computeLayout call in
     * this class.
     */
    private int contentWidth;
    private int contentHeight;

    public AppGridContainer(Context context) {
        super(context);
    }

    public AppGridContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppGridContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * An existing CellLayoutParams is reused with only its index updated, so its current x and y
     * survive. Otherwise a fresh one is made with x and y at -1, which the first computeLayout
     * snaps to the target.
     */
    public void addItem(GLView item, int index) {
        ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
        CellLayoutParams lp = null;
        if (layoutParams != null && layoutParams instanceof CellLayoutParams) {
            lp = (CellLayoutParams) layoutParams;
            lp.setCellIndex(index);
        } else {
            lp = new CellLayoutParams(index);
        }
        addView(item, index, lp);
    }

    @Override
    public int getPageCount() {
        int count = getChildCount();
        // There is always at least one page. With 20 cells per page, 20 children give 19/20+1 = 1
        // page and 21 give 20/20+1 = 2.
        return count == 0 ? 1 : (count - 1) / (rowCount * columnCount) + 1;
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getContentHeight() {
        return contentHeight;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            GLView item = getChildAt(i);
            final CellLayoutParams lp = (CellLayoutParams) item.getLayoutParams();
            // The child's position in the child list decides its slot, not its stored cellIndex.
            // computeLayout overwrites cellIndex with i.
            lp.computeLayout(contentWidth, contentHeight, rowCount, columnCount, i);
            item.layout(lp.targetX + getPaddingLeft(),
                    lp.targetY + getPaddingTop(),
                    lp.targetX + getPaddingLeft() + lp.width,
                    lp.targetY + lp.height + getPaddingTop());
        }
        // Refreshed on each layout so the value passed to setPageCount follows the current child
        // count.
        setPageCount(getPageCount());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        final int paddingHorizontal = getPaddingLeft() + getPaddingRight();
        final int paddingVertical = getPaddingTop() + getPaddingBottom();

        // The measured size is the full spec size whatever the mode; only the part inside the
        // padding is split into cells. For example, 440 wide with 20 padding on each side gives
        // 400 of content and 100-pixel cells with four columns.
        widthSize -= paddingHorizontal;
        heightSize -= paddingVertical;
        contentWidth = widthSize;
        contentHeight = heightSize;

        final int cellWidth = widthSize / columnCount;
        final int cellHeight = heightSize / rowCount;

        int count = getChildCount();
        setMeasuredDimension(widthSize + paddingHorizontal, heightSize + paddingVertical);

        for (int i = 0; i < count; i++) {
            GLView child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // GONE children are not measured here, but onLayout still assigns them a slot.
                measureChild(child, cellWidth, cellHeight);
            }
        }
    }

    @Override
    public void measureChild(GLView child, int parentWidth, int cellHeight) {
        final int childWidth = View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY);
        final int childHeight = View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY);

        child.measure(childWidth, childHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void dispatchDraw(GLCanvas canvas) {
        // Children are not drawn by the default pass; all drawing goes to screenScroller.
        screenScroller.onDraw(canvas);
    }

    @Override
    public void drawScreen(GLCanvas canvas, int screen) {
        // Unlike the three-argument form, this translation is not saved and restored, so it stays
        // on the canvas for the caller.
        canvas.translate(-screenScroller.getScreenWidth() * screen, 0);
        drawPage(canvas, screen);
    }

    @Override
    public void drawScreen(GLCanvas canvas, int screen, int screenWidth) {
        // The offset comes from the scroller's screen width, not the screenWidth argument. save
        // and restore undo the shift afterwards.
        int pageWidth = screenScroller.getScreenWidth();
        int offset = 0;
        offset = pageWidth * screen;
        canvas.save();

        canvas.translate(-offset, 0);
        drawPage(canvas, screen);
        canvas.restore();


    }

    private void drawPage(GLCanvas canvas, int screen) {
        // Walks only this page's index range; for example, screen 1 with 20 cells covers indexes
        // 20 to 39.
        final int pageSize = rowCount * columnCount;
        int start = screen * pageSize;
        int end = start + pageSize;
        // Left padding is added once for each page up to and including this one, so screen 0 is
        // shifted by one padding width and screen 1 by two.
        int offsetX = (screen + 1) * getPaddingLeft();
        int offsetY = getPaddingTop();
        while (start < end) {
            GLView item = getChildAt(start);
            if (item != null && item.isVisible()) {
                final CellLayoutParams layoutParams = (CellLayoutParams) item.getLayoutParams();
                canvas.save();
                // Uses the animated x and y, which already include the page offset from
                // computeLayout.
                canvas.translate(layoutParams.x + offsetX, layoutParams.y + offsetY);
                item.draw(canvas);
                canvas.restore();
            }
            start++;
        }
    }

    public void moveChild(int srcPos, int dstPos) {
        GLView view = getChildAt(srcPos);
        removeView(view);
        // After removal the count has dropped by one, so a dstPos past the end is clamped to an
        // append.
        int dest = dstPos > getChildCount() ? getChildCount() : dstPos;
        addView(view, dest);
    }
    
    /**
     * Recomputes slots as if the child at srcPos had moved to dstPos, without reordering the child
     * list itself. With src 2 and dst 5, children 0-1 keep their slots, 3-5 shift back to 2-4, 6
     * and up keep theirs, and child 2 takes slot 5. Moving from 5 to 2 pushes 2-4 forward to 3-5.
     * Since x and y are already set, only the targets change and the animation does the visible
     * move.
     */
    public void reorderItems(int srcPos, int dstPos) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            GLView item = getChildAt(i);
            if (i < srcPos && i < dstPos) {
                final CellLayoutParams lp = (CellLayoutParams) item.getLayoutParams();
                lp.computeLayout(contentWidth, contentHeight, rowCount, columnCount, i);
            } else if (i < srcPos && i >= dstPos) {
                final CellLayoutParams lp = (CellLayoutParams) item.getLayoutParams();
                lp.computeLayout(contentWidth, contentHeight, rowCount, columnCount, i + 1);
            } else if (i > srcPos && i > dstPos) {
                final CellLayoutParams lp = (CellLayoutParams) item.getLayoutParams();
                lp.computeLayout(contentWidth, contentHeight, rowCount, columnCount, i);
            } else if (i > srcPos && i <= dstPos) {
                final CellLayoutParams lp = (CellLayoutParams) item.getLayoutParams();
                lp.computeLayout(contentWidth, contentHeight, rowCount, columnCount, i - 1);
            }
        }
        final CellLayoutParams lp = (CellLayoutParams) getChildAt(srcPos).getLayoutParams();
        lp.computeLayout(contentWidth, contentHeight, rowCount, columnCount, dstPos);
        startLayoutAnimation();
    }

    public void startLayoutAnimation() {
        int numChildren = getChildCount();

        for (int i = 0; i < numChildren; i++) {
            GLView child = getChildAt(i);
            CellLayoutParams cl = (CellLayoutParams) child.getLayoutParams();
            // Snapshots the currently drawn position as the start, so an interrupted slide
            // continues from where it is.
            cl.startX = cl.x;
            cl.startY = cl.y;
        }

        ReorderAnimation animation = new ReorderAnimation();
        // 200 ms.
        animation.setDuration(1000 / 5);
        startAnimation(animation);
    }

    class ReorderAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation3D t) {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                GLView item = getChildAt(i);
                final CellLayoutParams lp = (CellLayoutParams) item.getLayoutParams();
                // FolderItemAddView children jump straight to their target instead of sliding.
                if (item instanceof FolderItemAddView) {
                    lp.startX = lp.x = lp.targetX;
                    lp.startY = lp.y = lp.targetY;
                } else {
                    // Linear blend from start to target: start 0 and target 300 at
                    // interpolatedTime 0.5 give x = 150.
                    lp.x = (int) (lp.startX + (lp.targetX - lp.startX) * interpolatedTime);
                    lp.y = (int) (lp.startY + (lp.targetY - lp.startY) * interpolatedTime);
                }
            }
        }

    }

    /**
     * startX and startY hold an animation's start point, targetX and targetY the slot from
     * computeLayout, and x and y the currently drawn position, with -1 meaning not yet placed.
     */
    public static class CellLayoutParams extends ViewGroup.MarginLayoutParams {


        public int startX;
        public int startY;
        public int targetX;
        public int targetY;
        private int cellIndex;

        public int x = -1;
        public int y = -1;


        public CellLayoutParams(int cellIndex) {
            // Width and height are replaced by the cell size on the first computeLayout.
            super(FILL_PARENT, FILL_PARENT);
            this.cellIndex = cellIndex;
        }

        public int getCellIndex() {
            return cellIndex;
        }

        public void setCellIndex(int cellIndex) {
            this.cellIndex = cellIndex;
        }

        public void computeLayout(int cWidth, int cHeight, int rowCount, int columnCount, int cellIndex) {
            this.cellIndex = cellIndex;
            this.width = cWidth / columnCount;
            this.height = cHeight / rowCount;

            // With content 400x500, 5 rows and 4 columns, cells are 100x100. Index 23 is page 1,
            // slot 3, so cellX is 3 and cellY is 0, giving targetX 400 + 300 = 700 and targetY 0.
            final int pageIndex = this.cellIndex / (rowCount * columnCount);
            final int cellX = (this.cellIndex % (rowCount * columnCount)) % columnCount;
            final int cellY = (this.cellIndex % (rowCount * columnCount)) / columnCount;
            this.targetX = pageIndex * cWidth + cellX * this.width;
            // x and y are set only on first placement. Later calls move only the target, and
            // ReorderAnimation moves x and y.
            if (x == -1) {
                x = this.targetX;
            }
            this.targetY = cellY * this.height;
            if (y == -1) {
                y = this.targetY;
            }
        }
    }

    public int[] getCellPosition(int position) {
        // Reduced modulo the page size, so the result always lies in page 0. A fresh
        // CellLayoutParams has x and y at -1, so they come back equal to the target. With 20 cells
        // of 100 pixels, position 23 gives {300, 0}.
        position = position % (rowCount * columnCount);
        CellLayoutParams params = new CellLayoutParams(position);
        params.computeLayout(contentWidth, contentHeight, rowCount, columnCount, position);
        int[] targetPosition = {params.x, params.y};
        return targetPosition;
    }
}
