/*
 * Operations a search overlay offers: attach, show, hide, destroy, showing state.
 */
package com.ralsadex.launcherpro.search.overlay;

import android.view.ViewGroup;

public interface SearchOverlay {
    void show();

    void attachTo(ViewGroup viewGroup);

    boolean isShowing();

    void hide();

    void destroy();
}
