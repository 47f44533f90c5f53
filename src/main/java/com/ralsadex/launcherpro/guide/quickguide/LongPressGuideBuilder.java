/*
 * Queues the long-press guide on the given GuideSequence: a tip with enter and exit steps, a tap
 * hand, a feedback step and a final step that posts a follow-up event.
 */
package com.ralsadex.launcherpro.guide.quickguide;

import android.os.Message;

import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.common.util.DisplayConfig;
import com.ralsadex.launcherpro.guide.quickguide.view.GuideTipsPanel;
import com.ralsadex.launcherpro.guide.quickguide.view.QuickTouchGuideView;

public class LongPressGuideBuilder {
    public LongPressGuideBuilder(QuickTouchGuideView view, GuideTipsPanel gtp,
                                 GuideSequence guide) {
        guide.addStep(gtp.new TipTextStep(R.string.guide_long_press_launcher_tip,
                R.string.guide_long_press_launcher_detail));
        guide.addStep(gtp.new TipEnterStep());
        guide.addStep(gtp.new TipExitStep());
        // The hand goes at half the screen width and two fifths of the height. On a 1080 by 1920
        // screen that is x 540, y 768.
        guide.addStep(new TapHandStep(view, DisplayConfig.screenWidth / 2,
                DisplayConfig.screenHeight * 2 / 5));

        guide.addStep(new LongPressFeedbackStep());
        guide.addStep(new AutoLaunchStep());
    }

    private class LongPressFeedbackStep extends BaseGuideStep {
        private LongPressFeedbackStep() {
        }

        @Override
        public void onEnter() {
            // Posts an EventBus message with arg1 17185, equal to GuideStep.MESSAGE_CODE.
            // Message.obtain takes the message from the shared pool.
            Message msg = Message.obtain();
            msg.arg1 = 17185;
            EventBus.getInstance().sendMessage(-1, 7, 0, msg);
        }

        @Override
        public void onExit() {
        }

        @Override
        public void onCancel() {
            // On cancel, the event with argument 1 is posted after 500 ms, which is
            // GuideStep.CANCEL_DELAY_MS. AutoLaunchStep posts the same event at once when the
            // guide plays through.
            EventBus.getInstance().sendMessageDelayed(-1, 7, 1,
                    null, 500L, true);
        }

        @Override
        public long getDuration() {
            return 1600L;
        }

        @Override
        public void cleanup() {
        }
    }

    private class AutoLaunchStep extends BaseGuideStep {
        private AutoLaunchStep() {
        }

        @Override
        public void onEnter() {
            EventBus.getInstance().sendMessage(-1, 7, 1,
                    null);
        }

        @Override
        public long getDuration() {
            return 1200L;
        }

        @Override
        public void cleanup() {
        }
    }
}
