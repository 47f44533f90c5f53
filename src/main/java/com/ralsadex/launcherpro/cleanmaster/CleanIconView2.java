/*
 * Draws a memory-clean icon made of a base circle, a progress arc built from two half-circle
 * drawables, a percentage label, 30 light particles that stream toward the center, and an overlay
 * circle. initDimens fades the label out for 300 ms and then spins the arc with no end while the
 * particles pulse inward. finishClean waits until minShowTime has passed, or until the end of the
 * current particle pulse, then runs ExpandAnimation and CollapseAnimation for 600 ms each before
 * it posts the caller's runnable. The Animation subclasses only write the shared fields rotation,
 * circleAlpha, scale, overlayScale and overlayAlpha, and drawIcon reads them on every frame.
 */
package com.ralsadex.launcherpro.cleanmaster;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.graphics.engine.animation.Animation;
import com.graphics.engine.animation.Transformation3D;
import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.graphics.GLDrawable;
import com.graphics.engine.widget.GLTextView;
import com.net.core.service.config.ConfigManager;
import com.net.core.util.ConfigKeys;
import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.common.view.item.ItemIcon;

import java.util.ArrayList;
import java.util.List;

public class CleanIconView2 extends ItemIcon {

    private GLDrawable bigCircle;
    /**
     * These two halves form the progress arc in drawIcon. With bigCircle, lightDrawable and
     * roundDrawable, they are released and set to null in cleanup.
     */
    private GLDrawable innerCircleA, innerCircleB;
    private GLDrawable lightDrawable;
    /**
     * Written by whichever Animation is running and applied to the whole arc. startRotation is the
     * value each animation interpolates from.
     */
    private float rotation;
    private float startRotation;
    /**
     * Chooses which light drawable is used and what bounds it gets.
     */
    private LightStyle lightStyle;
    private GLTextView percentText;
    /**
     * Used fraction of memory. drawIcon multiplies it by 360 for the arc angle, and setProgress
     * shows it as a whole percent.
     */
    private float progress;

    /**
     * The spin runs for at least this many milliseconds after initDimens before finishClean ends
     * it.
     */
    private final long minShowTime = 1200;
    /**
     * Two full turns, so an animation that ends at 720 degrees looks the same as one that starts
     * at 0.
     */
    private final float fullTurn = 720;

    /**
     * Alpha from 0 to 255 applied to percentText. FadeOutAnimation drives it to 0, SpinAnimation
     * holds it at 0, and Expand and Collapse bring it back to 255.
     */
    private int circleAlpha = 255;
    private int startAlpha = 255;
    /**
     * Length in ms of one particle cycle. finishClean lines the end up with this period once
     * minShowTime has passed.
     */
    private long pulseDuration = 600;
    private GLDrawable roundDrawable;
    private float scale = 1f;
    /**
     * Starts at 0, so roundDrawable stays invisible until ExpandAnimation raises it.
     */
    private int overlayAlpha = 0;

    private float overlayScale = 1f;

    public CleanIconView2(Context context) {
        super(context);
    }

    public CleanIconView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CleanIconView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The style must exist before the drawable is made, because createDrawable switches on it.
        lightStyle = new LightStyle();
        lightDrawable = lightStyle.createDrawable();
        percentText = (GLTextView) findViewById(R.id.persent_text);
        percentText.showTextShadow();
        
