/*
 * Draws the wallpaper widget icon: a background, a centre icon turned by the rotation field, and,
 * while animating, 30 light dots that fly outward from the centre and fade. initDimens starts a
 * run. It sets animating, clears the class-wide readyToApply flag, builds the lights, records the
 * start time and starts a 1.5 s spin from 0 to -720 degrees. The spin animation writes rotation,
 * while each light's position is computed in drawIcon from the wall clock. When the spin ends, the
 * lights stop and a theme listener is installed. On apply it shows BottomWindow after 200 ms and
 * re-enables runs 3 s later; on reset or release it re-enables runs at once.
 */
package com.ralsadex.launcherpro.wallpaperwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.graphics.engine.animation.Animation;
import com.graphics.engine.animation.AnimationSet;
import com.graphics.engine.animation.Transformation3D;
import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.graphics.GLDrawable;
import com.elvaza.launcher.R;
import com.ralsadex.launcher.theme.ThemeChangeListener;
import com.ralsadex.launcherpro.common.appmanager.ThreadUtil;
import com.ralsadex.launcherpro.common.view.item.ItemIcon;
import com.ralsadex.launcherpro.resources.ThemeStoreHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 替换壁纸微件的点击效果动画的核心View
 */
public class WallpaperReplaceIconView extends ItemIcon {

    /**
     * The three drawables are loaded in onFinishInflate and sized in onLayout, and both must have
     * run before drawIcon.
     */
    private GLDrawable backgroundDrawable;
    private GLDrawable iconDrawable;
    private GLDrawable lightDrawable;

    /**
     * Current icon angle in degrees, written each frame by IconRotationAnimation. It ends at -720,
     * two full turns, so the icon comes to rest in its starting orientation.
     */
    private float rotation;
    private float startRotation = 0;//开始角度
    private float endRotation = -720;//结束角度
    /**
     * Wall-clock base from which every light's delay and progress are measured.
     */
    private long startTime;
    private long lastTime;

    /**
     * Each light loops with this period. For example, 900 ms after its delay a light is at 900 %
     * 600 = 300 ms, which is progress 0.5.
     */
    private long animationDuration = 600;//动画时长（光点扩散的时长）

    private List<LightInfo> lights = new ArrayList<LightInfo>();
    private boolean animating;
    private boolean unusedFlag;
    // 是否可以开始新的替换动画
    private static boolean readyToApply = true;

    public WallpaperReplaceIconView(Context context) {
        super(context);
    }

    public WallpaperReplaceIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WallpaperReplaceIconView(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 背景图
        backgroundDrawable = GLDrawable.getDrawable(getResources(),
                R.mipmap.bg_wallpaper_widget);
        // 旋转的图标
        iconDrawable = GLDrawable.getDrawable(getResources(),
                R.mipmap.ic_wallpaper_widget);
        // 扩散的光点
        lightDrawable = GLDrawable.getDrawable(getResources(),
                R.drawable.clean_light);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // These hold the full width and height, not halves.
        int centerWidth = right - left;
        int centerHeight = bottom - top;
        backgroundDrawable.setBounds(0, 0, centerWidth, centerHeight);
        // The bounds are centred on the origin. After the canvas is moved to the view centre in
        // drawIcon, the rotation therefore pivots on the icon's own centre.
        iconDrawable.setBounds(-centerWidth / 2, -centerHeight / 2,
                centerWidth / 2, centerHeight / 2);

        // A square of one sixth of the width, centred in the view. For a 120 px wide view that is
        // 20 by 20 at (50,50) to (70,70). The height uses the width too, so the dot stays square.
        int width = centerWidth / 6;
        int height = centerWidth / 6;
        lightDrawable.setBounds((centerWidth - width) / 2,
                (centerHeight - height) / 2, (centerWidth - width) / 2 + width,
                (centerHeight - height) / 2 + height);
    }

    @Override
    public void drawIcon(GLCanvas canvas) {
        System.currentTimeMillis();

        // draw background
        backgroundDrawable.draw(canvas);

        // draw icon
        canvas.save();
        canvas.translate(getWidth() / 2, getHeight() / 2);
        canvas.rotate(rotation);
        iconDrawable.draw(canvas);
        canvas.restore();

        // draw light
        if (animating) {
            drawAnimatedLights(canvas);
        }
    }

