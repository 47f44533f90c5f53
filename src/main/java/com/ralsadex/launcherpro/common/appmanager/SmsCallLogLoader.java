package com.ralsadex.launcherpro.common.appmanager;

import android.Manifest;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.CallLog;
import android.util.Log;

import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.permission.PermissionHelper;

/**
 * Counts missed calls and unread messages and shows them as badges on the dock's phone and
 * messaging icons (event 19 to the dock). Once started, it counts again whenever the call log or
 * the messages change.
 */
public class SmsCallLogLoader {
    private static final String TAG = "SmsCallLogLoader";
    private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");
    private static SmsCallLogLoader sInstance;

    private final Context context;
    private ContentObserver observer;

    private SmsCallLogLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SmsCallLogLoader getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SmsCallLogLoader(context);
        }
        return sInstance;
    }

    public void start() {
        if (observer != null) {
            return;
        }
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                load();
            }
        };
        try {
            context.getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, observer);
            context.getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, observer);
        } catch (SecurityException e) {
            Log.w(TAG, "start", e);
        }
    }

    public void stop() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    /** Counts in the background, then sends both badges. */
    public void load() {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                final int missed = count(Manifest.permission.READ_CALL_LOG, CallLog.Calls.CONTENT_URI,
                        CallLog.Calls.TYPE + " = " + CallLog.Calls.MISSED_TYPE + " and " + CallLog.Calls.NEW + " = 1");
                final int unread = count(Manifest.permission.READ_SMS, SMS_INBOX, "read = 0");
                ThreadUtil.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        sendBadge("com.ralsadex.launcherpro.action.fake.dial", missed);
                        sendBadge("com.ralsadex.launcherpro.action.fake.sms", unread);
                    }
                });
            }
        });
    }

    private int count(String permission, Uri uri, String selection) {
        if (!PermissionHelper.hasPermission(context, permission)) {
            return 0;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, selection, null, null);
            return cursor != null ? cursor.getCount() : 0;
        } catch (RuntimeException e) {
            Log.w(TAG, "count " + uri, e);
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void sendBadge(String fakeAction, int count) {
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putString("fake_action", fakeAction);
        data.putInt("msg_count", count);
        msg.setData(data);
        EventBus.getInstance().sendMessage(-1, 3, 19, msg);
    }
}
