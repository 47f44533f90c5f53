// Stand-in for the GL view engine (com.graphics.engine): a clickable GLImageView.
package com.graphics.engine.widget;

import android.content.Context;
import android.util.AttributeSet;

public class GLImageButton extends GLImageView {

    public GLImageButton(Context context) {
        this(context, null);
    }

    public GLImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
