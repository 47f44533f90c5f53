/*
 * Picks one theme package among installed apps. queryThemePackages lists packages whose activities
 * answer the theme action. findThemePackage then queries each one's content provider at authority
 * package + ".flag" and reads column 2 of the last row. It keeps the package whose value, parsed
 * as a long, is largest. Packages with no provider or no rows are skipped, and null is returned
 * when none remain.
 */
package com.ralsadex.hawk.theme;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThemePackageFinder {
  public static final String themeApkAction = "com.ralsadex.hawk.theme.THEMEAPK";

  public static String findThemePackage(Context context) {
    String resultPackage = null;
    HashMap<String, String> products = new HashMap<>();
    List<String> packages = queryThemePackages(context);
    ContentResolver resolver = context.getContentResolver();

    for (String packageName : packages) {
      String lastColor = null;
      String contentUrl = "content://" + packageName + ".flag/item";
      Cursor cursor = resolver.query(Uri.parse(contentUrl), null, null, null, null);
      if (cursor != null) {
        try {
          if (cursor.moveToLast()) {
            // Column index 2 is the third column. Its text must parse as a long, or the sort below
            // throws NumberFormatException.
            lastColor = cursor.getString(2);
            products.put(packageName, lastColor);
          }
        } finally {
          cursor.close();
        }
      }
    }

    List<Map.Entry<String, String>> entries = new ArrayList<>();
    entries.addAll(products.entrySet());

    if (entries.size() != 0) {
      Collections.sort(entries, new EntryValueComparator());
      // After the descending sort the largest value is first. For example, "12" beats "5". Ties
      // keep HashMap iteration order.
      resultPackage = entries.get(0).getKey();
    }

    return resultPackage;
  }

  private static class EntryValueComparator implements Comparator {
    @Override public int compare(Object o1, Object o2) {
      return compareEntryValues((Map.Entry<String, String>) o1, (Map.Entry<String, String>) o2);
    }

    public int compareEntryValues(Map.Entry<String, String> entry1, Map.Entry<String, String> entry2) {
      long value1 = Long.parseLong(entry1.getValue());
      long value2 = Long.parseLong(entry2.getValue());
      // The operands are swapped on purpose so the order is descending.
      return value2 < value1 ? -1 : (value2 == value1 ? 0 : 1);
    }
  }

  public static List<String> queryThemePackages(Context context) {
    List<String> packages = new ArrayList<>();
    Intent intent = new Intent(themeApkAction);

    PackageManager pm = context.getPackageManager();
    // A package with several matching activities appears several times; the map in
    // findThemePackage keeps one entry per package.
    List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);

    for (ResolveInfo info : infos) {
      String pkgname = info.activityInfo.packageName;
      packages.add(pkgname);
    }

    return packages;
  }
}
