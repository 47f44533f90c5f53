/*
 * Grid layout manager whose vertical scrolling is off until setCanScroll(true) is called.
 */
package com.ralsadex.tw.client;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class CustomerGridLayoutManager extends GridLayoutManager {

    /**
     * Defaults to false, so a new instance doesn't scroll vertically.
     */
    private boolean canScroll = false;

    public CustomerGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CustomerGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public CustomerGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold. The flag allows scrolling only when the grid itself could
        // scroll vertically, so a horizontal grid stays unscrollable even with the flag set.
        return canScroll && super.canScrollVertically();
    }
}
