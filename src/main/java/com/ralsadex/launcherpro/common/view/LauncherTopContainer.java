package com.ralsadex.launcherpro.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The launcher's top Android view (in activity_launcher): holds the GL content view under the
 * Android widget layer.
 */
public class LauncherTopContainer extends FrameLayout {

    public LauncherTopContainer(Context context) {
        super(context);
    }

    public LauncherTopContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
