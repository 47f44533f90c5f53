/*
 * Holds the effect row together with a page indicator. After inflation both children are found by
 * id. setEffects fills the row and makes the indicator its scroll listener, and cleanup removes
 * that listener again. setEffects needs the children found in onFinishInflate, so it must run
 * after inflation has finished.
 */
package com.ralsadex.launcherpro.preview.addingtool.effect;

import android.content.Context;
import android.util.AttributeSet;

import com.graphics.engine.view.GLFrameLayout;
import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.preview.addingtool.AddingToolIndicator;

import java.util.List;

public class ScreenEffectFragment extends GLFrameLayout {

    private ScreenEffectContent2 content;
    private AddingToolIndicator indicator;

    public ScreenEffectFragment(Context context) {
        super(context);
    }

    public ScreenEffectFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenEffectFragment(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        content = (ScreenEffectContent2) findViewById(R.id.fragment_content);
        indicator = (AddingToolIndicator) findViewById(R.id.fragment_indicator);
    }

    public void setEffects(List<ScreenEffectContent2.EffectItem> effects) {
        content.populate(effects);
        content.setScrollListener(indicator);
    }

    @Override
    public void cleanup() {
        super.cleanup();
        
        // Removes the listener so later scrolling no longer reaches the indicator.
        content.setScrollListener(null);
    }
}
