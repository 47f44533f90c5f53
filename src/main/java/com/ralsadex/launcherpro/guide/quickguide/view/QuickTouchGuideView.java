/*
 * Floating guide button that also hosts the quick-touch guide. Construction registers the view
 * with ReceiverRegistry, shows the top cover and creates a GuideSequence. A click on the button
 * hides floating views, adds this view to ActiveItemList, shows the tips panel and starts the
 * sequence. The view is itself a GuideStep: onEnter/onExit toggle overlayActive, which lets a
 * GuideStateListener draw above the children in dispatchDraw. close, reached by the back key or
 * the panel's back button, cancels the sequence, undoes the registrations, hides the cover and
 * asks a GLTopCoverView parent to hide the guide.
 */
package com.ralsadex.launcherpro.guide.quickguide.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.graphics.engine.animation.Animation;
import com.graphics.engine.animation.Transformation3D;
import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.view.GLFrameLayout;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewParent;
import com.graphics.engine.widget.GLTextView;
import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.common.container.BackPressHandler;
import com.ralsadex.launcherpro.common.container.ItemType;
import com.ralsadex.launcherpro.common.control.ActiveItemList;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.util.DisplayConfig;
import com.ralsadex.launcherpro.common.view.GLTopCoverView;
import com.ralsadex.launcherpro.guide.quickguide.DrawerGuideBuilder;
import com.ralsadex.launcherpro.guide.quickguide.GuideSequence;
import com.ralsadex.launcherpro.guide.quickguide.GuideStep;
import com.ralsadex.launcherpro.guide.quickguide.IconMenuStep;
import com.ralsadex.launcherpro.guide.quickguide.LongPressGuideBuilder;
import com.ralsadex.launcherpro.guide.quickguide.PanelEnterGuideBuilder;
import com.ralsadex.launcherpro.guide.quickguide.TwoSwipeUpStep;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;

public class QuickTouchGuideView extends GLFrameLayout implements GLView.OnClickListener, BackPressHandler, GuideStep, ItemType {

    private static final int TIP_OFFSET_LARGE = DisplayConfig.dpToPx(50);
    private static final int TIP_OFFSET_SMALL = DisplayConfig.dpToPx(20);

    private GuideTipsPanel guideTipsPanel;
    private final int gapSmall = DisplayConfig.dpToPx(3);

    /**
     * Set by onEnter (and runStep) and cleared by onExit (and onRevert); dispatchDraw calls the
     * listener's overlay drawing only while it is true.
     */
    private boolean overlayActive = false;

    /**
     * Read from the application's resources in every constructor, before init runs.
     */
    protected int appIconSize;

    /**
     * 引导句柄，控制整个引导流程，包括其中的所有步骤
     */
    private GuideSequence guideController;

    /**
     * 引导开启的入口
     */
    private GLTextView guideButton;

    public QuickTouchGuideView(Context context) {
        super(context);
        appIconSize = LauncherApplication.getInstance().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        init();
    }

