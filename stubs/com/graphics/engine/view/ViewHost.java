// Stand-in for the GL view engine (com.graphics.engine): no GL. Each GLView is backed by one of
// these real Android ViewGroups, which hand measure, layout, drawing and touches back to the
// GLView's overridable methods, whose defaults run Android's own behaviour.
package com.graphics.engine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.graphics.engine.graphics.GLCanvas;

interface ViewHost {

    GLView getGLView();

    void superOnMeasure(int widthMeasureSpec, int heightMeasureSpec);

    void superOnLayout(boolean changed, int l, int t, int r, int b);

    void superDispatchDraw(Canvas canvas);

    void superOnDraw(Canvas canvas);

    boolean superDrawChild(Canvas canvas, View child, long drawingTime);

    boolean superDispatchTouchEvent(MotionEvent ev);

    boolean superOnInterceptTouchEvent(MotionEvent ev);

    boolean superOnTouchEvent(MotionEvent ev);

    void superAddView(View child, int index, ViewGroup.LayoutParams params);

    void superMeasureChild(View child, int widthSpec, int heightSpec);

    void setMeasured(int width, int height);

    GLCanvas glCanvas(Canvas canvas);

    ViewGroup.LayoutParams defaultLayoutParams();

    /** Frame layout behaviour: plain GLViews, GLFrameLayout and the widgets. */
    class Frame extends FrameLayout implements ViewHost {
        private final GLView gl;
        private GLCanvas canvas;

        Frame(Context context, AttributeSet attrs, GLView gl) {
            super(context, attrs);
            this.gl = gl;
            setWillNotDraw(false);
        }

        public GLView getGLView() { return gl; }
        public GLCanvas glCanvas(Canvas c) { return canvas = GLCanvas.wrap(canvas, c); }
        @Override protected void onMeasure(int w, int h) { gl.onMeasure(w, h); }
        @Override protected void onLayout(boolean c, int l, int t, int r, int b) { gl.onLayout(c, l, t, r, b); }
        @Override protected void dispatchDraw(Canvas c) { canvas = null; gl.dispatchDraw(glCanvas(c)); }
        @Override protected void onDraw(Canvas c) { canvas = null; gl.onDraw(glCanvas(c)); }
        @Override protected boolean drawChild(Canvas c, View child, long time) { return gl.hostDrawChild(glCanvas(c), child, time); }
        @Override public boolean dispatchTouchEvent(MotionEvent ev) { return gl.dispatchTouchEvent(ev); }
        @Override public boolean onInterceptTouchEvent(MotionEvent ev) { return gl.hostInterceptTouchEvent(ev); }
        @Override public boolean onTouchEvent(MotionEvent ev) { return gl.onTouchEvent(ev); }
        @Override public void addView(View child, int index, ViewGroup.LayoutParams p) { gl.hostAddView(child, index, p); }
        @Override protected boolean checkLayoutParams(ViewGroup.LayoutParams p) { return gl.hostCheckLayoutParams(p) || super.checkLayoutParams(p); }
        @Override protected void onFinishInflate() { super.onFinishInflate(); gl.onFinishInflate(); }
        @Override protected void onSizeChanged(int w, int h, int ow, int oh) { super.onSizeChanged(w, h, ow, oh); gl.onSizeChanged(w, h, ow, oh); }
        @Override protected void onAttachedToWindow() { super.onAttachedToWindow(); gl.onAttachedToWindow(); }
        @Override protected void onDetachedFromWindow() { super.onDetachedFromWindow(); gl.onDetachedFromWindow(); }
        @Override public void computeScroll() { gl.computeScroll(); }
        public void superOnMeasure(int w, int h) { super.onMeasure(w, h); }
        public void superOnLayout(boolean c, int l, int t, int r, int b) { super.onLayout(c, l, t, r, b); }
        public void superDispatchDraw(Canvas c) { super.dispatchDraw(c); }
        public void superOnDraw(Canvas c) { super.onDraw(c); }
        public boolean superDrawChild(Canvas c, View child, long time) { return super.drawChild(c, child, time); }
        public boolean superDispatchTouchEvent(MotionEvent ev) { return super.dispatchTouchEvent(ev); }
        public boolean superOnInterceptTouchEvent(MotionEvent ev) { return super.onInterceptTouchEvent(ev); }
        public boolean superOnTouchEvent(MotionEvent ev) { return super.onTouchEvent(ev); }
        public void superAddView(View child, int index, ViewGroup.LayoutParams p) { super.addView(child, index, p); }
        public void superMeasureChild(View child, int w, int h) { super.measureChild(child, w, h); }
        public void setMeasured(int w, int h) { setMeasuredDimension(w, h); }
        public ViewGroup.LayoutParams defaultLayoutParams() { return generateDefaultLayoutParams(); }
    }

    /** Linear layout behaviour: GLLinearLayout. */
    class Linear extends LinearLayout implements ViewHost {
        private final GLView gl;
        private GLCanvas canvas;

        Linear(Context context, AttributeSet attrs, GLView gl) {
            super(context, attrs);
            this.gl = gl;
            setWillNotDraw(false);
        }

