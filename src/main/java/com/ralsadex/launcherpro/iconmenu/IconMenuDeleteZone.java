/*
 * Shows a full-width strip that appears at the top of the icon menu overlay and leaves it with a
 * combined slide-and-fade animation. The inflated content starts GONE, so nothing is visible until
 * animateIn is called. animateOut reverses the motion and, once it ends, makes both the content
 * and this container INVISIBLE rather than GONE.
 */
package com.ralsadex.launcherpro.iconmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.graphics.engine.animation.AlphaAnimation;
import com.graphics.engine.animation.Animation;
import com.graphics.engine.animation.AnimationSet;
import com.graphics.engine.animation.TranslateAnimation;
import com.graphics.engine.view.GLFrameLayout;
import com.graphics.engine.view.GLLayoutInflater;
import com.elvaza.launcher.R;

public class IconMenuDeleteZone extends GLFrameLayout {

    private GLFrameLayout zoneLayout;
    private boolean animating;

    public IconMenuDeleteZone(Context context) {
        super(context);
        initViews();
    }

    public IconMenuDeleteZone(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public IconMenuDeleteZone(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Every constructor calls this, so the child layout exists before either animate method can be
     * used.
     */
    private void initViews() {
        zoneLayout = (GLFrameLayout) GLLayoutInflater.from(getContext()).inflate(R.layout.delete_zone_layout, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        addView(zoneLayout, lp);
        // GONE keeps the strip out of layout and drawing until animateIn turns it visible.
        zoneLayout.setVisibility(GONE);
    }

    public void animateIn() {
        zoneLayout.setVisibility(VISIBLE);
        AlphaAnimation aAnim = new AlphaAnimation(0, 1);

        // Using the zone's own height as the offset starts it exactly one zone height above its
        // resting spot, so it slides fully into view.
        int offY = getContext().getResources().getDimensionPixelSize(R.dimen.delete_zone_height);
        TranslateAnimation tAnim2 = new TranslateAnimation(0, 0, -offY, 0);

        // With false, each animation keeps its own interpolator; the shared 350 ms duration is set
        // on the set and applied to both.
        AnimationSet as = new AnimationSet(false);
        as.addAnimation(aAnim);
        as.addAnimation(tAnim2);
        as.setDuration(350);

        // Both this container and the child are made visible before the animation starts, so the
        // first animated frame is drawn.
        setVisibility(VISIBLE);
        startAnimation(as);
    }

    public void animateOut() {
        // Mirror of animateIn: fades from 1 to 0 while moving up by one zone height over 350 ms.
        int offY = getContext().getResources().getDimensionPixelSize(R.dimen.delete_zone_height);
        AlphaAnimation aAnim = new AlphaAnimation(1, 0);
        TranslateAnimation tAnim2 = new TranslateAnimation(0, 0, 0, -offY);

        AnimationSet as = new AnimationSet(false);
        as.addAnimation(aAnim);
        as.addAnimation(tAnim2);
        as.setDuration(350);

        as.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding happens only when the animation ends, so the strip stays drawn for the
                // whole slide-out.
                zoneLayout.setVisibility(INVISIBLE);
                setVisibility(INVISIBLE);
            }
        });
        startAnimation(as);
    }
}
