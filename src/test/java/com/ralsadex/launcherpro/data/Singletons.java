package com.ralsadex.launcherpro.data;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Test support: the launcher's managers live as long as the process, while each test has a new
 * application; this forgets their instances (static fields of their own type) before a test.
 */
public final class Singletons {
    private Singletons() {
    }

    public static void reset(String... classNames) {
        for (String name : classNames) {
            try {
                Class<?> c = Class.forName(name);
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())
                            && (f.getType() == c || f.getType() == android.os.Handler.class)) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
    }

    /** Every manager of the launcher's data. */
    public static void resetAll() {
        reset("com.ralsadex.launcherpro.common.appmanager.ThreadUtil",
                "com.ralsadex.launcherpro.common.appmanager.AppManager",
                "com.ralsadex.launcherpro.common.appmanager.AppDataManager",
                "com.ralsadex.launcherpro.common.appmanager.ItemDataManager",
                "com.ralsadex.launcherpro.common.appmanager.DataChangeManager",
                "com.ralsadex.launcherpro.common.appmanager.ItemManager",
                "com.ralsadex.launcherpro.common.appmanager.DockItemManager",
                "com.ralsadex.launcherpro.common.appmanager.ScreenManager",
                "com.ralsadex.launcherpro.common.appmanager.ShortcutSource",
                "com.ralsadex.launcherpro.common.appmanager.ExtraSource",
                "com.ralsadex.launcherpro.app.recommend.AppQueryManager");
    }
}