        public GLView getGLView() { return gl; }
        public GLCanvas glCanvas(Canvas c) { return canvas = GLCanvas.wrap(canvas, c); }
        @Override protected void onMeasure(int w, int h) { gl.onMeasure(w, h); }
        @Override protected void onLayout(boolean c, int l, int t, int r, int b) { gl.onLayout(c, l, t, r, b); }
        @Override protected void dispatchDraw(Canvas c) { canvas = null; gl.dispatchDraw(glCanvas(c)); }
        @Override protected void onDraw(Canvas c) { canvas = null; gl.onDraw(glCanvas(c)); }
        @Override protected boolean drawChild(Canvas c, View child, long time) { return gl.hostDrawChild(glCanvas(c), child, time); }
        @Override public boolean dispatchTouchEvent(MotionEvent ev) { return gl.dispatchTouchEvent(ev); }
        @Override public boolean onInterceptTouchEvent(MotionEvent ev) { return gl.hostInterceptTouchEvent(ev); }
        @Override public boolean onTouchEvent(MotionEvent ev) { return gl.onTouchEvent(ev); }
        @Override public void addView(View child, int index, ViewGroup.LayoutParams p) { gl.hostAddView(child, index, p); }
        @Override protected void onFinishInflate() { super.onFinishInflate(); gl.onFinishInflate(); }
        @Override protected void onSizeChanged(int w, int h, int ow, int oh) { super.onSizeChanged(w, h, ow, oh); gl.onSizeChanged(w, h, ow, oh); }
        @Override protected void onAttachedToWindow() { super.onAttachedToWindow(); gl.onAttachedToWindow(); }
        @Override protected void onDetachedFromWindow() { super.onDetachedFromWindow(); gl.onDetachedFromWindow(); }
        @Override public void computeScroll() { gl.computeScroll(); }
        public void superOnMeasure(int w, int h) { super.onMeasure(w, h); }
        public void superOnLayout(boolean c, int l, int t, int r, int b) { super.onLayout(c, l, t, r, b); }
        public void superDispatchDraw(Canvas c) { super.dispatchDraw(c); }
        public void superOnDraw(Canvas c) { super.onDraw(c); }
        public boolean superDrawChild(Canvas c, View child, long time) { return super.drawChild(c, child, time); }
        public boolean superDispatchTouchEvent(MotionEvent ev) { return super.dispatchTouchEvent(ev); }
        public boolean superOnInterceptTouchEvent(MotionEvent ev) { return super.onInterceptTouchEvent(ev); }
        public boolean superOnTouchEvent(MotionEvent ev) { return super.onTouchEvent(ev); }
        public void superAddView(View child, int index, ViewGroup.LayoutParams p) { super.addView(child, index, p); }
        public void superMeasureChild(View child, int w, int h) { super.measureChild(child, w, h); }
        public void setMeasured(int w, int h) { setMeasuredDimension(w, h); }
        public ViewGroup.LayoutParams defaultLayoutParams() { return generateDefaultLayoutParams(); }
    }

    /** Relative layout behaviour: GLRelativeLayout. */
    class Relative extends RelativeLayout implements ViewHost {
        private final GLView gl;
        private GLCanvas canvas;

        Relative(Context context, AttributeSet attrs, GLView gl) {
            super(context, attrs);
            this.gl = gl;
            setWillNotDraw(false);
        }

        public GLView getGLView() { return gl; }
        public GLCanvas glCanvas(Canvas c) { return canvas = GLCanvas.wrap(canvas, c); }
        @Override protected void onMeasure(int w, int h) { gl.onMeasure(w, h); }
        @Override protected void onLayout(boolean c, int l, int t, int r, int b) { gl.onLayout(c, l, t, r, b); }
        @Override protected void dispatchDraw(Canvas c) { canvas = null; gl.dispatchDraw(glCanvas(c)); }
        @Override protected void onDraw(Canvas c) { canvas = null; gl.onDraw(glCanvas(c)); }
        @Override protected boolean drawChild(Canvas c, View child, long time) { return gl.hostDrawChild(glCanvas(c), child, time); }
        @Override public boolean dispatchTouchEvent(MotionEvent ev) { return gl.dispatchTouchEvent(ev); }
        @Override public boolean onInterceptTouchEvent(MotionEvent ev) { return gl.hostInterceptTouchEvent(ev); }
        @Override public boolean onTouchEvent(MotionEvent ev) { return gl.onTouchEvent(ev); }
        @Override public void addView(View child, int index, ViewGroup.LayoutParams p) { gl.hostAddView(child, index, p); }
        @Override public RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) { return new GLRelativeLayout.LayoutParams(getContext(), attrs); }
        @Override protected void onFinishInflate() { super.onFinishInflate(); gl.onFinishInflate(); }
        @Override protected void onSizeChanged(int w, int h, int ow, int oh) { super.onSizeChanged(w, h, ow, oh); gl.onSizeChanged(w, h, ow, oh); }
        @Override protected void onAttachedToWindow() { super.onAttachedToWindow(); gl.onAttachedToWindow(); }
        @Override protected void onDetachedFromWindow() { super.onDetachedFromWindow(); gl.onDetachedFromWindow(); }
        @Override public void computeScroll() { gl.computeScroll(); }
        public void superOnMeasure(int w, int h) { super.onMeasure(w, h); }
        public void superOnLayout(boolean c, int l, int t, int r, int b) { super.onLayout(c, l, t, r, b); }
        public void superDispatchDraw(Canvas c) { super.dispatchDraw(c); }
        public void superOnDraw(Canvas c) { super.onDraw(c); }
        public boolean superDrawChild(Canvas c, View child, long time) { return super.drawChild(c, child, time); }
        public boolean superDispatchTouchEvent(MotionEvent ev) { return super.dispatchTouchEvent(ev); }
        public boolean superOnInterceptTouchEvent(MotionEvent ev) { return super.onInterceptTouchEvent(ev); }
        public boolean superOnTouchEvent(MotionEvent ev) { return super.onTouchEvent(ev); }
        public void superAddView(View child, int index, ViewGroup.LayoutParams p) { super.addView(child, index, p); }
        public void superMeasureChild(View child, int w, int h) { super.measureChild(child, w, h); }
        public void setMeasured(int w, int h) { setMeasuredDimension(w, h); }
        public ViewGroup.LayoutParams defaultLayoutParams() { return generateDefaultLayoutParams(); }
    }
}
