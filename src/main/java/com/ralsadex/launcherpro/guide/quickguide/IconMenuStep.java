/*
 * Builds the guide steps that demonstrate an icon's pop-up menu, but only if some placed app
 * qualifies. The constructor first scans the workspace cell layout, then the dock, for an item
 * whose type is not 3 and whose app's component makes ThemeStoreHelper.getAppType return 4. It
 * records that icon and its on-screen rectangle in fields. Only when a match exists does it append
 * a tip, a tap hand at the icon, and then inner steps that open and close the menu. Those later
 * steps read the fields the constructor filled.
 */
package com.ralsadex.launcherpro.guide.quickguide;

import android.content.ComponentName;
import android.graphics.Rect;

import com.graphics.engine.view.GLView;
import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.common.appmanager.AppManager;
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
import com.ralsadex.launcherpro.resources.ThemeStoreHelper;
import com.ralsadex.launcherpro.workspace.view.ScreenItemView;
import com.ralsadex.launcherpro.workspace.view.Workspace;

/**
 * Step for guide to show icon menu.
 */
public class IconMenuStep {

    /**
     * Overwritten with getAppType for every app checked; when a match is found it stays at 4, and
     * OpenMenuStep passes that value as the menu type.
     */
    private int menuIconIndex = -1;

    /**
     * Icon of the matching item, set only on a match; OpenMenuStep uses it as the view the menu is
     * anchored to.
     */
    private ItemIcon targetIcon;

    /**
     * Receives the matched icon's global visible rectangle; its left and top feed both the tap
     * hand position and the menu anchor.
     */
    private Rect iconBounds = new Rect();

    public IconMenuStep(QuickTouchGuideView touchView, GuideTipsPanel panel,
            GuideSequence guideSequence) {
        // find specified view
        boolean found = false;
        // first, search in workspace
        ItemType workSpace = ReceiverRegistry.getInstance()
                .getReceiver(Workspace.RECEIVER_ID);
        // The instanceof test also rejects a null receiver, so a missing workspace simply leaves
        // the search to the dock.
        if (workSpace instanceof Workspace) {
            CellLayout cellLayout = (CellLayout) ((Workspace)workSpace).getCellLayout();
            int childCount = cellLayout.getChildCount();
            for (int page = 0; page < childCount; page++) {
                GLView view = cellLayout.getChildAt(page);
                if (view instanceof ScreenItemView) {
                    ScreenItemView icon = (ScreenItemView)view;
                    ItemView.ItemInfo itemInfo = icon.getItemInfo();
                    // Items of type 3 are skipped without a lookup, and items whose id has no
                    // AppInfo are skipped as well.
                    if (itemInfo.getType() != 3) {
                        AppInfo appInfo = AppManager.getInstance().findById(itemInfo.getId());
                        if (appInfo != null) {
                            ComponentName componentName = appInfo.getComponentName();
                            menuIconIndex = ThemeStoreHelper.getInstance()
                                    .getAppType(componentName);
                            // The first match wins; break leaves only this loop, and the found
                            // flag is what keeps the dock search from running.
                            if (4 == menuIconIndex) {
                                found = true;
                                targetIcon = icon.getIcon();
                                targetIcon.getGlobalVisibleRect(iconBounds);
                                break;
                            }
                        }
                    }
                }
            }
        }
        // The dock is searched only when the workspace gave no match, so a workspace icon takes
        // priority.
        if (!found) {
            // then search in dock
            ItemType dock = ReceiverRegistry.getInstance().getReceiver(
                    3);
            if (dock instanceof Dock) {
                DockLayout dockLayout = ((Dock)dock).getDockLayout();
                final int icons = dockLayout.getChildCount();
                for (int i = 0; i < icons; i++) {
                    ItemView item = (ItemView)dockLayout.getChildAt(i);
                    ItemView.ItemInfo itemInfo = item.getItemInfo();
                    if (itemInfo.getType() != 3) {
                        AppInfo appInfo = AppManager.getInstance().findById(itemInfo.getId());
                        if (appInfo != null) {
                            ComponentName componentName = appInfo.getComponentName();
                            menuIconIndex = ThemeStoreHelper.getInstance()
                                    .getAppType(componentName);
                            if (4 == menuIconIndex) {
                                found = true;
                                targetIcon = item.getIcon();
                                targetIcon.getGlobalVisibleRect(iconBounds);
                                break;
                            }
                        }
                    }
                }
            }
        }
        // With no match nothing is added, and the sequence continues without any icon menu part.
        if (found) {
            guideSequence.addStep(panel.new TipTextStep(R.string.guide_setting_tip,
                    R.string.guide_setting_tip_detail));
            guideSequence.addStep(panel.new TipEnterStep());
            guideSequence.addStep(panel.new TipExitStep());
            // The hand receives the icon's top-left corner; TapHandAnimation adds half the icon
            // size to reach its center.
            guideSequence.addStep(new TapHandStep(touchView, iconBounds.left, iconBounds.top));
            guideSequence.addStep(new OpenMenuStep());
            guideSequence.addStep(new CloseMenuStep());
        }
    }

    /**
     * Shows the menu for the recorded icon through receiver 13, and does nothing if that receiver
     * is not an IconMenuView.
     */
    private class OpenMenuStep extends BaseGuideStep {

        @Override
        public void runStep() {
            IconMenuView.MenuAnchor menuAnchor = new IconMenuView.MenuAnchor();
            menuAnchor.setView(targetIcon);
            menuAnchor.setType(menuIconIndex);
            menuAnchor.setX(iconBounds.left);
            menuAnchor.setY(iconBounds.top);

            ItemType menuView = ReceiverRegistry.getInstance().getReceiver(
                    13);
            if (menuView != null && (menuView instanceof IconMenuView)) {
                ((IconMenuView)menuView).showMenu(menuAnchor, true);
            }
        }

        @Override
        public void cleanup() {
        }

        @Override
        public long getDelay() {
            return 1600L;
        }

        @Override
        public void onRevert() {
            // Reverting closes the menu through the same back-press call that CloseMenuStep uses.
            ItemType menuView = ReceiverRegistry.getInstance().getReceiver(
                    13);
            if (menuView instanceof IconMenuView) {
                ((IconMenuView)menuView).onBackPressed();
            }
        }
    }

    /**
     * Dismisses the menu opened by OpenMenuStep by calling onBackPressed on receiver 13.
     */
    private class CloseMenuStep extends BaseGuideStep {

        @Override
        public long getDelay() {
            return 1200L;
        }

        @Override
        public void runStep() {
            ItemType menuView = ReceiverRegistry.getInstance().getReceiver(
                    13);
            if (menuView instanceof IconMenuView) {
                ((IconMenuView)menuView).onBackPressed();
            }
        }

        @Override
        public void cleanup() {
        }

    }

}
