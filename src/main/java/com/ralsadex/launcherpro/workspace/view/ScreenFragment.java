/*
 * A 4x4 CellLayout for one desktop screen. While a drag target cell is set, it draws a translucent
 * preview of the dragged view over that cell, but only after the target has stayed on one cell for
 * more than 150 ms. After its children are drawn, it runs a pending action once. It posts an
 * EventBus message whenever a view is added while dragging is enabled. ScreenState holds
 * per-screen bookkeeping such as index, id, type, home flag and dirty flag.
 */
package com.ralsadex.launcherpro.workspace.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.common.drag.DragController;
import com.ralsadex.launcherpro.common.effect.overlay.IconOverlay;
import com.ralsadex.launcherpro.common.view.celllayout.CellLayout;
import com.ralsadex.launcherpro.common.view.item.ItemView;

/**
 * 桌面容器<br>
 * 负责各类图标项目的布局。
 */
public class ScreenFragment extends CellLayout {

	private ScreenState listener;
	private GLView dragView;
	/**
	 * Read as {cellX, cellY, spanX, spanY} by dispatchDraw.
	 */
	private int[] dragCell;
    private long dragStartTime = -1;
	/**
	 * -1 means no cell has been seen yet, so the first drawn frame of a drag starts the timer.
	 */
	private int lastCellX = -1, lastCellY = -1;
    private Runnable pendingAction;


	public ScreenFragment(Context context) {
		super(context);
	}

	public ScreenFragment(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScreenFragment(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public int getCountX() {
		return 4;
	}

	@Override
	public int getCountY() {
		return 4;
	}

	public void setListener(ScreenState listener) {
		this.listener = listener;
	}
	public ScreenState getListener() {
		return listener;
	}

	public void setDragView(GLView v, int[] dragCell) {
		dragView = v;
		this.dragCell = dragCell;
		// Clearing the drag cell resets the last cell, so the next drag waits the full delay
		// again.
		if (dragCell == null) {
			lastCellX = -1;
			lastCellY = -1;
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(GLCanvas canvas) {
		if(dragView != null && dragCell != null ) {
            // The timer restarts whenever the target cell changes.
            if (lastCellX != dragCell[0] || lastCellY != dragCell[1]) {
                dragStartTime = System.currentTimeMillis();
                lastCellX = dragCell[0];
                lastCellY = dragCell[1];
            }
            // 在目标格子停留超过 150ms 后才绘制半透明的拖动预览
            if(System.currentTimeMillis() - dragStartTime > 150) {
                // Centers the view over its span. Example: cell width 100, cellX 1, spanX 2, view
                // width 80, left padding 10 gives 100 + 100 - 40 + 10 = 170.
                int x = dragCell[0] * cellGrid.getCellWidth() + dragCell[2] * cellGrid.getCellWidth() / 2 - dragView.getWidth() / 2 + getPaddingLeft();
                int y = dragCell[1] * cellGrid.getCellHeight() + dragCell[3] * cellGrid.getCellHeight() / 2 - dragView.getHeight() / 2 + getPaddingTop();
                canvas.save();
                canvas.translate(x, y);
                int a = canvas.getAlpha();
                // A fixed alpha of 100 replaces the inherited alpha instead of scaling it.
                canvas.setAlpha(100);
                dragView.draw(canvas);
                canvas.setAlpha(a);
                canvas.restore();
            }
		}
		// The children are drawn after the preview, so they appear on top of it.
		super.dispatchDraw(canvas);
        if (pendingAction != null) {
            // The action runs once, after this frame's children are drawn, and is then cleared.
            // Setting a new action before that replaces the earlier one.
            pendingAction.run();
            pendingAction = null;
        }
	}

	public void clearItemDragStates() {
		int count = getChildCount();
		for (int i = 0; i < count; i ++) {
			GLView v = getChildAt(i);
			if (v instanceof ItemView) {
				ItemView view = (ItemView) v;
				// Removes the overlay from every ItemView child; other children are left
				// untouched.
				view.setOverlay((IconOverlay) null);
			}
		}
	}

	@Override
	public void addView(GLView view, int index, ViewGroup.LayoutParams params) {
		super.addView(view, index, params);
		if (DragController.dragEnabled) {
			// The message is sent only while DragController.dragEnabled is set.
			EventBus.getInstance().sendMessage(-1, 7, 21, null);
		}
	}

    public void setPendingAction(Runnable pendingAction) {
        this.pendingAction = pendingAction;
    }

    /**
     * A plain holder for per-screen values; its setters do no validation.
     */
    public static class ScreenState {

		private int index;
		private int savedIndex;
		private boolean dirty;
		private int screenId;
		private int screenType;
		private boolean home;

		public ScreenState(int index) {
			this.index = index;
		}

		public int getIndex() {
			return index;
		}
		public void setIndex(int index) {
			this.index = index;
		}
		public int getSavedIndex() {
			return savedIndex;
		}
		public void setSavedIndex(int savedIndex) {
			this.savedIndex = savedIndex;
		}
		public int getScreenId() {
			return screenId;
		}
		public void setScreenId(int screenId) {
			this.screenId = screenId;
		}
		public int getScreenType() {
			return screenType;
		}
		public void setScreenType(int screenType) {
			this.screenType = screenType;
		}
		public boolean isHome() {
			return home;
		}
		public void setHome(boolean home) {
			this.home = home;
		}
		public boolean isDirty() {
			return dirty;
		}
		public void setDirty(boolean dirty) {
			this.dirty = dirty;
		}
	}

	public static class DefaultScreenState extends ScreenState {

		public DefaultScreenState(int index) {
			super(index);
		}

	}
	
	
}
