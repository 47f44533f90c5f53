/*
 * Keeps the desktop's screens in memory in list order, each with an index. Every change is
 * mirrored into the screen table as a task on the single worker thread, so writes land in call
 * order. Screens are matched by screen id with a linear search. The list is a
 * CopyOnWriteArrayList, so readers get snapshots while it changes.
 */
package com.ralsadex.launcherpro.common.appmanager;

import android.content.ContentValues;

import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.model.ScreenInfo;
import com.ralsadex.launcherpro.provider.dao.LauncherDao;
import com.ralsadex.launcherpro.provider.table.ScreenTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The desktop's screens (table screen), kept in their order.
 */
public class ScreenManager {
    private static ScreenManager sInstance;
    private final List<ScreenInfo> screens = new CopyOnWriteArrayList<ScreenInfo>();

    public static synchronized ScreenManager getInstance() {
        if (sInstance == null) {
            sInstance = new ScreenManager();
        }
        return sInstance;
    }

    private static LauncherDao dao() {
        return new LauncherDao(LauncherApplication.getInstance().getContentResolver());
    }

    public List<ScreenInfo> getScreens() {
        return new ArrayList<ScreenInfo>(screens);
    }

    public void setScreens(Collection<ScreenInfo> screens) {
        this.screens.clear();
        this.screens.addAll(screens);
    }

    private ScreenInfo find(int screenId) {
        for (ScreenInfo screen : screens) {
            if (screen.getScreenId() == screenId) {
                return screen;
            }
        }
        return null;
    }

    /** A new screen goes after the others. */
    public void addScreen(final ScreenInfo screen) {
        // Null or an already known screen id is ignored, so addScreen never adds a screen id
        // twice.
        if (screen == null || find(screen.getScreenId()) != null) {
            return;
        }
        // The index is the list size before adding. For example, with 3 screens the new one gets
        // index 3, the last place.
        screen.setIndex(screens.size());
        screens.add(screen);
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                dao().insertScreen(screen);
            }
        });
    }

    public void removeScreen(final ScreenInfo screen) {
        if (screen == null) {
            return;
        }
        // The kept screen is removed by its id. The database delete is queued even when no screen
        // was kept.
        ScreenInfo kept = find(screen.getScreenId());
        if (kept != null) {
            screens.remove(kept);
        }
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                dao().deleteScreen(screen);
            }
        });
    }

    /** The screen moved to its index; a home screen becomes the only one. */
    public void updateScreen(final ScreenInfo screen) {
        if (screen == null) {
            return;
        }
        // Only the kept screen's index is updated. The list's order and the other screens are left
        // as they are.
        ScreenInfo kept = find(screen.getScreenId());
        if (kept != null) {
            kept.setIndex(screen.getIndex());
        }
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                ContentValues values = new ContentValues();
                values.put(ScreenTable.IDX, screen.getIndex());
                LauncherApplication.getInstance().getContentResolver().update(ScreenTable.CONTENT_URI,
                        values, ScreenTable.ID + " = ?", new String[]{Integer.toString(screen.getScreenId())});
                // The home change goes through setHomeScreen after the index write, in the same
                // task.
                if (screen.isHome()) {
                    dao().setHomeScreen(screen.getScreenId());
                }
            }
        });
    }

    /** The screens are now in this order; each takes its place in the list as its index. */
    public void updateScreens(List<ScreenInfo> ordered) {
        if (ordered == null) {
            return;
        }
        final List<ScreenInfo> result = new ArrayList<ScreenInfo>();
        for (int i = 0; i < ordered.size(); i++) {
            ScreenInfo screen = ordered.get(i);
            ScreenInfo kept = find(screen.getScreenId());
            // The kept instance is preferred, so objects others hold get the new index; an unknown
            // screen joins as given. For example, ordered [B, A] sets B to 0 and A to 1, and the
            // list becomes [B, A].
            ScreenInfo target = kept != null ? kept : screen;
            target.setIndex(i);
            result.add(target);
        }
        // Screens kept in memory but absent from ordered drop out of the list here.
        setScreens(result);
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                dao().updateScreenPositions(result);
            }
        });
    }
}
