/*
 * Shows a picture under a clip window set by four margins, lets the user pan, pinch and double-tap
 * to zoom it, and cuts out the part inside the window. Every gesture edits the one matrix
 * mImageMatrix: it posts a scale or translation, calls constrainMatrix to shift the image back
 * over any window edge it uncovered, then passes the matrix to setImageMatrix. The first fit runs
 * in onGlobalLayout once a drawable exists. Later margin changes refit through recalculateMatrix
 * and drop any pan or zoom. The crop maps the window back through the matrix into bitmap pixels,
 * either of the shown bitmap or of the source re-read from its URI.
 */
package com.ralsadex.tw.client.views.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.ralsadex.hawk.common.BitmapUtils;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.WallpaperImageLoader;

import java.io.IOException;
import java.io.InputStream;

/**
 * 自定义的壁纸裁剪ImageView
 *
 */
public class ClipZoomImageView extends ImageView implements
		ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener
		, ViewTreeObserver.OnGlobalLayoutListener{
	/**
	 * 最小缩放倍数
	 */
	private float mMinScale = 1.0f;
	/**
	 * 双击放大时的倍数
	 */
	private float mMidScale = 2.0f;
	/**
	 * 最大缩放倍数
	 */
	public float mMaxScale = 4.0f;
	/**
	 * True until the first fit in onGlobalLayout. While it stays true, recalculateMatrix does
	 * nothing, and the next layout pass performs the fit instead.
	 */
	private boolean mInitFlag = true;
	/**
	 * Zero means the crop is taken from the shown bitmap; any other value makes getClippedBitmap
	 * re-decode from mOriginImageUri and divide coordinates by this value.
	 */
	private float mOriginScale;
	/**
	 * Passed to WallpaperImageLoader.rotateBitmap when non-zero, before the crop is cut from a
	 * re-decoded image.
	 */
	private int mImageOrientation = 0;
	
	/**
	 * 用于读取matrix数值的数组
	 */
	private final float[] mMatrixValues = new float[9];
	
	/**
	 * Set when a double tap starts an AutoZoomRunnable and cleared when it reaches its target;
	 * further double taps are swallowed meanwhile, so two animations never run together.
	 */
	private boolean mIsAutoScaling;

	
	/**
	 * 缩放手势检测
	 */
	private ScaleGestureDetector mScaleGestureDetector = null;
	
	/**
	 * 触发移动事件的最小距离
	 */
	private int mTouchSlop;
	

	/**
	 * 动作监听工具类
	 */
	private GestureDetector mGestureDetector;
	/**
	 * 缩放移动变换矩阵，缩放移动操作都基于此
	 */
	private Matrix mImageMatrix = new Matrix();
	
	public ClipZoomImageView(Context context) {
		this(context , null);
	}
	public ClipZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The matrix scale type is needed for setImageMatrix to take effect; with any other type
		// the view positions the drawable itself.
		setScaleType(ScaleType.MATRIX);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mGestureDetector = new GestureDetector(context,
		new GestureDetector.SimpleOnGestureListener() {
			/**
			 * 双击动作监听的回调函数
			 * @param event 双击的MotionEvent
			 */
			@Override
			public boolean onDoubleTap(MotionEvent event) {
				if (mIsAutoScaling)
					return true;
				float x = event.getX();
				float y = event.getY();
				// Example: after a fit where min is 0.75 and mid is 1.5, a tap at scale 0.75 zooms
				// in to 1.5 around the tap point, and a tap at 1.5 or above zooms back out to
				// 0.75.
				if (getScale() < mMidScale) {
					// 如果当前图像的尺寸小于目标尺寸，则将其缩放至目标尺寸
					postDelayed(new AutoZoomRunnable(mMidScale, x, y), 16);
					mIsAutoScaling = true;
				} else {
					// 如果当前图像的尺寸大于目标尺寸，则将其缩至图宽大小
					postDelayed(new AutoZoomRunnable(mMinScale, x, y), 16);
					mIsAutoScaling = true;
				}
				return true;
			}

		});
	    mScaleGestureDetector = new ScaleGestureDetector(context, this);
	    // The view listens to its own touches, and onTouch feeds them to both detectors.
	    this.setOnTouchListener(this);
	}

	/**
	 * 设置原始图像的资源
	 * @param originImageUri
	 */
	public void setOriginImageUri(Uri originImageUri) {
		this.mOriginImageUri = originImageUri;
	}
	private Uri mOriginImageUri;

	/**
	 * 设置原始缩放的比例
	 * @param scale
	 */
	public void setOriginScale(float scale){
		mOriginScale = scale;
	}

	/**
	 * 设置图像的方向
	 * @param mImageOrientation
	 */
	public void setImageOrientation(int mImageOrientation) {
		this.mImageOrientation = mImageOrientation;
	}

	/**
	 * 缩放手势监听的回调函数
	 * @param detector 缩放手势监听器
	 */
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float scale = getScale();
		float scaleFactor = detector.getScaleFactor();
		// Without a drawable there is nothing to scale, but the event is still reported as
		// handled.
		if (getDrawable() == null) {
			return true;
		}
		/**
		 * 缩放的范围控制
		 */
		if ((scale < mMaxScale && scaleFactor > 1.0f)
				|| (scale > mMinScale && scaleFactor < 1.0f)) {
			/**
			 * 最大值最小值判断
			 */
			if (scaleFactor * scale < mMinScale) {
				// Only a gesture that moves toward remaining room gets here: growing below the
				// maximum or shrinking above the minimum. The factor is then clamped so the result
				// lands exactly on the bound. For example, at scale 3.5 with a maximum of 4, a
				// factor of 1.5 would give 5.25, so it becomes 4 / 3.5 ≈ 1.14.
				scaleFactor = mMinScale / scale;
			}
			if (scaleFactor * scale > mMaxScale) {
				scaleFactor = mMaxScale / scale;
			}
			/**
			 * 设置缩放比例
			 */
			mImageMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(),
					detector.getFocusY());

			// Scaling about the pinch focus can pull an image edge inside the window; this shifts
			// the image back before the matrix is shown.
			constrainMatrix();

			setImageMatrix(mImageMatrix);
		}
		return true;

	}

	/**
	 * 获取图片经过当前矩阵变换后的区域
	 */
	private RectF getMatrixRectF() {
		// Maps the drawable's intrinsic bounds through the matrix, giving the image's on-screen
		// rectangle in view pixels; with no drawable the rectangle stays empty at 0,0.
		Matrix matrix = mImageMatrix;
		RectF rect = new RectF();
		Drawable d = getDrawable();
		if (null != d) {
			rect.set(0 , 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			matrix.mapRect(rect);
		}
		return rect;
	}
	
	/**
	 * 缩放手势开始的回调函数
	 * @param detector 缩放手势监听器
	 */
	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {

		return true;
	}
	/**
	 * 缩放手势结束的回调函数
	 * @param detector 缩放手势监听器
	 */
	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {

	}
	/**
	 * Pointer count from the previous event; a change resets the drag reference in onTouch.
	 */
	private int mLastPointerCount;

	/**
	 * Mean pointer position at the last reference point, against which each move's dx and dy are
	 * measured.
	 */
	private float mLastFocusX;
	private float mLastFocusY;
	/**
	 * True once the pointers have moved at least the touch slop from the reference point; until
	 * then, moves do not pan.
	 */
	private boolean mIsDragging;
	
	/**
	 * 触摸事件的监听回调函数
	 * @param v 视图控件
	 * @param event 触摸事件
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The gesture detector sees each event first. When it reports the event as handled, such
		// as a completed double tap, the scale detector and panning skip it.
		if (mGestureDetector.onTouchEvent(event))
			return true;
		mScaleGestureDetector.onTouchEvent(event);
        float x = 0 , y = 0;
        // 拿到触摸点的个数
        final int pointerCount = event.getPointerCount();
        // 得到多个触摸点的x与y均值
        for (int i = 0; i < pointerCount; i++) 
        {
            x += event.getX(i);
            y += event.getY(i);
        }
        // Pinch and pan share one focus, the mean of all pointer positions, so two fingers moving
        // together pan by their average motion.
        x = x / pointerCount;
        y = y / pointerCount;
        /**
         * 每当触摸点发生变化时，重置mLastFocusX , mLastFocusY
         */
        if (pointerCount != mLastPointerCount)
        {
        	 // Adding or lifting a finger shifts the mean; restarting drag detection from the new
        	 // mean stops the image jumping by that shift.
        	 mIsDragging = false;
             mLastFocusX = x;
             mLastFocusY = y;
        }
        mLastPointerCount = pointerCount;
        RectF rectF;
		switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        	
			break;
        case MotionEvent.ACTION_MOVE:
            float dx = x - mLastFocusX, dy = y - mLastFocusY;
            if (!mIsDragging)
            {
                // 是否是拖动操作
                mIsDragging = isBeyondTouchSlop(dx, dy);
            }
            if (mIsDragging && getDrawable() != null)
            {
                rectF = getMatrixRectF();
                // An axis on which the image is no wider or taller than the window cannot pan.
                // Example: a 1000 px window with a 1000 px image rect gives dx 0, while a 1500 px
                // image pans and is then held over the window by constrainMatrix.
                if(rectF.width() <= getWidth() - (mLeftMargin + mRightMargin))
                {
                    dx = 0;
                }
                if (rectF.height() <= getHeight() - (mTopMargin + mBottomMargin))
                {
                    dy = 0;
                }

                mImageMatrix.postTranslate(dx, dy);
                constrainMatrix();
                setImageMatrix(mImageMatrix);
            }
            // Kept at the touch-down point until dragging starts, so the slop test sees the
            // distance moved so far, not a single move step.
            if (mIsDragging) {
                mLastFocusX = x;
                mLastFocusY = y;
            }
			break;
         case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Zeroing the count makes the next touch, even with one finger, count as a change
                // and reset the reference point.
                mLastPointerCount = 0;
                break;
		}
		return true;
	}
	/**
	 * 获取当前图片的缩放值
	 */
    public final float getScale() {
        // Every postScale in this class uses equal x and y factors, so the x scale entry is the
        // image's uniform zoom.
        mImageMatrix.getValues(mMatrixValues);
        return mMatrixValues[Matrix.MSCALE_X];
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Layout passes drive the first fit; the listener is removed on detach so a detached view
        // gets no callbacks.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
    @SuppressWarnings("deprecation")
	@Override
    public void onGlobalLayout() {
        if (mInitFlag) {
            final Drawable d = getDrawable();
            if (d != null) {
            	/**
            	 * 控件的宽高
            	 */
                final int vWidth = getWidth();
                final int vHeight = getHeight();
                final int dWidth = d.getIntrinsicWidth();
                final int dHeight = d.getIntrinsicHeight();
                float widthScale , heightScale;
                // Fit rules, with W the width minus the left and right margins and H the height
                // likewise. Narrower than W only: fill W. Shorter than H only: fill H. Smaller in
                // both, or larger in both: take the larger of W/dWidth and H/dHeight, so the image
                // just covers the window. Example: W 1000, H 1500 and a 2000x2000 drawable give
                // 0.5 and 0.75; 0.75 yields 1500x1500, covering the window with 500 px to pan
                // sideways.
                float scale;
                
                /**
                 * 条件1
                 */
                if((dWidth < (getWidth() - (mLeftMargin + mRightMargin)))
                		&& (dHeight >= (getHeight() - (mTopMargin + mBottomMargin))))
                {
                	scale = (getWidth() * 1.0f - (mLeftMargin + mRightMargin)) / dWidth;
                }
                else
                {
                	// Also reached when one side equals the window exactly and the other is at
                	// least as large, where scale 1 already covers the window.
                	scale = 1.0f;
                }
                /**
                 * 条件2
                 */
                if((dHeight < (getHeight() - (mTopMargin + mBottomMargin)))
                		&& (dWidth >= (getWidth() - (mLeftMargin + mRightMargin))))
                {
                	scale = (getHeight() * 1.0f - (mTopMargin + mBottomMargin)) / dHeight;
                }
                
                /**
                 * 需要要小于裁剪的宽高，都进行放大
                 */
                if((dWidth < (getWidth() - (mLeftMargin + mRightMargin)))
                		&& (dHeight < (getHeight() - (mTopMargin + mBottomMargin))))
                {
                	widthScale = (getWidth() * 1.0f - (mLeftMargin + mRightMargin)) / dWidth;
                	heightScale = (getHeight() * 1.0f - (mTopMargin + mBottomMargin)) / dHeight;
                	scale = Math.max(widthScale, heightScale);
                }
                /**
                 * 需要要大于裁剪的宽高，都进行缩小
                 */
                if((dWidth > (vWidth - (mLeftMargin + mRightMargin)))
                		&& (dHeight > (vHeight - (mTopMargin + mBottomMargin)))){
                	widthScale = (vWidth * 1.0f - (mLeftMargin + mRightMargin)) / dWidth;
                	heightScale = (vHeight * 1.0f - (mTopMargin + mBottomMargin)) / dHeight;
                	scale = Math.max(widthScale, heightScale);
                }
                
                // Zoom bounds follow the fit: mid is twice it, max four times.
                mMinScale = scale;
                mMidScale = mMinScale * 2;
                mMaxScale = mMinScale  * 4;
                //将图片移动到控件中间
                mImageMatrix.postTranslate(
                        (vWidth - dWidth) / 2 - (mRightMargin - mLeftMargin) /2 ,
                        (vHeight - dHeight) / 2 - (mBottomMargin - mTopMargin)/2 );
                //缩小或放大到目标区域
                mImageMatrix.postScale(scale,scale,
                		(getWidth() - (mRightMargin - mLeftMargin)) / 2,
                		(getHeight() - (mBottomMargin - mTopMargin)) / 2);

                // The translation puts the drawable's centre on the window centre, (width − (right
                // − left)) / 2, which equals left + W/2 (with width 1080 and margins 40 and 40
                // that is 540). Scaling about that same point keeps the image centred there.
                setImageMatrix(mImageMatrix);
                // Cleared only after a fit, so layout passes that happen before a drawable is set
                // keep trying.
                mInitFlag = false;
            }
        }
    }

	public void recalculateMatrix(){
		// Before the first fit, the margins just stored are read by onGlobalLayout when it fits,
		// so nothing is done here.
		if (mInitFlag) {
			return;
		}
		final Drawable d = getDrawable();
		if (d != null) {
			/**
			 * 控件的宽高
			 */
			final int vWidth = getWidth();
			final int vHeight = getHeight();
			final int dWidth = d.getIntrinsicWidth();
			final int dHeight = d.getIntrinsicHeight();
			float widthScale , heightScale;
			float scale;

			/**
			 * 条件1
			 */
			if((dWidth < (getWidth() - (mLeftMargin + mRightMargin)))
					&& (dHeight >= (getHeight() - (mTopMargin + mBottomMargin))))
			{
				scale = (getWidth() * 1.0f - (mLeftMargin + mRightMargin)) / dWidth;
			}
			else
			{
				scale = 1.0f;
			}
			/**
			 * 条件2
			 */
			if((dHeight < (getHeight() - (mTopMargin + mBottomMargin)))
					&& (dWidth >= (getWidth() - (mLeftMargin + mRightMargin))))
			{
				scale = (getHeight() * 1.0f - (mTopMargin + mBottomMargin)) / dHeight;
			}

			/**
			 * 需要要小于裁剪的宽高，都进行放大
			 */
			if((dWidth < (getWidth() - (mLeftMargin + mRightMargin)))
					&& (dHeight < (getHeight() - (mTopMargin + mBottomMargin))))
			{
				widthScale = (getWidth() * 1.0f - (mLeftMargin + mRightMargin)) / dWidth;
				heightScale = (getHeight() * 1.0f - (mTopMargin + mBottomMargin)) / dHeight;
				scale = Math.max(widthScale, heightScale);
			}
			/**
			 * 需要要大于裁剪的宽高，都进行缩小
			 */
			if((dWidth > (vWidth - (mLeftMargin + mRightMargin)))
					&& (dHeight > (vHeight - (mTopMargin + mBottomMargin)))){
				widthScale = (vWidth * 1.0f - (mLeftMargin + mRightMargin)) / dWidth;
				heightScale = (vHeight * 1.0f - (mTopMargin + mBottomMargin)) / dHeight;
				scale = Math.max(widthScale, heightScale);
			}

			mMinScale = scale;
			mMidScale = mMinScale * 2;
			mMaxScale = mMinScale  * 4;
			//将图片移动到控件中间
		   Matrix matrix = new Matrix();

			matrix.postTranslate(
					(vWidth - dWidth) / 2 - (mRightMargin - mLeftMargin) /2 ,
					(vHeight - dHeight) / 2 - (mBottomMargin - mTopMargin)/2 );
			//缩小或放大到目标区域
			matrix.postScale(scale,scale,
					(getWidth() - (mRightMargin - mLeftMargin)) / 2,
					(getHeight() - (mBottomMargin - mTopMargin)) / 2);
			// Same fit as onGlobalLayout, but built on a new matrix that replaces mImageMatrix, so
			// any pan and zoom the user made is dropped rather than compounded.
			mImageMatrix = matrix;
			setImageMatrix(matrix);
		}
	}

    /**
     * 获取裁剪后的图片，暂时算法有些糟糕
     */
    
    public Bitmap getClippedBitmap()
    {
    	//Should decode the bitmap again, if have orignal bitmap.
    	if(mOriginScale != 0){
    		// With a non-zero origin scale, the crop is cut from the source at mOriginImageUri
    		// with a requested scale of 1, so it is not limited to the pixels of the shown bitmap.
    		return decodeClippedBitmap(1);
		}
    	try{
    	    /**
    	     * 得到初始的图片
    	     */
    	    Bitmap originalBitmap = ((BitmapDrawable) getDrawable()).getBitmap();
    	    // 获取当前图片的矩形（图片大小 * 缩放）
    	    RectF matrixRect = getMatrixRectF();
    	    Bitmap clippedBitmap = null;
			// Window corners map to bitmap pixels by subtracting the image rect's origin and
			// dividing by the zoom. Example: zoom 0.75, rect left −250 and left margin 40 give x =
			// (40 + 250) / 0.75 ≈ 386, and a window 1000 px wide becomes about 1333 bitmap pixels.
			float scale = getScale();
    	    /**
    	     * 截取裁剪区域内的图片
    	     */
    	    clippedBitmap = Bitmap.createBitmap(originalBitmap,
    	    		(int)((mLeftMargin - matrixRect.left) / scale) ,
					(int)((mTopMargin - matrixRect.top) / scale) ,
					(int)((getWidth() - (mLeftMargin + mRightMargin)) / scale),
					(int)((getHeight() - (mBottomMargin + mTopMargin)) / scale));

    	    return clippedBitmap;
    	    
    	}catch (Exception e)
    	{
    		// Any exception, such as a drawable that is not a BitmapDrawable or a region reaching
    		// past the bitmap, which createBitmap rejects, is logged and gives null.
    		Log.e("yokong" , "clip: " , e);
    		return null;
    	}

    }
   private Bitmap decodeClippedBitmap(float scale){
	   // Snaps the image back over the window first, so the crop rectangle starts inside the
	   // image.
	   constrainMatrix();
	   Bitmap bitmap = null;
	   InputStream inputStream = null;
	   try {
		   inputStream =  TWEnvHelp.getContentResolver().openInputStream(mOriginImageUri);
		   if(inputStream == null){
			   // A resolver that yields no stream gives a null result.
			   return bitmap;
		   }
		   Bitmap originBitmap = BitmapUtils.decodeBitmapToRequestScale(inputStream, scale);
		   if(mImageOrientation != 0){
			   originBitmap = WallpaperImageLoader.rotateBitmap(originBitmap, mImageOrientation);
		   }
		   float currentScale = getScale();
		   RectF matrixRect = getMatrixRectF();
		   // View pixels divided by the current zoom give shown-bitmap pixels; dividing by
		   // mOriginScale and multiplying by scale converts them to the bitmap decoded here.
		   // Example: offset 300, zoom 0.75, origin scale 0.5 and scale 1 give 300 / 0.75 / 0.5 =
		   // 800.
		   int left = (int)((mLeftMargin - matrixRect.left) / currentScale  / mOriginScale * scale);
		   int top = (int)((mTopMargin - matrixRect.top) / currentScale  / mOriginScale * scale);
		   int width = (int)((getWidth() - (mLeftMargin + mRightMargin)) / currentScale  / mOriginScale * scale);
		   int height = (int)((getHeight() - (mBottomMargin + mTopMargin)) / currentScale  / mOriginScale * scale);
		   bitmap = Bitmap.createBitmap(originBitmap,left,top,width,height);
	   } catch (IOException e) {
		   Log.e("yokong" , "clip: " , e);
	   } catch (OutOfMemoryError e) {
		   Log.e("yokong" , "clip Out Of MemortError: " , e);
		   // 内存不足时按一半比例重新解码
		   bitmap = decodeClippedBitmap(scale / 2);
		   return bitmap;
	   } catch (Exception e) {
		   // IO and other failures leave bitmap null, which is returned after the stream is
		   // closed.
		   Log.e("yokong" , "clip: " , e);
	   } finally {
		   if (inputStream != null) {
			   try {
				   inputStream.close();
			   } catch (IOException e) {
				   Log.e("yokong" , "clip: " , e);
			   }
		   }
	   }
	   return bitmap;

   }

    /**
     * 自动缩小(to mMinScale)或放大(to mMidScale)的进程控制
     * 
     */
    private class AutoZoomRunnable implements Runnable
    {
    	//缩放参数
    	static final float scaleUpFactor = 1.07f;//放大的缩放比例
    	/**
    	 * Each 16 ms step multiplies the zoom by one of these factors. Example from 1.0 to 2.0:
    	 * 1.07 to the tenth is about 1.97 and to the eleventh about 2.10, so eleven steps run,
    	 * then a final factor of 2 / 2.10 lands exactly on 2.
    	 */
    	static final float scaleDownFactor = 0.93f;//缩小的缩放比例
    	
    	/**
    	 * 缩放的焦点，缩放以此为中心进行
    	 */
    	private float mFocusX;
    	private float mFocusY;
    	/**
    	 * 需要缩放的目标值
    	 */
    	private float mTargetScale;
    	/**
    	 * 每次缩放调用的缩放倍数，>1为放大，<1为缩小
    	 */
        private float mCurrentScale;
        
        public AutoZoomRunnable(float targetScale , float x , float y)
        {
        	mTargetScale = targetScale;
        	mFocusX = x;
        	mFocusY = y;
        	// The direction is fixed here from the zoom at the moment of the double tap and does
        	// not change during the animation.
        	if (getScale() < mTargetScale)
            {
        		//自动放大
        		mCurrentScale = scaleUpFactor;
            } else
            {
            	//自动缩小
            	mCurrentScale = scaleDownFactor;
            }
        }
        
		@Override
		public void run() {
			/**
			 * 进行缩放
			 */
			mImageMatrix.postScale(mCurrentScale, mCurrentScale, mFocusX, mFocusY);
			constrainMatrix();
			setImageMatrix(mImageMatrix);
			
			// constrainMatrix only translates, so the zoom read here comes from the scale steps
			// alone.
			final float currentScale = getScale();
			/**
			 * 判断是否到达目标比例
			 */
			if ((mCurrentScale > 1.0f && currentScale < mTargetScale)
	                || (mCurrentScale < 1.0f && mTargetScale < currentScale))
			{
				//没有到达$mTargetScale就一直缩放
				postDelayed(this, 16);
			} else
			{
				//达到目标尺寸，将需要缩放的值修正至$mTargetScale
				final float deltaScale = mTargetScale / currentScale;
				// The last step can overshoot; target divided by current is the factor that
				// corrects it exactly, after which double taps are accepted again.
				mImageMatrix.postScale(deltaScale, deltaScale, mFocusX,
						mFocusY);
				constrainMatrix();
				setImageMatrix(mImageMatrix);
				mIsAutoScaling = false;
			}
		}
    }
    
    /**
     * 平移图片，使其覆盖裁剪区域不留空白
     */
    private boolean constrainMatrix()
    {
    	boolean constrait = false;
    	float deltaX = 0 , deltaY = 0;
    	//获取当前缩放，移动的矩阵
    	RectF rectF = getMatrixRectF();
    	
    	int width = getWidth();
    	int height = getHeight();
    	// Only an axis on which the image spans the window is shifted, and the 0.01 absorbs float
    	// rounding so an image that exactly fits still counts. A gap on the left moves the image
    	// left: window left 40 and image left 60 give deltaX −20. A gap on the right moves it
    	// right by the size of the gap.
    	if(rectF.width() + 0.01 >= width-(mLeftMargin+mRightMargin))
    	{
    		if (rectF.left > mLeftMargin)
    		{
    			deltaX = -rectF.left + mLeftMargin;
    			constrait = true;
    		}
    		if (rectF.right < width-mRightMargin)
    		{
    			deltaX = width-mRightMargin-rectF.right;
    			constrait = true;
    		}
    		
    	}
    	if(rectF.height() + 0.01 >= height-(mTopMargin+mBottomMargin))
    	{
    		if (rectF.top > mTopMargin)
    		{
    			deltaY = -rectF.top + mTopMargin;
    			constrait = true;
    		}
    		if (rectF.bottom < height -mBottomMargin)
    		{
    			deltaY = height-mBottomMargin-rectF.bottom;
    			constrait = true;
    		}
    	}
    
    	mImageMatrix.postTranslate(deltaX, deltaY);
    	// Returns whether any shift was needed on either axis.
    	return constrait;
    }
    
    private boolean isBeyondTouchSlop(float dx, float dy)
    {
        // Straight-line distance from the reference point, compared inclusively with the
        // platform's scaled touch slop.
        if (Math.sqrt(dx * dx + dy * dy) >= mTouchSlop)
        {
            return true;
        }
        return false;
    }

	public void setClipMargins(int left, int top, int right, int bottom) {
		mLeftMargin = left;
		mTopMargin = top;
		mRightMargin = right;
		mBottomMargin = bottom;

		// Once the first fit has run, this refits immediately, resetting pan and zoom for the new
		// window.
		recalculateMatrix();
		//set image Matrix to calculate the new margins
	}
	/**
	 * All four default to 0, making the window the whole view until margins are set.
	 */
	private int mLeftMargin;
	private int mTopMargin;
	private int mRightMargin;
	private int mBottomMargin;


}
