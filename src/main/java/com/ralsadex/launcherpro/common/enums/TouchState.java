/*
 * Touch gesture states, covering reset, multi-touch, scaling, double tap, upward and downward
 * swipes, scrolling and long click. toString returns each constant's declared name, while ordinal
 * order still follows the declaration rather than the order of the switch cases.
 */
package com.ralsadex.launcherpro.common.enums;

public enum TouchState {
	RESET, MULTI_TOUCH, MULTI_SCALE, DOUBLE_TAP, SWIPE_UP, SWIPE_DOWN, SCROLL, LONG_CLICK;

	public String toString() {
		String sRet = null;
		switch (this) {
		case RESET:
			sRet = "RESET";
			break;
		case MULTI_TOUCH:
			sRet = "MULTI_TOUCH";
			break;
		case MULTI_SCALE:
			sRet = "MULTI_SCALE";
			break;
		case SWIPE_UP:
			sRet = "SWIPE_UP";
			break;
		case SWIPE_DOWN:
			sRet = "SWIPE_DOWN";
			break;
		case SCROLL:
			sRet = "SCROLL";
			break;
		case DOUBLE_TAP:
			sRet = "DOUBLE_TAP";
			break;
		case LONG_CLICK:
			sRet = "LONG_CLICK";
			break;
		default:
			sRet = null;
			break;
		}
		return sRet;
	}
}
