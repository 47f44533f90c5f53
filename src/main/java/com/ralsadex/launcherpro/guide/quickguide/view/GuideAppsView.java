/*
 * Shows app icons in a grid of four columns. addAppIcons inflates one menu item per component in
 * ascending key order and adds it only if AppManager resolves the component. onLayout then places
 * each child by its index, with equal horizontal gaps between the columns and a fixed 10dp gap
 * between the rows.
 */
package com.ralsadex.launcherpro.guide.quickguide.view;

import android.content.ComponentName;
import android.content.Context;
import android.util.AttributeSet;

import com.graphics.engine.view.GLFrameLayout;
import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.view.GLView;
import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.common.util.DisplayConfig;
import com.ralsadex.launcherpro.iconmenu.view.DrawerIconMenuItemView;

import java.util.Map;
import java.util.TreeMap;

public class GuideAppsView extends GLFrameLayout {

    public GuideAppsView(Context context) {
        super(context);
    }

    public GuideAppsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideAppsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int width = r - l;
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            GLView appIcon = getChildAt(i);
            int childWidth = appIcon.getMeasuredWidth();
            int childHeight = appIcon.getMeasuredHeight();
            int row = i / 4;
            int col = i % 4;

            // The free width left after four icons is split into three gaps, and each gap is
            // truncated to an int before it is multiplied by the column. Example: width 1000,
            // padding 20 on each side and child width 200 leave 160, so each gap is 53; column 2
            // then starts at 20 + 400 + 106 = 526.
            int childLeft = paddingLeft + col * childWidth + (int) ((width - paddingLeft - paddingRight - childWidth * 4) / 3.0f) * col;
            // Rows are stacked by child height plus 10dp per row, so child 5 (row 1) starts one
            // icon height plus 10dp below the top padding.
            int childTop = paddingTop + row * childHeight + DisplayConfig.dpToPx(10.0f) * row;
            appIcon.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
        }

    }

    public void addAppIcons(Map<Integer, ComponentName> appMap) {
        // Copying into a TreeMap sorts the entries by key. The child index, and so the grid cell,
        // then follows the key order and not the input map's iteration order.
        for (ComponentName component : new TreeMap<Integer, ComponentName>(appMap).values()) {
            DrawerIconMenuItemView icon = (DrawerIconMenuItemView) GLLayoutInflater.from(mContext).inflate(R.layout
                    .icon_menu_drawer_item, this, false);
            icon.setIconTint(0xffffffff);
            icon.setTouchEnabled(false);
            AppInfo info = AppManager.getInstance().findByComponent(component);
            // Components with no AppInfo are skipped without leaving an empty cell, so the icons
            // after them move one cell forward.
            if (info != null) {
                icon.setIcon(info.getIcon());
                icon.setTitle(info.getTitle());
                this.addView(icon);
            }
        }
    }
}
