package com.ralsadex.launcherpro.common.view.celllayout;

import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;

/**
 * Finds cells for dragged items in a CellLayout.
 */
public class CellLayoutHelper {

    private final GLViewGroup layout;
    private final CellGrid grid;
    private boolean reorderingEnabled = true;
    private boolean reordering;

    public CellLayoutHelper(GLViewGroup layout, CellGrid grid) {
        this.layout = layout;
        this.grid = grid;
    }

    private float distance(int pixelX, int pixelY, int x, int y, int spanX, int spanY) {
        int cw = grid.getCellWidth() + grid.getWidthGap();
        int ch = grid.getCellHeight() + grid.getHeightGap();
        float cx = x * cw + spanX * cw / 2f;
        float cy = y * ch + spanY * ch / 2f;
        return (float) Math.hypot(cx - pixelX, cy - pixelY);
    }

    /**
     * The free area of the span nearest to the point (pixels inside the padding), the cells of
     * ignoreView counting as free; result = {x, y}. Returns false when none is free.
     */
    public boolean findNearestVacantCell(int pixelX, int pixelY, int spanX, int spanY,
            GLView ignoreView, int[] result) {
        float best = Float.MAX_VALUE;
        boolean found = false;
        for (int x = 0; x + spanX <= grid.getColumnCount(); x++) {
            for (int y = 0; y + spanY <= grid.getRowCount(); y++) {
                if (!grid.isAreaVacant(x, y, spanX, spanY, ignoreView)) {
                    continue;
                }
                float d = distance(pixelX, pixelY, x, y, spanX, spanY);
                if (d < best) {
                    best = d;
                    result[0] = x;
                    result[1] = y;
                    found = true;
                }
            }
        }
        return found;
    }

    /**
     * The area of the span nearest to the point. With ignoreOccupied 0 only free areas count
     * (the cells of dragView and of the area at cellX/cellY as free); otherwise any area does.
     * Returns cellXY (or a new array) = {x, y}, or null when none fits.
     */
    public int[] findNearestCell(int pixelX, int pixelY, int spanX, int spanY, int cellX, int cellY,
            GLView dragView, int[] direction, int[] cellXY, int ignoreOccupied) {
        float best = Float.MAX_VALUE;
        int[] out = cellXY != null ? cellXY : new int[2];
        boolean found = false;
        for (int x = 0; x + spanX <= grid.getColumnCount(); x++) {
            for (int y = 0; y + spanY <= grid.getRowCount(); y++) {
                if (ignoreOccupied == 0 && !grid.isAreaVacant(x, y, spanX, spanY, dragView)) {
                    continue;
                }
                float d = distance(pixelX, pixelY, x, y, spanX, spanY);
                if (d < best) {
                    best = d;
                    out[0] = x;
                    out[1] = y;
                    found = true;
                }
            }
        }
        if (found && direction != null && direction.length >= 2) {
            direction[0] = Integer.signum(out[0] - cellX);
            direction[1] = Integer.signum(out[1] - cellY);
        }
        return found ? out : null;
    }

    public boolean isReordering() {
        return reordering;
    }

    public void setReorderingEnabled(boolean enabled) {
        reorderingEnabled = enabled;
        if (!enabled) {
            reordering = false;
        }
    }

    public void cancelReorder() {
        reordering = false;
    }
}
