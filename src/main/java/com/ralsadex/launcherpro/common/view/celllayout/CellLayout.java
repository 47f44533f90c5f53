/*
 * Abstract grid layout whose subclasses supply the column and row counts. A CellGrid tracks which
 * cells are occupied, and a CellLayoutHelper answers nearest-cell and reorder queries. onMeasure
 * splits the padded area evenly into cells and stores the cell size in the grid. measureChild
 * turns each child's cell coordinates into pixel bounds in its CellGrid.LayoutParams, and onLayout
 * places children at those bounds offset by the padding. The add methods fill in layout params and
 * register the child with the grid, and every remove override frees the child's cells before the
 * view goes, keeping the grid in step with the children.
 */
package com.ralsadex.launcherpro.common.view.celllayout;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.graphics.engine.animation.Transformation3D;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.LauncherActivity;

/**
 * 网格结构布局， 网格的高和宽如果没有指定， 由宿主容器和最大行列数决定
 */
public abstract class CellLayout extends GLViewGroup {
    
    private static final String TAG = "CellLayout";
    /**
     * Scratch objects shared by all instances and reused in onLayout. Because they are static and
     * mutable, layouts must not run on more than one thread.
     */
    private static final Point TEMP_POINT = new Point();
    private static final Transformation3D TEMP_TRANSFORM = new Transformation3D();
    private static final int[] TEMP_LOCATION = new int[2];
    
    protected CellGrid cellGrid; // 网格对象
    protected CellLayoutHelper renderHelper;   // 辅助对象
    /**
     * Scratch output for resolveCellPosition and the add methods. Its contents are valid only
     * right after those calls.
     */
    private int[] cellPosition = new int[2];    // 缓存对象
    
