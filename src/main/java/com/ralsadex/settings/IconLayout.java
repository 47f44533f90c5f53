/*
 * Enum of two icon layouts, each tied to a display string. valueOfString turns a saved string back
 * into a value, and toString returns that string.
 */
package com.ralsadex.settings;

import android.text.TextUtils;

public enum IconLayout {
	FIVEWITHFIVE(Constants.ICONLAYOUT[0]), FIVEWITHFOUR(Constants.ICONLAYOUT[1]);
	private String display;

	private IconLayout(String displayStr) {
		this.display = displayStr;
	}

	/**
	 * Null or empty gives FIVEWITHFIVE, "4*4" gives FIVEWITHFOUR, and any other non-empty text
	 * throws IconLayoutException.
	 */
	public static IconLayout valueOfString(String displayStr)
			throws IconLayoutException {
		IconLayout iconLayoutType = FIVEWITHFIVE;
		if (!TextUtils.isEmpty(displayStr)) {
			boolean isFind = false;
			for (IconLayout type : IconLayout.values()) {
				if (type.display.equals(displayStr)) {
					iconLayoutType = type;
					isFind = true;
					break;
				}
			}
			if (isFind == false) {
				throw new IconLayoutException();
			}
		}
		return iconLayoutType;
	}

	@Override
	public String toString() {
		return display;
	}

}
