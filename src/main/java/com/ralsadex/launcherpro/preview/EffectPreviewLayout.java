/*
 * Draws a scaled live copy of the workspace screens inside a preview frame. dispatchDraw draws the
 * bound preview item, then scales the canvas by this view's width over the workspace width and
 * offsets it by the workspace scroll. onMeasure derives the width from the offered height and the
 * preview item's inner aspect ratio. setWorkspace must be called before drawing, and
 * clearWorkspace drops the workspace and hides the view. The top offset is 0 when the search bar
 * is enabled or setNoTopPadding(true) was called; otherwise it comes from a dimension resource.
 */
package com.ralsadex.launcherpro.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.LauncherActivity;
import com.ralsadex.launcherpro.common.util.LayoutUtils;
import com.ralsadex.launcherpro.workspace.view.Workspace;

public class EffectPreviewLayout extends GLViewGroup {

    private GLView mWorkspace;
    private int mPaddingTop;
    private GLView mPreviewItem;

    public EffectPreviewLayout(Context context) {
        super(context);
        updatePadding();
    }

    public EffectPreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        updatePadding();
    }

    public EffectPreviewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        updatePadding();
    }

    public void updatePadding() {
        if(LauncherActivity.isSearchBarEnabled()) {
            mPaddingTop = 0;
        } else {
            mPaddingTop = getResources()
                    .getDimensionPixelSize(R.dimen.preview_padding_top);
        }
    }

    public void onPreviewSwitched(int duration, GLView previewItem, Runnable r) {
        // Acts only when the bound item is an AddingPreItemView: it hides that item's preview and
        // has the workspace run its preview transition with r.
        if (mPreviewItem instanceof AddingPreItemView) {
            ((AddingPreItemView) mPreviewItem).setPreviewVisible(false);
            ((Workspace)mWorkspace).startPreviewTransition(r);
        }
    }
	
    public void setWorkspace(GLView workspace) {
		mWorkspace = workspace;
	}
	
	public void setPreviewItem(GLView previewItem) {
		mPreviewItem = previewItem;
	}
	
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        LayoutUtils.layoutChildren(l, t, r, b, this);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode1 = View.MeasureSpec.getMode(widthMeasureSpec);
        int mode2 = View.MeasureSpec.getMode(heightMeasureSpec);
        if (mPreviewItem != null) {
            int previewWidth = mPreviewItem.getWidth() - mPreviewItem.getPaddingLeft() - mPreviewItem.getPaddingRight();
            int previewHeight = mPreviewItem.getHeight() - mPreviewItem.getPaddingTop() - mPreviewItem.getPaddingBottom();
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            // The width keeps the item's inner aspect ratio. Example: an inner size of 300 × 500
            // with an offered height of 1000 gives 300 × 1000 / 500 = 600.
            int width = (int) (previewWidth * height / (float) previewHeight);
            setMeasuredDimension(width, height);
            LayoutUtils.measureChildren(View.MeasureSpec.makeMeasureSpec(width, mode1),
                    View.MeasureSpec.makeMeasureSpec(height, mode2), this);
        } else {
            // No preview yet: the layout takes the offered size (a size must be set).
            setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec),
                    View.MeasureSpec.getSize(heightMeasureSpec));
        }
    }
    
	@Override
	protected void dispatchDraw(GLCanvas canvas) {
		if(mPreviewItem != null && mPreviewItem instanceof AddingPreItemView) {
			AddingPreItemView addingPreView = (AddingPreItemView) mPreviewItem;
			// The item's enabled flag is true only for this draw call and is reset right after.
			addingPreView.enabled = true;
			mPreviewItem.draw(canvas);
			addingPreView.enabled = false;
		}
		canvas.save();
		// The same factor is used on both axes to keep the aspect ratio. Example: 540 / 1080 gives
		// 0.5. The top offset is applied in unscaled pixels, before the scale. The scroll shift
		// comes after, so it is in workspace pixels.
		float scaleX = (float) getWidth() / mWorkspace.getWidth();
        canvas.translate(0, mPaddingTop);
		canvas.scale(scaleX, scaleX);
		canvas.translate(-mWorkspace.getScrollX(), 0);
		// draw the workspace screens scaled into this preview
		((Workspace)mWorkspace).drawScreens(canvas);
		// Restores the canvas saved above, so later drawing is not scaled or shifted.
		canvas.restore();
	}
	
	public void clearWorkspace() {
		mWorkspace = null;
		setVisibility(View.GONE);
	}

    /**
     * Overrides the value set by updatePadding; false reloads the dimension even when the search
     * bar is enabled.
     */
    public void setNoTopPadding(boolean noPadding) {
        if(noPadding) {
            mPaddingTop = 0;
        } else {
            mPaddingTop = getResources()
                    .getDimensionPixelSize(R.dimen.preview_padding_top);
        }
    }
    
}
