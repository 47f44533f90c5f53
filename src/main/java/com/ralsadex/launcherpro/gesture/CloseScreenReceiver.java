/*
 * An empty device admin receiver; all behaviour comes from DeviceAdminReceiver.
 */
package com.ralsadex.launcherpro.gesture;

import android.app.admin.DeviceAdminReceiver;

public class CloseScreenReceiver extends DeviceAdminReceiver {
}
