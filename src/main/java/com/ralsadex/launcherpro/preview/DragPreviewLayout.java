/*
 * A PreviewLayout whose previews have their editing controls hidden: the delete control and the
 * check-home layout on every AddingPreItemView. This is done once after the screens load and again
 * after every measure pass.
 */
package com.ralsadex.launcherpro.preview;

import android.content.Context;
import android.util.AttributeSet;

import com.graphics.engine.view.GLView;

public class DragPreviewLayout extends PreviewLayout {

    public DragPreviewLayout(Context context) {
        super(context);
    }

    public DragPreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragPreviewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void loadScreens() {
        super.loadScreens();
        final int N = getChildCount();
        for (int i = 0; i < N; i++) {
            GLView child = getChildAt(i);
            if (child instanceof AddingPreItemView) {
                AddingPreItemView itemView = (AddingPreItemView) child;
                itemView.setDeleteVisible(false);
                itemView.setCheckHomeLayoutVisible(false);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Repeated on every measure pass, so preview items added after loadScreens also have the
        // controls hidden.
        final int N = getChildCount();
        for (int i = 0; i < N; i++) {
            GLView child = getChildAt(i);
            if (child instanceof AddingPreItemView) {
                AddingPreItemView itemView = (AddingPreItemView) child;
                itemView.setDeleteVisible(false);
                itemView.setCheckHomeLayoutVisible(false);
            }
        }
    }


}
