/*
 * Unchecked exception thrown by IconLayout.valueOfString for an unknown layout string.
 */
package com.ralsadex.settings;

class IconLayoutException extends IllegalArgumentException {

	IconLayoutException() {
		super("IconLayout Type Exception");
	}
}
