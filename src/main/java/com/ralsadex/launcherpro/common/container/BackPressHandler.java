package com.ralsadex.launcherpro.common.container;

/**
 * A panel on the screen (folder, drawer, menu, preview, guide) that takes the home, back and menu
 * keys while it is in the ActiveItemList. Each of its kind (getType) is in the list once.
 */
public interface BackPressHandler {

    int getType();

    boolean canHandleHome();

    /** Returns true when the key was used. */
    boolean onHomePressed();

    boolean canHandleBack();

    boolean onBackPressed();

    boolean canHandleMenu();

    boolean onMenuPressed();
}
