/*
 * Builds the app's data folder path on external storage and its res and drawable subfolder paths,
 * each computed once when the class is first initialized.
 */
package com.ralsadex.launcherpro.common;

import java.io.File;

public final class AppDataPaths {

	public static final String APP_DATA_FOLDER = "LauncherPro_Data";
	public static final String RES_FOLDER = "res";
	public static final String DRAWABLE_FOLDER = "drawable";
	
	public static final String DATA_DIR = FileUtils.getExternalStoragePath() + File.separator + APP_DATA_FOLDER;
	public static final String RES_DIR = DATA_DIR + File.separator + RES_FOLDER;
	public static final String DRAWABLE_DIR = RES_DIR + File.separator + DRAWABLE_FOLDER;
}
