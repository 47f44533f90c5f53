/*
 * Declares one callback, displayVersion, with no arguments or result.
 */
package com.ralsadex.settings;

public interface VersionListener{
	public void displayVersion();
}
