/*
 * Zoomable image holder that shows a centred spinning loading image until a bitmap arrives, then
 * removes the spinner. Each constructor builds the spinner and a PhotoView and stacks them in this
 * FrameLayout. Setting a bitmap swaps the spinner out, and isImageLoaded reports whether that has
 * happened. Tap listeners and direct access are passed through to the PhotoView.
 */
package com.ralsadex.tw.client.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralsadex.tw.client.AppResources;
import com.ralsadex.tw.core.base.TWEnvHelp;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class LoadingPhotoView extends FrameLayout {
	private ImageView loadingView;
	private PhotoView photoView;

	public LoadingPhotoView(Context context) {
		super(context);
		initViews();
	}

	public LoadingPhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public LoadingPhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		ImageView loading = new ImageView(getContext());
		this.loadingView = loading;
		// The spinner's size comes from the local gallery dimension resources, and it is centred
		// whatever the frame's own size is.
		LayoutParams parmas = new LayoutParams(TWEnvHelp.getResources().getDimensionPixelOffset(AppResources.DimenRes.tw_wallpaper_local_gallery_width), TWEnvHelp.getResources().getDimensionPixelOffset(AppResources.DimenRes.tw_wallpaper_local_gallery_height));
		parmas.gravity = Gravity.CENTER;
		loading.setLayoutParams(parmas);
		loading.setImageResource(AppResources.DrawableRes.tw_ic_loading);
		loading.setScaleType(ImageView.ScaleType.CENTER_CROP);
		loading.startAnimation(AnimationUtils.loadAnimation(getContext(), AppResources.AnimRes.tw_anim_rotate));

		PhotoView pv = new PhotoView(getContext());
		this.photoView = pv;
		pv.setScaleType(ImageView.ScaleType.CENTER_CROP);

		addView(loading);
		// The PhotoView is added last, so it is drawn above the spinner.
		addView(pv);
	}

	public void setPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
		photoView.setOnPhotoTapListener(listener);
	}

	public void setImageBitmap(Bitmap bitmap) {
		photoView.setImageBitmap(bitmap);
		// A null bitmap leaves the spinner running and isImageLoaded stays false. The first
		// non-null bitmap removes the spinner for good, and later calls skip this block.
		if (loadingView != null && bitmap != null) {
			loadingView.clearAnimation();
			removeView(loadingView);
			loadingView = null;
		}
	}

	public boolean isImageLoaded() {
		// Answers true once the spinner reference has been cleared.
		return loadingView == null;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the rotation and drops the reference when the view leaves the window; the spinner
		// view itself is not removed here.
		if (loadingView != null) {
			loadingView.clearAnimation();
			loadingView = null;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.e("devuser","LoadingPhotoView onTouchEvent: "+event.toString());
		return super.onTouchEvent(event);
	}

	public PhotoView getPhotoView() {
		return photoView;
	}
}
