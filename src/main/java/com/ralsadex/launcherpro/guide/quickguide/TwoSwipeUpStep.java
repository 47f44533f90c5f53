/*
 * Builds the two-finger swipe-up part of the guide by appending six steps in order. They are a tip
 * text, tip enter and tip exit, a swipe-up hand at mid-screen, and then two inner steps. MenuStep
 * posts an EventBus message on id 17 with value 0 and arg1 17185. PromptStep then posts id 17 with
 * value 1. Reverting MenuStep posts that same value-1 message after 500 ms.
 */
package com.ralsadex.launcherpro.guide.quickguide;

import android.os.Message;

import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.common.util.DisplayConfig;
import com.ralsadex.launcherpro.guide.quickguide.view.GuideTipsPanel;
import com.ralsadex.launcherpro.guide.quickguide.view.QuickTouchGuideView;

public class TwoSwipeUpStep {

    public TwoSwipeUpStep(QuickTouchGuideView touchView, GuideTipsPanel panel,
            GuideSequence guideSequence) {
        guideSequence.addStep(panel.new TipTextStep(R.string.guide_two_swip_up_tip,
                R.string.guide_two_swip_up_tip_detail));
        guideSequence.addStep(panel.new TipEnterStep());
        guideSequence.addStep(panel.new TipExitStep());

        // Integer arithmetic sets the hand's start point; for example, a 1080 by 1920 display
        // gives 540, 960.
        BaseGuideStep touchStep = new SwipeUpHandStep(touchView, DisplayConfig.width / 2,
                DisplayConfig.height * 3 / 6);
        guideSequence.addStep(touchStep);
        guideSequence.addStep(new MenuStep());
        guideSequence.addStep(new PromptStep());
    }

    private class MenuStep extends BaseGuideStep {

        @Override
        public void runStep() {
            // A pooled Message is used only to carry arg1 alongside the event.
            Message message = Message.obtain();
            message.arg1 = 17185;
            EventBus.getInstance().sendMessage(-1, 17,
                    0, message);
        }

        @Override
        public void cleanup() {
        }

        @Override
        public long getDelay() {
            return 1600L;
        }

        @Override
        public void onExit() {
        }

        @Override
        public void onRevert() {
            // The message matches PromptStep's, but is delayed by 500 ms.
            EventBus.getInstance().sendMessageDelayed(-1,
                    17, 1, null, 500L, true);
        }

    }

    private class PromptStep extends BaseGuideStep {

        @Override
        public void runStep() {
            EventBus.getInstance().sendMessage(-1, 17, 1, null);
        }

        @Override
        public void cleanup() {
        }

        @Override
        public long getDelay() {
            return 1200L;
        }
    }

}
