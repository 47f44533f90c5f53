// Stand-in for the GL view engine (com.graphics.engine): a GL view that holds a real TextView
// (built from the same XML attributes: text, size, colour, gravity ...).
package com.graphics.engine.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.graphics.engine.view.GLView;

public class GLTextView extends GLView {

    private final TextView mTextView;

    public GLTextView(Context context) {
        this(context, null);
    }

    public GLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextView = createTextView(context, attrs);
        // the GL view owns id, padding, background, visibility and clicks
        mTextView.setId(View.NO_ID);
        mTextView.setPadding(0, 0, 0, 0);
        mTextView.setBackground(null);
        mTextView.setVisibility(View.VISIBLE);
        mTextView.setAlpha(1f);
        mTextView.setDuplicateParentStateEnabled(true);
        getAndroidView().addView(mTextView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    TextView createTextView(Context context, AttributeSet attrs) {
        TextView v = attrs != null ? new TextView(context, attrs) : new TextView(context);
        v.setClickable(false);
        v.setLongClickable(false);
        v.setFocusable(false);
        return v;
    }

    public TextView getTextView() {
        return mTextView;
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }

    public void setText(int resid) {
        mTextView.setText(resid);
    }

    public CharSequence getText() {
        return mTextView.getText();
    }

    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    public void setTextSize(float size) {
        mTextView.setTextSize(size);
    }

    public void showTextShadow() {
        mTextView.setShadowLayer(2f, 0f, 1f, Color.argb(0x99, 0, 0, 0));
    }
}
