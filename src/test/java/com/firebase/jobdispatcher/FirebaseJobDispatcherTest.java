/*
 * Tests a FirebaseJobDispatcher backed by a GooglePlayDriver under Robolectric. The first test
 * hands the dispatcher the result of a call chain naming LabFireBaseJobService and the tag
 * my-job-tag. It expects an ACTION_EXECUTE intent for that service, runs the service with that
 * intent, and reads the FCM log tag to confirm that onStartJob ran and that the service stopped
 * itself. The second test expects the same chain with an empty tag to throw
 * IllegalArgumentException.
 */
package com.firebase.jobdispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.evlarix.upgrade.firebase.LabFireBaseJobService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirebaseJobDispatcherTest {

    @Test
    public void scheduledJobRunsInItsService() {
        Application app = RuntimeEnvironment.getApplication();
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(app));
        dispatcher.a(dispatcher.c()
                .a(LabFireBaseJobService.class)
                .a("my-job-tag")
                .j());

        // The driver's request shows up as the next service started on the application.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GooglePlayDriver.ACTION_EXECUTE, started.getAction());
        assertEquals(LabFireBaseJobService.class.getName(), started.getComponent().getClassName());

        // create() followed by startCommand(0, 1) replays the start the system would deliver, with
        // flags 0 and start id 1.
        ServiceController<LabFireBaseJobService> service =
                Robolectric.buildService(LabFireBaseJobService.class, started).create().startCommand(0, 1);

        // ran is OR-ed across every FCM log item, so a single INFO line mentioning onStartJob is
        // enough.
        boolean ran = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FCM")) {
            ran |= item.type == Log.INFO && item.msg.contains("onStartJob");
        }
        assertTrue(ran);
        // isStoppedBySelf is true once the service has called stopSelf.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void jobWithoutTagIsRejected() {
        FirebaseJobDispatcher dispatcher =
                new FirebaseJobDispatcher(new GooglePlayDriver(RuntimeEnvironment.getApplication()));
        try {
            // fail is reached only if the chain returns without throwing.
            dispatcher.c().a(LabFireBaseJobService.class).a("").j();
            fail("a job with an empty tag was built");
        } catch (IllegalArgumentException expected) {
            assertEquals("Tag can't be empty", expected.getMessage());
        }
    }
}
