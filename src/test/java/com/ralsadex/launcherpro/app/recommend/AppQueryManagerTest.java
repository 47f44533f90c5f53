/*
 * A Robolectric test that installs four apps and checks which of them AppQueryManager places as
 * recommended cells: two, in a fixed order, with nothing placed again by a later call.
 */
package com.ralsadex.launcherpro.app.recommend;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ralsadex.launcherpro.DataLoaderTest;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.common.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.ralsadex.launcherpro.data.Singletons;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplication.class)
public class AppQueryManagerTest {

    /**
     * Singletons are cleared before each test so no manager keeps state from an earlier one.
     */
    @Before
    public void forgetManagers() {
        Singletons.resetAll();
    }

    /**
     * Joins each cell as package@cellIndex,page, separated by spaces; an empty list gives the
     * empty string, which the second assertion expects.
     */
    private static String cells(List<RecommendCell> cells) {
        StringBuilder sb = new StringBuilder();
        for (RecommendCell cell : cells) {
            sb.append(cell.getComponent().getPackageName()).append('@')
                    .append(cell.getCellIndex()).append(',').append(cell.getPage()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void theHomeScreenGetsTwoWellKnownAppsOnce() {
        Context context = RuntimeEnvironment.getApplication();
        DataLoaderTest.install(context, "com.example.notes", "com.example.notes.NotesActivity");
        DataLoaderTest.install(context, "com.google.android.youtube", "com.google.android.youtube.Home");
        DataLoaderTest.install(context, "com.facebook.katana", "com.facebook.katana.LoginActivity");
        DataLoaderTest.install(context, "com.whatsapp", "com.whatsapp.Main");

        // One manager serves both calls, so getRecommendCells sees the cells that queryCells
        // already handed out.
        AppQueryManager manager = AppQueryManager.getInstance();
        // in the order of the well-known list, from the third row on
        assertEquals("com.whatsapp@1,2 com.facebook.katana@2,2",
                cells(manager.queryCells(AppUtils.queryLauncherActivities(context), 0)));
        // what the home screen took is not placed again
        assertEquals("", cells(manager.getRecommendCells(AppUtils.queryLauncherActivities(context), 1)));
    }
}
