/*
 * Shows effect items in one horizontally scrolling row of fixed-width slots. populate creates a
 * view for each effect and marks the stored choice. onMeasure gives each visible child a slot by
 * adding up slot widths from the left, and onLayout places the children in those slots and passes
 * the content width to the scroller. A click applies the chosen effect, saves its id, blocks
 * further clicks for a time that depends on the effect, and animates the row so that a partly
 * hidden neighbour scrolls into view.
 */
package com.ralsadex.launcherpro.preview.addingtool.effect;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.graphics.engine.animation.Animation;
import com.graphics.engine.animation.Transformation3D;
import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.view.GLView;
import com.elvaza.launcher.R;
import com.ralsadex.analytics.ReportManager;
import com.ralsadex.launcherpro.appdrawer.fastsearch.ScrollerGroupView;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.common.view.item.ItemView;
import com.ralsadex.launcherpro.preview.addingtool.AddingToolPrefs;
import com.ralsadex.launcherpro.workspace.view.Workspace;

import java.util.List;

public class ScreenEffectContent2 extends ScrollerGroupView implements GLView.OnClickListener {

    /**
     * Cleared by each accepted click and set again by a delayed task, so clicks that arrive during
     * that delay are ignored.
     */
    boolean clickEnabled = true;

    public ScreenEffectContent2(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller.setOrientation(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        // Ends as the right edge of the last child with effect params. Because slots are packed
        // from zero, this is the content width: five slots of 100 px give 500.
        int rightestEdge = 0;
        for (int i = 0; i < count; i++) {
            GLView child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof EffectLayoutParams) {
                EffectLayoutParams resideParams = (EffectLayoutParams) params;
                child.layout(resideParams.left, resideParams.top, resideParams.right, resideParams.bottom);
                rightestEdge = resideParams.right;
            }
        }
        scroller.setDimensions(right - left, bottom - top, rightestEdge, 0);
        updateScroll(getScrollY(), getScrollY());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int count = getChildCount();

        // Takes the full size offered in both specs, so the row's size does not depend on how many
        // items it holds.
        setMeasuredDimension(width, height);

        // measure children
        int slotWidth = getResources().getDimensionPixelSize(R.dimen.adding_effect_item_layout_view_w);
        int leftEdge = 0;
        for (int i = 0; i < count; i++) {
            GLView child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params instanceof EffectLayoutParams) {
                    EffectLayoutParams residentParams = (EffectLayoutParams) params;
                    // Each slot spans the full height. leftEdge grows by one slot width per
                    // visible child, so gone children leave no gap.
                    residentParams.setSlot(slotWidth, height, leftEdge);
                    measureChild(child,
                            slotWidth,
                            height);
                    leftEdge += slotWidth;
                }
            }
        }
    }

    /**
     * Each item gets new EffectLayoutParams, which onMeasure and onLayout need in order to size
     * and place it. A view without these params is neither sized to a slot nor positioned.
     */
    public void populate(List<EffectItem> effects) {
        int effectId = AddingToolPrefs.getInt(getContext(), "adding_tool_effect");
        GLView selected = null;
        int index = 0;
        for (EffectItem entry : effects) {
            GLView item = createItemView(entry);
            ViewGroup.LayoutParams params = new EffectLayoutParams();
            item.setLayoutParams(params);
            item.setOnClickListener(this);
            addView(item);

            if (entry.effectId == effectId) {
                selected = item;
            }
            index++;
        }

        // set selected
        if (selected != null) {
            ((AddingEffectItemView) selected).setEffectSelected(true);
        }
    }

    private GLView createItemView(EffectItem entry) {
        AddingEffectItemView itemInfo = (AddingEffectItemView) GLLayoutInflater.from(getContext()).inflate(R.layout.effect_item_view, null);
        itemInfo.bindEffect(entry);
        itemInfo.setTag(entry);
        return itemInfo;
    }

    @Override
    public void onClick(GLView view) {

        if (!clickEnabled) {
            return;
        } else {
            clickEnabled = false;
        }

        // Click lock times are 1850 ms for torsional and cylinder, 1050 ms for ball, and 1400 ms
        // for any other effect or for a tag that is not an EffectItem.
        int duration = 1400;

        Object tag = view.getTag();

        if (tag instanceof EffectItem) {

            EffectItem entry = (EffectItem) tag;

            if (entry.effectId == EffectTool.EFFECT_TORSIONAL || entry.effectId == EffectTool.EFFECT_CYLINDER) {
                duration = 1850;
            } else if (entry.effectId == EffectTool.EFFECT_BALL) {
                duration = 1050;
            } else {
                duration = 1400;
            }
        }

        postDelayed(new Runnable() {
            @Override
            public void run() {
                clickEnabled = true;
            }
        }, duration);

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            AddingEffectItemView itemView = (AddingEffectItemView) getChildAt(i);
            if (itemView == view) {
                itemView.setEffectSelected(true);
                Object itemTag = itemView.getTag();
                if (itemTag instanceof EffectItem) {
                    EffectItem effectEntry = (EffectItem) itemTag;
                    effectEntry.apply();
                    AddingToolPrefs.putInt(getContext(),
                            "adding_tool_effect", effectEntry.effectId);
                }
            } else {
                itemView.setEffectSelected(false);
            }
        }



        // Defaults to the current offset, so if nothing needs revealing the animation below runs
        // in place.
        scrollTarget = getScrollX();

        int currentIndex = indexOfChild(view);

        GLView prevView = getChildAt(currentIndex - 1);
        GLView nextView = getChildAt(currentIndex + 1);

        // Moves one item width to the left when the clicked item or its left neighbour starts
        // before the visible area, clamped at 0. Otherwise it moves one width to the right when
        // the item or its right neighbour ends past the visible area, clamped at content width
        // minus view width. Example: with scroll 250, item width 100, the item at 300 and its left
        // neighbour at 200, the target is 150.
        if (view.getLeft() < getScrollX()) {
            scrollTarget = getScrollX() - view.getWidth();
            if (scrollTarget < 0) {
                scrollTarget = 0;
            }
        } else if (prevView != null && prevView.getLeft() < getScrollX()) {
            scrollTarget = getScrollX() - view.getWidth();
            if (scrollTarget < 0) {
                scrollTarget = 0;
            }
        } else if (view.getRight() > getScrollX() + getWidth()) {
            scrollTarget = getScrollX() + view.getWidth();
            if (scrollTarget > scroller.getContentWidth() - getWidth()) {
                scrollTarget = scroller.getContentWidth() - getWidth();
            }
        } else if (nextView != null && nextView.getRight() > getScrollX() + getWidth()) {
            scrollTarget = getScrollX() + view.getWidth();
            if (scrollTarget > scroller.getContentWidth() - getWidth()) {
                scrollTarget = scroller.getContentWidth() - getWidth();
            }
        }

        scrollStart = getScrollX();

        ScrollAnimation animation = new ScrollAnimation();
        animation.setDuration(300);
        startAnimation(animation);
    }

    /**
     * Written by onClick and read by ScrollAnimation on each frame. A new click overwrites them
     * and starts a new 300 ms animation.
     */
    public int scrollStart = 0;
    public int scrollTarget = 0;
    public int currentScroll = 0;

    class ScrollAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation3D transformation) {
            // Interpolates linearly from start to target. For example, start 250, target 150 and
            // time 0.5 give 200.
            currentScroll = (int) ((scrollTarget - scrollStart) * interpolatedTime + scrollStart);
            scroller.scrollTo(currentScroll);
            super.applyTransformation(interpolatedTime, transformation);
        }
    }

    /**
     * Holds the slot rectangle that onMeasure computes and onLayout reads. Width and height stay
     * at match-parent until setSlot replaces them.
     */
    public static class EffectLayoutParams extends ViewGroup.MarginLayoutParams {

        private int top, left, right, bottom;

        public EffectLayoutParams() {
            super(MATCH_PARENT, MATCH_PARENT);
        }

        public void setSlot(int width, int height, int leftEdge) {
            this.width = width;
            this.height = height;

            left = leftEdge;
            right = left + this.width;
            top = 0;
            bottom = top + this.height;
        }
    }

    /**
     * Item data shared by the tool, the panels and the item views. Selection changes its icon in
     * place. apply sends the id to two event bus targets and then reports clickEventName to
     * analytics.
     */
    public static class EffectItem extends ItemView.ItemInfo {
        public int effectId;
        public Drawable normalIcon;
        public Drawable pressedIcon;
        public String clickEventName;

        public void apply() {
            Message message = new Message();
            message.arg1 = effectId;
            EventBus.getInstance().sendMessage(-1,
                    Workspace.RECEIVER_ID, 11,
                    message);

            Message m2 = new Message();
            m2.arg1 = effectId;
            EventBus.getInstance().sendMessage(-1,
                    7, 11, m2);

            ReportManager.getInstance().onEvent(clickEventName);
        }
    }
}