    private void drawRotatedLights(GLCanvas canvas) {
        for (LightInfo info : lights) {
            canvas.save();
            canvas.rotate(-45);

            float w = getWidth() / 2;
            float h = getHeight() / 2;
            float rotateR = (float) Math.sqrt(w * w + h * h);
            canvas.rotate(info.angle, 0, rotateR);
            canvas.rotate(-info.lightRotate, 0, rotateR);
            canvas.translate(0, info.y);
            canvas.scale(info.scale, info.scale);
            canvas.setAlpha(info.alpha);
            lightDrawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Each light is placed from elapsed wall-clock time rather than from an Animation. A light
     * still inside its random delay is skipped for this frame.
     */
    private void drawAnimatedLights(GLCanvas canvas) {
        for (int i = 0, N = lights.size(); i < N; i++) {
            LightInfo info = lights.get(i);
            float progress;

            // delayFactor lies in [0, 0.8), so a light waits up to 480 ms. A factor of 0.5 gives
            // 300 ms.
            long delayed = startTime + (int)(info.delayFactor * animationDuration);
            long spendTime = System.currentTimeMillis() - delayed;
            if (spendTime <= 0){
                continue;
            }

            // The modulo restarts the light every 600 ms until animating turns false. For example,
            // 1500 ms elapsed leaves 300 ms, which is progress 0.5.
            float currentTimeDuration = spendTime % animationDuration;
            float maxTimeDuration = animationDuration;
            progress = currentTimeDuration / maxTimeDuration;

            // At progress 0.5 in a 120 px view, with startY -48 and endY -150, this gives y -99,
            // alpha 127 and scale 0.6.
            info.y = info.startY + (info.endY - info.startY) * progress;
            info.alpha = (int) (255 - 255 * progress);
            info.scale = 1 - 0.8f * progress;

            float r = info.lightRotateStart;
            float rc = info.lightRotateEnd;
            // Goes from 0 to -60 degrees as progress goes from 0 to 1.
            info.lightRotate = (int) -(r + progress * (rc - r));

            canvas.save();
            // The outer turn by lightRotate and the inner turn by angle both pivot on the view
            // centre. The 30 angles 12 degrees apart cover the full circle.
            canvas.rotate(info.lightRotate, getWidth() / 2, getHeight() / 2);

            canvas.save();
            // The alpha is put back by hand after the inner restore, so the next light and the
            // rest of the frame are not drawn at this light's fade.
            int savedAlpha = canvas.getAlpha();
            canvas.rotate(info.angle, getWidth() / 2, getHeight() / 2);
            // A negative y moves the dot toward the top of the rotated frame, which is outward
            // along this light's angle.
            canvas.translate(0, info.y);
            canvas.setAlpha(info.alpha);
            // Scaling about the view centre, where the dot sits, shrinks it in place.
            canvas.scale(info.scale, info.scale, getWidth() / 2, getHeight() / 2);
            lightDrawable.draw(canvas);
            canvas.restore();

            canvas.setAlpha(savedAlpha);

            canvas.restore();
        }
    }

    /**
     * Builds 30 lights at angles 0 to 348 in 12 degree steps. In a 120 px wide view each light
     * starts at y -48 and ends at a random y between -120 and -180.
     */
    private void initScatteredLights() {
        lights.clear();
        for (int j = 0; j < 30; j++) {
            LightInfo info;
            info = new LightInfo();
            // 初始的角度
            info.angle = j * 12;
            // 结束的位置
            info.endY = -(float) (1.0f * getWidth() + Math.random()
                    * (getWidth() / 2));
            // 开始的位置
            info.startY = -(float) (0.4f * getWidth());
            // 随机延时系数，避免光点同时飞出
            info.delayFactor = randomFactor();
            // 光点旋转的初始角度
            info.lightRotateStart = 0;
            // 光点旋转的结束角度
            info.lightRotateEnd = 60;
            lights.add(info);
        }
    }

    /**
     * Returns a value in [0, 0.8), used as a fraction of animationDuration.
     */
    private float randomFactor() {
        return (float) (Math.random() * 0.8f);
    }

    private void initCircularLights() {
        lights.clear();
        for (int j = 0; j < 30; j++) {
            LightInfo info;
            info = new LightInfo();
            info.angle = j * 12;
            float w = getWidth() / 2;
            float h = getHeight() / 2;
            info.startY = (float) (Math.sqrt(w * w + h * h));
            info.endY = -(float) ((getWidth() / 2 + Math.random()
                    * (getWidth() / 2)));
            info.lightRotateStart = 0;
            info.lightRotateEnd = 75;

            info.startAlpha = 100;
            info.endAlpha = 255;
            info.startScale = 0.2f;
            info.endScale = 1.0f;
            lights.add(info);
        }
    }

    /**
     * Callers check isReadyToApply first; this method itself does not guard against a run already
     * in progress.
     */
    public void initDimens() {
        animating = true;
        readyToApply = false;

        initScatteredLights();

        startTime = System.currentTimeMillis();

        // 旋转图标
        Animation rotateAnimation = new IconRotationAnimation();
        // The 1500 ms spin covers two and a half of the 600 ms light cycles.
        rotateAnimation.setDuration(1500);
        rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Stops the lights at the end of the spin.
                animating = false;

                // The listener is installed only once the spin has ended. Its three callbacks are
                // the only places that set readyToApply back to true.
                ThemeStoreHelper.getInstance().setThemeListener(
                        new ThemeChangeListener() {
                            @Override
                            public void onApply() {
                                // 延时200ms显示底部提示弹窗
                                ThreadUtil.runOnMainThreadDelayed(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                final BottomWindow tipsWindow =
                                                        BottomWindow.getInstance(getContext());
                                                tipsWindow.showAtBottom(getRootView());
                                                // Posted on this view. 3000 ms after the popup
                                                // appears, runs are re-enabled and the popup is
                                                // dismissed.
                                                postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        readyToApply = true;
                                                        // 3秒之后自动消失
                                                        tipsWindow.dismiss();
                                                    }
                                                }, 3 * 1000);
                                            }
                                        }, 200);

                                Log.d("WallpaperWidget", "Apply is ok");
                            }

