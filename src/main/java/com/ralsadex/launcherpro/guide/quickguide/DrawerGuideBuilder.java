/*
 * Builds the drawer guide on a GuideSequence. It finds a launcher icon and records its bounds on
 * screen. It then queues steps that show a tip, tap a hand on the icon, and open and close the
 * icon menu for it. The constructor does all the searching and measuring. The two inner steps read
 * targetIcon and iconBounds only when they play. If no icon matches, no step is added.
 */
package com.ralsadex.launcherpro.guide.quickguide;

import android.graphics.Rect;

import com.graphics.engine.view.GLView;
import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.common.container.ItemType;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.view.celllayout.CellLayout;
import com.ralsadex.launcherpro.common.view.item.ItemIcon;
import com.ralsadex.launcherpro.common.view.item.ItemView;
import com.ralsadex.launcherpro.dock.view.Dock;
import com.ralsadex.launcherpro.dock.view.DockLayout;
import com.ralsadex.launcherpro.guide.quickguide.view.GuideTipsPanel;
import com.ralsadex.launcherpro.guide.quickguide.view.QuickTouchGuideView;
import com.ralsadex.launcherpro.iconmenu.IconMenuView;
import com.ralsadex.launcherpro.workspace.view.ScreenItemView;
import com.ralsadex.launcherpro.workspace.view.Workspace;

public class DrawerGuideBuilder {
    /**
     * Both stay null and empty when no icon is found; the steps that would read them are then
     * never added.
     */
    private ItemIcon targetIcon;
    private Rect iconBounds = new Rect();

    public DrawerGuideBuilder(QuickTouchGuideView view, GuideTipsPanel gtp,
                              GuideSequence guide) {
        boolean isFind = false;
        ItemType dockReceiver = ReceiverRegistry
                .getInstance().getReceiver(3);
        if ((dockReceiver instanceof Dock)) {
            DockLayout dockLayout = ((Dock) dockReceiver)
                    .getDockLayout();
            for (int i = 0; i < dockLayout.getChildCount(); i++) {
                ItemView iconView = (ItemView) dockLayout
                        .getChildAt(i);
                ItemView.ItemInfo info = iconView.getItemInfo();
                int appType = info.getType();
                int itemId = info.getId();
                // The dock is searched first, for an item of type 2 with id 2, the same rule as
                // IconLocator.findDockOrWorkspaceIcon.
                if ((appType == 2) && (itemId == 2)) {
                    isFind = true;
                    this.targetIcon = iconView.getIcon();
                    // Bounds are captured once at build time. The hand and the menu anchor use
                    // where the icon was then, even if it moves before its step plays.
                    this.targetIcon.getGlobalVisibleRect(this.iconBounds);
                    break;
                }
            }
        }
        if (!isFind) {
            ItemType workspaceReceiver = ReceiverRegistry
                    .getInstance().getReceiver(Workspace.RECEIVER_ID);
            if ((workspaceReceiver instanceof Workspace)) {
                // Only the workspace's current page is searched, unlike IconLocator, which scans
                // every page and scrolls to the match.
                CellLayout cell = (CellLayout) ((Workspace) workspaceReceiver).getCurrentScreenView();
                int childCount = cell.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    GLView child = cell.getChildAt(j);
                    if ((child instanceof ScreenItemView)) {
                        ItemView item = (ScreenItemView) child;
                        ItemView.ItemInfo info = item.getItemInfo();
                        int appType = info.getType();
                        int itemId = info.getId();
                        if ((appType == 2) && (itemId == 2)) {
                            isFind = true;
                            this.targetIcon = item.getIcon();
                            this.targetIcon.getGlobalVisibleRect(this.iconBounds);
                            break;
                        }
                    }
                }
            }
        }
        // Steps play in this order: tip text, tip panel enter, tip panel exit, a tap hand at the
        // icon's top-left corner, then the icon menu. The menu is shown in a 1600 ms step and
        // closed in a 1200 ms step.
        if (isFind) {
            guide.addStep(gtp.new TipTextStep(R.string.guide_drawer_tip,
                    R.string.guide_drawer_tip_detail));
            guide.addStep(gtp.new TipEnterStep());
            guide.addStep(gtp.new TipExitStep());
            guide.addStep(new TapHandStep(view, this.iconBounds.left, this.iconBounds.top));
            guide.addStep(new ShowIconMenuStep());
            guide.addStep(new HideIconMenuStep());
        }
    }

    private class HideIconMenuStep extends BaseGuideStep {
        private HideIconMenuStep() {
        }

        @Override
        public void onEnter() {
            super.onEnter();
            // Closes the menu opened by the previous step. It sends a back press to receiver 13,
            // if that receiver is an IconMenuView.
            ItemType iconMenuReceiver = ReceiverRegistry.getInstance().getReceiver(13);
            if ((iconMenuReceiver instanceof IconMenuView)) {
                ((IconMenuView) iconMenuReceiver).onBackPressed();
            }
        }

        @Override
        public void onCancel() {
            super.onCancel();
        }

        @Override
        public void onExit() {
            super.onExit();
        }

        @Override
        public void onProgress(float friction) {
            super.onProgress(friction);
        }

        @Override
        public long getDuration() {
            return 1200L;
        }

        @Override
        public void cleanup() {
        }
    }

    private class ShowIconMenuStep extends BaseGuideStep {
        private ShowIconMenuStep() {
        }

        @Override
        public void onEnter() {
            // The anchor is the found icon, with anchor type 5 and the top-left corner of
            // iconBounds. The menu opens only when receiver 13 is registered as an IconMenuView.
            IconMenuView.MenuAnchor anchor = new IconMenuView.MenuAnchor();
            anchor.setView(DrawerGuideBuilder.this.targetIcon);
            anchor.setType(5);
            anchor.setX(DrawerGuideBuilder.this.iconBounds.left);
            anchor.setY(DrawerGuideBuilder.this.iconBounds.top);
            ItemType iconMenuReceiver = ReceiverRegistry.getInstance()
                    .getReceiver(13);
            if ((iconMenuReceiver != null) && ((iconMenuReceiver instanceof IconMenuView)))
                ((IconMenuView) iconMenuReceiver).showMenu(anchor, true);
        }

        @Override
        public void onCancel() {
            // A cancel while this step is current sends a back press to close the menu, because
            // HideIconMenuStep will then not run.
            ItemType iconMenuReceiver = ReceiverRegistry.getInstance().getReceiver(13);
            if ((iconMenuReceiver instanceof IconMenuView)) {
                ((IconMenuView) iconMenuReceiver).onBackPressed();
            }
        }

        @Override
        public void onExit() {
            super.onExit();
        }

        @Override
        public void onProgress(float friction) {
            super.onProgress(friction);
        }

        @Override
        public long getDuration() {
            // Equals GuideStep.STEP_LONG_DURATION. This step's share of the total time is how long
            // the menu stays open before the hide step.
            return 1600L;
        }

        @Override
        public void cleanup() {
        }
    }
}
