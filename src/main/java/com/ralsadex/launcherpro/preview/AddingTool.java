/*
 * A frame with a tab strip of tools and a content panel that shows one tool at a time, switching
 * between the two with a 300 ms slide-and-fade. onFinishInflate looks up both children and binds
 * the content panel to the tabs, so it must run before bindItems, showContentAt or closeContent.
 * bindItems gives both children the same item list and starts on the tabs. showContentAt slides
 * the tabs out downward and the content in. closeContent reverses this and calls onHide on the
 * tool selected in the tabs.
 */
package com.ralsadex.launcherpro.preview;

import android.content.Context;
import android.util.AttributeSet;

import com.graphics.engine.animation.AlphaAnimation;
import com.graphics.engine.animation.Animation;
import com.graphics.engine.animation.AnimationSet;
import com.graphics.engine.animation.TranslateAnimation;
import com.graphics.engine.view.GLFrameLayout;
import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.preview.addingtool.ToolContentView;
import com.ralsadex.launcherpro.preview.addingtool.ToolItem;

import java.util.List;

public class AddingTool extends GLFrameLayout {

    private ToolTab mTabs;
    private ToolContentView mContent;

    public AddingTool(Context context) {
        super(context);
    }

    public AddingTool(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTabs = (ToolTab) findViewById(R.id.tool_tab);
        mContent = (ToolContentView) findViewById(R.id.tool_content);
        mTabs.bindContentView(mContent);
    }

    /**
     * Both children get the same list, so a tab index also addresses the same tool in the content
     * panel.
     */
    public void bindItems(List<ToolItem> items) {
        mTabs.setTools(items);
        mContent.setTools(items);
        mTabs.setVisible(true);
        mContent.setVisible(false);
    }

    public void showContentAt(int index) {
        mTabs.setVisible(false);
        mContent.setVisible(true);
        mContent.showToolAt(index);
        mTabs.setHasPixelOverlayed(false);
        mContent.setHasPixelOverlayed(false);
        mTabs.startAnimation(createHideAnimation());
        mContent.startAnimation(createShowAnimation());
    }

    private Animation createHideAnimation() {
        // Slides down by this layout's full height while fading from 1 to 0. The false flag means
        // the two animations do not share one interpolator, and the 300 ms duration is set on the
        // whole set.
        final TranslateAnimation ta = new TranslateAnimation(0, 0, 0, getHeight());
        final AlphaAnimation aa = new AlphaAnimation(1, 0);
        AnimationSet a = new AnimationSet(false);
        a.addAnimation(ta);
        a.addAnimation(aa);
        a.setDuration(300);
        return a;
    }

    private Animation createShowAnimation() {
        // Reverse of the hide animation: rises from one layout height below while fading from 0 to
        // 1.
        final TranslateAnimation ta = new TranslateAnimation(0, 0, getHeight(), 0);
        final AlphaAnimation aa = new AlphaAnimation(0, 1);
        AnimationSet a = new AnimationSet(false);
        a.addAnimation(ta);
        a.addAnimation(aa);
        a.setDuration(300);
        return a;
    }


    /**
     * Returns false and changes nothing when the content is already hidden. Otherwise it returns
     * true after switching back to the tabs.
     */
    public boolean closeContent() {
        if (mContent.isVisible()) {
            mTabs.setVisible(true);
            mContent.setVisible(false);
            mTabs.startAnimation(createShowAnimation());
            mContent.startAnimation(createHideAnimation());
            final List<ToolItem> tools = mTabs.getTools();
            final int index = mTabs.getSelectedIndex();
            // The selected tab index is used as an index into the tab's tool list, and the list is
            // skipped if it is null.
            if (tools != null) {
                tools.get(index).onHide();
            }
            return true;
        }
        return false;
    }

    public void reset() {
        mTabs.reset();
        mContent.reset();
    }
}
