// Stand-in for the GL view engine (com.graphics.engine): a GL view that holds a real EditText,
// which takes focus, the soft keyboard and the text watchers.
package com.graphics.engine.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class GLEditText extends GLTextView {

    public GLEditText(Context context) {
        super(context);
    }

    public GLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    TextView createTextView(Context context, AttributeSet attrs) {
        return attrs != null ? new EditText(context, attrs) : new EditText(context);
    }

    @Override
    protected View focusView() {
        return getTextView();
    }

    public EditText getEditText() {
        return (EditText) getTextView();
    }

    public View getView() {
        return getTextView();
    }

    /** The text being edited (selections work on it). */
    @Override
    public Editable getText() {
        return getEditText().getText();
    }

    public void addTextChangedListener(TextWatcher watcher) {
        getTextView().addTextChangedListener(watcher);
    }
}
