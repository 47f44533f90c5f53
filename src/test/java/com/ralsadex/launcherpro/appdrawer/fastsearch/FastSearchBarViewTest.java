/*
 * Drives the fast search bar in and out of search mode under Robolectric's paused main looper. At
 * fixed clock steps it checks when the theme store and drawer style buttons disappear and
 * reappear, and where the input's left padding ends up. The bar is inflated from its layout and
 * set as the activity's GL content, then the looper is idled once, so the views exist before the
 * first state change.
 */
package com.ralsadex.launcherpro.appdrawer.fastsearch;

import android.os.Looper;

import com.elvaza.launcher.R;
import com.graphics.engine.GLActivity;
import com.graphics.engine.view.GLContentView;
import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.view.GLView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Entering search slides the theme store and drawer style buttons out; they are hidden when their
 * animations end, while the input's padding animates to the search padding. Leaving brings both back.
 */
@RunWith(RobolectricTestRunner.class)
public class FastSearchBarViewTest {

    @Test
    public void buttonsHideWhenTheSearchAnimationEndsAndComeBackAfter() {
        GLActivity activity = Robolectric.buildActivity(GLActivity.class).setup().get();
        GLContentView content = new GLContentView(activity, true);
        activity.setContentView(content);
        activity.setSurfaceView(content, false);
        FastSearchBarView bar = (FastSearchBarView) GLLayoutInflater.from(activity)
                .inflate(R.layout.fast_search_bar_layout, null);
        activity.setContentGlView(bar);
        // Runs whatever the inflation and content change posted, so the bar has settled before
        // search mode is entered.
        shadowOf(Looper.getMainLooper()).idle();
        GLView themeStore = bar.findViewById(R.id.theme_store);
        GLView drawerStyle = bar.findViewById(R.id.drawer_style);
        GLView input = bar.findViewById(R.id.input_content);
        int searchPadding = activity.getResources().getDimensionPixelSize(R.dimen.fast_search_input_padding_insearch);
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.fast_search_input_padding);

        bar.setSearching(true);
        // 40 ms is short of the slide-out's end, so the button must still be visible here; this
        // shows it is hidden when its animation ends, not when the animation starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        assertTrue("hidden only when its animation ends", themeStore.isVisible());

        // Another 200 ms, 240 ms in all, is taken as past the end of both the slide and the
        // padding animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(themeStore.isVisible());
        assertFalse(drawerStyle.isVisible());
        assertTrue(themeStore.getVisibility() != GLView.VISIBLE);
        assertEquals(searchPadding, input.getPaddingLeft());

        bar.setSearching(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(themeStore.isVisible());
        assertEquals(GLView.VISIBLE, drawerStyle.getVisibility());
        assertEquals(padding, input.getPaddingLeft());
    }
}
