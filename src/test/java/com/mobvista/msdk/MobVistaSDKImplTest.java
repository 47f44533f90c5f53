/*
 * Runs MobVistaSDKImpl through two call orders and collects outcomes with an anonymous a listener:
 * a() adds to successes and a(String) adds to failures. In the first order, sdk.a() must report
 * COMPLETED after sdk.a(sdk.a(...), app). The listener and a property map holding "6590" under
 * a_2.j must then end, once the main looper idles, in exactly one failure reporting no ad and no
 * success. In the second order, which calls sdk.b() first, the same calls must fail at once with
 * "SDK is not initialized".
 */
package com.mobvista.msdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.mobvista.msdk.out.a;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MobVistaSDKImplTest {

    @Test
    public void initThenNativePreloadEndsWithNoAd() {
        Application app = RuntimeEnvironment.getApplication();
        MobVistaSDK sdk = new MobVistaSDKImpl();
        sdk.a(sdk.a("12345", "app-key"), app);
        assertEquals(MobVistaSDK.PLUGIN_LOAD_STATUS.COMPLETED, sdk.a());

        // The lists are final so the anonymous listener can add to them.
        final List<String> failures = new ArrayList<>();
        final List<String> successes = new ArrayList<>();
        sdk.a(new a() {
            @Override
            public void a() {
                successes.add("loaded");
            }

            @Override
            public void a(String reason) {
                failures.add(reason);
            }
        });
        Map<String, Object> properties = new HashMap<>();
        properties.put(a_2.j, "6590");
        sdk.a(properties);
        // The main looper is idled before the checks so any outcome posted to it has been
        // delivered.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, successes.size());
        assertEquals(1, failures.size());
        assertEquals("mytarget load error msg:No ad", failures.get(0));
    }

    @Test
    public void nativePreloadBeforeInitFailsAtOnce() {
        MobVistaSDK sdk = new MobVistaSDKImpl();
        // No looper idle follows in this test, so the failure must be reported synchronously.
        sdk.b();
        final List<String> failures = new ArrayList<>();
        sdk.a(new a() {
            @Override
            public void a() {
            }

            @Override
            public void a(String reason) {
                failures.add(reason);
            }
        });
        Map<String, Object> properties = new HashMap<>();
        properties.put(a_2.j, "6590");
        sdk.a(properties);

        assertEquals(1, failures.size());
        assertEquals("SDK is not initialized", failures.get(0));
    }
}
