/*
 * Draws one icon for an item: a GLDrawable sized by default to app_icon_size, plus the red
 * reminder and message child views found after inflation. Drawing has a fixed precedence: an
 * overlay draws instead of everything else, then an active IconHandler, and only otherwise
 * drawIcon. drawIcon paints the drawable, at half alpha while dimmed, and then the two children.
 * The handler is created lazily on the first key event through createHandler, which returns null
 * here and is meant for subclasses. cleanup releases handler, overlay and drawable and nulls them.
 */
package com.ralsadex.launcherpro.common.view.item;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.graphics.GLDrawable;
import com.graphics.engine.view.GLRelativeLayout;
import com.graphics.engine.widget.GLTextView;
import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.common.effect.handler.IconHandler;
import com.ralsadex.launcherpro.common.effect.overlay.IconOverlay;

public class ItemIcon extends GLRelativeLayout {

	/**
	 * Owned by this view: it is cleared when replaced and on cleanup.
	 */
	protected GLDrawable drawable;
	protected int width;
	protected int height;
	protected IconHandler iconHandler;
	private boolean dimmed = false;

	private int iconSize;
	protected IconOverlay overlay;
	private GLTextView msgView;
	private GLTextView remindView;

	private int redIconTop;

	private int redIconRight;

	public ItemIcon(Context context) {
		super(context);
		initDimens();
	}

	public ItemIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDimens();
	}

	public ItemIcon(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initDimens();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		msgView = (GLTextView) findViewById(R.id.app_msg_view);
		remindView = (GLTextView) findViewById(R.id.red_remind);
	}

	/**
	 * Runs from every constructor, so width and height start as a square of app_icon_size until
	 * setSize changes them.
	 */
	private void initDimens() {
		Resources res = getContext().getResources();
		iconSize = res.getDimensionPixelSize(R.dimen.app_icon_size);

		width = iconSize;
		height = iconSize;

		redIconTop = getResources().getDimensionPixelSize(R.dimen.red_icon_top_single);
		redIconRight = getResources().getDimensionPixelSize(R.dimen.red_icon_right_double);
	}

	/**
	 * Only stores the size; the next measure pass uses it, and a drawable already set keeps the
	 * bounds it got in setDrawable.
	 */
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		// The size comes from width/height, which default to app_icon_size, resolved against the
		// parent spec; super measures and places the children within that size.
		super.onMeasure(View.MeasureSpec.makeMeasureSpec(resolveSize(width, widthSpec), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(resolveSize(height, heightSpec), View.MeasureSpec.EXACTLY));
	}

	public void setDrawable(GLDrawable d) {
		// The previous drawable is cleared before the new one replaces it; d must not be null,
		// since its bounds are set straight away.
		if (drawable != null)
			drawable.clear();
		drawable = d;
		// Bounds come from width and height at the time of this call.
		drawable.setBounds(0, 0, width, height);
	}

	public GLDrawable getDrawable() {
		return drawable;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void dispatchDraw(GLCanvas canvas) {

		// When an overlay or the handler draws, drawIcon is skipped, so the reminder and message
		// children are not drawn here either.
		if (overlay != null) {
			overlay.draw(canvas);
		} else {

			if (!drawWithHandler(canvas)) {
				drawIcon(canvas);
			}

		}
	}

	public void drawIcon(GLCanvas canvas) {

		if (drawable != null) {
			if (dimmed) {
				canvas.save();
				int alpha = canvas.getAlpha();
				// Halves the canvas alpha for the pressed look, for example 255 becomes 127, then
				// restores it so later drawing is unaffected.
				canvas.setAlpha((int) (alpha * 0.5f));
				drawable.draw(canvas);
				canvas.setAlpha(alpha);
				canvas.restore();
			} else {
				drawable.draw(canvas);
			}
		}

		// Children are drawn only here, because dispatchDraw does not call super. The red reminder
		// dot and the message view go on top of the icon.
		if (remindView != null && remindView.isVisible()) {
			drawChild(canvas, remindView, canvas.getDrawingTime());
		}
		if (msgView != null) {
			if (msgView.isVisible()) {
				drawChild(canvas, msgView, canvas.getDrawingTime());
			}
		}
	}

	private final boolean drawWithHandler(GLCanvas canvas) {
		// Returns false when there is no drawable, no handler or an inactive handler; otherwise
		// the handler's own result decides whether drawIcon still runs.
		return getDrawable() != null && iconHandler != null && iconHandler.isActive() ? iconHandler.draw(canvas) : false;
	}

	public void setOverlay(IconOverlay o) {
		// The old overlay is released only when a different one replaces it, so setting the same
		// overlay again keeps it alive.
		if (o != overlay && overlay != null)
			overlay.release();
		overlay = o;
	}

	public IconOverlay getOverlay() {
		return overlay;
	}

	public boolean hasHandler() {
		return iconHandler != null ? iconHandler.isActive() : false;
	}

	@Override
	public void cleanup() {
		super.cleanup();
		if (iconHandler != null) {
			iconHandler.release();
			iconHandler = null;
		}
		if (overlay != null) {
			overlay.release();
			overlay = null;
		}

		if (drawable != null) {
			drawable.clear();
			drawable = null;
		}
	}

	public boolean handleKeyEvent(int keyCode) {
		// Lazily creates the handler; with the base createHandler it stays null and every key
		// event returns false.
		if (iconHandler == null) {
			iconHandler = createHandler();
		}
		return iconHandler != null ? iconHandler.handleKeyEvent(keyCode) : false;
	}

	public IconHandler createHandler() {
		// default no handler
		return null;
	}

	public void refreshHandler() {
		if (iconHandler != null) {
			iconHandler.refresh();
		}
	}

	public void setDimmed(boolean b) {
		dimmed = b;
		// Invalidates so the next frame redraws at the new alpha.
		invalidate();
	}
}