    public QuickTouchGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        appIconSize = LauncherApplication.getInstance().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        init();
    }

    public QuickTouchGuideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        appIconSize = LauncherApplication.getInstance().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        init();
    }

    @Override
    public int getType() {
        return 16;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Both ids must be in the inflated layout, because the lines below and animateButton
        // dereference guideButton.
        guideTipsPanel = (GuideTipsPanel) findViewById(R.id.guide_panel);
        guideButton = (GLTextView) findViewById(R.id.launcher_guide_btn);

        guideButton.setVisible(true);
        guideButton.setText(R.string.guide_tips);
        guideButton.setTextSize(10.0F);
        guideButton.setTextColor(0xFFFFFFFF);
        guideButton.setOnClickListener(this);
        // Alpha 150 dims the button background to about 150/255 of the image's own opacity; see
        // createTintedDrawable.
        Drawable drawable = createTintedDrawable(R.drawable.guide_tips, 150);
        guideButton.setBackgroundDrawable(drawable);

        // Rolls the button in when inflation finishes; it stays unclickable until that animation
        // ends.
        animateButton(true);
    }

    /**
     * Decodes the raw resource, fills a new ARGB bitmap with white at the given alpha and draws
     * the image over it with MULTIPLY, which multiplies alpha and colour. With white, only the
     * alpha is scaled: an opaque red pixel at alpha 150 becomes red with alpha 150.
     */
    private Drawable createTintedDrawable(int drawableResId, int alpha) {
        //draw background
        InputStream in = getResources().openRawResource(drawableResId);
        Bitmap b;
        try {
            b = BitmapFactory.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // ignore
            }
        }
        Bitmap crossImage = Bitmap.createBitmap(b.getWidth(),
                b.getHeight(), Bitmap.Config.ARGB_8888);

        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        Canvas canvas = new Canvas(crossImage);
        canvas.drawColor(Color.argb(alpha, 255, 255, 255));
        canvas.drawBitmap(b, 0, 0, paint);
        // The decoded source is recycled once it has been drawn, so only the new bitmap backs the
        // returned drawable.
        b.recycle();
        BitmapDrawable crossDrawable = new BitmapDrawable(getResources(), crossImage);

        return crossDrawable;
    }

    public GuideSequence getController() {
        return guideController;
    }

    /**
     * Cancelling first lets replay start from a fresh state. The five objects are not kept here,
     * so they can only take part through the controller passed to them. They are created in this
     * order before start().
     */
    public void startGuide() {
        guideController.cancel();


        new LongPressGuideBuilder(this, guideTipsPanel, guideController);

        new TwoSwipeUpStep(this, guideTipsPanel, guideController);

        new DrawerGuideBuilder(this, guideTipsPanel, guideController);

        new IconMenuStep(this, guideTipsPanel, guideController);

        new PanelEnterGuideBuilder(this, guideTipsPanel, guideController);
        guideController.start();
    }

    private void init() {
        // The registration and cover made here are undone by close or by animateButton(false).
        ReceiverRegistry.getInstance().registerReceiver(this);
        guideController = new GuideSequence();
        GLTopCoverView.showCover();
    }

    @Override
    protected void dispatchDraw(GLCanvas canvas) {
        // The cover is painted at full alpha beneath the children, but only while the tips panel
        // is visible.
        if (guideTipsPanel.getVisibility() == View.VISIBLE) {
            GLTopCoverView.drawCover(canvas, 0xFF);
        }

        super.dispatchDraw(canvas);

        // Drawn after super.dispatchDraw so the overlay sits above every child.
        if (overlayActive && guideListener != null) {
            guideListener.drawGuideOverlay(canvas);
        }
    }

    private GuideStateListener guideListener;

    /**
     * 引导状态监听器
     */
    public interface GuideStateListener {
        public void onGuideStart();

        public void onGuideProgress(float progress);

        public void drawGuideOverlay(GLCanvas canvas);

        public void onGuideEnd();
    }

    public void setGuideListener(GuideStateListener listener) {
        guideListener = listener;
    }

    /**
     * A zero duration gives this view, as a step, no time span of its own.
     */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void onEnter() {
        overlayActive = true;
        if (guideListener != null)
            guideListener.onGuideStart();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onExit() {
        overlayActive = false;
    }

    @Override
    public void onProgress(float progress) {
        if (guideListener != null)
            guideListener.onGuideProgress(progress);
        // Invalidating on each progress update makes dispatchDraw repaint the overlay with the new
        // state.
        invalidate();
    }

    @Override
    public void onClick(GLView view) {
        if (view == guideButton) {
            // The view joins ActiveItemList here, and the button is set to GONE. From then on,
            // animateButton returns at once and onTouchEvent consumes every touch.
            LauncherApplication.getInstance().getLauncherActivity().hideFloatingViews();
            ActiveItemList.getInstance().addItem(this);
            guideTipsPanel.setVisibility(View.VISIBLE);
            guideButton.setVisibility(View.GONE);
            startGuide();
        }
    }

    /**
     * While the guide runs, the button is GONE and every touch is consumed, so nothing beneath the
     * guide can be dragged.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (guideButton.getVisibility() == View.VISIBLE)
            return super.onTouchEvent(event);
        else
            //禁止拖拽，返回true
            return true;
    }

    @Override
    public void setVisible(boolean visible) {
        // Routes visibility changes through the roll animation instead of setting visibility
        // directly.
        animateButton(visible);
    }

    /**
     * 按钮的滚入或滚出动画
     *
     * @param visible
     */
    private void animateButton(boolean visible) {
        // Once the button is GONE, after a click, this returns early; only close then removes the
        // registrations.
        if (guideButton.getVisibility() == View.GONE) return;
        // Only the roll-in path makes the button clickable again, in onAnimationEnd; after a
        // roll-out it stays unclickable.
        guideButton.setClickable(false);

        if (!visible) {
            ActiveItemList.getInstance().removeItem(this);
            ReceiverRegistry.getInstance().unregisterReceiver(this);
        }

        if (visible) {
            //如果是首次，那么处于最左边
            int left = guideButton.getLeft();
            // Rotates 0 to 360 while the offset goes to 0. If left is 0, the start offset is 40dp;
            // otherwise it is screenWidth - left. Example: screen width 1080 and left 980 start
            // the offset at 100, which puts the button's left edge at the screen edge.
            RotateTranslateAnimation animation = new RotateTranslateAnimation(0, 360, left == 0 ? DisplayConfig.dpToPx(40) : DisplayConfig.screenWidth - left, 0);
            animation.setDuration(1000);
            animation.setInterpolator(new OvershootInterpolator());
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    guideButton.setClickable(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            guideButton.startAnimation(animation);
        } else {
            // Rolls back out toward the right screen edge; setFillAfter keeps the button at that
            // end position afterwards.
            RotateTranslateAnimation animation = new RotateTranslateAnimation(360, 0, 0, DisplayConfig.screenWidth - guideButton.getLeft
                    ());
            animation.setDuration(1000);
            animation.setFillAfter(true);
            animation.setInterpolator(new OvershootInterpolator());
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            guideButton.startAnimation(animation);
        }
    }

    /**
     * Interpolates angle and x offset linearly by progress. It then moves to the button's centre
     * plus the offset, rotates about the z axis and moves back, so the rotation pivots on the
     * centre.
     */
    private class RotateTranslateAnimation extends Animation {

        float fromAngle, toAngle, toXpos, fromXpos;

        RotateTranslateAnimation(float fromDegree, float toDegree, float fromTranslateLeft, float toTranslateLeftPos) {
            fromAngle = fromDegree;
            toAngle = toDegree;
            fromXpos = fromTranslateLeft;
            toXpos = toTranslateLeftPos;
        }

        @Override
        protected void applyTransformation(float progress, Transformation3D t) {
            float[] temp = t.getMatrix();

            int width = guideButton.getWidth();
            int height = guideButton.getHeight();

            // Example: progress 0.5 from 0 to 360 gives 180 degrees, and an offset from 100 to 0
            // gives 50.
            float degrees = (toAngle * progress) + (fromAngle * (1.0f - progress));
            float translate = (toXpos * progress) + (fromXpos * (1.0f - progress));

            android.opengl.Matrix.translateM(temp, 0, translate + width / 2, -height / 2, 0.0f);
            android.opengl.Matrix.rotateM(temp, 0, degrees, 0.0f, 0.0f, 1.0f);
            android.opengl.Matrix.translateM(temp, 0, -width / 2, height / 2, 0.0f);
        }

    }

    public boolean isShowing() {
        // Always true, so canHandleHome, canHandleBack and canHandleMenu all return true.
        return true;
    }

    public boolean close() {
        // Only a running sequence is cancelled; the unregister, remove and cover steps below run
        // on every call.
        if (guideController.isRunning()) {
            guideController.cancel();
        }
        ReceiverRegistry.getInstance().unregisterReceiver(this);
        ActiveItemList.getInstance().removeItem(this);
        GLTopCoverView.hideCover();

        GLViewParent parent = getGLParent();
        if (parent instanceof GLTopCoverView) {
            ((GLTopCoverView) parent).hideGuide();
        }

        return true;
    }

    public boolean isModal() {
        return true;
    }

    @Override
    public boolean canHandleHome() {
        return isShowing();
    }

    @Override
    public boolean canHandleBack() {
        return isShowing();
    }

    @Override
    public boolean canHandleMenu() {
        return isShowing();
    }

    /** The hand step's start: the overlay is drawn from now on. */
    public void runStep() {
        onEnter();
    }

    /** The hand step cancelled: the overlay is no longer drawn. */
    public void onRevert() {
        onExit();
        invalidate();
    }

    @Override
    public boolean onBackPressed() {
        // Back always closes the guide and reports the key as consumed.
        close();
        return true;
    }

    @Override
    public boolean onHomePressed() {
        // Home and menu are claimed by canHandle* but return false here.
        return false;
    }

    @Override
    public boolean onMenuPressed() {
        return false;
    }

    @Override
    public void cleanup() {
        // Forwards cleanup to each step held by the controller; getSteps may return null, in which
        // case nothing is done.
        LinkedList<GuideStep> steps = guideController.getSteps();

        if (steps != null) {
            for (GuideStep step : steps) {
                step.cleanup();
            }
        }
    }

    public void refreshTips() {
        if (guideTipsPanel != null) {
            // Rebuilds the panel's app icons; does nothing before inflation has set
            // guideTipsPanel.
            guideTipsPanel.refreshApps();
        }
    }
}
