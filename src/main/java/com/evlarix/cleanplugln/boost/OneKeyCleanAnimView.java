/*
 * Frame layout that draws a timed clean animation over its children. A ship icon fades in, rises
 * and fades out while a stroked ring pulses; then a finish icon on a filled disc flips into view
 * and flies toward an anchor view. startCleanAnimation resets the state and starts a
 * CleanAnimation whose applyTransformation maps progress from 0 to 1 onto phases, writing
 * shipState and the static AnimParams and ScaleParams, then invalidates. dispatchDraw paints from
 * those values. onFinishInflate must run first because it creates shipState and loads the
 * drawables that onLayout sizes.
 */
package com.evlarix.cleanplugln.boost;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.evlarix.cleanplugln.ResourceIds;

public class OneKeyCleanAnimView extends FrameLayout{
	static String LOG_TAG = OneKeyCleanAnimView.class.getSimpleName();
	private int centerX;
	private int centerY;
	private Drawable finishDrawable;
	private Drawable shipDrawable;
	private ShipState shipState;

	private class ShipState {
		float progress;
		int alpha;
		int offset;		
	}
	
	private int radius;
	private Paint paint = new Paint();
	private int shipOffset;
	private Camera camera = new Camera();
	private Matrix matrix = new Matrix();
	private Drawable referenceDrawable;
	private int strokeWidth;
	private Rect targetRect = new Rect();
	private Rect offsetRect = new Rect();
	private AnimationFinishListener finishListener;
	
	/**
	 * Static fields, so every instance of this view shares one set of flash values.
	 */
	private static class AnimParams {
		static int ringAlpha;
		static int iconAlpha;
		static float rotation;
		static int offsetX;
		static int offsetY;
		static float scale;
	}
	
	/**
	 * Rewritten on every frame from progress; startCleanAnimation does not reset them.
	 */
	private static class ScaleParams {
		static float pulseScale;
		static int pulseAlpha;
	}
	
	private class ShipBounds {
		int left; 
		int top; 
		int right; 
		int bottom;
	}
	
	public OneKeyCleanAnimView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public OneKeyCleanAnimView(Context context) {
		super(context);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		finishDrawable = getResources().getDrawable(ResourceIds.Drawable2.onekey_boost_finish);
		shipDrawable = getResources().getDrawable(ResourceIds.Drawable2.clean_air_ship);
		referenceDrawable = getResources().getDrawable(ResourceIds.Drawable2.clean_airship_reference);
		shipState = new ShipState();
		// Zero alpha keeps the ship invisible until an animation starts.
		shipState.alpha = 0;
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int h = (bottom - top);
		// The ship is a centred square at 40% of the height: in a 600×500 view it is 200 px,
		// placed at x 200, y 150.
		int drawableSize = (int)(h * 0.4f);
		int x = (right-left-drawableSize)/2;
		int y = (h-drawableSize)/2;
		shipDrawable.setBounds(x, y, x+drawableSize, y + drawableSize);
		// The reference drawable is 5% of the ship size wide and 4.1 times that tall: a 200 px
		// ship gives 10×41.
		int width = (int)(drawableSize * 0.05f);
		int height = (int) (width * 4.1f);
		referenceDrawable.setBounds(0, 0, width, height);
		centerX = this.getWidth()/2;
		centerY = this.getHeight()/2;
		// The radius is 30% of the height (150 for 500 px), and the stroke is a twentieth of it
		// (7).
		radius = (int)(getHeight() * 0.3f);
		strokeWidth = radius/20;
		// Half the gap between ring diameter and ship height: (300 - 200) / 2 = 50. This is the
		// unit for all ship movement.
		shipOffset = (radius*2 - shipDrawable.getBounds().height()) / 2;
		// The finish icon fills the ring's bounding square.
		finishDrawable.setBounds(centerX-radius, centerY-radius, centerX+radius, centerY+radius);
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children are drawn first so the animation lies over them. Each later layer covers the
		// earlier ones, leaving the flash on top.
		super.dispatchDraw(canvas);
		drawStroke(canvas);
		drawPulse(canvas);
		drawShip(canvas);
		drawFlash(canvas);
	}

