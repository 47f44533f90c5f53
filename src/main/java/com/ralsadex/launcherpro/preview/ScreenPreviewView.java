/*
 * Shows a horizontally scrolling strip of scaled-down previews, one for each child of a source
 * scroller that is attached with setScroller and mirrored by populatePreviews. Each preview
 * carries the nested LayoutParams. onMeasure gives each preview a target slot by its index. The
 * animations then move the drawn left position towards that slot or fade its alpha, and drawChild
 * and drawScreen paint the children using those values. The scrollToPage hint and the layout
 * animations are chained with postDelayed timers. The public animating flag is raised by fadeOut
 * and resetLayout and cleared at the end of resetLayout.
 */
package com.ralsadex.launcherpro.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.graphics.engine.animation.Animation;
import com.graphics.engine.animation.Transformation3D;
import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.graphics.GLDrawable;
import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.view.GLView;
import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.LauncherActivity;
import com.ralsadex.launcherpro.common.effect.effectors.SlowEffector;
import com.ralsadex.launcherpro.common.effect.effectors.CircleEffector;
import com.ralsadex.launcherpro.common.view.suppert.ScrollerViewGroup;

public class ScreenPreviewView extends ScrollerViewGroup implements
        ScrollerViewGroup.ScreenListener {
    /**
     * Gap in pixels on each side of a preview. Slots are spaced width plus twice this value apart,
     * and the screen width given to the inherited scroller includes both margins.
     */
    protected int pageMargin;
    /**
     * Source scroller whose children are previewed. computeScreenSize reads its size and padding,
     * so it must be set before this view is measured or resized.
     */
    protected ScrollerViewGroup scroller;
    /**
     * When true, dispatchDraw hands drawing to the superclass (and so to drawChild) instead of
     * drawing through drawScreens.
     */
    public boolean bypassDraw = false;
    /**
     * Set by fadeOut and resetLayout, and cleared only by the delayed step at the end of
     * resetLayout.
     */
    public boolean animating = false;

    public ScreenPreviewView(Context context) {
        super(context);
        init();
    }

    public ScreenPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScreenPreviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        // Called from every constructor, so each inflation path gets the same 500 ms scroll
        // duration.
        screenScroller.setDuration(500);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        int width = screenScroller.getScreenWidth() - pageMargin * 2;
        int height = screenScroller.getScreenHeight();
        int leftPos = (right - left - width) / 2;
        int topPos = (bottom - top - height) / 2;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            GLView child = getChildAt(i);
            int left2 = leftPos + (pageMargin * 2 + width) * i;
            LayoutParams	lp = (LayoutParams) child.getLayoutParams();
            // Each child is laid out at its final slot from layoutForScreen, with the size set in
            // onMeasure. Any animated shift towards that slot is added later in drawChild as
            // lp.left minus the laid-out left.
            child.layout(lp.targetPosition, lp.top, lp.targetPosition + lp.width, lp.top + lp.height);
        }
    }

    // Nudges the preview towards a neighbouring screen and back, then runs the action.
    public void scrollToPage(final Runnable action) {
        // With the circle effect, the hint uses the scroller's own screen changes. It takes one
        // step over 650 ms, steps back after 650 ms, and runs the action 1310 ms after the call.
        if(screenScroller.getEffector().getEffector() instanceof CircleEffector){
            // A single preview has no neighbour, so cycle mode is switched on to let the scroller
            // move to position 1.0 and snap back to 0. Cycle mode is switched off in the same
            // callback that runs the action.
            if(getChildCount() <= 1){
                setCycleMode(true);
                screenScroller.gotoScreen(1.0F, 650, false);
                postDelayed(new Runnable() {
                    public void run() {
                        snapToScreen(0);
                    }
                }, 650);
                postDelayed(new Runnable() {
                    public void run() {
                        if (action != null) {
                            action.run();
                            setCycleMode(false);
                        }
                    }
                }, 650 * 2 + 10);
            }else if(getCurrentScreen() == getChildCount() -1){
                // On the last screen there is no next screen, so the nudge goes to the previous
                // screen and then forward again.
                screenScroller.gotoScreen(getCurrentScreen() - 1, 650, false);
                postDelayed(new Runnable() {
                    public void run() {
                        screenScroller.gotoScreen(getCurrentScreen() + 1, 650, false);
                    }
                }, 650);
                postDelayed(new Runnable() {
                    public void run() {
                        if (action != null) {
                            action.run();
                        }
                    }
                }, 650 * 2 + 10);
            }else{
                
                // Any other screen nudges to the next screen and then back one.
                screenScroller.gotoScreen( getCurrentScreen() + 1, 650, false);
                postDelayed(new Runnable() {
                    public void run() {
                        screenScroller.gotoScreen(getCurrentScreen() - 1, 650, false);
                    }
                }, 650);
                postDelayed(new Runnable() {
                    public void run() {
                        if (action != null) {
                            action.run();
                        }
                    }
                }, 650 * 2 + 10);
            }
        }else{
            
            // Other effects fake the hint with Animations that call setScroll directly. sx is the
            // scroll offset of the current screen; for example, screen 2 with a 600 px screen
            // width gives 1200.
            int sx = screenScroller.getScreenWidth() * getCurrentScreen();
            // Fraction of a screen width that the nudge travels: a full screen, or half a screen
            // when there is at most one preview.
            float indicate = 1.f;
            if(getChildCount() <= 1){
                indicate = 0.5f;
            }
            // On the last screen the first pass scrolls backwards by f screen widths over 650 ms.
            // For example, with sx 1200, width 600 and f 1, the scroll runs from 1200 down to 600.
            if (getCurrentScreen() == getChildCount() - 1) {// the last screen
                final float f = indicate;
                Animation indicateAminate = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime,
                                                       Transformation3D transformation) {
                        int mTargetPos = (int) (sx - screenScroller.getScreenWidth() * f
                                * interpolatedTime);
                        screenScroller.setScroll(mTargetPos);
                    }
                };
                indicateAminate.setDuration(650);
                startAnimation(indicateAminate);

                postDelayed(new Runnable() {
                    public void run() {
                        int sx = (screenScroller.getScreenWidth() * getCurrentScreen());
                        Animation a = new Animation() {
                            @Override
                            protected void applyTransformation(
                                    float interpolatedTime, Transformation3D t) {
                                // With one preview the return pass runs from -f times the width up
                                // to 0; for example, width 600 and f 0.5 gives -300 up to 0.
                                // Otherwise it runs from sx, recomputed when the delayed runnable
                                // fires, up by f screen widths.
                                if(getChildCount() <= 1){
                                    int mTargetPos = (int) (-screenScroller.getScreenWidth() * f + screenScroller.getScreenWidth() * f
                                            * interpolatedTime);
                                    screenScroller.setScroll(mTargetPos);
                                }else{
                                    int mTargetPos = (int) (sx + screenScroller.getScreenWidth() * f
                                            * interpolatedTime);
                                    screenScroller.setScroll(mTargetPos);
                                }
                            }
                        };

                        a.setDuration(650);
                        startAnimation(a);
                    }
                }, 650);
            } else {
                // On any screen but the last, the first pass scrolls forward by f widths. After
                // 650 ms a second pass scrolls back by f widths from the current screen's offset.
                final float f = indicate;
                Animation indicateAminate = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime,
                                                       Transformation3D transformation) {
                        int mTargetPos = (int) (sx + screenScroller.getScreenWidth() * f
                                * interpolatedTime);
                        screenScroller.setScroll(mTargetPos);
                    }
                };
                indicateAminate.setDuration(650);
                startAnimation(indicateAminate);

                postDelayed(new Runnable() {
                    public void run() {
                        int sx = (screenScroller.getScreenWidth() * getCurrentScreen());
                        Animation a = new Animation() {
                            @Override
                            protected void applyTransformation(float interpolatedTime, Transformation3D t) {
                                int mTargetPos = (int) (sx - screenScroller.getScreenWidth()
                                        * f * interpolatedTime);
                                screenScroller.setScroll(mTargetPos);
                            }
                        };
                        if(screenScroller.getEffector().getEffector() instanceof SlowEffector)
                            a.setDuration(650);
                        else
                            a.setDuration(650);
                        startAnimation(a);
                    }
                }, 650);
            }
            
            // The action waits 1620 ms when the slow effect is active and 1320 ms otherwise. Both
            // delays fall after the 1310 ms settle step below.
            int afterTime;
            if(screenScroller.getEffector().getEffector() instanceof SlowEffector)
                afterTime = 650*2+320;
            else
                afterTime = 650*2+20;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(ScreenPreviewView.this != null)
                    {
                        // At 1310 ms the hint animation is cleared and the scroller is sent to the
                        // current screen with a duration argument of 1, so the view rests on a
                        // screen boundary before the action runs.
                        clearAnimation();
                        screenScroller.gotoScreen(getCurrentScreen(), 1, false);
                    }
                }
            },650*2+10);
            postDelayed(new Runnable() {
                public void run() {
                    if (action != null) {
                        action.run();
                    }
                }
            }, afterTime);
        }
    }

    @Override
    protected void dispatchDraw(GLCanvas canvas) {
        // Normal path: the scroller's offset is refreshed first, so that drawScreens works from
        // the current scroll position.
        if (!this.bypassDraw) {
            screenScroller.invalidateScroll();
            drawScreens(canvas);
        } else {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    protected boolean drawChild(GLCanvas canvas, GLView child, long drawingTime) {
        // Only the current screen and its direct neighbours are drawn. Each child is drawn at its
        // LayoutParams alpha and shifted from its laid-out position to lp.left and lp.top. The
        // method always returns true.
        int childIndex = indexOfChild(child);

        int currScroll = getCurrentScreen();
        int viewCenter = getScrollX() + getWidth() / 2;
        final LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int childCenter = lp.left + child.getWidth() / 2;
        float indicate = (float) (viewCenter - childCenter) / screenScroller.getScreenWidth();
        int offset = (int) (child.getWidth() * indicate / 9.0F);
        float childScale = indicate;

        canvas.save();
        if (viewCenter < childCenter) {
            childScale = (float) (childCenter - viewCenter) / screenScroller.getScreenWidth();
        }

        childScale = 1.0f - childScale * 0.2F;

        // Children two or more screens away from the current one are skipped entirely.
        if(childIndex == currScroll || childIndex == currScroll-1 || childIndex == currScroll+1){
            canvas.save();
            int oldAlpha = canvas.getAlpha();
            canvas.setAlpha(lp.alpha);
            // For example, lp.left 100 with child.getLeft() 400 draws the child 300 px left of its
            // slot. This is how the move animations in resetLayout and animateLayout become
            // visible.
            canvas.translate(lp.left - child.getLeft(), lp.top - child.getTop());
            super.drawChild(canvas, child, getDrawingTime());
            // The previous alpha is restored so the next child is not drawn with this child's
            // alpha.
            canvas.setAlpha(oldAlpha);
            canvas.restore();
        }
        canvas.restore();
        return true;
    }

    /**
     * Fades one preview from alpha 255 to 0 over 150 ms by changing its LayoutParams alpha, which
     * drawChild applies. A null view is ignored.
     */
    public void fadeOut(final GLView view) {
        if (view != null) {
            animating = true;
            final LayoutParams params = (LayoutParams) view.getLayoutParams();
            params.startAlpha = 255;
            params.alpha = 255;
            params.endAlpha = 0;
            Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation3D t) {
                    if (view != null) {
                        // fading is cleared on each frame, so resetLayout will not later pick this
                        // child as the one to fade.
                        params.fading = false;
                        params.alpha = (int) (params.startAlpha + (params.endAlpha - params.startAlpha) * interpolatedTime);
                    }
                }
            };
            animation.setDuration(150);
            startAnimation(animation);
        }
    }

    /**
     * Moves every preview from its drawn position to its target slot over 250 ms. If a child was
     * marked fading, it is then faded from its startAlpha to its endAlpha over 150 ms and all
     * positions are snapped to their targets. The action runs 150 ms after that step.
     */
    public void resetLayout(final Runnable action) {
        animating = true;
        final int count = getChildCount();
        GLView fadingView = null;
        for (int i = 0; i < count; i++) {
            final GLView child = getChildAt(i);
            if (child != null) {
                LayoutParams lp =(LayoutParams) child.getLayoutParams();
                // Start positions are captured before the animation starts, so each frame
                // interpolates from a fixed starting point.
                lp.startPosition = lp.left;
                if (lp.fading) {
                    // If several children are marked fading, only the last one found is faded
                    // afterwards.
                    fadingView = child;
                }
            }
        }
        Animation moveAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime,
                                               Transformation3D t) {
                for (int i = 0; i < count; i++) {
                    GLView child = getChildAt(i);
                    if (child != null) {
                        LayoutParams lp =(LayoutParams) child.getLayoutParams();
                        // A start position of -1 counts as unset, and the current left is used in
                        // its place.
                        if (lp.startPosition == -1) {
                            lp.startPosition = lp.left;
                        }
                        // Children still marked fading are kept at alpha 0 during the move, so
                        // they only appear through the later fade.
                        if (lp.fading) {
                            lp.startAlpha = 0;
                            lp.alpha = 0;
                        }
                        // For example, start 400 and target 100 at the halfway point give 400 +
                        // (100 - 400) * 0.5 = 250.
                        lp.left = (int) (lp.startPosition + (lp.targetPosition - lp.startPosition) * interpolatedTime);
                    }
                }
            }
        };
        moveAnimation.setDuration(250);
        startAnimation(moveAnimation);

        final GLView fadingView1 = fadingView;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fadingView1 != null) {
                    Animation animation = new Animation() {
                        @Override
                        protected void applyTransformation(float interpolatedTime, Transformation3D t) {
                            if (fadingView1 != null) {
                                LayoutParams params = (LayoutParams) fadingView1.getLayoutParams();
                                params.fading = false;
                                params.alpha = (int) (params.startAlpha + (params.endAlpha - params.startAlpha) * interpolatedTime);
                            }
                        }
                    };
                    animation.setDuration(150);
                    startAnimation(animation);
                    for (int i = 0; i < count; i++) {
                        GLView child = getChildAt(i);
                        if (child != null) {
                            LayoutParams lp =(LayoutParams) child.getLayoutParams();
                            // Both fields are set to the target so that the next move starts from
                            // the final slot. This only happens when a fading child was found.
                            lp.left = lp.startPosition = lp.targetPosition;
                        }
                    }
                }
                if (action != null) {
                    // The action is delayed a further 150 ms, the same length as the fade.
                    postDelayed(action, 150);
                }
                // Cleared when this runnable fires, which is before the delayed action runs.
                animating = false;
            }
        }, 250);
    }

    /**
     * Uses the same interpolation as the move in resetLayout, but with a duration of 0, so
     * children go straight to their target slots.
     */
    public void animateLayout() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            GLView child = getChildAt(i);
            if (child != null) {
                LayoutParams lp =(LayoutParams) child.getLayoutParams();
                lp.startPosition = lp.left;
            }
        }
        Animation moveAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime,
                                               Transformation3D t) {
                for (int i = 0; i < count; i++) {
                    GLView child = getChildAt(i);
                    if (child != null) {
                        LayoutParams lp = (LayoutParams) child.getLayoutParams();
                        lp.left = (int) (lp.startPosition + (lp.targetPosition - lp.startPosition) * interpolatedTime);
                    }
                }
            }
        };
        moveAnimation.setDuration(0);
        startAnimation(moveAnimation);
    }

    /**
     * Returns {width, height} for one screen slot. The width is the preview height scaled by the
     * aspect ratio of the source scroller's content area, plus both page margins, and the height
     * is the parent height. For example, content 1080x1920, parent height 900, top padding 100 and
     * no search bar give previewHeight 800 and width 800 * 1080 / 1920 = 450, plus the margins.
     */
    private int[] computeScreenSize(int parentWidth, int parentHeight) {
        int width = scroller.getWidth() - scroller.getPaddingLeft() - scroller.getPaddingRight();
        int height = scroller.getHeight() - scroller.getPaddingTop() - scroller.getPaddingBottom();
        int padding_top = getResources().getDimensionPixelSize(R.dimen.preview_padding_top);
        int previewHeight = parentHeight - padding_top;
        // With the search bar enabled, the top padding is added back, so previewHeight equals
        // parentHeight.
        if(LauncherActivity.isSearchBarEnabled())
            previewHeight += padding_top;
        return new int[] { (int) ((float) (previewHeight * width) / height) + pageMargin * 2, parentHeight };
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Keeps the scroller's screen size in step with the new view size. onMeasure also does
        // this on every measure pass.
        int[] screenSize = computeScreenSize(w, h);
        screenScroller.setScreenSize(screenSize[0], screenSize[1]);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int[] screenSize = computeScreenSize(widthSize, heightSize);
        // Child width leaves out the two page margins that computeScreenSize added.
        int childWidth = screenSize[0] - pageMargin * 2;
        int childHeight = screenSize[1];
        int previewMargin;
        // The top margin of the inner preview item changes depending on whether the search bar is
        // enabled.
        if(LauncherActivity.isSearchBarEnabled())
            previewMargin = getResources().getDimensionPixelSize(R.dimen.preview_margin_top);
        else
            previewMargin = getResources().getDimensionPixelSize(R.dimen.preview_margin_top_no_search);
        screenScroller.setScreenSize(screenSize[0], screenSize[1]);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            GLView child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if(child instanceof AddingPreItemView){
            	((LinearLayout.LayoutParams)(((AddingPreItemView)child).getScreenPreItemView().getLayoutParams())).setMargins(0, previewMargin , 0, 0);
            }
            // Sets each child's size, vertical centre and horizontal slot from its index before
            // measuring it with the parent's measure modes.
            lp.layoutForScreen(widthSize, heightSize, childWidth, childHeight, pageMargin, i);
            child.measure(
                    View.MeasureSpec.makeMeasureSpec(childWidth, widthMode),
                    View.MeasureSpec.makeMeasureSpec(childHeight, heightMode));
        }
    }

    public void setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
    }

    public void setScroller(ScrollerViewGroup scroller) {
        this.scroller = scroller;
    }

    /**
     * Adds one preview item for each child of the source scroller, each bound to that child. The
     * count and current screen are copied so the strip opens on the same page. Without a scroller,
     * nothing happens.
     */
    public void populatePreviews() {
        if (scroller != null) {
            final GLLayoutInflater inflater = GLLayoutInflater.from(getContext());
            // This view is registered as a screen listener on the source scroller, and release
            // removes it again.
            scroller.addScreenListener(this);
            int count = scroller.getChildCount();
            for (int i = 0; i < count; i++) {
                AddingPreItemView preView = createPreviewItem(inflater);
                preView.setPreviewView(scroller.getChildAt(i));
                addView(preView);
            }
            screenScroller.setScreenCount(count);
            screenScroller.setCurrentScreen(scroller.getCurrentScreen());
        }
    }

    protected AddingPreItemView createPreviewItem(GLLayoutInflater inflater) {
        // The item is inflated without a parent and given fresh LayoutParams with left and top at
        // -1, so its first layoutForScreen places it directly on its slot.
        AddingPreItemView preView = (AddingPreItemView) inflater.inflate(R.layout.preview_item_view, null);
        preView.setLayoutParams(new LayoutParams());
        return preView;
    }

    /**
     * Reverses populatePreviews. It detaches the listener, cleans up each child, and then removes
     * all the views.
     */
    public void release() {
        if (scroller != null) {
            scroller.removeScreenListener(this);
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).cleanup();
        }
        removeAllViews();
    }

    @Override
    public void onScrollChanged(int targetScreen, int velocity) {
    }
    
    @Override
    public void onFlingStart(int targetScreen, int velocity) {
    }

    @Override
    public void drawScreen(GLCanvas view, int index) {
        if (screenScroller.getCurrentDepth() != 0.0F) {
        }
        GLView child = getChildAt(index);
        // Missing children and children that are not VISIBLE (value 0) are skipped.
        if ((child == null) || (child.getVisibility() != 0)) {
            return;
        }		
        // Centres a preview of the screen width minus both margins. For example, view width 1080,
        // screen width 500 and margin 25 give (1080 - 450) / 2 = 315.
        final int xPos = (getWidth() - (screenScroller.getScreenWidth() - pageMargin * 2)) / 2;
        view.save();
        view.translate(xPos, getPaddingTop());
        // Draws only while the scroller reports that it is still moving.
        if (!screenScroller.isFinished()) {
            if (child.isDrawingCacheEnabled()) {
                GLDrawable drawable = child.getDrawingCache(view);
                // The cached texture is used only if its bitmap is not recycled and its texture
                // still exists and is not cleared. Otherwise the view is drawn directly.
                if ((drawable != null) && (!drawable.isBitmapRecycled()) && drawable.getTexture() != null && !drawable.getTexture().isCleared() ) {
                    drawable.draw(view);
                } else {
                    child.draw(view);
                }
            } else {
                child.draw(view);
            }
        }
        view.restore();
    }

    /**
     * Same as the two-argument drawScreen, but the canvas alpha is set to the given value and
     * restored before the canvas is restored.
     */
    @Override
    public void drawScreen(GLCanvas view, int index, int alpha) {
        if (screenScroller.getCurrentDepth() != 0.0F) {
        }
        GLView child = getChildAt(index);
        if ((child == null) || (child.getVisibility() != 0)) {
            return;
        }		
        final int xPos = (getWidth() - (screenScroller.getScreenWidth() - pageMargin * 2)) / 2;
        view.save();
        view.translate(xPos, getPaddingTop());
        int oldAlpha = view.getAlpha();
        view.setAlpha(alpha);
        if (!screenScroller.isFinished()) {
            if (child.isDrawingCacheEnabled()) {
                GLDrawable drawable = child.getDrawingCache(view);
                if ((drawable != null) && (!drawable.isBitmapRecycled()) && drawable.getTexture() != null && !drawable.getTexture().isCleared() ) {
                    drawable.draw(view);
                } else {
                    child.draw(view);
                }
            } else {
                child.draw(view);
            }
        }
        view.setAlpha(oldAlpha);
        view.restore();
    }

    @Override
    public void onScrollStart() {
        notifyScrollStart();
    }

    @Override
    public void onScrollFinish() {
        notifyScrollFinish();
    }

    /**
     * Requests a new layout and then starts the zero-length move towards the target slots.
     */
    public void refreshLayout(boolean preview) {
        requestLayout();
        animateLayout();
    }

    public boolean isAnimating() {
        return animating;
    }

    /**
     * Placement and fade state for each preview. targetPosition is the slot from layoutForScreen,
     * left is the x drawn by drawChild, startPosition is where a move begins, and alpha,
     * startAlpha and endAlpha hold the fade.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams{
        /**
         * A value of -1 means the preview has not been placed yet.
         */
        public int top = -1;
        public int left = -1;
        public int targetPosition;
        public int startPosition;
        public int screenIndex;
        public int alpha = 255;
        public int startAlpha = 255;
        public int endAlpha = 255;
        public boolean fading = false;

        public LayoutParams() {
            // The FILL_PARENT sizes are replaced by layoutForScreen on the first measure.
            super(FILL_PARENT, FILL_PARENT);
        }

        public void layoutForScreen(int parentWidth, int parentHeight, int width, int height, int pageMargin, int screenIndex) {
            this.screenIndex = screenIndex;
            this.width = width;
            this.height = height;
            int offset = (parentWidth - this.width) / 2;
            this.top = (parentHeight - this.height) / 2;
            // For example, parentWidth 1080, width 450, pageMargin 25 and index 2 give offset 315
            // and target 315 + 500 * 2 = 1315.
            this.targetPosition = offset + (this.width + pageMargin * 2) * screenIndex;
            // Only the first layout sets left. Later layouts leave it alone, so a move animation
            // can travel from the old spot to the new target.
            if (this.left == -1) {
                this.left = this.targetPosition;
            }
        }
    }
}
