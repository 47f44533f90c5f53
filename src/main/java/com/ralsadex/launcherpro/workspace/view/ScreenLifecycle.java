/*
 * Hooks a screen implements; LScreenView animates on initLayout and stops updates on pause.
 */
package com.ralsadex.launcherpro.workspace.view;

public interface ScreenLifecycle {

	void initLayout();
	void pause();
}
