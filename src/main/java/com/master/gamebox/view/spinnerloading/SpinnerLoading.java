/*
 * Draws a loading spinner: a ring of fixed circles plus one moving circle that travels the same
 * orbit. When the moving circle is near a fixed circle, it swells that circle and joins the two
 * with a filled metaball bridge. SpinnerAnimation drives it by calling onProgress, which stores
 * the turn fraction and invalidates; onDraw then repositions circle 0 and draws each pair.
 * buildCircles derives all geometry from circleRadius, and onMeasure sizes the view to match. The
 * animation starts when the view is attached or made visible and is cleared when it is hidden or
 * detached.
 */
package com.master.gamebox.view.spinnerloading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import com.master.gamebox.ResourceIds;
import com.master.gamebox.view.spinnerloading.animation.SpinnerAnimation;
import com.master.gamebox.view.spinnerloading.geometry.GeometryUtils;

import java.util.ArrayList;

/**
 * Custom loading view
 */
public class SpinnerLoading extends View implements SpinnerAnimation.ProgressListener {
    public static final int DEFAULT_COLOR = 0xFF33A7FF;
    public static final int DEFAULT_MOVE_COLOR = 0xFF33A7FF;
    public static final int ANIMATION_DURATION = 2000;
    private final float sizeRatio = 0.2f;

    public static final int DEFAULT_ITEM_COUNT = 8;
    public static final float SHRINK_RATIO = 0.2f;
    public static final int DEFAULT_CIRCLE_RADIUS = 20;
    public static final int SIZE_FACTOR = 14;
    /**
     * Read only by buildCircles, so a value set through setItemCount appears after the next
     * rebuild, such as a setCircleRadius call.
     */
    private int itemCount = 8; // Default item count
    private float arcOffset;
    /**
     * Index 0 is the moving circle; indices 1 to itemCount form the fixed ring.
     */
    private ArrayList<SpinnerCircle> CIRCLES = new ArrayList<>();
    private float progress;
    private int circleColor;
    private int moveColor;
    private Paint paint = new Paint();
    private float circleRadius = DEFAULT_CIRCLE_RADIUS; // Default size for each circle
    /**
     * Passed to drawMetaball as the bridge handle-length factor rather than used as a paint stroke
     * width.
     */
    private float strokeWidth = 2;
    /**
     * orbitRadius, diameter and center are all set by buildCircles; center serves as both x and y
     * because the view is square.
     */
    private float orbitRadius;
    private float diameter;
    private float center;
    public static final int DEFAULT_STROKE_WIDTH = 2;
    private SpinnerAnimation animation;

    public SpinnerLoading(Context context) {
        this(context, null);
    }