                            @Override
                            public void onReset() {
                                // not found
                                Log.d("WallpaperWidget", "not found");
                                // On reset, runs are re-enabled without showing the popup.
                                readyToApply = true;
                            }

                            @Override
                            public void onRelease() {
                                // Apply failed
                                Log.d("WallpaperWidget", "Apply Failed");
                                readyToApply = true;
                            }
                        });

            }
        });

        // 光点
        Animation lightAnimation = new LightAnimation();
        lightAnimation.setRepeatCount(1);
        lightAnimation.setDuration(1000);

        // With false, the set does not share one interpolator, so the rotation keeps its own
        // accelerate-decelerate curve.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(rotateAnimation);
        startAnimation(animationSet);
    }

    public void stopAnimation() {
        // Cancels the spin and hides the lights at once.
        clearAnimation();
        animating = false;
    }

    public boolean isAnimating() {
        return animating;
    }

    public boolean isReadyToApply() {
        return readyToApply;
    }

    private class LightAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime,
                                           Transformation3D tx) {
            for (LightInfo info : lights) {
                float progress = interpolatedTime;
                info.y = lerp(progress, info.startY, info.endY);
                info.scale = randomLerp(progress, info.startScale, info.endScale);
                info.alpha = (int) randomLerp(progress, info.startAlpha, info.endAlpha);
                info.lightRotate = lerp(progress, info.lightRotateStart, info.lightRotateEnd);
                Log.d("WallpaperWidget", "light:" + info.toString());
            }
        }

        private float lerp(float progress, float start, float end) {
            return (end - start) * progress + start;
        }

        private float randomLerp(float p, float s, float e) {
            return (float) Math.random() * ((e - s) * p) + s;
        }
    }

    private class PlaceholderAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime,
                                           Transformation3D tx) {
        }
    }

    /**
     * Maps the interpolated time linearly onto the angle. For example, n = 0.25 gives -180, and
     * the accelerate-decelerate interpolator shapes the speed.
     */
    private class IconRotationAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime,
                                           Transformation3D tx) {
            float n = interpolatedTime;
            // At n = 0.5 this gives -360, and the turn
            // ends at -720.
            rotation = startRotation + (endRotation - startRotation) * n;
        }
    }

    /**
     * Per-light state. The start and end fields and angle are fixed when the lights are built, and
     * y, scale, alpha and lightRotate are recomputed each frame.
     */
    private class LightInfo {
        float angle;
        float startY;
        float endY;

        float y;

        float startScale;
        float endScale;
        float scale;

        int startAlpha;
        int endAlpha;
        int alpha;

        float lightRotate;
        float lightRotateStart;
        float lightRotateEnd;
        float delayFactor;

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("LightInfo{");
            sb.append("mY=").append(y);
            sb.append(", mScale=").append(scale);
            sb.append(", mAlpha=").append(alpha);
            sb.append(", mRotateV=").append(lightRotate);
            sb.append('}');
            return sb.toString();
        }
    }
}
