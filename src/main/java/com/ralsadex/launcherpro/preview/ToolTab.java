/*
 * Builds a row of equally wide tabs, one per ToolItem, and sends a tapped tab to its tool.
 * setTools rebuilds the tabs and tags each one with its list index. onClick reads that index back,
 * records it as the selection and calls the tool's onEnter. For tools with content only, it then
 * asks a parent AddingTool, or else the bound ToolContentView, to show that index. reset puts the
 * selection back to 0 and resets every tool.
 */
package com.ralsadex.launcherpro.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.graphics.engine.view.GLLinearLayout;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewParent;
import com.graphics.engine.widget.GLImageView;
import com.graphics.engine.widget.GLTextView;
import com.ralsadex.launcherpro.preview.addingtool.ToolContentView;
import com.ralsadex.launcherpro.preview.addingtool.ToolItem;

import java.util.List;

/**
 * The tool bar of the edit mode: one tab (icon and title) per tool. A tab runs its tool and
 * opens the tool's content when it has one.
 */
public class ToolTab extends GLLinearLayout implements GLView.OnClickListener {

    /**
     * The list the tabs were built from; tab tags are indexes into it, so the list must not be
     * reordered without calling setTools again.
     */
    private List<ToolItem> tools;
    private ToolContentView contentView;
    /**
     * Index of the last tapped tab; it starts at 0 and goes back to 0 on reset, whether or not a
     * tool was ever entered.
     */
    private int selectedIndex;

    public ToolTab(Context context) {
        super(context);
    }

    public ToolTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindContentView(ToolContentView contentView) {
        this.contentView = contentView;
    }

    public void setTools(List<ToolItem> tools) {
        this.tools = tools;
        // Old tabs are dropped first so the index tags always match positions in the new list.
        removeAllViews();
        for (int i = 0; i < tools.size(); i++) {
            ToolItem tool = tools.get(i);
            GLLinearLayout tab = new GLLinearLayout(getContext());
            ((LinearLayout) tab.getAndroidView()).setOrientation(LinearLayout.VERTICAL);
            ((LinearLayout) tab.getAndroidView()).setGravity(Gravity.CENTER);
            GLImageView icon = new GLImageView(getContext());
            if (tool.iconRes != 0) {
                icon.setImageResource(tool.iconRes);
            }
            // Icon square of 40 dp, for example 80 px at density 2.0.
            int size = (int) (40 * getResources().getDisplayMetrics().density);
            tab.addView(icon, new LinearLayout.LayoutParams(size, size));
            GLTextView text = new GLTextView(getContext());
            text.setText(tool.title);
            text.setTextColor(0xffffffff);
            tab.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // onClick uses this index tag to find the tool.
            tab.setTag(i);
            tab.setOnClickListener(this);
            // Zero width with weight 1 shares the bar's width equally among all tabs.
            addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    public List<ToolItem> getTools() {
        return tools;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void onClick(GLView v) {
        // The tag is unboxed as an Integer, which holds for the tabs built by setTools.
        selectedIndex = (Integer) v.getTag();
        ToolItem tool = tools.get(selectedIndex);
        tool.onEnter();
        if (tool.hasContent()) {
            GLViewParent parent = getGLParent();
            // A parent AddingTool takes precedence over the bound content view. With neither, the
            // tool is entered but no content is shown.
            if (parent instanceof AddingTool) {
                ((AddingTool) parent).showContentAt(selectedIndex);
            } else if (contentView != null) {
                contentView.showToolAt(selectedIndex);
            }
        }
    }

    /**
     * Resets the selection and the tools' state only; the tab views stay as they are.
     */
    public void reset() {
        selectedIndex = 0;
        if (tools != null) {
            for (ToolItem tool : tools) {
                tool.reset();
            }
        }
    }
}