    public SpinnerLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpinnerLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Colors are read before initPaint, which copies circleColor into the paint; absent
        // attributes fall back to the defaults.
        TypedArray array = context.obtainStyledAttributes(attrs, ResourceIds.Styleables.SpinnerLoading);
        circleColor = array.getColor(ResourceIds.Styleables.SpinnerLoading_circle_color, DEFAULT_COLOR);
        moveColor = array.getColor(ResourceIds.Styleables.SpinnerLoading_circle_color_move, DEFAULT_MOVE_COLOR);
        initPaint();
    }

    @Override
    public void onProgress(float progress) {
        // progress is a fraction of a turn: 0.25 places the moving circle a quarter of the way
        // round the orbit on the next onDraw.
        this.progress = progress;
        invalidate();
    }

    private void initPaint() {
        // A quarter turn, used to point the bridge's curve handles along the tangent at each
        // attachment point.
        arcOffset = (float) Math.PI / 2;
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        buildCircles();
    }

    /**
     * 绘制两个圆
     */
    private void drawMetaball(Canvas canvas, int peek, int index, float r1, float ratio, float k2) {
        // circle2 is the moving circle (index) and circle1 the fixed one (peek); r1 blends
        // attachment points between intersection and tangent angles, ratio scales handle length,
        // and k2 is the bridge range.
        SpinnerCircle circle2 = CIRCLES.get(index);
        float[] center2 = circle2.center;
        float radius2 = circle2.radius;
        SpinnerCircle circle1 = CIRCLES.get(peek);
        float[] center1 = circle1.center;
        float radius1 = circle1.radius;
        float dis = GeometryUtils.distance(center2, center1);

        // Within k2 the fixed circle swells by up to SHRINK_RATIO: at circleRadius 20, k2 is 60,
        // so dis 30 gives ratio2 0.5 and radius 20 × 1.1 = 22.
        if (dis < k2) {
            float ratio2 = (1 - dis / k2);
            radius1 = radius1 * (1 + SHRINK_RATIO * ratio2);
        }
        float u1 = 0, u2 = 0;
        if (radius2 == 0 || radius1 == 0) {
            return;
        }

        // The moving circle is drawn only on onDraw's first pass, so once per frame: a
        // radial-gradient halo out to three radii in moveColor, then the solid circle, then the
        // paint color is reset for fixed circles.
        if (peek == 1) {

            paint.setShader(
                    new RadialGradient(center2[0], center2[1], circleRadius * 2, moveColor, 0x000000, Shader.TileMode.CLAMP));
            canvas.drawCircle(center2[0], center2[1], radius2 * 3, paint);
            paint.setShader(null);
            paint.setColor(moveColor);
            canvas.drawCircle(center2[0], center2[1], radius2, paint);
            paint.setColor(circleColor);
        }

        canvas.drawCircle(center1[0], center1[1], radius1, paint);
        // No bridge when the circles are too far apart or one lies inside the other; this also
        // keeps (radius2 - radius1) / dis within [-1, 1] for the acos below.
        if (dis > k2 || dis <= Math.abs(radius2 - radius1)) {
            return;
        }


        // When the circles overlap, u1 and u2 are the angles from each center to the intersection
        // points, found by the law of cosines; otherwise both stay 0.
        if (dis < radius2 + radius1) {
            u1 = (float) Math.acos((radius2 * radius2 + dis * dis - radius1 * radius1) / (2 * radius2 * dis));
            u2 = (float) Math.acos((radius1 * radius1 + dis * dis - radius2 * radius2) / (2 * radius1 * dis));
        }

        float[] centerDis = {center1[0] - center2[0], center1[1] - center2[1]};
        // d points from the moving circle toward the fixed one, and degree1 is the outer common
        // tangent's angle measured from that line.
        float d = (float) Math.atan2(centerDis[1], centerDis[0]);
        float degree1 = (float) Math.acos((radius2 - radius1) / dis);
        // Attachment angles lie symmetrically about d on the moving circle and about d + π on the
        // fixed one; with r1 0.6 each lies 60% of the way from intersection angle to tangent
        // angle.
        float radian1 = d + u1 + (degree1 - u1) * r1;
        float radian2 = d - u1 - (degree1 - u1) * r1;
        float radian3 = (float) (d + Math.PI - u2 - (Math.PI - u2 - degree1) * r1);
        float radian4 = (float) (d - Math.PI + u2 + (Math.PI - u2 - degree1) * r1);
        float[] p1 = GeometryUtils.polarToCartesian(radian1, radius2);
        float[] p2 = GeometryUtils.polarToCartesian(radian2, radius2);
        float[] p3 = GeometryUtils.polarToCartesian(radian3, radius1);
        float[] p4 = GeometryUtils.polarToCartesian(radian4, radius1);
        float[] _p1 = {p1[0] + center2[0], p1[1] + center2[1]};
        float[] _p2 = {p2[0] + center2[0], p2[1] + center2[1]};
        float[] _p3 = {p3[0] + center1[0], p3[1] + center1[1]};
        float[] _p4 = {p4[0] + center1[0], p4[1] + center1[1]};
        // Handle length starts at 2 × 0.6 = 1.2 of each radius, is capped by the _p1 to _p3 gap
        // relative to the summed radii, and shrinks further once the centers are closer than half
        // that sum.
        float tRatio = ratio * r1;
        tRatio = Math.min(tRatio, GeometryUtils.length(new float[]{_p1[0] - _p3[0], _p1[1] - _p3[1]}) / (radius2 + radius1));
        tRatio *= Math.min(1, dis * 2 / (radius2 + radius1));
        float r2 = radius2 * tRatio;
        float r3 = radius1 * tRatio;
        float[] v1, v2, v3, v4;
        v1 = GeometryUtils.polarToCartesian(radian1 - arcOffset, r2);
        v2 = GeometryUtils.polarToCartesian(radian3 + arcOffset, r3);
        v3 = GeometryUtils.polarToCartesian(radian4 - arcOffset, r3);
        v4 = GeometryUtils.polarToCartesian(radian2 + arcOffset, r2);
        // The outline runs from p1 to p3 along one curve, across the fixed circle to p4, back
        // along the mirror curve to p2, and across the moving circle; filled, it forms the neck.
        Path path = new Path();
        path.moveTo(_p1[0], _p1[1]);
        path.cubicTo(_p1[0] + v1[0], _p1[1] + v1[1], _p3[0] + v2[0], _p3[1] + v2[1], _p3[0], _p3[1]);
        path.lineTo(_p4[0], _p4[1]);
        path.cubicTo(_p4[0] + v3[0], _p4[1] + v3[1], _p2[0] + v4[0], _p2[1] + v4[1], _p2[0], _p2[1]);
        path.lineTo(_p1[0], _p1[1]);
        path.close();
        canvas.drawPath(path, paint);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Circle 0 is placed on the orbit at angle progress × 2π before pairing, overwriting its
        // start position.
        CIRCLES.get(0).center[0] = (float) (center + orbitRadius * Math.cos(progress * 2 * Math.PI));
        CIRCLES.get(0).center[1] = (float) (center + orbitRadius * Math.sin(progress * 2 * Math.PI));

        int size = CIRCLES.size();
        for (int i = 1; i < size; i++) {
            // Each fixed circle is the peek and the moving circle the index; k2 of three circle
            // radii sets the bridge range.
            drawMetaball(canvas, i, 0, 0.6f, strokeWidth, circleRadius * 3);
        }
    }

    /**
     * Ignores the parent's constraints and always takes a square of circleRadius × SIZE_FACTOR,
     * 280 × 280 at the default radius of 20, matching the diameter buildCircles uses.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure the view size based on the circle radius
        super.onMeasure(
                View.MeasureSpec.makeMeasureSpec((int) (circleRadius * SIZE_FACTOR), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) (circleRadius * SIZE_FACTOR), MeasureSpec.EXACTLY));
    }

    private void stopAnimation() {
        clearAnimation();
        // clearAnimation halts the turn, and postInvalidate requests a redraw of the still frame.
        postInvalidate();
    }

    private void startSpinning() {
        // A single SpinnerAnimation is created on first use and reused: a linear 2000 ms turn
        // repeated indefinitely.
        if (animation == null) {
            animation = new SpinnerAnimation(this);
            animation.setDuration(ANIMATION_DURATION);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(Animation.INFINITE);
        }
        startAnimation(animation);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Both hidden states stop the animation and VISIBLE restarts it, so GameActivity hiding
        // the spinner also ends its redraws.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            stopAnimation();
        } else {
            startSpinning();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startSpinning();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * Set the number of items/circles
     *
     * @param itemCount Number of items
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * Set the size of each circle
     *
     * @param circleRadius Size of each circle
     */
    public void setCircleRadius(int circleRadius) {
        this.circleRadius = circleRadius;
        buildCircles();

    }

    /**
     * Set the paint style: Stroke or Fill
     *
     * @param paintMode Paint style
     */
    public void setPaintMode(int paintMode) {
        // 0 selects outline drawing; any other value fills.
        paint.setStyle(paintMode == 0 ? Paint.Style.STROKE : Paint.Style.FILL);
    }

    private void buildCircles() {
        CIRCLES.clear();
        // At circleRadius 20 this gives diameter 280, center 140 and orbitRadius 140 - 40 = 100.
        diameter = circleRadius * SIZE_FACTOR;
        center = diameter / 2;
        orbitRadius = center - circleRadius * 2;
        SpinnerCircle start = new SpinnerCircle();
        // Starts at angle 0 on the orbit: x = 12 × 20 = 240 = 140 + 100 and y = 140; the radius is
        // three quarters of circleRadius, 15.
        start.center = new float[]{circleRadius * 12, SIZE_FACTOR * circleRadius / 2};
        start.radius = circleRadius / 4 * 3;
        CIRCLES.add(start);
        // Fixed circles sit at i × 2π / itemCount for i from 1 to itemCount, so the last lands at
        // angle 0; 8 items are 45° apart, and itemCount 0 or less builds none.
        for (int i = 1; i <= itemCount; i++) {
            SpinnerCircle item = new SpinnerCircle();
            item.center = new float[]{(float) (center + orbitRadius * Math.cos(i * 2 * Math.PI / itemCount)), (float) (center + orbitRadius * Math.sin(i * 2 * Math.PI / itemCount))};
            item.radius = circleRadius;
            CIRCLES.add(item);
        }
    }

}
