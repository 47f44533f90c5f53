/*
 * Lays out one drawer page as a grid of columnCount by rowCount equal cells, filled in child
 * order, row by row. Each layout pass also tints the rows from the top down to the last row
 * holding a recent-task item; dispatchDraw draws that tint behind the children. The same pass sets
 * a drawing-cache anchor and translation from the parent's screen position. Measuring gives every
 * child exactly one cell. DrawerLayout reads the static grid size to pick pages and calls
 * removeItem, clearHighlight and refreshItemViews on its screens.
 */
package com.ralsadex.launcherpro.appdrawer.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.graphics.engine.animation.Transformation3D;
import com.graphics.engine.graphics.ColorGLDrawable;
import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.graphics.GLDrawable;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.common.view.item.ItemView;
import com.ralsadex.launcherpro.data.info.AppInfo;

public class DrawerScreen extends GLViewGroup {

    /**
     * Static and shared by every screen and by DrawerLayout's page-size calculation, so changing
     * them changes all pages at once.
     */
    public static int rowCount = 5;
    public static int columnCount = 4;
    /**
     * Scratch objects shared by every instance; each onLayout overwrites them before use.
     */
    private static final Point anchorPoint = new Point();
    private static final Transformation3D transform = new Transformation3D();
    private static final int[] screenLocation = new int[2];
    private GLDrawable highlightDrawable;

    public DrawerScreen(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyPadding();
    }

    public DrawerScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyPadding();
    }

    public DrawerScreen(Context context) {
        super(context);
        applyPadding();
    }

    private void applyPadding() {
        Resources resources = getResources();
        int paddingLeft = resources.getDimensionPixelSize(R.dimen.drawer_grid_padding_left);
        int paddingRight = resources.getDimensionPixelSize(R.dimen.drawer_grid_padding_right);
        // Top and bottom padding are zero; only the sides come from resources.
        int paddingTop = 0;
        int paddingBottom = 0;
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left - getPaddingLeft() - getPaddingRight();
        int height = bottom - top - getPaddingTop() - getPaddingBottom();

        // Integer division drops the remainder, leaving unused pixels at the right and bottom. For
        // example, a 403 px content width with 4 columns gives 100 px cells, and child 6 lands at
        // column 2, row 1: 200 px right of the left padding and one cell down.
        int cellWidth = width / columnCount;
        int cellHeight = height / rowCount;

        int highlightBottom = 0;
        for (int i = 0, l = getChildCount(); i < l; i++) {
            final int col = i % columnCount;
            final int row = i / columnCount;
            int childLeft = getPaddingLeft() + col * cellWidth;
            int childTop = getPaddingTop() + row * cellHeight;

            final GLView child = getChildAt(i);
            child.layout(childLeft, childTop, childLeft + cellWidth, childTop + cellHeight);

            if (child instanceof DrawerItemView) {
                DrawerItemView.DrawerItemInfo itemInfo = (DrawerItemView.DrawerItemInfo) ((DrawerItemView) child).getItemInfo();
                // highlightBottom ends as one past the row of the last recent-task item found; for
                // example, recent items in rows 0 and 1 give 2.
                if (itemInfo != null && "recetent_task_key".equals(itemInfo.getTag())) {
                    highlightBottom = row + 1;
                }
            }
        }

        // Tint the rows that hold recent tasks
        if(highlightBottom != 0){
            // Each layout with recent rows replaces the highlight. With none, any previous
            // highlight is kept until clearHighlight is called.
            int highlightColor = 0x24FFFFFF;
            clearHighlight();
            highlightDrawable = new ColorGLDrawable(highlightColor);
            int paddingTop = 0;
            // The tint covers highlightBottom whole cell heights, starting from the top.
            highlightDrawable.setBounds(0, paddingTop, right, highlightBottom * cellHeight);
        }


        int[] location = screenLocation;
        getLocationOnScreen(location);
        GLView parent = (GLView) getGLParent();
        // The parent's location overwrites this screen's, so the anchor y is the parent's screen y
        // plus this screen's top.
        parent.getLocationOnScreen(location);
        Point point = anchorPoint;
        point.set(0, location[1] + top);
        setDrawingCacheAnchor(point);

        Transformation3D t = transform;
        t.clear().setTranslate(0, location[1] + top);
        setDrawingCacheTransform(t);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The full spec sizes are taken whatever the measure mode.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec),
                View.MeasureSpec.getSize(heightMeasureSpec));

        int cellWidth = (View.MeasureSpec.getSize(widthMeasureSpec) - (getPaddingLeft() + getPaddingRight())) / columnCount;
        int cellHeight = (View.MeasureSpec.getSize(heightMeasureSpec) - (getPaddingTop() + getPaddingBottom())) / rowCount;

        for (int i = 0, l = getChildCount(); i < l; i++) {
            GLView child = getChildAt(i);
            measureChild(child, cellWidth, cellHeight);
        }
    }

    @Override
    public void measureChild(GLView itemView, int cellWidth, int cellHeight) {
        // The arguments are cell sizes in pixels, turned into exact specs here.
        itemView.measure(
                View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY));

    }

    public int getColumnCount(){
        return columnCount;
    }

    public int getRowCount(){
        return rowCount;
    }

    public void removeItem(AppInfo appInfo) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            GLView view = getChildAt(i);
            if (view instanceof ItemView) {
                ItemView itemView = (ItemView) view;
                if (itemView.getItemInfo() != null && appInfo.getId() == itemView.getItemInfo().getId()) {
                    removeView(view);
                    view.cleanup();
                    // After a removal, the next child moves into slot i, so i and count step back
                    // to avoid skipping it.
                    i--;
                    count--;
                }
            }
        }
    }

    @Override
    protected void dispatchDraw(GLCanvas canvas) {
        if(highlightDrawable != null){
            // Drawn before the children so the tint sits behind the items.
            highlightDrawable.draw(canvas);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }

    public void clearHighlight(){
        if(highlightDrawable!=null){
            // Nulling the field stops dispatchDraw from drawing the tint.
            highlightDrawable.clear();
            highlightDrawable = null;
        }
    }

    public void refreshItemViews() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            GLView view = getChildAt(i);
            if (view instanceof ItemView) {
                ((ItemView) view).refreshIcon();
            }
        }
    }

}
