/*
 * A desktop icon view whose title color is passed through ThemeStoreHelper's mapping after
 * inflation and again on every icon refresh. ScreenItemInfo records where the item sits on the
 * desktop: screen index, cell position and span, plus a screen id and a data-layer row id.
 */
package com.ralsadex.launcherpro.workspace.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralsadex.launcherpro.common.view.item.ItemView;
import com.ralsadex.launcherpro.resources.ThemeStoreHelper;

/**
 * 图标项目<br>
 * 是桌面布局中的每个图标的布局容器（父容器），包括了图标本身和文字。
 */
public class ScreenItemView extends ItemView {
    public ScreenItemView(Context context) {
        super(context);
    }

    public ScreenItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //颜色转换
        int srcColor = titleView.getTextView().getPaint().getColor();
        titleView.setTextColor(ThemeStoreHelper.getInstance().getIndexValue(srcColor));
    }

    @Override
    public void refreshIcon() {
        super.refreshIcon();
        //颜色转换
        int srcColor = titleView.getTextView().getPaint().getColor();
        titleView.setTextColor(ThemeStoreHelper.getInstance().getIndexValue(srcColor));
    }

    public static class ScreenItemInfo extends ItemInfo {

    	/**
    	 * This is separate from screenIndex and stays 0 until setScreenId is called.
    	 */
    	private int screenId;
        /** The row of this item in the data layer, -1 before it is stored. */
        private int rowId = -1;
        protected int screenIndex;
        protected int cellX;
        protected int cellY;
        protected int spanX;
        protected int spanY;


        public ScreenItemInfo(int index, int x, int y, int spanX, int spanY) {
            // All layout fields are set through setLayout, the same path used when an item is
            // moved later.
            setLayout(index, x, y, spanX, spanY);
        }


        /**
         * Values are stored without any range check against the grid.
         */
        public void setLayout(int index, int x, int y, int spanX, int spanY) {
            this.screenIndex = index;
            this.cellX = x;
            this.cellY = y;
            this.spanX = spanX;
            this.spanY = spanY;
        }

        public int getScreenIndex() {
            return screenIndex;
        }

        public void setCellX(int cellX) {
            this.cellX = cellX;
        }

        public int getCellX() {
            return cellX;
        }

        public void setCellY(int cellY) {
            this.cellY = cellY;
        }

        public int getCellY() {
            return cellY;
        }

        public void setSpanX(int spanX) {
            this.spanX = spanX;
        }

        public void setSpanY(int spanY) {
            this.spanY = spanY;
        }

        public int getSpanX() {
            return spanX;
        }

        public int getSpanY() {
            return spanY;
        }

        public int getRowId() {
            return rowId;
        }

        public void setRowId(int rowId) {
            this.rowId = rowId;
        }

        public int getScreenId() {
            return screenId;
        }

        public void setScreenId(int screenId) {
        	this.screenId = screenId;
        }


        @Override
        public String toString() {
            // rowId is not included in this string.
            return "ScreenItemInfo{" +
            		"mScreenId=" + screenId +
                    ", mScreenIndex=" + screenIndex +
                    ", mCellX=" + cellX +
                    ", mCellY=" + cellY +
                    ", mSpanX=" + spanX +
                    ", mSpanY=" + spanY +
                    '}';
        }
    }

}
