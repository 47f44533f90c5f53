/*
 * Defines one hook for running an upgrade check against a given context and activity.
 */
package com.evlarix.upgrade;

import android.app.Activity;
import android.content.Context;

public interface UpgradeListener {

     void checkUpgrade(Context context,Activity activity);

}
