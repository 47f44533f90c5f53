/*
 * Hosts one inflated LSViewNew that fills all 16 cells of the screen's 4x4 grid, and scales
 * everything it draws by its own alpha. It passes the initLayout and pause screen callbacks on to
 * that view. The view is inflated in onFinishInflate, so lsView is null until then, and initLayout
 * and pause must not be called before inflation finishes.
 */
package com.ralsadex.launcherpro.workspace.view;

import android.content.Context;
import android.util.AttributeSet;

import com.graphics.engine.graphics.ColorGLDrawable;
import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.view.GLLayoutInflater;
import com.elvaza.launcher.R;
import com.evlarix.lscreen.view.LSViewNew;
import com.ralsadex.launcherpro.common.util.DisplayUtils;

/**
 * 承载 LSViewNew 的桌面屏幕，LSViewNew 占满整个 4x4 网格。
 */
public class LScreenView extends ScreenFragment implements ScreenLifecycle {

	@SuppressWarnings("UnusedDeclaration")
	private static final String TAG = "ScreenView";
    private LSViewNew lsView;
	private int alpha = 0xff;

	private ColorGLDrawable background;

    public LScreenView(Context context) {
        super(context);
    }

    public LScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
        // Padding is zeroed so that the full 4x4 span covers the whole view area, with no inset
        // border.
        setPadding(0, 0, 0, 0);
        lsView = (LSViewNew) GLLayoutInflater.from(getContext()).inflate(R.layout.lscreen_view_new, null);
		background = new ColorGLDrawable(0xff000000);
        // Cell (0,0) with a span of 4 by 4 takes every cell of the 4x4 grid that ScreenFragment
        // reports.
        addViewIfVacant(0, 0, lsView, 4, 4);
    }

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void dispatchDraw(GLCanvas canvas) {
		canvas.save();
		int saveAlpha = canvas.getAlpha();
		// Multiplies the inherited alpha by this view's alpha. For example, an own alpha of 128
		// and a canvas alpha of 200 give 128*200/255 = 100.39, which is truncated to 100.
		canvas.setAlpha((int) (alpha * saveAlpha / (float) 0xff));
		super.dispatchDraw(canvas);
		// The inherited alpha is put back so that views drawn after this one are not dimmed.
		canvas.setAlpha(saveAlpha);
		canvas.restore();
	}

	@Override
	public void setAlpha(int alpha) {
		// The value is only stored; it takes effect at the next dispatchDraw, and this method does
		// not request a redraw itself.
		this.alpha = alpha;
	}

	@Override
	public void initLayout() {
        lsView.animateAll();
	}

	@Override
	public void pause() {
        lsView.stopUpdates();
	}

	public int getStatusBarHeight() {
		//本地状态栏
		if (DisplayUtils.hasStatusBar(mContext)) {
			return DisplayUtils.getStatusBarHeight(mContext);
		}
		// Returns 0 when DisplayUtils reports that there is no status bar.
		return 0;
	}

    @Override
    public void cleanup() {
		super.cleanup();
        // The null check and reset make a second cleanup call do nothing.
        if (background != null) {
            background.clear();
            background = null;
        }
    }
}
