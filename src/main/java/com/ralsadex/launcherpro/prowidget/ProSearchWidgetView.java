/*
 * A frame that holds a single full-size hint text and listens to its own taps. Each tap asks the
 * shared SearchViewManager to show the search.
 */
package com.ralsadex.launcherpro.prowidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.elvaza.launcher.R;
import com.graphics.engine.view.GLFrameLayout;
import com.graphics.engine.view.GLView;
import com.graphics.engine.widget.GLTextView;
import com.ralsadex.launcherpro.common.control.SearchViewManager;

/**
 * The search box on the home screen (first child of the search bar): a tap opens the search,
 * marked as coming from a click (0).
 */
public class ProSearchWidgetView extends GLFrameLayout implements GLView.OnClickListener {

    private final GLTextView hintView;

    public ProSearchWidgetView(Context context) {
        this(context, null);
    }

    public ProSearchWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hintView = new GLTextView(context);
        hintView.setText(R.string.search_hint);
        // The 0xCC alpha makes the white hint about 80 percent opaque (204 of 255).
        hintView.setTextColor(0xCCFFFFFF);
        hintView.setTextSize(14);
        // Vertical centring is set on the underlying Android TextView, reached through
        // getTextView.
        hintView.getTextView().setGravity(Gravity.CENTER_VERTICAL);
        addView(hintView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // The listener is registered on the frame itself, so onClick reacts to the frame's own
        // taps.
        setOnClickListener(this);
    }

    @Override
    public void onClick(GLView v) {
        SearchViewManager.getInstance().show(0);
    }
}
