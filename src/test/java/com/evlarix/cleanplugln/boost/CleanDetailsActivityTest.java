/*
 * Runs the memory-clean details screen: its number counts down on a background thread. Once the
 * count is done, the finish text shows, and the ad container is visible but stays empty. The back
 * button finishes the activity.
 */
package com.evlarix.cleanplugln.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlarix.cleanplugln.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CleanDetailsActivityTest {

    @Test
    public void countdownEndsInTheFinishTextWithoutAnAd() throws Exception {
        CleanDetailsActivity activity = Robolectric.setupActivity(CleanDetailsActivity.class);
        TextView data = (TextView) activity.findViewById(ResourceIds.Id.clean_data);
        View finishText = activity.findViewById(ResourceIds.Id.clean_memory_finish_text);

        // The countdown runs on its own thread (50 ms a step); wait until it has ended.
        float shown = 135f;
        // Polls for up to 100 times 100 ms, about 10 seconds of real time, idling the main looper
        // each time so posted text updates apply.
        for (int i = 0; i < 100 && shown > 12f; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            String text = data.getText().toString();
            // Empty text is skipped, since parsing it would throw.
            if (text.length() > 0) {
                shown = Float.parseFloat(text);
            }
        }
        // The last value read must lie within the countdown's end range; a failure prints the
        // value.
        assertTrue(String.valueOf(shown), shown <= 12f && shown > 2.6f);

        // Four seconds of looper time let the posted end-of-count steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, finishText.getVisibility());
        ViewGroup ads = (ViewGroup) activity.findViewById(ResourceIds.Id.native_ad_container);
        assertEquals(View.VISIBLE, ads.getVisibility());
        // The container is visible with no child, meaning no ad was added.
        assertEquals(0, ads.getChildCount());

        activity.findViewById(ResourceIds.Id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
