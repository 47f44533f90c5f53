package com.ralsadex.launcherpro.common.container;

import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.workspace.view.ScreenFragment;
import com.ralsadex.launcherpro.workspace.view.Workspace;

import java.util.List;

/**
 * Adds screen-level events to the item touch callbacks: click, workspace attach, fragment list
 * change, fragment detach.
 */
public interface ScreenTouchListener extends ItemTouchListener {
	void onScreenClick(ScreenFragment.ScreenState screenState, GLView view);
	
	void onWorkspaceAttached(ScreenFragment.ScreenState screenState, Workspace ws);
	
	void onFragmentsChanged(List<ScreenFragment.ScreenState> wsStates,GLView prompt);
	
	void onFragmentDetached(ScreenFragment.ScreenState screenState, GLView item);
}
