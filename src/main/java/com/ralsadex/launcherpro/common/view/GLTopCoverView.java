/*
 * Top cover layer that offers static helpers for drawing a blurred copy of the launcher screen,
 * defers view-to-bitmap captures to its next draw, and hosts the quick touch guide. The static
 * helpers read the captured drawable from the activity's GLTopCoverContainer: showCover turns
 * capture on, hideCover turns it off, clearCover drops the last image, and the draw methods paint
 * it raw or blurred. Blurring goes through a BlurRenderer shared by all instances, built lazily
 * from the screen size and density and released by cleanup. Children are placed as in
 * GLTopContainer.
 */
package com.ralsadex.launcherpro.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.graphics.GLDrawable;
import com.graphics.engine.view.GLFrameLayout;
import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.view.GLView;
import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.LauncherActivity;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.common.blur.BlurRenderer;
import com.ralsadex.launcherpro.common.blur.BlurUtils;
import com.ralsadex.launcherpro.common.blur.DrawableLayer;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.cell.state.CellRectUtils;
import com.ralsadex.launcherpro.common.util.DisplayConfig;
import com.ralsadex.launcherpro.dock.view.Dock;
import com.ralsadex.launcherpro.guide.quickguide.view.QuickTouchGuideView;

/**
 * 主界面顶层容器
 *
 */
public class GLTopCoverView extends GLFrameLayout {

