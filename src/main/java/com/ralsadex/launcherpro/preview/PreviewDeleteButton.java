package com.ralsadex.launcherpro.preview;

import android.content.Context;
import android.util.AttributeSet;

import com.graphics.engine.animation.AlphaAnimation;
import com.graphics.engine.view.GLFrameLayout;

/**
 * The bin shown over the screen previews while a screen is deleted.
 */
public class PreviewDeleteButton extends GLFrameLayout {

    private boolean deleteMode;

    public PreviewDeleteButton(Context context) {
        super(context);
    }

    public PreviewDeleteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Marks the button as taking the screen being deleted. */
    public void enterDeleteMode() {
        deleteMode = true;
        setAlpha(0xff);
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    public void startShowAnimation() {
        AlphaAnimation show = new AlphaAnimation(0f, 1f);
        show.setDuration(150);
        startAnimation(show);
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (!visible) {
            deleteMode = false;
        }
    }
}
