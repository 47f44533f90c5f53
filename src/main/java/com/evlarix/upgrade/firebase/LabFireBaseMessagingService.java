/*
 * Handles incoming messages. Each message is logged, and depending on its contents a job for
 * LabFireBaseJobService may be scheduled. Every message, whatever it holds, ends with the same
 * notification. Tapping that notification opens this app's details page in the store app. onUnbind
 * and onCreate only delegate to the parent.
 */
package com.evlarix.upgrade.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evlarix.upgrade.R2;

public class LabFireBaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "FCM";

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.i(TAG, "from " + remoteMessage.a());

        // Check if message contains a data pay load.
        if (remoteMessage.c().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.c());

                scheduleJob();

        }

        // Check if message contains a notification payload.
        if (remoteMessage.i() != null) {
            Log.i(TAG, "Message Notification Body: " + remoteMessage.i().d());
        }

        // The body text is a fixed string, so the message's own content never reaches the
        // notification.
        showUpdateNotification("upgrade message body!");
    }

    private void scheduleJob() {
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
        // The builder chain names LabFireBaseJobService as the service to run and a fixed tag
        // string.
        dispatcher.a(dispatcher.c()
                .a(LabFireBaseJobService.class)
                .a("my-job-tag")
                .j());
    }

    private void noop() {
    }

    private void showUpdateNotification(String messageBody){
        final String appPackageName = getPackageName();
        // The target is built from this app's own package name, so the details page shown is for
        // this app.
        final Uri updateUri = Uri.parse("market://details?id=" + appPackageName);
        final Intent updateIntent = new Intent(Intent.ACTION_VIEW, updateUri);
        // Setting the package limits the intent to the store app instead of letting the system
        // choose a handler.
        updateIntent.setPackage("com.android.vending");
        updateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT means the pending intent can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, updateIntent,
                PendingIntent.FLAG_ONE_SHOT);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R2.Drawable2.new_version)
                .setContentTitle("FCM Message")
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed notification id of 0 means each new message replaces the previous notification
        // instead of adding another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

}
