package com.ralsadex.tw.tw.theme;

import com.ralsadex.tw.tw.TWPath;

/**
 * Callbacks of a theme SelectionManager.
 */
public class SelectionListener {

    public interface SelectionCallback {
        /**
         * One of SelectionManager.EVENT_START, EVENT_CLEAR, EVENT_SELECT_ALL, EVENT_RESET.
         */
        void onSelectionChanged(int event);

        void onItemToggled(TWPath path, boolean state);
    }
}
