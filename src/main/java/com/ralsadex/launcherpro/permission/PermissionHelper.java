package com.ralsadex.launcherpro.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runtime permission requests, one helper per request code: the activity hands its
 * onRequestPermissionsResult to the helper of that code, which tells the callback.
 */
public class PermissionHelper {
    private static final Map<Integer, PermissionHelper> HELPERS = new HashMap<Integer, PermissionHelper>();

    /** Both callback styles of the callers; each overrides what it needs. */
    public interface PermissionCallback {
        /** The permissions the user answered (granted or not). */
        default void onResult(String[] permissions) {
        }

        default void onGranted(String[] permissions) {
        }

        default void onDenied(String[] permissions) {
        }

        /** The user dismissed the request without an answer. */
        default void onCancel() {
        }

        /** The request is over. */
        default void onComplete() {
        }
    }

    private final int requestCode;
    private PermissionCallback callback;

    private PermissionHelper(int requestCode) {
        this.requestCode = requestCode;
    }

    public static synchronized PermissionHelper forRequestCode(int requestCode) {
        PermissionHelper helper = HELPERS.get(requestCode);
        if (helper == null) {
            helper = new PermissionHelper(requestCode);
            HELPERS.put(requestCode, helper);
        }
        return helper;
    }

    public static PermissionHelper create(int requestCode) {
        return forRequestCode(requestCode);
    }

    public static boolean hasPermission(Context context, String permission) {
        return Build.VERSION.SDK_INT < 23
                || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the permissions not yet granted, after delay ms. Returns true when all are granted
     * already, so nothing is asked and the callback is not called.
     */
    public boolean request(final Activity activity, PermissionCallback callback, long delay,
                           String[] permissions) {
        final List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        this.callback = callback;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityCompat.requestPermissions(activity,
                        missing.toArray(new String[missing.size()]), requestCode);
            }
        }, delay);
        return false;
    }

    public void requestPermissions(Activity activity, PermissionCallback callback, String[] permissions) {
        if (request(activity, callback, 0, permissions)) {
            callback.onGranted(permissions);
        }
    }

    public void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback cb = callback;
        callback = null;
        if (cb == null || requestCode != this.requestCode) {
            return;
        }
        if (permissions == null || permissions.length == 0) {
            cb.onCancel();
            cb.onComplete();
            return;
        }
        List<String> granted = new ArrayList<String>();
        List<String> denied = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        cb.onResult(permissions);
        if (!granted.isEmpty()) {
            cb.onGranted(granted.toArray(new String[granted.size()]));
        }
        if (!denied.isEmpty()) {
            cb.onDenied(denied.toArray(new String[denied.size()]));
        }
        cb.onComplete();
    }
}
