package com.ralsadex.launcherpro.prowidget;

import android.os.Bundle;

/**
 * What the host hands a widget when binding it: the widget's stored extras.
 */
public class ProWidgetData {

    private final Bundle extras;

    public ProWidgetData(Bundle extras) {
        this.extras = extras != null ? extras : new Bundle();
    }

    public Bundle getExtras() {
        return extras;
    }
}
