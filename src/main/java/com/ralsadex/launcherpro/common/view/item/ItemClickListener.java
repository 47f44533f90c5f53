/*
 * Routes a click on an ItemView according to the kind of its ItemInfo. A
 * ScreenFolderView.FolderInfo reports a folder-click analytics event and bumps clickCount. It then
 * shows the receiver registered under 9 as a Folder, hands it the info in a Message and notifies
 * the launcher activity. Any other info runs its stored action, first raising busy for a
 * ScreenItemInfo of type 1. clickCount and busy are static, so every listener and every direct
 * handleClick call shares them.
 */
package com.ralsadex.launcherpro.common.view.item;

import android.os.Message;
import android.util.Log;

import com.graphics.engine.view.GLView;
import com.ralsadex.analytics.ReportManager;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.control.EventReceiver;
import com.ralsadex.launcherpro.folder.Folder;
import com.ralsadex.launcherpro.workspace.view.ScreenFolderView;
import com.ralsadex.launcherpro.workspace.view.ScreenItemView;

public class ItemClickListener implements GLView.OnClickListener {

	public static interface ViewClickAction extends Runnable {
		void onClick(GLView view);
	}

	public static int clickCount = 0;

	public static boolean busy = false;

	@Override
	public void onClick(GLView v) {
		Log.d("app_click", "start:" + System.currentTimeMillis());

		handleClick(v);

	}

	/**
	 * Static, so a click can be routed without a listener instance; a view that is not an ItemView
	 * does nothing.
	 */
	public static void handleClick(GLView v) {
		Log.d("devlog", "handleClickInternal: ");
		if (v instanceof ItemView) {
			ItemView.ItemInfo info = ((ItemView) v).getItemInfo();
			if (info instanceof ScreenFolderView.FolderInfo) {
				Log.d("devlog", "ItemClickListener : handleClickInternal: info.title" + info.getTitle());
				// 上报文件夹点击事件
				if (info.getTitle() != null) {
					ReportManager.getInstance().reportKeyValue("launcher_folder_click", info.getTitle());
				} else {
					ReportManager.getInstance().onEvent("launcher_folder_click");
				}

				clickCount++;
				((Folder) ReceiverRegistry.getInstance().getReceiver(9)).show();
				Message msg = new Message();
				// The folder info travels to the receiver as the message object.
				msg.obj = info;
				EventReceiver receiver = (EventReceiver) ReceiverRegistry.getInstance().getReceiver(9);
				if (receiver != null) {
					receiver.handleEvent(-1, 0, msg);
				}

				LauncherApplication.getInstance().getLauncherActivity().onFolderClicked();
			} else {
				if (info instanceof ScreenItemView.ScreenItemInfo && info.getType() == 1) {
					// busy is raised before the action runs, and nothing in this method lowers it
					// again.
					setBusy(true);
				}

				Runnable action = info.getAction();
				if (action != null) {
					// A ViewClickAction receives the clicked view; a plain Runnable is run with no
					// argument.
					if (action instanceof ViewClickAction)
						((ViewClickAction) action).onClick(v);
					else
						action.run();
				}
			}
		}
	}

	public synchronized static void setBusy(boolean busy_) {
		// Both busy accessors lock on the class object.
		busy = busy_;
	}

	public synchronized static boolean isBusy() {
		return busy;
	}
}
