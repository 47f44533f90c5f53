/*
 * Watches the call log and contacts providers and reacts to changes by invalidating the shared
 * IconMenuDataCache and managing a refresh message on a caller-supplied handler. A contacts change
 * cancels any pending refresh and schedules a new one 10000 ms later, while a call log change only
 * cancels the pending refresh. Register and unregister are synchronized and guarded by a flag, so
 * repeated calls in either direction do nothing extra.
 */
package com.ralsadex.launcherpro.iconmenu;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.CallLog;
import android.provider.ContactsContract;

public class CallContactsObserver {
    /**
     * Message code sent to the supplied handler; the delay constant below shares the same value
     * but is used as milliseconds.
     */
    private static final int MSG_REFRESH = 10000;
    private Context context;
    private Handler handler;
    private static final int MSG_REFRESH_DELAYED = 10000;

    /**
     * Created during field initialization with a no-arg Handler, so the instance must be built on
     * a thread that has a Looper, and callbacks arrive on that thread.
     */
    private ContentObserver contactsObserver = new ContentObserver(new Handler()) {

        @Override
        public void onChange(boolean selfChange) {
            // Removing before re-sending means a burst of contact changes yields one refresh,
            // 10000 ms after the last change.
            handler.removeMessages(MSG_REFRESH);
            handler.sendEmptyMessageDelayed(MSG_REFRESH, MSG_REFRESH_DELAYED);
            IconMenuDataCache.getInstance().invalidate();
        }

    };

    private ContentObserver callLogObserver = new ContentObserver(new Handler()) {

        @Override
        public void onChange(boolean selfChange) {
            handler.removeMessages(MSG_REFRESH);
            IconMenuDataCache.getInstance().invalidate();
        }

    };

    public CallContactsObserver(Context ctx, Handler hdl) {
        context = ctx;
        // The handler must be set before register, because both observers use it on every change.
        handler = hdl;
    }

    private boolean registered = false;

    public synchronized void register() {
        if (!registered) {
            context.getContentResolver().registerContentObserver(
                    CallLog.Calls.CONTENT_URI, true, callLogObserver);
            context.getContentResolver().registerContentObserver(
                    ContactsContract.Contacts.CONTENT_URI, true, contactsObserver);
            registered = true;
        }
    }

    public synchronized void unregister() {
        if (registered) {
            context.getContentResolver().unregisterContentObserver(
                    callLogObserver);
            context.getContentResolver().unregisterContentObserver(
                    contactsObserver);
            registered = false;
        }
    }
}
