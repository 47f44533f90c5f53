/*
 * Stacks a pan-and-zoom image view and a mask view over the same full-size area and keeps the two
 * in step. Image setters go only to the zoom view, margins go to both, and the cropped result is
 * read back from the zoom view.
 */
package com.ralsadex.tw.client.views.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ClipImageLayout extends RelativeLayout{
	private ClipZoomImageView mZoomImageView;//图片缩放
	/**
	 * 设置遮罩层
	 */
	private ClipImageBorderView mClipImageView;

	public ClipImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mZoomImageView = new ClipZoomImageView(context);
		mClipImageView = new ClipImageBorderView(context);
		
		android.widget.RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		
		this.addView(mZoomImageView, lp);
		// The mask is added after the image so it draws on top of it, and both fill the parent so
		// their coordinates match.
		this.addView(mClipImageView, lp);

	}

	/**
	 * 设置要缩放的图片资源
	 * @param bitmap
	 */
	public void setImageBitmap(Bitmap bitmap) {
		mZoomImageView.setImageBitmap(bitmap);
	}

	/**
	 * 设置原始的缩放比例
	 * @param originScale 原始缩放比例
	 */
   public void setOriginScale(float originScale){
	  mZoomImageView.setOriginScale(originScale);
   }

   public void setImageOrientation(int orientation){
	   mZoomImageView.setImageOrientation(orientation);
   }
   /**
    * 设置原始图像的资源
    * @param uri
    */
   public void setOriginImageUri(Uri uri){
	   mZoomImageView.setOriginImageUri(uri);
   }
	/**
	 * 设置裁剪区域
	 * @param left 左边边距
	 * @param top 顶部边距
	 * @param right 右边边距
	 * @param bottom 底部边距
	 */
	public void setClipMargins(int left, int top, int right, int bottom){
		// Both children must get the same margins: the zoom view keeps the image covering the
		// window and crops from it, while the mask shows the user where that window is.
		mZoomImageView.setClipMargins(left, top, right, bottom);
		mClipImageView.setClipMargins(left, top, right, bottom);
	}

	public Bitmap getClippedBitmap(){
		return mZoomImageView.getClippedBitmap();
	}

}
