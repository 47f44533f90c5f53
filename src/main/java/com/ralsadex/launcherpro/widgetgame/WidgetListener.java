/*
 * Has no methods; GameManager uses registered instances only as a count.
 */
package com.ralsadex.launcherpro.widgetgame;

public interface WidgetListener {
}
