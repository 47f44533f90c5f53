/*
 * Queues a panel tip of text and enter steps only, with no exit step. It reports the analytics
 * event when the steps are built, not when they play.
 */
package com.ralsadex.launcherpro.guide.quickguide;

import com.elvaza.launcher.R;
import com.ralsadex.analytics.ReportManager;
import com.ralsadex.launcherpro.guide.quickguide.view.GuideTipsPanel;
import com.ralsadex.launcherpro.guide.quickguide.view.QuickTouchGuideView;

public class PanelEnterGuideBuilder {
    public PanelEnterGuideBuilder(QuickTouchGuideView view, GuideTipsPanel gtp,
                                  GuideSequence guide) {
        guide.addStep(gtp.new TipTextStep(true,
                R.string.guide_all_tip, R.string.guide_all_tip_detail));
        guide.addStep(gtp.new TipEnterStep());

        ReportManager.getInstance().onEvent("launcher_guide_enter_panel_end");
    }
}
