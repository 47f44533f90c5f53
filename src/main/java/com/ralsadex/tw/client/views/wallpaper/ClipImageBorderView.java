/*
 * Draws a mask over everything outside a clip window whose four margins come from setClipMargins,
 * leaving the window itself uncovered. The margins are stored, and invalidate() schedules onDraw.
 * onDraw paints four filled rectangles: left and right strips over the full height, then top and
 * bottom strips only between those two, so the strips don't overlap at the corners.
 */
package com.ralsadex.tw.client.views.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ClipImageBorderView extends View {
	private int mBorderColor= Color.parseColor("#FFFFFF");
	private int mBorderWidth = 1;// dp
	private Paint mPaint;
	private int mTopMargin; 
	private int mBottomMargin;
	private int mLeftMargin;
	private int mRightMargin;
	private int mWidth;
	private int mHeight;
	
	public ClipImageBorderView(Context context) {
		this(context , null);
	}

	public ClipImageBorderView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public ClipImageBorderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The 1 dp default is converted to pixels once, here, using the display density.
		mBorderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				mBorderWidth, getResources().getDisplayMetrics());
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 计算矩形区域
		mWidth = getWidth() - (mLeftMargin + mRightMargin);
		mHeight = getHeight() - (mTopMargin + mBottomMargin);


		// 绘制左边1
		mPaint.setColor(Color.parseColor("#aa000000"));
        mPaint.setStyle(Paint.Style.FILL);
		// Example: in a 1080x1920 view with margins 40, 200, 40, 200, the side strips cover x 0–40
		// and x 1040–1080 at full height, and the top and bottom strips cover x 40–1040 for y
		// 0–200 and y 1720–1920.
		canvas.drawRect(0, 0, mLeftMargin, getHeight(), mPaint);
		// 绘制右边2
		canvas.drawRect(getWidth() - mRightMargin, 0, getWidth(), getHeight(), mPaint);
		// 绘制上边3
		canvas.drawRect(mLeftMargin, 0, getWidth() - mRightMargin, mTopMargin, mPaint);
		// 绘制下边4
		canvas.drawRect(mLeftMargin, getHeight() - mBottomMargin, getWidth() - mRightMargin, getHeight(), mPaint);
	}

	/**
	 * 设置裁剪区域
	 * @param left 左边边距
	 * @param top 顶部边距
	 * @param right 右边边距
	 * @param bottom 底部边距
	 */
	public void setClipMargins(int left, int top, int right, int bottom){
		mLeftMargin = left;
		mTopMargin = top;
		mRightMargin = right;
		mBottomMargin = bottom;
		// 重绘view
		invalidate();
	}
}
