/*
 * Builds a horizontal panel of up to MAX_ENTRIES apps, those with the highest click counts, each
 * shown with its icon and title. Tapping one launches it through AppManager and posts the same
 * event bus message that MenuRows sends to close the icon menu.
 */
package com.ralsadex.launcherpro.iconmenu.builder;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.iconmenu.IconMenuDataCache;
import com.ralsadex.launcherpro.iconmenu.IconMenuView;
import com.ralsadex.launcherpro.iconmenu.view.DrawerIconMenuItemView;
import com.ralsadex.launcherpro.iconmenu.view.IconMenuPanel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The drawer icon's menu: the most used apps, in a row.
 */
public class AppDrawerMenuBuilder {

    private final IconMenuView menu;

    public AppDrawerMenuBuilder(IconMenuView menu) {
        this.menu = menu;
    }

    public GLView build() {
        // Sorting a copy leaves the order of AppManager's own list untouched.
        List<AppInfo> apps = new ArrayList<AppInfo>(AppManager.getInstance().getAppInfos());
        Collections.sort(apps, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo a, AppInfo b) {
                // Descending by click count: with a at 5 clicks and b at 9 the result is 4, so b
                // sorts first; apps with equal counts keep their order because the sort is stable.
                return b.getClickCount() - a.getClickCount();
            }
        });
        IconMenuPanel panel = new IconMenuPanel(menu.getContext());
        panel.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < apps.size() && i < IconMenuDataCache.MAX_ENTRIES; i++) {
            final AppInfo app = apps.get(i);
            DrawerIconMenuItemView item = new DrawerIconMenuItemView(menu.getContext());
            item.setIcon(app.getIcon());
            item.setTitle(app.getTitle());
            item.setOnClickListener(new GLView.OnClickListener() {
                @Override
                public void onClick(GLView v) {
                    AppManager.getInstance().launchApp(app, v);
                    EventBus.getInstance().sendMessage(-1, 13, 1, null);
                }
            });
            // Zero width with weight 1 gives every item an equal share of the row.
            panel.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return panel;
    }
}
