/*
 * Loads the launcher's widget list with WidgetConfigLoader from the application's resources, then
 * checks the count and the fields of the first two entries.
 */
package com.ralsadex.launcherpro.wallpaperwidget;

import com.ralsadex.launcherpro.prowidget.ProWidgetItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The launcher's own widgets come from xml/dynamic_load_widget: span and widget type of each, the
 * default package for "default".
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetConfigLoaderTest {

    @Test
    public void loadsTheConfiguredWidgets() {
        List<ProWidgetItemView.WidgetInfo> widgets =
                new WidgetConfigLoader().loadWidgets(RuntimeEnvironment.getApplication());
        // Entries are checked by position, so the loader must keep a stable order, and adding or
        // reordering entries changes the expected count and indices.
        assertEquals(4, widgets.size());
        ProWidgetItemView.WidgetInfo weather = widgets.get(0);
        assertEquals(2, weather.getLayoutId());
        assertEquals(4, weather.getSpanX());
        assertEquals(2, weather.getSpanY());
        assertEquals("com.elvaza.launcher", weather.getPackageName());
        assertEquals("com.ralsadex.launcherpro.prowidget.ProWidgetActivity", weather.getClassName());
        assertEquals(3, widgets.get(1).getLayoutId());
        assertEquals(1, widgets.get(1).getSpanX());
    }
}
