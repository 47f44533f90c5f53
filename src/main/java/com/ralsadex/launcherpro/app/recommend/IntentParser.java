/*
 * Turns the body of an intent definition, a ";"-separated list of "prefix=value" segments, into an
 * Intent, for use by IntentResolver after it strips the "#Intent;" marker.
 */
package com.ralsadex.launcherpro.app.recommend;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

class IntentParser {
	
	private static final String SEPARATOR = ";";
	private static final String COMPONENT_SEPARATOR = "/";
	private static final String ACTION_PREFIX = "action=";
	private static final String CATEGORY_PREFIX = "category=";
	private static final String DATA_PREFIX = "data=";
	private static final String TYPE_PREFIX = "type=";
	private static final String COMPONENT_PREFIX = "component=";
	
	public static Intent parseIntent(String uri) {
		// Segments with no known prefix are ignored, and a later segment of the same kind
		// overwrites an earlier one, except categories, which add up.
		String[] segments = uri.split(SEPARATOR);
		if (segments == null || segments.length == 0) {
			return null;
		}
		Intent intent = new Intent();
		for (String segment : segments) {
			if (segment.startsWith(ACTION_PREFIX)) {
				intent.setAction(segment.substring(ACTION_PREFIX.length()));
			} else if (segment.startsWith(CATEGORY_PREFIX)) {
				intent.addCategory(segment.substring(CATEGORY_PREFIX.length()));
			} else if (segment.startsWith(DATA_PREFIX)) {
				intent.setDataAndType(Uri.parse(segment.substring(DATA_PREFIX.length())), intent.getType());
			} else if (segment.startsWith(TYPE_PREFIX)) {
				// Intent.setType clears the data and setData clears the type, so both are set
				// together to keep the other one when both segments appear.
				intent.setDataAndType(intent.getData(), segment.substring(TYPE_PREFIX.length()));
			} else if (segment.startsWith(COMPONENT_PREFIX)) {
				String compName = segment.substring(COMPONENT_PREFIX.length());
				String[] compSegments = compName.split(COMPONENT_SEPARATOR);
				// The value must hold package and class joined by "/"; for example
				// "component=com.a/com.a.Main" gives package "com.a" and class "com.a.Main".
				intent.setComponent(new ComponentName(compSegments[0], compSegments[1]));
			}
		}
		if (intent.getAction() == null) {
			intent.setAction(Intent.ACTION_VIEW);
		}
		return intent;
	}
	
}
