/*
 * Hosts the content of one tool at a time. showToolAt clears the frame and adds a freshly created
 * view from the indexed tool, sized to fill the frame. setTools must be called before anything can
 * be shown. reset clears the frame and resets every tool.
 */
package com.ralsadex.launcherpro.preview.addingtool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.graphics.engine.view.GLFrameLayout;
import com.graphics.engine.view.GLView;

import java.util.List;

/**
 * Shows the content view of the entered tool.
 */
public class ToolContentView extends GLFrameLayout {

    private List<ToolItem> tools;

    public ToolContentView(Context context) {
        super(context);
    }

    public ToolContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTools(List<ToolItem> tools) {
        this.tools = tools;
    }

    public void showToolAt(int index) {
        removeAllViews();
        // When the list is unset or the index is outside it, the frame stays empty, because the
        // old content was already removed above.
        if (tools == null || index < 0 || index >= tools.size()) {
            return;
        }
        // A new view is created on every call; a tool that returns null leaves the frame empty.
        GLView view = tools.get(index).createView(getContext());
        if (view != null) {
            addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void reset() {
        removeAllViews();
        if (tools != null) {
            for (ToolItem tool : tools) {
                tool.reset();
            }
        }
    }
}