	/** While false, the launcher's screen items take no touches (a panel such as the icon menu is up). */
	private boolean touchEnabled = true;

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}
	
	/**
	 * Set by requestCapture and consumed by the next dispatchDraw, which then clears captureView
	 * and captureListener.
	 */
	private boolean pendingCapture;
	private GLView captureView;
	private GLView.OnBitmapCapturedListener captureListener;
	
	/**
	 * Shared by every instance and by the static helpers. cleanup nulls it, and ensureBlurRenderer
	 * rebuilds it on next use with only the density-based layer, so layers added through
	 * addDrawableLayer do not survive a cleanup.
	 */
	private static BlurRenderer blurRenderer = null;
	private static Resources resources = null;
	
	private QuickTouchGuideView guideView = null;
	
	public GLTopCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resources = getResources();
        ensureBlurRenderer();
    }

	private static void ensureBlurRenderer() {
		if(blurRenderer == null) {
			blurRenderer = new BlurRenderer(DisplayConfig.screenWidth, DisplayConfig.screenHeight);
			blurRenderer.addLayer(BlurUtils.createLayer(DisplayConfig.density));
		}
	}
	
	public static void showCover() {
		LauncherActivity lancherActivity = LauncherApplication.getInstance().getLauncherActivity();
		final GLTopCoverContainer coverContainer = lancherActivity.getTopCoverContainer();
		if (coverContainer != null) {
			// This only turns capture on. The image exists only after the container's next
			// dispatchDraw, so until then the draw helpers may see null or an older image.
			coverContainer.startCapture();
		}
		
		ensureBlurRenderer();
	}

	public static void hideCover() {
		LauncherActivity lancherActivity = LauncherApplication.getInstance().getLauncherActivity();
		final GLTopCoverContainer coverContainer = lancherActivity.getTopCoverContainer();
		if (coverContainer != null) {
			// Capture stops, but the last drawable stays readable by the draw helpers until
			// clearCover runs.
			coverContainer.stopCapture();
		}
	}
	
	/**
	 * 清除屏幕捕捉
	 */
	public static void clearCover() {
		LauncherActivity lancherActivity = LauncherApplication.getInstance().getLauncherActivity();
		final GLTopCoverContainer coverContainer = lancherActivity.getTopCoverContainer();
		if (coverContainer != null) {
			coverContainer.clearCapturedDrawable();
		}
	}
	
	public static void drawCover(GLCanvas canvas, int alpha) {
		LauncherActivity lancherActivity = LauncherApplication.getInstance().getLauncherActivity();
		final GLTopCoverContainer coverContainer = lancherActivity.getTopCoverContainer();
		// The activity's cover container must exist here. When it holds no captured drawable,
		// nothing is drawn.
		final GLDrawable iconBG = coverContainer.getCapturedDrawable();
		if (iconBG != null) {
			// The canvas alpha is saved and put back so the given alpha affects only the cover
			// image and not later drawing.
			final int a = canvas.getAlpha();
			canvas.setAlpha(alpha);
			iconBG.draw(canvas);
			canvas.setAlpha(a);
		}
	}
	
	public static void drawCoverClipped(GLCanvas canvas, RectF clip, int alpha) {
		LauncherActivity lancherActivity = LauncherApplication.getInstance().getLauncherActivity();
		final GLTopCoverContainer coverContainer = lancherActivity.getTopCoverContainer();
		final GLDrawable iconBG = coverContainer.getCapturedDrawable();
		if (iconBG != null) {
			ensureBlurRenderer();
			// The raw capture is blurred first, then drawn inside save/restore so the clip is
			// undone afterwards. A null clip draws the whole blurred image.
			final GLDrawable blurDrawable = blurRenderer.render(canvas, iconBG);
			canvas.save();
			if (clip != null) {
				canvas.clipRect(clip);
			}
			// The alpha is set on the blurred drawable itself and is not reset afterwards.
			blurDrawable.setAlpha(alpha);
			blurDrawable.draw(canvas);
			canvas.restore();
		}
	}
	
	public static GLDrawable getCoverDrawable(GLCanvas canvas, RectF clip, int alpha) {
		LauncherActivity lancherActivity = LauncherApplication.getInstance().getLauncherActivity();
		final GLTopCoverContainer coverContainer = lancherActivity.getTopCoverContainer();
		final GLDrawable iconBG = coverContainer.getCapturedDrawable();
		GLDrawable blurDrawable = null;
		if (iconBG != null) {
			ensureBlurRenderer();
			// Left null, and returned as null, when nothing has been captured.
			blurDrawable = blurRenderer.render(canvas, iconBG);
		}
		return blurDrawable;
	}
	
	public static void drawCoverWith(GLCanvas canvas, RectF clip, int alpha, BlurRenderer blurRenderer) {
		LauncherActivity lancherActivity = LauncherApplication.getInstance().getLauncherActivity();
		final GLTopCoverContainer coverContainer = lancherActivity.getTopCoverContainer();
		final GLDrawable iconBG = coverContainer.getCapturedDrawable();
		if (iconBG != null) {
			// Works like drawCoverClipped but with the caller's renderer, which must be non-null
			// whenever a capture exists.
			final GLDrawable blurDrawable = blurRenderer.render(canvas, iconBG);
			canvas.save();
			if (clip != null) {
				canvas.clipRect(clip);
			}
			blurDrawable.setAlpha(alpha);
			blurDrawable.draw(canvas);
			canvas.restore();
		}
	}
	
	public static void addDrawableLayer(DrawableLayer layer) {
		// A layer added while no renderer exists is dropped.
		if (blurRenderer != null) {
			blurRenderer.addLayer(layer);
		}
	}
	
	public static void refreshCover() {
		ensureBlurRenderer();
		if (blurRenderer != null) {
			blurRenderer.refresh();
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final GLView child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				final ViewGroup.LayoutParams lp = child.getLayoutParams();
				if (lp instanceof GLTopContainer.TopLayoutParams) {
					final GLTopContainer.TopLayoutParams lparam = (GLTopContainer.TopLayoutParams) lp;
					final int childLeft = lparam.left;
					final int childTop = lparam.top;
					child.layout(childLeft, childTop, childLeft + lparam.width,
							childTop + lparam.height);
				} else {
					child.layout(0, 0, right - left, bottom - top);
				}
			}
		}
	}
	
	@Override
	protected void dispatchDraw(GLCanvas canvas) {
		super.dispatchDraw(canvas);
		if (pendingCapture) {
			// Cleared before capturing, so one request yields at most one capture.
			pendingCapture = false;
			// The drawing cache is enabled only for this capture, then set back to its earlier
			// value.
			final boolean old = captureView.isDrawingCacheEnabled();
			captureView.setDrawingCacheEnabled(true);
			captureView.saveDrawingCacheToBitmap(canvas, captureListener);
			captureView.setDrawingCacheEnabled(old);
			captureView = null;
			captureListener = null;
		}
	}
	
	@Override
	public boolean dispatchTouchEvent (MotionEvent event) {
		// While the cell rectangle popup is showing, every event is consumed here and none reach
		// the children. Only a down event dismisses the popup.
		if(CellRectUtils.getInstance().isShowing()) {
    		if(event.getAction() == MotionEvent.ACTION_DOWN) {
    			CellRectUtils.getInstance().dismiss();
    		}
    		return true;
    	} else {
    		return super.dispatchTouchEvent(event);
    	}
    }
	
	public void requestCapture(GLView view, GLView.OnBitmapCapturedListener listener) {
		// A second request before the next draw replaces the first view and listener, so only the
		// last listener is handed to the capture.
		captureView = view;
		captureListener = listener;
		pendingCapture = true;
		invalidate();
	}
	
	@Override
	public void cleanup() {
		if (blurRenderer != null) {
			blurRenderer.release();
			blurRenderer = null;
		}
		super.cleanup();
	}
	
	public QuickTouchGuideView getGuideView() {
		return guideView;
	}
	
	public void setGuideVisible(boolean visible) {
		if (guideView != null) {
			guideView.setVisible(visible);
		}
	}
	
	public void showGuide() {
		if (guideView != null) {
			guideView.setVisible(true);
		} else {
			// Inflated once and added filling this view. Its params are not TopLayoutParams, so
			// onLayout stretches it over the whole cover.
			guideView = (QuickTouchGuideView) GLLayoutInflater.from(mContext).inflate(R.layout.quick_touch_guide_layout, null);
			if (guideView != null) {
				Dock dock = (Dock)ReceiverRegistry.getInstance().getReceiver(3);
				// A newly inflated guide starts visible only when the receiver registered under 3
				// exists and is visible.
				if(dock!= null && dock.isVisible()) {
					guideView.setVisible(true);
				} else {
					guideView.setVisible(false);
				}
				addView(guideView, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));
			}
		}
	}
	
	public void hideGuide() {
		if (guideView != null) {
			// The guide is cleaned up, removed and dropped, so the next showGuide inflates a fresh
			// one.
			guideView.cleanup();
			removeView(guideView);
			guideView = null;
		}
		// Full screen is cleared even when no guide was shown.
		LauncherActivity lancherActivity = LauncherApplication.getInstance().getLauncherActivity();
		lancherActivity.clearFullScreen();
	}
	
	public void refreshGuide() {
		if(guideView != null) {
			guideView.refreshTips();
		}
	}
}
