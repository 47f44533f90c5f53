/*
 * Checks that the data manager does not keep a theme set alive once nothing else refers to it.
 */
package com.ralsadex.tw.tw;

import static org.junit.Assert.assertNull;

import com.ralsadex.tw.core.base.TWEnvHelp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class TWDataManagerTest {

    @Test
    public void aSetThatNoScreenHoldsAnyLongerIsLetGo() throws Exception {
        TWEnvHelp.initEnv(RuntimeEnvironment.getApplication());
        // Only this weak reference holds the set, so repeated System.gc calls, up to 50 with short
        // sleeps, should clear it unless the manager keeps a strong reference.
        WeakReference<TWObject> set = new WeakReference<TWObject>(TWEnvHelp.getTWDataManager().getThemeSet("/LT/all"));
        for (int i = 0; i < 50 && set.get() != null; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertNull(set.get());
    }
}
