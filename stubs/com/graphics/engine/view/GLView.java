// Stand-in for the GL view engine (com.graphics.engine): no GL. A GLView is backed by a real
// Android view (ViewHost), so measure, layout, drawing, touches, visibility and focus are
// Android's own; the overridable methods here are the hooks the host calls.
package com.graphics.engine.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.graphics.engine.animation.Animation;
import com.graphics.engine.animation.Transformation3D;
import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.graphics.GLDrawable;

public class GLView {

    public static final int VISIBLE = View.VISIBLE;
    public static final int INVISIBLE = View.INVISIBLE;
    public static final int GONE = View.GONE;

    private static Context sApplicationContext;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected Context mContext;
    final ViewGroup mHost;
    private Animation mAnimation;
    private boolean mDrawingCacheEnabled;

    public interface OnClickListener {
        void onClick(GLView v);
    }

    public interface OnLongClickListener {
        boolean onLongClick(GLView v);
    }

    public interface OnFocusChangeListener {
        void onFocusChange(GLView v, boolean hasFocus);
    }

    /** Told of the bitmap that saveDrawingCacheToBitmap drew. */
    public interface OnBitmapCapturedListener {
        void onBitmapCaptured(Bitmap bitmap);
    }

    public GLView(Context context) {
        this(context, null);
    }

    public GLView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GLView(Context context, AttributeSet attrs, int defStyle) {
        mContext = context;
        if (context != null) {
            Context app = context.getApplicationContext();
            sApplicationContext = app != null ? app : context;
        }
        mHost = createHost(context, attrs);
    }

    ViewGroup createHost(Context context, AttributeSet attrs) {
        return new ViewHost.Frame(context, attrs, this);
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    /** The GLView that the given Android view backs, or null. */
    public static GLView of(View view) {
        return view instanceof ViewHost ? ((ViewHost) view).getGLView() : null;
    }

    /** The real Android view that backs this GLView. */
    public ViewGroup getAndroidView() {
        return mHost;
    }

    /** The topmost Android view of the window this GLView is drawn in. */
    public View getRootView() {
        return mHost.getRootView();
    }

    private ViewHost host() {
        return (ViewHost) mHost;
    }

    // ---- hooks called by the host; the defaults are Android's behaviour ----

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        host().superOnMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        host().superOnLayout(changed, left, top, right, bottom);
    }

    protected void dispatchDraw(GLCanvas canvas) {
        host().superDispatchDraw(canvas.getCanvas());
    }

    protected void onDraw(GLCanvas canvas) {
        host().superOnDraw(canvas.getCanvas());
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        return host().superDispatchTouchEvent(ev);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        return host().superOnTouchEvent(ev);
    }

    protected void onFinishInflate() {
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    }

    protected void onAttachedToWindow() {
    }

    protected void onDetachedFromWindow() {
    }

    public void computeScroll() {
    }

    /** Teardown hook. */
    public void cleanup() {
    }

    boolean hostDrawChild(GLCanvas canvas, View child, long drawingTime) {
        return host().superDrawChild(canvas.getCanvas(), child, drawingTime);
    }

    boolean hostInterceptTouchEvent(MotionEvent ev) {
        return host().superOnInterceptTouchEvent(ev);
    }

    void hostAddView(View child, int index, ViewGroup.LayoutParams params) {
        host().superAddView(child, index, params);
    }

    boolean hostCheckLayoutParams(ViewGroup.LayoutParams p) {
        // the project's own layout params (CellLayout.LayoutParams ...) stay as they are
        return p != null && !p.getClass().getName().startsWith("android.");
    }

    // ---- measure and layout ----

    public final void measure(int widthMeasureSpec, int heightMeasureSpec) {
        mHost.measure(widthMeasureSpec, heightMeasureSpec);
    }

    protected final void setMeasuredDimension(int width, int height) {
        host().setMeasured(width, height);
    }

    public static int resolveSize(int size, int measureSpec) {
        return View.resolveSize(size, measureSpec);
    }

    public void layout(int l, int t, int r, int b) {
        mHost.layout(l, t, r, b);
    }

    public void requestLayout() {
        mHost.requestLayout();
    }

    public void invalidate() {
        mHost.invalidate();
    }

    public final int getMeasuredWidth() { return mHost.getMeasuredWidth(); }
    public final int getMeasuredHeight() { return mHost.getMeasuredHeight(); }
    public final int getWidth() { return mHost.getWidth(); }
    public final int getHeight() { return mHost.getHeight(); }
    public final int getLeft() { return mHost.getLeft(); }
    public final int getTop() { return mHost.getTop(); }
    public final int getRight() { return mHost.getRight(); }
    public final int getBottom() { return mHost.getBottom(); }
    public int getPaddingLeft() { return mHost.getPaddingLeft(); }
    public int getPaddingTop() { return mHost.getPaddingTop(); }
    public int getPaddingRight() { return mHost.getPaddingRight(); }
    public int getPaddingBottom() { return mHost.getPaddingBottom(); }

    public void setPadding(int left, int top, int right, int bottom) {
        mHost.setPadding(left, top, right, bottom);
    }

    public final int getScrollX() { return mHost.getScrollX(); }
    public final int getScrollY() { return mHost.getScrollY(); }

    public ViewGroup.LayoutParams getLayoutParams() {
        return mHost.getLayoutParams();
    }

