/*
 * Registers a receiver for type 17 on the shared EventBus, sends one immediate event, and sends
 * the same delayed event twice with removeOld. It then runs the main looper's clock past the delay
 * and checks the order and count of the handled events.
 */
package com.ralsadex.launcherpro.common.control;

import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A delayed event sent with removeOld replaces its own earlier send, not other pending events. */
@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    @Test
    public void aDelayedEventReplacesOnlyItsEarlierSend() {
        final List<String> got = new ArrayList<String>();
        EventBus.getInstance().registerReceiver(new EventReceiver() {
            public boolean handleEvent(int sender, int event, Message msg) {
                got.add("17:" + event);
                return true;
            }

            public int getType() {
                return 17;
            }
        });
        EventBus.getInstance().sendMessage(-1, 17, 0, null);
        EventBus.getInstance().sendMessageDelayed(-1, 17, 1, null, 500L, true);
        // This send comes before the first 500 ms delay runs out, so with removeOld only one 17:1
        // is handled, while the immediate 17:0 sent earlier is untouched.
        EventBus.getInstance().sendMessageDelayed(-1, 17, 1, null, 500L, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[17:0, 17:1]", got.toString());
    }
}
