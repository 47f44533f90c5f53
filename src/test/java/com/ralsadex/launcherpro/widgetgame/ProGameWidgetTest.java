/*
 * Inflates pro_game_widget on a bare GLActivity and clicks its game card view twice. With no
 * config stored, no activity may start. After the gamebox_banner key is stored as true,
 * GameActivity must start with the first game URL as run_url.
 */
package com.ralsadex.launcherpro.widgetgame;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elvaza.launcher.R;
import com.graphics.engine.GLActivity;
import com.graphics.engine.view.GLContentView;
import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.view.GLView;
import com.master.gamebox.GameActivity;
import com.net.core.config.ConfigReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tap on the front game card opens the game page, only while the config turns the game banner on.
 */
@RunWith(RobolectricTestRunner.class)
public class ProGameWidgetTest {

    @Test
    public void tapOpensTheFrontGameWhenTheBannerIsOn() {
        GLActivity activity = Robolectric.buildActivity(GLActivity.class).setup().get();
        GLContentView content = new GLContentView(activity, true);
        activity.setContentView(content);
        activity.setSurfaceView(content, false);
        ProGameWidget widget = (ProGameWidget) GLLayoutInflater.from(activity)
                .inflate(R.layout.pro_game_widget, null);
        activity.setContentGlView(widget);
        shadowOf(Looper.getMainLooper()).idle();
        GLView cards = widget.findViewById(R.id.gameview);

        cards.performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so the later check sees
        // only what the second click started.
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());

        // The key comes from ConfigReader.buildKey for this context; the same card is clicked
        // again without re-inflating, so the widget must read the setting at click time.
        activity.getSharedPreferences("net_core_config", Context.MODE_PRIVATE).edit()
                .putString(ConfigReader.buildKey("gamebox_banner", activity), "true").commit();
        cards.performClick();
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(GameManager.getInstance().getUrls()[0], started.getStringExtra("run_url"));
    }
}
