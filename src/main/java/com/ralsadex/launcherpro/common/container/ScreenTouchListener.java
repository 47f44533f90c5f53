/*
 * Adds screen-level events to the item and folder callbacks of ItemTouchListener: one screen state
 * added, updated or removed, or a whole list of screen states changed at once.
 */
package com.ralsadex.launcherpro.common.container;

import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.workspace.view.ScreenFragment;
import com.ralsadex.launcherpro.workspace.view.Workspace;

import java.util.List;

public interface ScreenTouchListener extends ItemTouchListener {
	void onScreenAdded(ScreenFragment.ScreenState screenState, GLView view);
	
	void onScreenUpdated(ScreenFragment.ScreenState screenState, Workspace ws);
	
	void onScreensChanged(List<ScreenFragment.ScreenState> wsStates,GLView prompt);
	
	void onScreenRemoved(ScreenFragment.ScreenState screenState, GLView item);
}
