/*
 * Shows and hides the app drawer's settings menu, with three text items for layout style, recent
 * apps and hidden apps. updateAndShow sets the item texts from stored preferences, makes the view
 * visible, fades the background in and slides the menu rows in one after another. When the last
 * row's animation ends, prepareHideAnimation stores a hide routine in pendingAction. The next
 * touch on the view, or an outside call to runPendingAction, runs that routine once: it plays the
 * reverse animations and sets the view GONE when the last one ends.
 */
package com.ralsadex.launcherpro.appdrawer.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.graphics.engine.animation.AlphaAnimation;
import com.graphics.engine.animation.Animation;
import com.graphics.engine.animation.AnimationSet;
import com.graphics.engine.animation.TranslateAnimation;
import com.graphics.engine.view.GLFrameLayout;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.graphics.engine.widget.GLTextView;
import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.data.PreferenceStore;

public class DrawerMenuView extends GLFrameLayout {

    /**
     * Bound in onFinishInflate and null until then, so the set...ClickListener methods only work
     * on an inflated view.
     */
    private GLTextView styleView;
    private GLTextView recentView;
    private GLTextView hideAppsView;

    public DrawerMenuView(Context context) {
        super(context);
    }

    public DrawerMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        styleView = (GLTextView) findViewById(R.id.setting_layout_style);
        recentView = (GLTextView) findViewById(R.id.setting_recent);
        hideAppsView = (GLTextView) findViewById(R.id.setting_hide_apps);
    }

    public void setStyleClickListener(GLView.OnClickListener l) {
        styleView.setOnClickListener(l);
    }

    public void setRecentClickListener(GLView.OnClickListener l) {
        recentView.setOnClickListener(l);
    }

    public void setHideAppsClickListener(GLView.OnClickListener l) {
        hideAppsView.setOnClickListener(l);
    }

    /**
     * Consumes every touch, so nothing behind the open menu receives it. Until the show animation
     * has finished, pendingAction is still null and a touch does nothing; after that, the first
     * touch starts hiding the menu.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        runPendingAction();
        return true;
    }

    public void updateAndShow() {
        // The preference defaults to true when unset, and its negation picks the label. For
        // example, with no stored value the negation is false and the horizontal label is shown.
        boolean isSwipStyle = !PreferenceStore.getInstance(getContext()).getBoolean(
                "IS_DRAWER_LISTSTYLE", true);
        if (isSwipStyle) {
            styleView.setText(R.string.drawer_menu_vertical);
        } else {
            styleView.setText(R.string.drawer_menu_horizontal);
        }

        // Same pattern as the style flag: with no stored value, isRecentVisiable is false and the
        // hide-recent label is shown.
        boolean isRecentVisiable = !PreferenceStore.getInstance(getContext()).getBoolean(
                "IS_DRAWER_RECENT_SHOW", true);
        if (isRecentVisiable) {
            recentView.setText(R.string.drawer_menu_show_recent);
        } else {
            recentView.setText(R.string.drawer_menu_hide_recent);
        }

        setVisibility(View.VISIBLE);

        GLView bgView = findViewById(R.id.menu_bg);
        bgView.setHasPixelOverlayed(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(200L);
        bgView.startAnimation(alphaAnimation);

        final GLViewGroup menuLayout = (GLViewGroup) findViewById(R.id.drawer_menu);
        int count = menuLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            GLView view = menuLayout.getChildAt(i);
            view.setHasPixelOverlayed(false);

            AnimationSet animationSet = new AnimationSet(true);
            // Each row slides in from one row width to the right while fading in. Start offsets of
            // i * 150 ms stagger the rows, so with three rows the last starts at 300 ms and ends
            // at 500 ms.
            TranslateAnimation translateAnimation = new TranslateAnimation(view.getWidth(), 0, 0, 0);
            alphaAnimation = new AlphaAnimation(0f, 1f);

            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(alphaAnimation);

            animationSet.setInterpolator(new DecelerateInterpolator());
            animationSet.setDuration(200L);
            animationSet.setStartOffset(i * 150);

            // Only the last row, whose animation ends last, gets a listener, and that listener
            // arms the hide action. With no rows, no listener is set and pendingAction stays null.
            if (i == (count - 1)) {
                Animation.AnimationListener animationListener = new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        prepareHideAnimation();
                    }
                };

                animationSet.setAnimationListener(animationListener);
            }

            view.startAnimation(animationSet);
        }
    }

    /**
     * Hide routine, set once the show animation ends and cleared after it runs once; while it is
     * null, a touch does nothing.
     */
    private Runnable pendingAction = null;

    /**
     * Clearing the action after running it means repeated touches do not replay the hide until the
     * menu is shown again.
     */
    public void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    /**
     * Only builds the hide routine; nothing animates until runPendingAction executes it.
     */
    private void prepareHideAnimation() {
        pendingAction = new Runnable() {

            @Override
            public void run() {
                GLView bgView = findViewById(R.id.menu_bg);
                bgView.setHasPixelOverlayed(false);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                alphaAnimation.setDuration(200L);
                // Fill-after keeps the background faded and the rows shifted until the view
                // becomes GONE, instead of snapping back when the animations end.
                alphaAnimation.setFillAfter(true);
                bgView.startAnimation(alphaAnimation);

                final GLViewGroup menuLayout = (GLViewGroup) findViewById(R.id.drawer_menu);
                int count = menuLayout.getChildCount();
                for (int i = 0; i < count; i++) {
                    GLView view = menuLayout.getChildAt(i);
                    view.setHasPixelOverlayed(false);

                    AnimationSet animationSet = new AnimationSet(true);
                    // Mirror of the show path: each row slides one width to the right and fades
                    // out, with the same 150 ms stagger.
                    TranslateAnimation translateAnimation = new TranslateAnimation(0, view.getWidth(), 0, 0);
                    alphaAnimation = new AlphaAnimation(1f, 0f);

                    animationSet.addAnimation(translateAnimation);
                    animationSet.addAnimation(alphaAnimation);

                    animationSet.setInterpolator(new DecelerateInterpolator());
                    animationSet.setDuration(200L);
                    animationSet.setFillAfter(true);
                    animationSet.setStartOffset(i * 150);

                    // The last row finishes last, so its end removes the whole menu from layout.
                    if (i == (count - 1)) {
                        Animation.AnimationListener animationListener = new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                setVisibility(View.GONE);
                            }
                        };
                        animationSet.setAnimationListener(animationListener);
                    }

                    view.startAnimation(animationSet);
                }
            }

        };
    }
}
