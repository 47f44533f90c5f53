package com.ralsadex.launcherpro.common.view.celllayout;

import android.view.ViewGroup;

import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;

/**
 * The cells of a CellLayout: their size and which of them the children occupy.
 */
public class CellGrid {

    /**
     * The place of a child in the grid (cell and span) and, after setup, in pixels inside the
     * padding.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int cellX;
        public int cellY;
        public int tmpCellX;
        public int tmpCellY;
        public int cellHSpan;
        public int cellVSpan;
        public int x;
        public int y;
        /** The child fills the whole layout instead of its cells. */
        public boolean fullScreen;

        public LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan) {
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = tmpCellX = cellX;
            this.cellY = tmpCellY = cellY;
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
        }

        public void setup(int cellWidth, int cellHeight, int widthGap, int heightGap, int columnCount) {
            width = cellHSpan * cellWidth + (cellHSpan - 1) * widthGap;
            height = cellVSpan * cellHeight + (cellVSpan - 1) * heightGap;
            x = cellX * (cellWidth + widthGap);
            y = cellY * (cellHeight + heightGap);
        }

        public int[] getLocation() {
            return new int[] {x, y};
        }
    }

    private final GLViewGroup layout;
    private final int columnCount;
    private final int rowCount;
    private final boolean[][] occupied;
    private int cellWidth;
    private int cellHeight;
    private int widthGap;
    private int heightGap;

    public CellGrid(GLViewGroup layout, int columnCount, int rowCount) {
        this.layout = layout;
        this.columnCount = columnCount;
        this.rowCount = rowCount;
        occupied = new boolean[Math.max(0, columnCount)][Math.max(0, rowCount)];
    }

    public int getColumnCount() { return columnCount; }
    public int getRowCount() { return rowCount; }
    public int getCellWidth() { return cellWidth; }
    public void setCellWidth(int cellWidth) { this.cellWidth = cellWidth; }
    public int getCellHeight() { return cellHeight; }
    public void setCellHeight(int cellHeight) { this.cellHeight = cellHeight; }
    public int getWidthGap() { return widthGap; }
    public int getHeightGap() { return heightGap; }

    private boolean inGrid(int x, int y) {
        return x >= 0 && y >= 0 && x < columnCount && y < rowCount;
    }

    /** The cell is in the grid and free. */
    public boolean isCellAvailable(int x, int y) {
        return inGrid(x, y) && !occupied[x][y];
    }

    /** No child occupies the cell (cells outside the grid hold none). */
    public boolean isCellEmpty(int x, int y) {
        return !inGrid(x, y) || !occupied[x][y];
    }

    private void mark(int cellX, int cellY, int spanX, int spanY, boolean value) {
        for (int x = cellX; x < cellX + spanX; x++) {
            for (int y = cellY; y < cellY + spanY; y++) {
                if (inGrid(x, y)) {
                    occupied[x][y] = value;
                }
            }
        }
    }

    public void occupyCells(int cellX, int cellY, int spanX, int spanY) {
        mark(cellX, cellY, spanX, spanY, true);
    }

    public void freeCells(int cellX, int cellY, int spanX, int spanY) {
        mark(cellX, cellY, spanX, spanY, false);
    }

    public void occupyViewCells(GLView view) {
        if (view != null && view.getLayoutParams() instanceof LayoutParams) {
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            occupyCells(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan);
        }
    }

    public void freeViewCells(GLView view) {
        if (view != null && view.getLayoutParams() instanceof LayoutParams) {
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            freeCells(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan);
        }
    }

    public void clear() {
        mark(0, 0, columnCount, rowCount, false);
    }

    /** Moves the cell into the grid so that the span fits: out = {x, y}. */
    public void resolveCellPosition(int cellX, int cellY, int spanX, int spanY, int[] out) {
        out[0] = Math.max(0, Math.min(cellX, columnCount - spanX));
        out[1] = Math.max(0, Math.min(cellY, rowCount - spanY));
    }

    /** Adds the child to the layout at index and, if markCells, occupies its cells. */
    public boolean addViewToCells(GLView child, int index, LayoutParams lp, boolean markCells) {
        if (lp.cellX < 0 || lp.cellY < 0 || lp.cellX + lp.cellHSpan > columnCount
                || lp.cellY + lp.cellVSpan > rowCount) {
            return false;
        }
        layout.addView(child, index, lp);
        if (markCells) {
            occupyCells(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan);
        }
        return true;
    }

    public int[] findFirstVacantCell() {
        return findVacantCell(0, 0, 1, 1, null, false, null);
    }

    private boolean fits(int x, int y, int spanX, int spanY, GLView ignoreView) {
        LayoutParams ignore = ignoreView != null && ignoreView.getLayoutParams() instanceof LayoutParams
                ? (LayoutParams) ignoreView.getLayoutParams() : null;
        for (int i = x; i < x + spanX; i++) {
            for (int j = y; j < y + spanY; j++) {
                if (!inGrid(i, j)) {
                    return false;
                }
                boolean own = ignore != null && i >= ignore.cellX && i < ignore.cellX + ignore.cellHSpan
                        && j >= ignore.cellY && j < ignore.cellY + ignore.cellVSpan;
                if (occupied[i][j] && !own) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The first free area of the span, row by row from (fromX, fromY); with wrap the search goes on
     * from the top. Returns result (or a new array) holding {x, y}, or null when none is free.
     */
    public int[] findVacantCell(int fromX, int fromY, int spanX, int spanY, GLView ignoreView,
            boolean wrap, int[] result) {
        int start = Math.max(0, fromY) * columnCount + Math.max(0, fromX);
        int total = columnCount * rowCount;
        for (int n = 0; n < (wrap ? total : total - start); n++) {
            int k = (start + n) % Math.max(1, total);
            int x = k % columnCount;
            int y = k / columnCount;
            if (fits(x, y, spanX, spanY, ignoreView)) {
                if (result == null) {
                    result = new int[2];
                }
                result[0] = x;
                result[1] = y;
                return result;
            }
        }
        return null;
    }

    /** Whether the span fits at (x, y), the cells of ignoreView counting as free. */
    boolean isAreaVacant(int x, int y, int spanX, int spanY, GLView ignoreView) {
        return fits(x, y, spanX, spanY, ignoreView);
    }

    /**
     * The cell whose centre is nearest to the point (pixels inside the padding), into result;
     * returns the distance.
     */
    public float findNearestCellDistance(float xf, float yf, int[] result) {
        float best = Float.MAX_VALUE;
        for (int x = 0; x < columnCount; x++) {
            for (int y = 0; y < rowCount; y++) {
                float cx = x * (cellWidth + widthGap) + cellWidth / 2f;
                float cy = y * (cellHeight + heightGap) + cellHeight / 2f;
                float d = (float) Math.hypot(cx - xf, cy - yf);
                if (d < best) {
                    best = d;
                    result[0] = x;
                    result[1] = y;
                }
            }
        }
        return best;
    }
}