    public CellLayout(Context context) {
        super(context);
        initLayout();
    }

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public CellLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }
    
    /**
     * 初始化布局
     */
    private void initLayout() {
    	boolean b = LauncherActivity.isSearchBarEnabled();
        int l = getResources()
                .getDimensionPixelSize(R.dimen.workspace_screen_padding_left);
        int r = getResources()
                .getDimensionPixelSize(R.dimen.workspace_screen_padding_right);
        int t = getResources()
                .getDimensionPixelSize(R.dimen.workspace_screen_padding_top);
        int b1 = getResources()
                .getDimensionPixelSize(R.dimen.workspace_screen_padding_bottom);
        // Top padding is the search bar height when the search bar is enabled, otherwise the
        // normal workspace top padding. Left, right and bottom padding come from the workspace
        // padding dimensions.
        setPadding(l, b ? getResources()
                .getDimensionPixelSize(R.dimen.search_layout_height): t, r, b1);
        // getCountX and getCountY are abstract and called from the constructor. Subclasses must
        // answer them without relying on their own fields, which Java has not yet initialised at
        // this point.
        cellGrid = new CellGrid(this, getCountX(), getCountY());
        renderHelper = new CellLayoutHelper(this, cellGrid);
    }
    
    /**
     * @return 水平网格数量
     */
    public abstract int getCountX();
    
    /**
     * @return 垂直网格数量
     */
    public abstract int getCountY();
    
    
    public void setSearchBarPadding(boolean isHide) {
    	int l = getResources()
        .getDimensionPixelSize(R.dimen.workspace_screen_padding_left);
	    int r = getResources()
	    .getDimensionPixelSize(R.dimen.workspace_screen_padding_right);
	    int t = getResources()
	    .getDimensionPixelSize(R.dimen.workspace_screen_padding_top);
	    int b1 = getResources()
	    .getDimensionPixelSize(R.dimen.workspace_screen_padding_bottom);
	    // A true argument makes the search bar height the top padding. A false argument restores
	    // the normal workspace top padding.
	    setPadding(l, isHide ? getResources()
	    		.getDimensionPixelSize(R.dimen.search_layout_height): t, r, b1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final GLView child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                CellGrid.LayoutParams lp =
                        (CellGrid.LayoutParams) child.getLayoutParams();
                // lp.x and lp.y, set by measureChild, are relative to the padded content area, so
                // the padding is added here.
                int childLeft = lp.x + getPaddingLeft();
                int childTop = lp.y + getPaddingTop();
                child.layout(childLeft, childTop, childLeft + lp.width, childTop + lp.height);
            }
        }
        // 设置DrawingCache的锚点和变换
     	int[] xy = TEMP_LOCATION;
        getLocationOnScreen(xy);
        ((GLView) getGLParent()).getLocationOnScreen(xy);
        Point point = TEMP_POINT;
        point.set(0, xy[1] + top);
        // The drawing cache anchor has x fixed at 0 and y equal to the parent's screen y plus this
        // layout's top. The cache transform shifts by the same top.
        setDrawingCacheAnchor(point);
        Transformation3D transform = TEMP_TRANSFORM;
        transform.clear().setTranslate(0, top);
        setDrawingCacheTransform(transform);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        int widthPadding = getPaddingLeft() + getPaddingRight();
        int heigthPadding = getPaddingTop() + getPaddingBottom();
        
        int width = widthSize - widthPadding;
        int height = heightSize - heigthPadding;
        
        // With no columns or no rows, the method returns before setting the measured size or
        // measuring any child, which avoids dividing by zero below.
        if (cellGrid.getColumnCount() <= 0 || cellGrid.getRowCount() <= 0) {
            return;
        }
        
        // Integer division drops any remainder: 1000 px of content over 3 columns gives 333 px
        // cells and leaves 1 px unused.
        int cellWidth = width / cellGrid.getColumnCount();
        int cellHeight = height / cellGrid.getRowCount();
        if (cellWidth != cellGrid.getCellWidth() || cellHeight != cellGrid.getCellHeight()) {
            cellGrid.setCellWidth(cellWidth);
            cellGrid.setCellHeight(cellHeight);
        }
        
        final int count = getChildCount();
        // The layout always takes the full given sizes, whatever the measure mode.
        setMeasuredDimension(widthSize, heightSize);

        for (int i = 0; i < count; i++) {
            final GLView child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child);
            }
        }
    }
    
    /**
     * 子View相对此网格的布局， 相对坐标及尺寸由{@link CellGrid.LayoutParams}指定
     * 如果不是网格布局模式（如：子视图填满整个布局）， 需要在{@link CellGrid.LayoutParams}指定布局模式
     * @param child
     * @see {@link CellGrid.LayoutParams}
     */
    public void measureChild(GLView child) {
        final int cellWidth = cellGrid.getCellWidth();
        final int cellHeight = cellGrid.getCellHeight();
        
        final CellGrid.LayoutParams lp = (CellGrid.LayoutParams) child.getLayoutParams();
        // Grid children get their pixel rectangle from setup, using the cell size, gaps and column
        // count. Full-screen children cover the whole measured size from the content origin, so
        // when there is padding, onLayout shifts them by that padding.
        if (!lp.fullScreen) {
            lp.setup(cellWidth, cellHeight, cellGrid.getWidthGap(), cellGrid.getHeightGap(), cellGrid.getColumnCount());
        } else {
            lp.x = 0;
            lp.y = 0;
            lp.width = getMeasuredWidth();
            lp.height = getMeasuredHeight();
        }
        int childWidthMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY);
        int childHeightMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }
    
    /**
     * 将子View按指定位置添加到此网格布局中
     * @param cellX 水平网格位置
     * @param cellY 垂直网格位置
     * @param child
     * @param spanX 需要占据的水平网格数量
     * @param spanY 需要占据的垂直网格数量
     * @return 添加成功返回true
     */
    public boolean addViewToCell(int cellX, int cellY, GLView child, int spanX, int spanY) {
        // The grid resolves the requested cell and spans into cellPosition, which may differ from
        // cellX and cellY. The resolved cell is the one that gets stored.
        cellGrid.resolveCellPosition(cellX, cellY, spanX, spanY, cellPosition);
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        CellGrid.LayoutParams lp2;
        // Existing CellGrid params on the child are reused and overwritten, with tmpCellX and
        // tmpCellY set equal to the new cell. Params of any other type are replaced by new ones.
        if (lp == null || !(lp instanceof CellGrid.LayoutParams)) {
            lp2 = new CellGrid.LayoutParams(cellPosition[0], cellPosition[1], spanX, spanY);
        } else {
            lp2 = (CellGrid.LayoutParams) lp;
            lp2.cellX = lp2.tmpCellX = cellPosition[0];
            lp2.cellY = lp2.tmpCellY = cellPosition[1];
            lp2.cellHSpan = spanX;
            lp2.cellVSpan = spanY;
        }

        boolean ret = cellGrid.addViewToCells(child, -1, lp2, true);
        if (!ret) {
            Log.d(TAG, "Failed to add to item at (" + lp2.cellX + "," + lp2.cellY
                    + ") to CellLayout");
            return false;
        }
        return true;
    }
    
    /**
     * 目标区域中不属于原区域的网格是否都可用
     * @param oldCellX 原区域起始水平网格
     * @param oldCellY 原区域起始垂直网格
     * @param oldSpanX 原区域水平网格数量
     * @param oldSpanY 原区域垂直网格数量
     * @param cellX 目标区域起始水平网格
     * @param cellY 目标区域起始垂直网格
     * @param spanX  需要占据的水平网格数量
     * @param spanY  需要占据的垂直网格数量
     * @return
     */
    public boolean isAreaAvailable(int oldCellX, int oldCellY, int oldSpanX, int oldSpanY,
            int cellX, int cellY, int spanX, int spanY) {
        for (int i = 0; i < spanX; i++) {
            for (int j = 0; j < spanY; j++) {
                final int col = cellX + i;
                final int row = cellY + j;
                // Cells inside the old area count as free, because the item moving there currently
                // holds them. Example: with an old area at (0,0) spanning 2x1 and a target at
                // (1,0) spanning 2x1, only column 2 is checked against the grid, since column 1
                // lies in the old area.
                final boolean inside = col >= oldCellX && col < oldCellX + oldSpanX
                        && row >= oldCellY && row < oldCellY + oldSpanY;
                if (!inside && !cellGrid.isCellAvailable(col, row)) {
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * 标记占据的网格
     * @param cellX 水平网格
     * @param cellY 垂直网格
     * @param spanX 需要占据的水平网格数量
     * @param spanY 需要占据的垂直网格数量
     */
    public void markCellsOccupied(int cellX, int cellY, int spanX, int spanY) {
        cellGrid.occupyCells(cellX, cellY, spanX, spanY);
    }
    
    /**
     * 取消占据的网格
     * @param cellX 水平网格
     * @param cellY 垂直网格
     * @param spanX 需要占据的水平网格数量
     * @param spanY 需要占据的垂直网格数量
     */
    public void markCellsFree(int cellX, int cellY, int spanX, int spanY) {
        cellGrid.freeCells(cellX, cellY, spanX, spanY);
    }
    
    /**
     * 添加View到指定位置
     * @param child 子View 
     * @param cellX 水平网格
     * @param cellY 垂直网格
     * @param spanX 需要占据的水平网格数量
     * @param spanY 需要占据的垂直网格数量
     * @return 如果指定区域可用则返回true, 否则返回false
     */
    public boolean addViewIfVacant(int cellX, int cellY, GLView child, int spanX, int spanY) {
    	boolean empty = true;
        for (int i = cellX; i < cellX + spanX; i++) {
            for (int j = cellY; j < cellY + spanY; j++) {
                // Once a cell is taken, the && keeps empty false for every remaining cell, so the
                // result is false even though the outer loop keeps running.
                empty = empty && cellGrid.isCellAvailable(i, j);
                if (!empty) {
                    break;
                }
            }
        }
        // Unlike addViewToCell, the cell is used as given, without resolving it through the grid.
        if (empty) {
        	cellPosition[0] = cellX;
        	cellPosition[1] = cellY;
            
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            CellGrid.LayoutParams lp2;
            if (lp == null || !(lp instanceof CellGrid.LayoutParams)) {
                lp2 = new CellGrid.LayoutParams(cellPosition[0], cellPosition[1], spanX,
                        spanY);
            } else {
                lp2 = (CellGrid.LayoutParams) lp;
                lp2.cellX = lp2.tmpCellX = cellPosition[0];
                lp2.cellY = lp2.tmpCellY = cellPosition[1];
                lp2.cellHSpan = spanX;
                lp2.cellVSpan = spanY;
            }

            boolean ret = cellGrid.addViewToCells(child, -1, lp2, true);
            if (!ret) {
                Log.d(TAG, "Failed to add to item at (" + lp2.cellX + "," + lp2.cellY
                        + ") to CellLayout");
                return false;
            }
            return true;
        }
        return false;
    }
    
    /**
     * 添加View到指定位置
     * @param cellXY 目标网格
     * @param child 子View
     * @param spanX 需要占据的水平网格数量
     * @param spanY 需要占据的垂直网格数量
     * @return
     */
    public boolean addViewAtPosition(int[] cellXY, GLView child, int spanX,
            int spanY) {
        // No vacancy check is made here. Whether an occupied target fails is decided by
        // cellGrid.addViewToCells.
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        CellGrid.LayoutParams lp2;
        if (lp == null || !(lp instanceof CellGrid.LayoutParams)) {
            lp2 = new CellGrid.LayoutParams(cellXY[0], cellXY[1], spanX,
                    spanY);
        } else {
            lp2 = (CellGrid.LayoutParams) lp;
            lp2.cellX = lp2.tmpCellX = cellXY[0];
            lp2.cellY = lp2.tmpCellY = cellXY[1];
            lp2.cellHSpan = spanX;
            lp2.cellVSpan = spanY;
        }

        boolean ret = cellGrid.addViewToCells(child, -1, lp2, true);
        if (!ret) {
            Log.d(TAG, "Failed to add to item at (" + lp2.cellX + "," + lp2.cellY
                    + ") to CellLayout");
            return false;
        }
        return true;
    }

    /**
     * 取第一个可用网格
     * @return
     */
    public int[] getFirstEmptyCell() {
        int[] cellXY = cellGrid.findFirstVacantCell();
        if (cellXY != null) {
        	// A 1x1 params object is set up only to compute where the first vacant cell sits and
        	// is not attached to any view. The method returns lp.getLocation() for that cell
        	// rather than the raw cell coordinates that getEmptyCellPosition returns, and null
        	// when no cell is vacant.
        	CellGrid.LayoutParams lp = new CellGrid.LayoutParams(cellXY[0], cellXY[1], 1, 1);
        	assignCellPosition(lp);
        	return lp.getLocation();
        }
        return null;
    }

    public int[] getEmptyCellPosition() {
        return cellGrid.findFirstVacantCell();
    }
    
    /**
     * 设置子View的网格信息
     * @param lp
     */
    public void assignCellPosition(CellGrid.LayoutParams lp) {
        lp.setup(cellGrid.getCellWidth(), cellGrid.getCellHeight(), cellGrid.getWidthGap(), cellGrid.getHeightGap(), cellGrid.getColumnCount());
    }
    
    @Override
    public void removeAllViews() {
        // The grid is cleared before the views go, so no cell stays marked for a removed child.
        cellGrid.clear();
        super.removeAllViews();
    }
    
    @Override
    public void removeAllViewsInLayout() {
    	cellGrid.clear();
        super.removeAllViewsInLayout();
    }
    
    @Override
    public void removeView(GLView view) {
    	cellGrid.freeViewCells(view);
        super.removeView(view);
    }
    
    @Override
    public void removeViewAt(int index) {
    	// Cells are freed first, while getChildAt(index) still returns the view being removed.
    	cellGrid.freeViewCells(getChildAt(index));
        super.removeViewAt(index);
    }
    
    @Override
    public void removeViewInLayout(GLView view) {
    	cellGrid.freeViewCells(view);
        super.removeViewInLayout(view);
    }
    
    @Override
    public void removeViews(int start, int count) {
        // Each child in the range is freed before super removes them, because afterwards these
        // indices no longer point at those views.
        for (int i = start; i < start + count; i++) {
            cellGrid.freeViewCells(getChildAt(i));
        }
        super.removeViews(start, count);
    }
    
    @Override
    public void removeViewsInLayout(int start, int count) {
        for (int i = start; i < start + count; i++) {
            cellGrid.freeViewCells(getChildAt(i));
        }
        super.removeViewsInLayout(start, count);
    }
    
    public boolean findNearestVacantCell(int pixelX, int pixelY,
            int spanX, int spanY, GLView ignoreView, int[] result) {
        return renderHelper.findNearestVacantCell(pixelX, pixelY, spanX, spanY, ignoreView, result);
    }
    
    /**
     * 查找可用的网格
     * @param fromX 水平网格
     * @param fromY 垂直网格
     * @param spanX 需要占据的水平网格数量
     * @param spanY 需要占据的垂直网格数量
     * @param result
     * @return
     */
    public int[] findFreeCell(int fromX, int fromY, int spanX, int spanY, int[] result){
        return cellGrid.findVacantCell(fromX, fromY, spanX, spanY, null, false, result);
    }
    
    public int[] findNearestCell(int pixelX, int pixelY, int spanX, int spanY, int cellX, int cellY, GLView dragView,
            int[] direction, int[] cellXY, int ignoreOccupied) {
        return renderHelper.findNearestCell(pixelX, pixelY, spanX, spanY,
                cellX, cellY, dragView, direction, cellXY, ignoreOccupied);
    }

    boolean isReordering() {
        return renderHelper.isReordering();
    }

    public void addToGrid(GLView child) {
    	// Marks the child's cells from its params without adding the view. removeFromGrid does the
    	// reverse.
    	cellGrid.occupyViewCells(child);
    }
    
    public void removeFromGrid(GLView child) {
    	cellGrid.freeViewCells(child);
    }
    
    public void setReorderingEnabled(boolean reorderEnabled) {
        renderHelper.setReorderingEnabled(reorderEnabled);
    }
    
    public void cancelReorder() {
    	renderHelper.cancelReorder();
    }
    
    public float findNearestDistance(float xf, float yf, int[] result) {
    	return cellGrid.findNearestCellDistance(xf, yf, result);
    }
    
    /**
     * 判断区域是否为空
     * @param cellX 水平网格
     * @param cellY 垂直网格
     * @param spanX 需要占据的水平网格数量
     * @param spanY 需要占据的垂直网格数量
     * @return true 为空
     */
    public boolean isRegionEmpty(int cellX, int cellY, int spanX, int spanY) {
        boolean empty = true;
        for (int i = cellX; i < cellX + spanX; i++) {
            for (int j = cellY; j < cellY + spanY; j++) {
                // Returns on the first non-empty cell. A zero or negative span leaves the loops
                // empty, and the answer is true.
                empty &= cellGrid.isCellEmpty(i, j);
                if (!empty) {
                    return false;
                }
            }
        }
        return empty;
    }
    
    /**
     * 获取区域内的一个View对象
     * @param cellX 水平网格
     * @param cellY 垂直网格
     * @param spanX 需要占据的水平网格数量
     * @param spanY 需要占据的垂直网格数量
     * @return
     */
    public GLView findViewInRegion(int cellX, int cellY, int spanX, int spanY) {
        GLView child = null;
        for (int i = cellX; i < cellX + spanX; i++) {
            for (int j = cellY; j < cellY + spanY; j++) {
                GLView found = getViewAtCell(i, j);
                if (found != null) {
                    child = found;
                    break;
                }
            }
        }
        return child;
    }
    
    /**
     * 获取指定位置的View对象
     * @param cellX 水平网格
     * @param cellY 垂直网格
     * @return
     */
    public GLView getViewAtCell(int cellX, int cellY) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final GLView child = getChildAt(i);
            final CellGrid.LayoutParams lp =
                    (CellGrid.LayoutParams) child.getLayoutParams();
            // Matches on the committed cellX, cellY and spans, not on tmpCellX and tmpCellY, and
            // returns the first covering child in child order. Every child must carry
            // CellGrid.LayoutParams, or the cast fails.
            if ((lp.cellX <= cellX && cellX < lp.cellX +
                    lp.cellHSpan) && (lp.cellY <= cellY && cellY < lp.cellY +
                            lp.cellVSpan)) {
                return child;
            }
        }
        return null;
    }

    /**
     * 网格宽度
     * @return
     */
    public int getCellCountX() {
		// Returns the grid's cell width in pixels as set by onMeasure, not a number of cells.
		return cellGrid.getCellWidth();
    }

    /**
     * 网格高度
     * @return
     */
    public int getCellCountY() {
    	// Returns the grid's cell height in pixels, as with the width above.
    	return cellGrid.getCellHeight();
    }

    /**
     * @param height
     * @return cells for height
     */
    public int cellsForHeight(int height) {
        // Ceiling division by the cell height: with 100 px cells, 250 px needs 2 + 1 = 3 cells and
        // 200 px needs 2. It needs a nonzero cell height, so call it only after measuring.
        return (height % getCellCountY() == 0 ? 0 : 1) + height / getCellCountY();
    }

    /**
     * @param width
     * @return cells for width
     */
    public int cellsForWidth(int width) {
        // Same ceiling rule on width: 90 px with 80 px cells gives 1 + 1 = 2.
        return (width % getCellCountX() == 0 ? 0 : 1) + width / getCellCountX();
    }
}
