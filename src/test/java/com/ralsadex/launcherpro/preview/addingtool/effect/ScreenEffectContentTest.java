/*
 * Builds a ScreenEffectContent grid outside the launcher from two effect entries, taps the second
 * cell and reads back the effect id stored in AddingToolPrefs.
 */
package com.ralsadex.launcherpro.preview.addingtool.effect;

import android.content.Context;

import com.ralsadex.launcherpro.preview.addingtool.AddingToolIndicator;
import com.ralsadex.launcherpro.preview.addingtool.AddingToolPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ScreenEffectContentTest {

    /** The grid takes the effects, the saved one among them, and a tapped effect is saved. */
    @Test
    public void tappedEffectIsSaved() {
        Context context = RuntimeEnvironment.getApplication();
        ScreenEffectContent content = new ScreenEffectContent(context, null);
        content.setScrollListener(new AddingToolIndicator(context));
        List<ScreenEffectContent.EffectEntry> effects = new ArrayList<ScreenEffectContent.EffectEntry>();
        // Ids 0 and 34 make the two cells different, so child 1 holds effect 34 and the saved
        // value shows which cell was tapped.
        for (int id : new int[] {0, 34}) {
            ScreenEffectContent.EffectEntry effect = new ScreenEffectContent.EffectEntry();
            effect.effectId = id;
            effects.add(effect);
        }
        content.populate(effects);
        content.getChildAt(1).performClick();
        // The tapped effect's id is stored under "adding_tool_effect".
        assertEquals(34, AddingToolPrefs.getInt(context, "adding_tool_effect"));
    }
}
