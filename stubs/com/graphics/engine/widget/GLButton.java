// Stand-in for the GL view engine (com.graphics.engine): a clickable GLTextView.
package com.graphics.engine.widget;

import android.content.Context;
import android.util.AttributeSet;

public class GLButton extends GLTextView {

    public GLButton(Context context) {
        this(context, null);
    }

    public GLButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
