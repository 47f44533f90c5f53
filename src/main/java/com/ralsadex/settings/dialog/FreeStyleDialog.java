/*
 * Base for dialogs whose window fills the whole display with a transparent, padding-free
 * background, so only the subclass layout from getResId is visible. onCreate sets that layout,
 * resizes the window, lets the subclass wire its views in setupView, then marks every view
 * clickable. Touches on those views are consumed by them. Only touches on the bare content area
 * beside the layout reach the content view's touch listener, which dismisses when
 * cancel-on-outside-touch was enabled.
 */
package com.ralsadex.settings.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ralsadex.settings.R;

/**
 * 1.随意定制窗口
 * 2.窗口外部可点击
 */

public abstract class FreeStyleDialog extends Dialog {
	/**
	 * Copy of the flag given to setCanceledOnTouchOutside, read by the content view's touch
	 * listener.
	 */
	private boolean mTouchOutsetCancel = false;

	public FreeStyleDialog(@NonNull Context context) {
		super(context, R.style.FullScreen_Dialog);
	}

	public FreeStyleDialog(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);
	}

	protected abstract void setupView();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Content must be set first: reSizeWindow looks up android.R.id.content to attach its
		// listener, and setupView finds the subclass views by id.
		setContentView(getResId());
		reSizeWindow();
		setupView();
		// Runs after setupView so any view created there is also made clickable.
		traversalView(findViewById(android.R.id.content));
	}

	/**
	 * 使所有可点击，以免点击窗口内穿透到外部
	 */
	private void traversalView(View view) {
		view.setClickable(true);
		if (view instanceof ViewGroup) {
			int childSize = ((ViewGroup) view).getChildCount();
			for (int i = 0; i < childSize; i++) {
				View child = ((ViewGroup) view).getChildAt(i);
				// Only ViewGroup children are recursed into; plain views are just marked clickable
				// in this loop.
				if (child instanceof ViewGroup) {
					traversalView(child);
				}
				child.setClickable(true);
			}
		}
	}

	private void reSizeWindow() {

		final Window window = getWindow();
		View decorView = window.getDecorView();
		decorView.setPadding(0, 0, 0, 0);
		window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		decorView.setBackgroundColor(Color.TRANSPARENT);
		Log.d("kim", "modified");

		findViewById(android.R.id.content).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Returns true either way, so a touch beside the layout is always consumed here.
				if (mTouchOutsetCancel) dismiss();
				return true;
			}
		});

		WindowManager.LayoutParams attributes = window.getAttributes();
		if (attributes != null) {
			DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
			// Sizes the window to the full display in pixels, e.g. 1080 by 1920 on such a screen.
			attributes.width = dm.widthPixels;
			attributes.height = dm.heightPixels;
		}
	}


	@Override
	public void setCanceledOnTouchOutside(boolean cancel) {
		super.setCanceledOnTouchOutside(cancel);
		// Stored because the window covers the screen, so the standard outside-touch check never
		// sees a touch outside it; the content listener uses this copy instead.
		mTouchOutsetCancel = cancel;
	}

	/**
	 * 窗口布局id
	 */
	protected abstract int getResId();
}
