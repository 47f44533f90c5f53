/*
 * Comparators for the drawer's app order. compareApps does the work and is shared by sort, reorder
 * and compareItems; field and order pick the key and the direction. Collections.sort is stable, so
 * apps that compare equal keep their previous relative order.
 */
package com.ralsadex.launcherpro.common.util;

import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.data.info.ComponentItem;
import com.ralsadex.launcherpro.model.item.AppDrawerItem;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Orders apps for the drawer. Field 0 sorts by title, 1 by install time, 2 by launch count; order
 * 0 is ascending, 1 descending.
 */
public class ListUtils {

    private static int compareApps(AppInfo a, AppInfo b, int field, int order) {
        int result;
        if (field == 1) {
            // Compares install times explicitly instead of subtracting, since they are long
            // values. For example, 100 against 200 gives -1 ascending and 1 descending.
            result = a.getInstallTime() < b.getInstallTime() ? -1 : (a.getInstallTime() > b.getInstallTime() ? 1 : 0);
        } else if (field == 2) {
            result = a.getClickCount() - b.getClickCount();
        } else {
            // Titles are turned into pinyin before comparing, so mixed-script names sort together
            // under the locale's collator. A null sort key counts as an empty string and sorts
            // first in ascending order.
            String ta = a.getSortKey() != null ? PinyinUtils.toPinyin(a.getSortKey()) : "";
            String tb = b.getSortKey() != null ? PinyinUtils.toPinyin(b.getSortKey()) : "";
            result = Collator.getInstance().compare(ta, tb);
        }
        // Any order other than 1 counts as ascending.
        return order == 1 ? -result : result;
    }

    public static void sort(List<AppInfo> apps, final int field, final int order) {
        Collections.sort(apps, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo a, AppInfo b) {
                return compareApps(a, b, field, order);
            }
        });
    }

    public static void reorder(List<AppInfo> apps, int field, int order) {
        sort(apps, field, order);
    }

    /** Drawer items: apps by the given field, then other items after the apps. */
    public static int compareItems(AppDrawerItem a, AppDrawerItem b, int field, int order) {
        ComponentItem ca = a.getInfo();
        ComponentItem cb = b.getInfo();
        boolean appA = ca instanceof AppInfo;
        boolean appB = cb instanceof AppInfo;
        if (appA && appB) {
            return compareApps((AppInfo) ca, (AppInfo) cb, field, order);
        }
        // Non-app items always come after apps, whatever the order; two non-app items compare
        // equal and keep their order.
        return appA == appB ? 0 : (appA ? -1 : 1);
    }
}