    public void setLayoutParams(ViewGroup.LayoutParams params) {
        mHost.setLayoutParams(params);
    }

    public void getLocationOnScreen(int[] location) {
        mHost.getLocationOnScreen(location);
    }

    public boolean getGlobalVisibleRect(Rect r) {
        return mHost.getGlobalVisibleRect(r);
    }

    public void getHitRect(Rect outRect) {
        mHost.getHitRect(outRect);
    }

    // ---- tree ----

    public GLViewParent getGLParent() {
        ViewParent p = mHost.getParent();
        GLView v = p instanceof View ? of((View) p) : null;
        return v instanceof GLViewParent ? (GLViewParent) v : null;
    }

    public GLView findViewById(int id) {
        return of(mHost.findViewById(id));
    }

    public int getId() { return mHost.getId(); }
    public void setId(int id) { mHost.setId(id); }
    public Object getTag() { return mHost.getTag(); }
    public void setTag(Object tag) { mHost.setTag(tag); }
    public Context getContext() { return mContext; }
    public Resources getResources() { return mContext.getResources(); }
    public IBinder getWindowToken() { return mHost.getWindowToken(); }
    public long getDrawingTime() { return mHost.getDrawingTime(); }

    // ---- visibility: setVisibility and setVisible are one state ----

    public void setVisibility(int visibility) {
        mHost.setVisibility(visibility);
    }

    public int getVisibility() {
        return mHost.getVisibility();
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void setAlpha(int alpha) {
        mHost.setAlpha(alpha / 255f);
    }

    public void setBackgroundResource(int resid) { mHost.setBackgroundResource(resid); }
    public void setBackgroundDrawable(Drawable d) { mHost.setBackground(d); }
    public void setBackgroundColor(int color) { mHost.setBackgroundColor(color); }

    /** The engine's hint for its compositor; nothing to do without GL. */
    public void setHasPixelOverlayed(boolean overlayed) {
    }

    // ---- touch, click and focus ----

    public void setOnClickListener(final OnClickListener l) {
        mHost.setOnClickListener(l == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onClick(GLView.this);
            }
        });
    }

    public void setOnLongClickListener(final OnLongClickListener l) {
        mHost.setOnLongClickListener(l == null ? null : new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return l.onLongClick(GLView.this);
            }
        });
    }

    public void setOnFocusChangeListener(final OnFocusChangeListener l) {
        focusView().setOnFocusChangeListener(l == null ? null : new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                l.onFocusChange(GLView.this, hasFocus);
            }
        });
    }

    /** The view that takes focus: the host, or the widget inside it (GLEditText). */
    protected View focusView() {
        return mHost;
    }

    public boolean performClick() { return mHost.performClick(); }
    public void setClickable(boolean clickable) { mHost.setClickable(clickable); }
    public void setLongClickable(boolean longClickable) { focusView().setLongClickable(longClickable); }
    public void cancelLongPress() { mHost.cancelLongPress(); }
    public boolean isFocusable() { return focusView().isFocusable(); }
    public void setFocusable(boolean focusable) { focusView().setFocusable(focusable); }
    public void setFocusableInTouchMode(boolean f) { focusView().setFocusableInTouchMode(f); }
    public boolean requestFocus() { return focusView().requestFocus(); }
    public void clearFocus() { focusView().clearFocus(); }

    public int getTouchSlop() {
        return ViewConfiguration.get(mContext).getScaledTouchSlop();
    }

    // ---- main looper ----

    public boolean post(Runnable action) {
        return MAIN.post(action);
    }

    public boolean postDelayed(Runnable action, long delayMillis) {
        return MAIN.postDelayed(action, delayMillis);
    }

    public boolean removeCallbacks(Runnable action) {
        MAIN.removeCallbacks(action);
        return true;
    }

    // ---- drawing ----

    public void draw(GLCanvas canvas) {
        mHost.draw(canvas.getCanvas());
    }

    public void setDrawingCacheEnabled(boolean enabled) { mDrawingCacheEnabled = enabled; }
    public boolean isDrawingCacheEnabled() { return mDrawingCacheEnabled; }

    /** No texture cache without GL: callers draw the view itself when this is null. */
    public GLDrawable getDrawingCache(GLCanvas canvas) { return null; }
    public void setDrawingCacheAnchor(Point anchor) { }
    public void setDrawingCacheTransform(Transformation3D transform) { }

    /** Draws the view into a bitmap of its size and hands it to the listener. */
    public void saveDrawingCacheToBitmap(GLCanvas canvas, OnBitmapCapturedListener listener) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        mHost.draw(new android.graphics.Canvas(bitmap));
        if (listener != null) {
            listener.onBitmapCaptured(bitmap);
        }
    }

    // ---- animation: run by Animation on the main looper ----

    public void startAnimation(Animation animation) {
        setAnimation(animation);
        animation.startNow();
    }

    public void setAnimation(Animation animation) {
        if (mAnimation != null && mAnimation != animation) {
            mAnimation.detach(this);
        }
        mAnimation = animation;
        if (animation != null) {
            animation.attach(this);
        }
    }

    public Animation getAnimation() {
        return mAnimation;
    }

    public void clearAnimation() {
        Animation a = mAnimation;
        mAnimation = null;
        if (a != null) {
            a.detach(this);
        }
    }
}
