/*
 * Finds the launcher icon that a function guide should point at, and measures its bounds on
 * screen. getVisibleRect turns an icon into its global visible rectangle. findDockOrWorkspaceIcon
 * looks for an item of type 2 with id 2, searching the dock first and then every workspace page.
 * findWorkspaceOrDockIcon searches the workspace first for an app that ThemeStoreHelper reports as
 * app type 4, and then the dock. A workspace match scrolls the workspace to that page when the
 * page is not current. Both finders return null when nothing matches.
 */
package com.ralsadex.launcherpro.guide.functionGuide;

import android.content.ComponentName;
import android.graphics.Rect;

import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.common.container.ItemType;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.view.celllayout.CellLayout;
import com.ralsadex.launcherpro.common.view.item.ItemIcon;
import com.ralsadex.launcherpro.common.view.item.ItemView;
import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.dock.view.Dock;
import com.ralsadex.launcherpro.dock.view.DockLayout;
import com.ralsadex.launcherpro.resources.ThemeStoreHelper;
import com.ralsadex.launcherpro.workspace.view.ScreenFragment;
import com.ralsadex.launcherpro.workspace.view.ScreenItemView;
import com.ralsadex.launcherpro.workspace.view.Workspace;

import java.util.ArrayList;

public class IconLocator {
	/**
	 * Fills a new Rect from the icon's global visible bounds. For a null icon the Rect is returned
	 * untouched, so callers get an empty 0,0,0,0 rectangle rather than null.
	 */
	public static Rect getVisibleRect(ItemIcon v) {
		Rect visibleRect = new Rect();
		if (v != null) {
			v.getGlobalVisibleRect(visibleRect);
		}
		return visibleRect;
	}

	public static ItemIcon findDockOrWorkspaceIcon() {
		ItemIcon icon = null;

		boolean isInDock = false;
		// Receiver 3 is only searched when it is registered as a Dock; any other type skips
		// straight to the workspace.
		ItemType dockReceiver = ReceiverRegistry
				.getInstance().getReceiver(3);
		if (dockReceiver instanceof Dock) {
			DockLayout dockLayout = ((Dock) dockReceiver)
					.getDockLayout();
			for (int i = 0; i < dockLayout.getChildCount(); i++) {
				ItemView item = (ItemView) dockLayout
						.getChildAt(i);
				ItemView.ItemInfo info = item.getItemInfo();
				int type = info.getType();
				int itemId = info.getId();
				// A dock match needs both item type 2 and item id 2. When one is found, the
				// workspace search below is skipped.
				if (type == 2
						&& itemId == 2) {

					isInDock = true;
					icon = item.getIcon();
					break;
				}
			}
		}

		if (!isInDock) {
			ItemType workspaceReceiver = ReceiverRegistry
					.getInstance().getReceiver(Workspace.RECEIVER_ID);
			if ((workspaceReceiver instanceof Workspace)) {
				ArrayList<GLView> pagers = new ArrayList();
				pagers = ((Workspace) workspaceReceiver).getScreenViews();
				// With no pages the method returns with no icon; the dock has already been
				// searched above.
				if ((pagers == null) || (pagers.isEmpty())) return icon;

				for (int k = 0; k < pagers.size(); k++) {
					CellLayout cell = (CellLayout) pagers.get(k);

					int count = cell.getChildCount();
					for (int i = 0; i < count; i++) {
						final GLView view = cell.getChildAt(i);
						if ((view instanceof ScreenItemView)) {

							ItemView item = (ScreenItemView) view;
							ItemView.ItemInfo info = item.getItemInfo();
							int type = info.getType();
							int itemId = info.getId();
							if ((type == 2)
									&& (itemId == 2)) {

								// Before a workspace icon is taken, the scroller moves to that
								// page's index. If that page is already the current screen,
								// nothing scrolls.
								if (((Workspace) workspaceReceiver).currentScreenId() != ((ScreenFragment) pagers
										.get(k)).getListener().getScreenId()) {
									((Workspace) workspaceReceiver).getScreenScroller().setCurrentScreen(k);
								}
								icon = item.getIcon();
								break;
							}
						}
					}
				}
			}
		}

		return icon;
	}

	public static ItemIcon findWorkspaceOrDockIcon() {
		ItemIcon icon = null;

		boolean isInWorkspace = false;
		ItemType workspaceReceiver = ReceiverRegistry
				.getInstance().getReceiver(Workspace.RECEIVER_ID);
		if ((workspaceReceiver instanceof Workspace)) {
			ArrayList<GLView> pagers = new ArrayList();
			pagers = ((Workspace) workspaceReceiver).getScreenViews();
			// A null or empty page list returns null at once, so in that case the dock below is
			// not searched either.
			if ((pagers == null) || (pagers.isEmpty())) return null;

			for (int i = 0; i < pagers.size(); i++) {
				CellLayout cell = (CellLayout) pagers.get(i);

				int childCount = cell.getChildCount();
				for (int j = 0; j < childCount; j++) {
					GLView child = cell.getChildAt(j);
					if ((child instanceof ScreenItemView)) {

						ItemView item = (ScreenItemView) child;
						ItemView.ItemInfo info = item.getItemInfo();
						int type = info.getType();
						// Items of type 3 are skipped, and so are ids that AppManager cannot
						// resolve to an AppInfo.
						if (type != 3) {
							int itemId = info.getId();
							AppInfo appinfo = AppManager
									.getInstance().findById(itemId);

							if (appinfo == null) {
								continue;
							}
							ComponentName mComp = appinfo.getComponentName();

							int appType = ThemeStoreHelper
									.getInstance().getAppType(mComp);
							// A match is an app whose component ThemeStoreHelper reports as app
							// type 4. The dock search below uses the same rule, but a dock match
							// scrolls nothing.
							if (4 == appType) {

								if (((Workspace) workspaceReceiver).currentScreenId() != ((ScreenFragment) pagers
										.get(i)).getListener().getScreenId()) {
									((Workspace) workspaceReceiver).getScreenScroller().setCurrentScreen(i);
								}
								icon = item.getIcon();
								isInWorkspace = true;
								break;
							}
						}
					}
				}
			}
		}

		// The dock is searched only when no workspace item matched.
		if (!isInWorkspace) {
			ItemType dockReceiver = ReceiverRegistry
					.getInstance().getReceiver(3);
			if ((dockReceiver instanceof Dock)) {
				DockLayout dockLayout = ((Dock) dockReceiver)
						.getDockLayout();
				int count = dockLayout.getChildCount();
				for (int i = 0; i < count; i++) {
					ItemView iconView = (ItemView) dockLayout
							.getChildAt(i);
					ItemView.ItemInfo info = iconView.getItemInfo();
					int appType = info.getType();
					if (appType != 3) {

						int itemId = info.getId();
						AppInfo appinfo = AppManager.getInstance()
								.findById(itemId);
						if (appinfo == null) {
							continue;
						}
						ComponentName mComp = appinfo.getComponentName();
						int type = ThemeStoreHelper
								.getInstance().getAppType(mComp);
						if (4 == type) {
							icon = iconView.getIcon();
							break;
						}
					}
				}
			}
		}
		return icon;
	}
}
