package com.ralsadex.launcherpro.preview;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.elvaza.launcher.R;
import com.elvaza.launcher.StartScreen;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.ralsadex.launcherpro.LauncherActivity;
import com.ralsadex.launcherpro.common.appmanager.ThreadUtil;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.model.ScreenInfo;
import com.ralsadex.launcherpro.provider.dao.LauncherDao;
import com.ralsadex.launcherpro.workspace.view.Workspace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * In the edit preview a new screen is added, checked as the home screen and deleted again: the
 * saved screens follow, and the home screen goes back to the first one.
 */
@RunWith(RobolectricTestRunner.class)
public class EditScreensTest {

    @Test
    public void addedScreenIsMadeHomeAndDeleted() {
        LauncherActivity activity = StartScreen.show(LauncherActivity.class);
        Workspace workspace = (Workspace) ReceiverRegistry.getInstance().getReceiver(1);
        idle(3);
        // An edit request while a finger scrolls the desktop is refused and keeps the left screen.
        GLView left = workspace.getChildAt(0);
        View window = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 3; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 200,
                    i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100 + i * 30, 235, 0));
        }
        EventBus.getInstance().sendMessage(-1, 7, 0, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // lifted slowly and short of half a screen, so the desktop stays on its screen
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 2000, MotionEvent.ACTION_UP, 190, 235, 0));
        idle(1);
        assertSame(left, workspace.getChildAt(0));
        workspace.getCurrentScreenView().getAndroidView().performLongClick();
        idle(1);
        GLViewGroup previews = (GLViewGroup) activity.getDragLayer()
                .findViewById(R.id.adding_preview).findViewById(R.id.drag_layout);
        int count = previews.getChildCount();
        previews.getChildAt(count - 1).findViewById(R.id.add_screen).performClick();
        idle(1);
        assertEquals(3, saved(activity).size());

        AddingPreItemView added = (AddingPreItemView) previews.getChildAt(2);
        added.findViewById(R.id.check_home).performClick();
        idle(1);
        assertTrue(saved(activity).get(2).isHome());
        assertEquals(1, homes(saved(activity)));

        added.findViewById(R.id.delete).performClick();
        idle(1);
        List<ScreenInfo> screens = saved(activity);
        assertEquals(2, screens.size());
        assertTrue(screens.get(0).isHome());
        assertEquals(1, homes(screens));

        // Changing screen after a delete from a full strip selects the screen asked for, not the next.
        AddingPreviewLayout strip = (AddingPreviewLayout) previews;
        while (strip.canAddScreen()) {
            strip.getChildAt(strip.getChildCount() - 1).findViewById(R.id.add_screen).performClick();
            idle(1);
        }
        strip.getChildAt(1).findViewById(R.id.delete).performClick();
        idle(1);
        strip.changeScreen(1, strip.getCurrentScreen());
        assertEquals(1, strip.getCurrentScreen());
    }

    private static List<ScreenInfo> saved(LauncherActivity activity) {
        return new LauncherDao(activity.getContentResolver()).loadScreens(activity);
    }

    private static int homes(List<ScreenInfo> screens) {
        int n = 0;
        for (ScreenInfo s : screens) {
            n += s.isHome() ? 1 : 0;
        }
        return n;
    }

    /** Runs the main looper (a bus event can post the next one) and then the saving thread. */
    private static void idle(int seconds) {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        }
        shadowOf(ThreadUtil.getLooper()).idle();
    }
}
