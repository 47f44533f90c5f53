/*
 * Finds the preferred installed theme package and starts that package's apply-dialog activity
 * through the action below. Nothing starts when no package is found.
 */
package com.ralsadex.hawk.theme;

import android.content.Context;
import android.content.Intent;

public class ThemeApplyLauncher {
  private static final String applyDialogAction = "com.ralsadex.hawk.theme.action.SHOW_APPLY_DIALOG";

  public static void showApplyDialog(Context context) {
    String packageName = ThemePackageFinder.findThemePackage(context);
    if (packageName != null && !packageName.equals("")) {
      showApplyDialogForPackage(packageName, context);
    }
  }

  private static void showApplyDialogForPackage(String packageName, Context context) {
    Intent intent = new Intent(applyDialogAction);
    // The flag lets the intent match activities in packages that are stopped, and setPackage
    // limits resolution to the chosen package.
    intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
    intent.setPackage(packageName);
    context.startActivity(intent);
  }
}
