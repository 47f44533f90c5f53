/*
 * Tests that ReportManager.init makes a ReportTimerListener the AnalyticsReporter callback. It
 * then sends one event and one key-value report, which carry no assertions and pass as long as
 * they do not throw.
 */
package com.ralsadex.analytics;

import com.elvaza.statistics.AnalyticsReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReportManagerTest {

    /** init hands the account report to AnalyticsReporter's daily alarm. */
    @Test
    public void initJoinsTheDailyReport() {
        ReportManager.getInstance().init(RuntimeEnvironment.getApplication());
        assertTrue(AnalyticsReporter.getInstance(RuntimeEnvironment.getApplication()).getCallback()
                instanceof ReportTimerListener);
        ReportManager.getInstance().onEvent("launcher_settings_update_click");
        ReportManager.getInstance().reportKeyValue("launcher_settings_feedback_submit_success", "");
    }
}
