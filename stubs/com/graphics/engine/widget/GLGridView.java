// Stand-in for the GL view engine (com.graphics.engine): a grid of the adapter's views,
// android:numColumns columns of equal width, rows as high as their highest item.
package com.graphics.engine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;

public class GLGridView extends GLViewGroup {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final int mNumColumns;
    private GLBaseAdapter mAdapter;

    public GLGridView(Context context) {
        this(context, null);
    }

    public GLGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int columns = attrs != null ? attrs.getAttributeIntValue(ANDROID_NS, "numColumns", 1) : 1;
        mNumColumns = Math.max(1, columns);
    }

    /**
     * Builds one child per item of the adapter, again on each call. As with Android's grid, views
     * of the adapter before are not handed back for reuse.
     */
    public void setAdapter(GLBaseAdapter adapter) {
        mAdapter = adapter;
        int count = adapter != null ? adapter.getCount() : 0;
        removeAllViews();
        for (int i = 0; i < count; i++) {
            GLView child = adapter.getView(i, null, this);
            if (child != null) {
                addView(child);
            }
        }
        requestLayout();
    }

    public GLBaseAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int columnWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight()) / mNumColumns);
        int childWidthSpec = View.MeasureSpec.makeMeasureSpec(columnWidth, View.MeasureSpec.EXACTLY);
        int childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            GLView child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (i % mNumColumns == mNumColumns - 1 || i == count - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int columnWidth = Math.max(0, (right - left - getPaddingLeft() - getPaddingRight()) / mNumColumns);
        int y = getPaddingTop();
        int rowHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            GLView child = getChildAt(i);
            int column = i % mNumColumns;
            int x = getPaddingLeft() + column * columnWidth;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (column == mNumColumns - 1) {
                y += rowHeight;
                rowHeight = 0;
            }
        }
    }
}
