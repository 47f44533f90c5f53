package com.ralsadex.launcherpro.guide;

import android.content.Context;
import android.util.AttributeSet;

import com.graphics.engine.view.GLFrameLayout;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.ralsadex.launcherpro.LauncherActivity;

/**
 * The welcome layer of the first start: its start button takes it away and tells the launcher
 * the user is ready (the launcher then finishes its startup).
 */
public class GuideLayer extends GLFrameLayout implements GLView.OnClickListener {

    public GuideLayer(Context context) {
        super(context);
    }

    public GuideLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        GLView start = findViewById(com.elvaza.launcher.R.id.guide_start);
        if (start != null) {
            start.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(GLView v) {
        if (getGLParent() instanceof GLViewGroup) {
            ((GLViewGroup) getGLParent()).removeView(this);
        }
        if (getContext() instanceof LauncherActivity) {
            ((LauncherActivity) getContext()).onReady();
        }
    }
}