	private void drawShip(Canvas canvas) {
		canvas.save();
		// With offset 0 the ship sits shipOffset lower than its bounds; as offset grows to 3 ×
		// shipOffset it ends 2 × shipOffset above them.
		canvas.translate(0, shipOffset-shipState.offset);
		shipDrawable.setAlpha(shipState.alpha);
		shipDrawable.draw(canvas);
		canvas.restore();
	}
	
	private void drawFlash(Canvas canvas) {
		canvas.save();
		// Flight offset and scale are applied first, then a Y-axis flip from Camera.
		canvas.translate(AnimParams.offsetX, AnimParams.offsetY);
		canvas.scale(AnimParams.scale, AnimParams.scale, getWidth()/2, getHeight()/2);
		camera.save();
		camera.rotateY(AnimParams.rotation);
		Log.d(LOG_TAG, "rotate:" + AnimParams.rotation);
		camera.getMatrix(matrix);
		camera.restore();
		// Camera rotates about the origin, so these translations move the pivot to the view
		// centre.
		matrix.preTranslate(-getWidth()/2, -getHeight()/2);
		matrix.postTranslate(getWidth()/2, getHeight()/2);
		canvas.concat(matrix);
		paint.setColor(0xffffffff);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		// The disc's alpha is scaled into 0 to 100, so at ringAlpha 255 it is still mostly
		// see-through.
		paint.setAlpha((int) (100 * (AnimParams.ringAlpha/255f)));
		canvas.drawCircle(centerX, centerY, radius, paint);
		finishDrawable.setAlpha(AnimParams.iconAlpha);
		finishDrawable.draw(canvas);
		canvas.restore();
	}
	
	private void drawStroke(Canvas canvas) {
		paint.setColor(0xffffffff);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		// The stroke fades out as the finish icon fades in; at iconAlpha 255 it is invisible.
		paint.setAlpha(255-AnimParams.iconAlpha);
		canvas.drawCircle(centerX, centerY, radius, paint);
	}
	
	private void drawPulse(Canvas canvas) {
		canvas.save();
		// Grows the pulse ring from 1 to 1.3 times the radius about the centre.
		canvas.scale(ScaleParams.pulseScale, ScaleParams.pulseScale, getWidth()/2, getHeight()/2);
		paint.setStrokeWidth(3);
		paint.setColor(0xffffffff);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		// Pulse alpha is also damped by the icon's alpha: pulseAlpha 128 with iconAlpha 0 gives
		// 128, and with iconAlpha 255 it gives 0.
		paint.setAlpha((int) (ScaleParams.pulseAlpha * (255-AnimParams.iconAlpha)/255.0f));
		canvas.drawCircle(centerX, centerY, radius, paint);
		canvas.restore();
	}

	public void startCleanAnimation(long duration, View cleanButton,
                                    AnimationFinishListener finishListener) {
		this.finishListener = finishListener;
		shipState.alpha = 0;
		shipState.offset = 0;
		shipState.progress = 0;
		AnimParams.ringAlpha = 0;
		AnimParams.iconAlpha = 0;
		AnimParams.rotation = 0;
		AnimParams.offsetX = 0;
		AnimParams.offsetY = 0;
		// The flash starts at 0.9 scale and keeps it unless an anchor is given.
		AnimParams.scale = 0.9f;
		CleanAnimation anim = new CleanAnimation(cleanButton);
		anim.setDuration(duration);
		// Runs on this view, so applyTransformation is called each frame while the animation is
		// active.
		startAnimation(anim);
	}

	public interface AnimationFinishListener {
		void onAnimationFinished();
	}
	
	private class CleanAnimation extends Animation {
		private View anchorView;
		public CleanAnimation(View anchorView) {
			this.anchorView = anchorView;
		}
		
