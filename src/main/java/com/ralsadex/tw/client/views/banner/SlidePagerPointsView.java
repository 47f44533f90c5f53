/*
 * Row of indicator dots for a slide pager, with one dot drawn larger and in the selected
 * background. setup stores the two background resources, builds the shared layout params and
 * creates the dots with index 0 selected. Later refreshPoints calls only restyle the old and the
 * new selected dot.
 */
package com.ralsadex.tw.client.views.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralsadex.tw.client.AppResources;
import com.ralsadex.tw.core.base.TWEnvHelp;

public class SlidePagerPointsView extends LinearLayout {
    private int pointMargin, unselectedWidth, selectedWidth;
    private int unselectedBackground, selectedBackground;
    /**
     * Index of the dot currently drawn as selected; it starts at 0, which matches the first build
     * done by setup.
     */
    private int selectedIndex;
    private LayoutParams unselectedParams, selectedParams;

    public SlidePagerPointsView(Context context) {
        super(context);
    }

    public SlidePagerPointsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(int count, int unselectedBg, int selectedBg) {
        this.unselectedBackground = unselectedBg;
        this.selectedBackground = selectedBg;
        // Must run before refreshPoints, which otherwise uses null layout params. Calling setup
        // again when dots already exist only moves the selection back to index 0, and the count is
        // ignored.
        initParams();
        refreshPoints(count, 0);
    }

    private void initParams() {
        pointMargin = TWEnvHelp.getResources().getDimensionPixelOffset(AppResources.DimenRes.tw_banner_point_margin);
        unselectedWidth = TWEnvHelp.getResources().getDimensionPixelOffset(AppResources.DimenRes.tw_banner_point_unselected_width);
        selectedWidth = TWEnvHelp.getResources().getDimensionPixelOffset(AppResources.DimenRes.tw_banner_point_selected_width);

        // Both kinds of dot are square with equal side margins, and a single params instance is
        // shared by every dot in the same state.
        selectedParams = new LayoutParams(selectedWidth, selectedWidth);
        selectedParams.gravity = Gravity.CENTER_VERTICAL;
        selectedParams.leftMargin = pointMargin;
        selectedParams.rightMargin = pointMargin;

        unselectedParams = new LayoutParams(unselectedWidth, unselectedWidth);
        unselectedParams.gravity = Gravity.CENTER_VERTICAL;
        unselectedParams.leftMargin = pointMargin;
        unselectedParams.rightMargin = pointMargin;
    }

    public void refreshPoints(int count, int currentIndex) {
        // Once dots exist, count is ignored and only two children change. For example, with four
        // dots and index 0 selected, refreshPoints(4, 2) shrinks dot 0, enlarges dot 2 and records
        // 2. Passing the current index leaves that dot selected, because it is reset and then set
        // again.
        if (getChildCount() != 0) {
            getChildAt(selectedIndex).setBackgroundResource(unselectedBackground);
            getChildAt(selectedIndex).setLayoutParams(unselectedParams);

            getChildAt(currentIndex).setBackgroundResource(selectedBackground);
            getChildAt(currentIndex).setLayoutParams(selectedParams);
            selectedIndex = currentIndex;
        } else {
            // On the first build a count of 0 adds nothing, and the dot at currentIndex gets the
            // selected look.
            for (int i = 0; i < count; i++) {
                ImageView point = new ImageView(getContext());

                if (i != currentIndex) {
                    point.setLayoutParams(unselectedParams);
                    point.setBackgroundResource(unselectedBackground);
                } else {
                    point.setLayoutParams(selectedParams);
                    point.setBackgroundResource(selectedBackground);
                }

                addView(point);
            }
        }
    }

}