        bigCircle = GLDrawable.getDrawable(getResources(), R.drawable.clean_circle_big);
        innerCircleA = GLDrawable.getDrawable(getResources(), R.drawable.clean_circle_in_1);
        innerCircleB = GLDrawable.getDrawable(getResources(), R.drawable.clean_circle_in_2);
        roundDrawable = GLDrawable.getDrawable(getResources(), R.drawable.round);
        // Seeds the icon with the current usage. setProgress needs percentText, which is found
        // above.
        progress = MemoryCleaner.getInstance().getUsageRatio(getContext());
        setProgress(progress);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left, height = bottom - top;
        bigCircle.setBounds(0, 0, width, height);
        int ilWidth = (int) (width * 0.9f);
        int ilHeight = (int) (height * 0.9f);
        innerCircleA.setBounds(0, 0, width, height);
        innerCircleB.setBounds(0, 0, width, height);
        roundDrawable.setBounds(0, 0, width, height);
        // Only the differences right-left and bottom-top are used, so the light is centered in
        // local coordinates.
        lightStyle.layoutLight(left, top, right, bottom, lightDrawable);
        // The label fills the view so its text sits at the icon's center.
        percentText.layout(0, 0, width, height);
    }
    
    @Override
    public void drawIcon(GLCanvas canvas) {
        
        canvas.save();
        
        // This save is closed at the restore after the particle loop. The scale therefore affects
        // the circle, arc, label and particles but not the overlay drawn afterward.
        canvas.scale(scale, scale, getWidth() / 2, getHeight() / 2);
        if (bigCircle != null) {
            bigCircle.draw(canvas);
        }
        // The progress arc is built from half-circle drawables clipped to the left and right halves
        if (innerCircleA != null && innerCircleB != null) {
            canvas.save();
            // Turns the whole arc by the animated rotation about the center.
            canvas.rotate(rotation, getWidth() / 2, getHeight() / 2);
            // Worked example: progress 0.3 gives 108 degrees, which takes the first branch, where
            // innerCircleB turned by 108 is clipped to the right half. Progress 0.75 gives 270 and
            // takes the second branch.
            float middleAngle = progress * 360;
            if (middleAngle <= 180) {
                // B part
                canvas.save();
                canvas.clipRect(getWidth() / 2, 0f, getWidth(), getHeight());
                canvas.save();
                canvas.rotate(middleAngle, getWidth() / 2, getHeight() / 2);
                innerCircleB.draw(canvas);
                canvas.restore();
                canvas.restore();
            } else {
                // A part;
                canvas.save();
                // Clips to the left half, turns by middleAngle minus 180, then clips to the turned
                // right half. Only the wedge of A that has swung into the left half is drawn, for
                // example 90 degrees at 270.
                canvas.clipRect(0f, 0f, getWidth() / 2, getHeight());
                canvas.rotate(middleAngle - 180, getWidth() / 2, getHeight() / 2);
                canvas.clipRect(getWidth() / 2, 0f, getWidth(), getHeight());
                innerCircleA.draw(canvas);
                canvas.restore();
                
                canvas.save();
                // The right half of A is drawn unturned, so above 180 degrees the right half is
                // always full.
                canvas.clipRect(getWidth() / 2, 0f, getWidth(), getHeight());
                innerCircleA.draw(canvas);
                canvas.restore();
            }
            canvas.restore();
        }

        if (percentText != null && percentText.isVisible()) {
            int oAlpha = canvas.getAlpha();
            canvas.save();
            // The label's alpha is the canvas alpha scaled by circleAlpha. For example, 128 on a
            // 255 canvas gives 128. The original alpha is put back afterward.
            canvas.setAlpha((int) (circleAlpha / 255f * oAlpha));
            drawChild(canvas, percentText, canvas.getDrawingTime());
            canvas.restore();
            canvas.setAlpha(oAlpha);
        }

        // Light particles move from their start offset towards the center, repeating every pulseDuration
        int size = particles.size();
        for (int i = 0; i < size; i++) {
            Particle particle = particles.get(i);
            // Once finishClean sets endTime, a particle keeps drawing until endTime plus its own
            // delay, even after running turns false. An endTime of -1 means no end has been
            // scheduled.
            boolean isIn = endTime != -1 && endTime + (int) (particle.delay * pulseDuration) > System.currentTimeMillis();
            if (running || isIn) {
                // Time since this particle's staggered start. The delay is below 0.8 of
                // pulseDuration, which is 480 ms at 600. Particles that have not started yet are
                // skipped.
                float fromStartTime = System.currentTimeMillis() - (startTime + (int) (particle.delay * pulseDuration));
                if (fromStartTime <= 0) {
                    continue;
                }
                // Phase within the current cycle. For example, 1500 ms elapsed with a 600 ms pulse
                // gives 300, or 0.5. That puts the offset halfway to the end, alpha at 127 and
                // scale at 0.6.
                float runningAnimPasrtTime = fromStartTime % pulseDuration;
                float percent = (runningAnimPasrtTime / pulseDuration);
                particle.offset = particle.startOffset + (particle.endOffset - particle.startOffset) * percent;
                particle.alpha = (int) (255 - 255 * percent);
                particle.scale = 1 - percent * 0.8f;
                canvas.save();
                int alpha = canvas.getAlpha();
                // Rotates to the particle's ray about the center, then moves it along that ray by
                // offset, which is negative. The scale is applied about the center.
                canvas.rotate(particle.angle, getWidth() / 2, getHeight() / 2);
                canvas.translate(0, particle.offset);
                canvas.setAlpha((int) ((particle.alpha / 255f) * alpha));
                canvas.scale(particle.scale, particle.scale, getWidth() / 2, getHeight() / 2);
                if (lightDrawable != null) {
                    lightDrawable.draw(canvas);
                }
                canvas.restore();
                canvas.setAlpha(alpha);
            }
        }
        canvas.restore();
        
        canvas.save();
        int aAlpha = canvas.getAlpha();
        // The overlay uses its own alpha and scale, relative to the current canvas alpha, which is
        // restored afterward.
        canvas.setAlpha((int) ((overlayAlpha / 255f) * aAlpha));
        canvas.scale(overlayScale, overlayScale, getWidth() / 2, getHeight() / 2);
        if (roundDrawable != null) {
            roundDrawable.draw(canvas);
        }
        canvas.restore();
        canvas.setAlpha(aAlpha);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The label gets exact specs of width and height, which matches the full-size layout in
        // onLayout.
        int cwSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int chSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        percentText.measure(cwSpec, chSpec);
    }

    @Override
    public void cleanup() {
        super.cleanup();
        // Each drawable is cleared and then set to null, so the null checks in drawIcon skip it
        // from then on.
        if (bigCircle != null) {
            bigCircle.clear();
            bigCircle = null;
        }
        if (innerCircleA != null) {
            innerCircleA.clear();
            innerCircleA = null;
        }

        if (innerCircleB != null) {
            innerCircleB.clear();
            innerCircleB = null;
        }
        if (lightDrawable != null) {
            lightDrawable.clear();
            lightDrawable = null;
        }
        if (roundDrawable != null) {
            roundDrawable.clear();
            roundDrawable = null;
        }
    }

    public void setProgress(float p) {
        progress = p;
        // The percent is truncated, not rounded. For example, 0.456 shows as "45%".
        percentText.setText((int) (p * 100) + "%");
    }

    public void initDimens() {
        // Particles are rebuilt from the current getWidth(), so their offsets depend on the view
        // already being laid out.
        initParticles();
        running = true;
        // -1 marks that no end is scheduled, which the isIn test in drawIcon relies on.
        endTime = -1;
        startRotation = 0;
        startAlpha = 255;
        // Base time for each particle's phase and for the minShowTime check in finishClean.
        startTime = System.currentTimeMillis();
        // For 300 ms the arc turns from 0 to 720 while the label fades from startAlpha to 0.
        FadeOutAnimation animation = new FadeOutAnimation();
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(300);
        startAnimation(animation);
        // Posted for the same 300 ms, so the spin starts from 0 just as the fade ends at 720. The
        // spin is skipped if running has turned false by then.
        postDelayed(new Runnable() {
            
            @Override
            public void run() {
                 if (running) {
                     startRotation = 0;
                     SpinAnimation animation = new SpinAnimation();
                     animation.setInterpolator(new LinearInterpolator());
                     animation.setRepeatCount(-1);
                     animation.setRepeatMode(ValueAnimator.RESTART);
                     animation.setDuration(300);
                     startAnimation(animation);
                }
            }
        }, 300);
    }
    
    public void finishClean(final Runnable onFinished) {
        // Milliseconds since initDimens started the clean.
        long currentTime = System.currentTimeMillis() - startTime;
        final Runnable finishRunnable = new Runnable() {
            @Override
            public void run() {
                CleanIconView2.this.clearAnimation();
                // Takes the visible angle modulo 360 so the next animation continues without a
                // jump. startAlpha takes circleAlpha, which is 0 during the spin, so the label
                // fades back in.
                startRotation = rotation % 360;
                startAlpha = circleAlpha;
                ExpandAnimation animation = new ExpandAnimation();
                animation.setInterpolator(new DecelerateInterpolator());
                animation.setDuration(600);
                startAnimation(animation);
                CleanIconView2.this.postDelayed(new Runnable() {
                    
                    @Override
                    public void run() {
                        startRotation = rotation % 360;
                        // Stops new particle cycles. Particles stay only inside the isIn window
                        // set below.
                        running = false;
                        startAlpha = circleAlpha;
                        CleanIconView2.this.clearAnimation();
                        // Turns backward from the current angle to -720 over 600 ms.
                        CollapseAnimation animation = new CollapseAnimation();
                        animation.setInterpolator(new DecelerateInterpolator());
                        animation.setDuration(600);
                        startAnimation(animation);
                        // The caller's runnable runs once the collapse has had its 600 ms.
                        postDelayed(onFinished, 600);
                    }
                }, 600);
            }
        };
        if (currentTime >= minShowTime) {
            // Waits to the end of the current pulse. For example, 1500 ms elapsed gives 1500 % 600
            // = 300, so the wait is 300 and the finish lands at 1800.
            long delayTime = pulseDuration - (currentTime % pulseDuration);
            postDelayed(finishRunnable, delayTime);
            endTime = delayTime + System.currentTimeMillis();
        } else {
            // Waits out the rest of minShowTime. For example, 500 ms elapsed gives a wait of 700.
            long leftMinTime = minShowTime - currentTime;
            postDelayed(finishRunnable, leftMinTime);
            endTime = leftMinTime + System.currentTimeMillis();
        }
    }

    private List<Particle> particles = new ArrayList<Particle>();
    boolean running = false;
    long startTime, endTime;

    private void initParticles() {
        particles.clear();
        // 30 particles 12 degrees apart cover the full circle.
        for (int i = 0; i < 30; i++) {
            Particle p = new Particle();
            p.angle = i * 12;
            // For width 100, the start lies in (-150, -100] and the end is -40. Each particle
            // therefore moves toward the center from outside the icon.
            p.startOffset = -(float) (getWidth() * 1.0f + Math.random() * (getWidth() / 2));
            p.endOffset = -(float) getWidth() * 0.4f;
            p.delay = randomDelay();
            particles.add(p);
        }
    }

    private float randomDelay() {
        // Delay as a fraction of pulseDuration, in [0, 0.8).
        return (float) (Math.random() * 0.8f);
    }

    private float getSpreadWidth() {
        // Integer third of the width plus 1.5 widths. For example, width 100 gives 33 + 150 = 183.
        return (float) (getWidth() / 3) + getWidth() * 1.5f;
    }

    /**
     * angle, startOffset, endOffset and delay are set once in initParticles. offset, scale and
     * alpha are recomputed on every frame in drawIcon.
     */
    class Particle {
        float angle;
        float startOffset, endOffset;
        float delay;
        float offset;
        float scale;
        int alpha;
    }

    class LightStyle {

        private int style;

        public LightStyle() {
            String bs = ConfigKeys.getKey("boost_style", mContext);
            // A value that is not an integer, including null, makes Integer.parseInt throw
            // NumberFormatException.
            style = Integer.parseInt(ConfigManager.getInstance(mContext).getValue(bs));
        }

        public GLDrawable createDrawable() {
            GLDrawable d = null;
            // Styles 0 to 3 each have a drawable. Any other value falls back to the style 0
            // drawable.
            switch (style) {
                case 0:
                    d = GLDrawable.getDrawable(getResources(), R.drawable.clean_light);
                    break;
                case 1:
                    d = GLDrawable.getDrawable(getResources(), R.drawable.clean_light_1);
                    break;
                case 2:
                    d = GLDrawable.getDrawable(getResources(), R.drawable.clean_light_2);
                    break;
                case 3:
                    d = GLDrawable.getDrawable(getResources(), R.drawable.clean_light_3);
                    break;
                default:
                    d = GLDrawable.getDrawable(getResources(), R.drawable.clean_light);
                    break;
            }
            return d;
        }

        public void layoutLight(int l, int t, int r, int b, GLDrawable drawable) {
            int w = r - l, h = b - t;
            // The light is always centered, and its height is based on the width. For width 120,
            // style 0 gives 10 by 20 at left 55 and top (h - 20) / 2. Styles 2 and 3 give a 24
            // square.
            switch (style) {
                case 0: {
                    int lWidth = w / 12;
                    int lHeight = w / 6;
                    drawable.setBounds((w - lWidth) / 2, (h - lHeight) / 2, (w - lWidth) / 2 + lWidth,
                            (h - lHeight) / 2 + lHeight);
                }
                    break;
                case 1: {
                    int lWidth = w / 6;
                    int lHeight = w / 6;
                    drawable.setBounds((w - lWidth) / 2, (h - lHeight) / 2, (w - lWidth) / 2 + lWidth,
                            (h - lHeight) / 2 + lHeight);
                }
                    break;
                case 2: {
                    int lWidth = w / 5;
                    int lHeight = w / 5;
                    drawable.setBounds((w - lWidth) / 2, (h - lHeight) / 2, (w - lWidth) / 2 + lWidth,
                            (h - lHeight) / 2 + lHeight);
                }
                    break;
                case 3: {
                    int lWidth = w / 5;
                    int lHeight = w / 5;
                    drawable.setBounds((w - lWidth) / 2, (h - lHeight) / 2, (w - lWidth) / 2 + lWidth,
                            (h - lHeight) / 2 + lHeight);
                }
                    break;
                default: {
                    int lWidth = w / 12;
                    int lHeight = w / 6;
                    drawable.setBounds((w - lWidth) / 2, (h - lHeight) / 2, (w - lWidth) / 2 + lWidth,
                            (h - lHeight) / 2 + lHeight);
                }
                    break;
            }
        }

        public int getStyle() {
            return style;
        }
    }

    class CollapseAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation3D t) {
            // Turns from the current angle down to -720 while the label returns to full alpha.
            rotation = startRotation + (-fullTurn - startRotation) * interpolatedTime;
            circleAlpha = (int) (startAlpha + (255 - startAlpha) * interpolatedTime);
            if (interpolatedTime < 0.5f) {
                // The scale grows from the 0.6 where ExpandAnimation ends to nearly 1 in the first
                // half, then stays at 1.
                scale = 0.6f + (interpolatedTime / 0.5f) * 0.39999998f;
            } else {
                scale = 1;
            }
            // The overlay grows from 0.8, where ExpandAnimation leaves it, to 14 while fading from
            // 255 to 0.
            overlayScale = 0.8f + 13.2f * interpolatedTime;
            overlayAlpha = 255 - (int) (255 * interpolatedTime);
        }
    }
    
    class ExpandAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation3D t) {
            rotation = startRotation + (fullTurn - startRotation) * interpolatedTime;
            circleAlpha = (int) (startAlpha + (255 - startAlpha) * interpolatedTime);
            // Shrinks the icon from 1 to 0.6 while the overlay shrinks from 1.2 to 0.8 and fades
            // in from 0 to 255.
            scale = 1 + (-0.39999998f) * interpolatedTime;
            overlayScale = 1.2f + (-0.40000004f) * interpolatedTime;
            overlayAlpha = (int) (255 * interpolatedTime);
        }
    }
    
    class SpinAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation3D t) {
            rotation = startRotation + (fullTurn - startRotation) * interpolatedTime;
            // Keeps the label hidden for as long as the spin repeats.
            circleAlpha = 0;
        }
    }
    
    class FadeOutAnimation extends Animation {
        
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation3D t) {
            rotation = startRotation + (fullTurn - startRotation) * interpolatedTime;
            // Linear fade from startAlpha to 0, shaped by the interpolator set in initDimens.
            circleAlpha = (int) (startAlpha - ( startAlpha * interpolatedTime));
        }
    }

}
