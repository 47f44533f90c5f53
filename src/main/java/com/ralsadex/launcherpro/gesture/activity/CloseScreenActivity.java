/*
 * Locks the screen through the device policy service, then closes itself. On launch it builds the
 * admin component for CloseScreenReceiver and keeps it in a static field that every instance
 * shares. If that admin is already active it locks at once; otherwise it asks the user to activate
 * it and acts on the answer in onActivityResult. When locking throws SecurityException, it tries
 * to drop the admin grant, and if that also fails it opens the system device-admin settings screen
 * so the user can manage it there.
 */
package com.ralsadex.launcherpro.gesture.activity;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.gesture.CloseScreenReceiver;

public class CloseScreenActivity extends Activity {

    /**
     * Static, so it survives across launches; onCreate rebuilds it only while it is null, which
     * happens after a failed lock has cleared it.
     */
    private static ComponentName deviceAdminComponent;
    DevicePolicyManager devicePolicyManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below API 8 the device policy service does not exist, so the activity closes without
        // doing anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            if (deviceAdminComponent == null) {
                deviceAdminComponent = new ComponentName(this, CloseScreenReceiver.class);
            }
            devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
            lockScreenOrRequestAdmin();
        } else {
            finish();
        }

    }

    private void lockScreenOrRequestAdmin() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            if (devicePolicyManager.isAdminActive(deviceAdminComponent)) {
                try {
                    // finish() runs before lockNow(), so the activity is already finishing when
                    // the screen goes off; both calls sit inside the SecurityException handler,
                    // which catches lockNow refusing the call.
                    finish();
                    try {
                        devicePolicyManager.lockNow();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                } catch (SecurityException s) {
                    s.printStackTrace();
                    // Starts true and is cleared only when removeActiveAdmin itself throws, so the
                    // settings fallback below runs just in that case.
                    boolean hasRemoved = true;
                    try {
                        devicePolicyManager.removeActiveAdmin(deviceAdminComponent);
                        // Clearing the static component makes the next onCreate build a fresh one.
                        deviceAdminComponent = null;
                    } catch (SecurityException sec) {
                        hasRemoved = false;
                        sec.printStackTrace();
                    }
                    // Admin could not be removed: let the user manage it in the system settings
                    if (!hasRemoved) {
                        try {
                            Intent intent = new Intent();
                            intent.setClassName("com.android.settings", "com.android.settings.DeviceAdminSettings");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                        } catch (ActivityNotFoundException sys) {
                            sys.printStackTrace();
                        }
                    }
                }

            } else {
                // Admin not active yet: the system activation screen is shown with the explanation
                // string, and this activity stays open until onActivityResult.
                Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, deviceAdminComponent);
                intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getResources().getString(
                        R.string.gesture_activate_device));
                startActivityForResult(intent, 1);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes whatever the resultCode is; the code below reads the admin state directly, so a
        // declined request ends with no lock.
        finish();

        // Matching models get an extra tip toast before any lock attempt.
        if (isCoolpadDevice()) {
            Toast.makeText(CloseScreenActivity.this, R.string.tips_no_device_manager,
                    Toast.LENGTH_SHORT).show();
        }

        // Whether the user granted admin is read from the policy service, not from resultCode.
        if (devicePolicyManager.isAdminActive(deviceAdminComponent)) {
            try {
                devicePolicyManager.lockNow();
            } catch (SecurityException s) {
                s.printStackTrace();

                boolean hasRemoved = true;
                try {
                    devicePolicyManager.removeActiveAdmin(deviceAdminComponent);
                    deviceAdminComponent = null;
                } catch (SecurityException sec) {
                    hasRemoved = false;
                    sec.printStackTrace();
                }
                if (!hasRemoved) {
                    try {
                        Intent intent = new Intent();
                        intent.setClassName("com.android.settings", "com.android.settings.DeviceAdminSettings");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (ActivityNotFoundException sys) {
                        sys.printStackTrace();
                    }
                }
            }

        }
    }

    /**
     * Returns true when Build.MODEL contains any entry of the name array as a case-sensitive
     * substring anywhere in the model string.
     */
    private boolean isCoolpadDevice() {
        String model = android.os.Build.MODEL;
        String[] coolpadName = {
                "Coolpad",
        };

        boolean isCoolpadModel = false;

        for (int i = 0; i < coolpadName.length; i++) {
            String temp = coolpadName[i];
            if (model.contains(temp)) {
                isCoolpadModel = true;
            }
        }

        return isCoolpadModel;
    }
}
