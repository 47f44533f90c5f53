/*
 * Delivers a data message with version 42 to LabFireBaseMessagingService and checks two effects. A
 * service intent naming LabFireBaseJobService must be started, and notification 0 must carry the
 * update title and text, with a content intent that opens the app's store page.
 */
package com.evlarix.upgrade.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LabFireBaseMessagingServiceTest {

    @Test
    public void dataMessagePostsTheUpdateNotificationAndSchedulesTheJob() {
        Application app = RuntimeEnvironment.getApplication();
        LabFireBaseMessagingService service = Robolectric.setupService(LabFireBaseMessagingService.class);
        Bundle extras = new Bundle();
        extras.putString("from", "sender-1");
        extras.putString("version", "42");
        // The RemoteMessage is built from a plain Bundle whose keys, from and version, become the
        // message's fields.
        service.onMessageReceived(new RemoteMessage(extras));

        // The scheduled job is seen as the next service started on the application.
        Intent job = shadowOf(app).getNextStartedService();
        assertNotNull(job);
        assertEquals(LabFireBaseJobService.class.getName(), job.getComponent().getClassName());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotification looks up by notification id, so the service must post with id 0.
        Notification notification = shadowOf(nm).getNotification(0);
        assertNotNull(notification);
        assertEquals("FCM Message", shadowOf(notification).getContentTitle().toString());
        assertEquals("upgrade message body!", shadowOf(notification).getContentText().toString());
        // getSavedIntent recovers the Intent that the PendingIntent was created from.
        Intent market = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        assertEquals("com.android.vending", market.getPackage());
    }
}