		protected void applyTransformation(float progress, Transformation transformation) {
			// Five pulses per run, each over a 0.2 slice: progress 0.33 gives pulseProgress 0.65,
			// so scale 1.195 and alpha 89.
			int count = 5;
			float distance = 1f / count;
			float pulseProgress = (progress % distance) / distance;
			ScaleParams.pulseScale = (float)(1 + 0.3 * pulseProgress);
			ScaleParams.pulseAlpha = (int) (255 - 255*pulseProgress);
			
			//record ship
			if (progress <= 0.1f) {
				// Phase 0 to 0.1: the ship fades in, e.g. progress 0.05 gives alpha 127.
				shipState.alpha = (int) ((progress/0.1f)*255);
			} 
			
			if (progress > 0.1f && progress <= 0.3f) {
				shipState.alpha = 255;
				// Phase 0.1 to 0.3: the ship rises by up to shipOffset, e.g. progress 0.2 with
				// shipOffset 50 gives 25.
				shipState.offset = (int) (((progress-0.1f)/(0.3f-0.1f)) * shipOffset);
			}
			if (progress > 0.3f && progress <= 0.4f) {
				shipState.offset = shipOffset;
			}
			if (progress > 0.4f && progress <= 0.6f) {
				float shipProgress = (progress-0.4f) / (0.6f-0.4f);
				shipState.alpha = (int) (255 - 255 * shipProgress);
				// Phase 0.4 to 0.6: the ship fades out while its offset climbs from shipOffset to
				// 3 × shipOffset.
				shipState.offset = shipOffset + (int)(2 * shipOffset * shipProgress);
			}
			if (progress > 0.6f && progress <= 0.8f) {
				float flashProgress = (progress-0.6f) / (0.8f-0.6f);
				shipState.alpha = 0;
				shipState.offset = 2 * shipOffset;
				// Phase 0.6 to 0.8: the ship is hidden and the flash turns from -180° to 0° while
				// disc and icon fade in together.
				AnimParams.rotation = -180 + 180 * flashProgress;
				AnimParams.iconAlpha = AnimParams.ringAlpha = (int) (255 * flashProgress);
			}
			if (progress > 0.8f && progress <= 0.9f) {
				float alphaProgress = (progress-0.8f) / (0.9f-0.8f);
				AnimParams.rotation = 0;
				AnimParams.iconAlpha = 255;
				// Phase 0.8 to 0.9: the icon stays full while the disc fades out.
				AnimParams.ringAlpha = (int) (255 - 255 * alphaProgress);
			}
			if (progress > 0.9f && progress <= 1) {
				float moveProgress = (progress-0.9f) / (1f-0.9f);
				AnimParams.rotation = 0;
				AnimParams.iconAlpha = 255;
				AnimParams.ringAlpha = 0;
				
				// Without an anchor the icon stays put at 0.9 scale.
				if (anchorView != null) {
					anchorView.getGlobalVisibleRect(targetRect);
					getGlobalVisibleRect(offsetRect);
					
					int targetX = targetRect.left + (targetRect.width()/2);
					int targetY = targetRect.top + (targetRect.height()/2);
					int flashX = finishDrawable.getBounds().left + (finishDrawable.getBounds().width()/2);
					int flashY = finishDrawable.getBounds().top + (finishDrawable.getBounds().height()/2);
					// Both centres are in screen coordinates: the icon's centre is in view
					// coordinates, so the view's global left and top are added first.
					int x = targetX - (flashX + offsetRect.left);
					int y = targetY - (flashY + offsetRect.top);
					AnimParams.offsetX = (int) (x * moveProgress);
					AnimParams.offsetY = (int) (y * moveProgress);
					
					// The end scale makes the icon as wide as the anchor: a 60 px anchor and a 300
					// px icon give 0.2, so moveProgress 0.5 gives 0.55.
					float targetScale = ((float)targetRect.width()/(float)finishDrawable.getBounds().width());
					AnimParams.scale = 0.9f - (0.9f - targetScale) * moveProgress;
				}
				// Fires only when progress is exactly 1.
				if (moveProgress == 1 && finishListener != null) {
					finishListener.onAnimationFinished();
				}
			}
			// The Transformation is left untouched; drawing comes only from the fields above, so a
			// redraw is forced every frame.
			OneKeyCleanAnimView.this.invalidate();
			
		}
	}
}
