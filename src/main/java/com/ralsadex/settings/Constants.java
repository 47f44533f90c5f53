/*
 * Shared string constants: bundled asset pages, intent extra keys and icon layout display strings.
 */
package com.ralsadex.settings;

public class Constants {
	// TLAUNCHER PRIVACY POLICY
	public static final String TLAUNCHER_PRIVACY_POLICY = "file:///android_asset/tlauncher_privacy_policy.html";
	// TLAUNCHER TERMS OF SERVICE
	public static final String TLAUNCHER_TERMS_OF_SERVICE = "file:///android_asset/tlauncher_terms_of_service.html";
	public static final String INTENT_EXTRA_URL = "intent_extra_url";
	public static final String INTENT_EXTRA_TITLE = "intent_extra_title";

	/**
	 * IconLayout takes index 0 and index 1 for its two values, and saved strings must match these
	 * exactly.
	 */
	public static final String[] ICONLAYOUT = { "5*4", "4*4" };
}
