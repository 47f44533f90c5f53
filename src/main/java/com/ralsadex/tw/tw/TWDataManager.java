/*
 * Turns interned TWPath objects into theme and wallpaper objects. A lookup first returns the
 * object already attached to the path and otherwise hands the path to the resolver registered
 * under the path's first segment. Lookups hold the shared LOCK, which TWPath's object accessors
 * also take. Building a manager first detaches every path's object. Content changes reach weakly
 * held listeners on the main thread through one platform ContentObserver per Uri.
 */
package com.ralsadex.tw.tw;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.tw.theme.ThemeSet;
import com.ralsadex.tw.tw.theme.local.LocalThemeObjectFactory;
import com.ralsadex.tw.tw.theme.network.NetworkThemeRouter;
import com.ralsadex.tw.tw.wallpaper.WTypeSet;
import com.ralsadex.tw.tw.wallpaper.WallpaperSet;
import com.ralsadex.tw.tw.wallpaper.local.LocalWallpaperSetFactory;
import com.ralsadex.tw.tw.wallpaper.network.NetworkWallpaperRouter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Resolves paths into theme and wallpaper objects through the resolver named by the path's first
 * segment ("LT", "NT", "LW", "NW"); one object lives per path while it is referenced.
 */
public class TWDataManager {

    /**
     * Monitor shared by lookups here and by TWPath.setObject and getObject; it is public, so other
     * code can take the same lock.
     */
    public static final Object LOCK = new Object();

    /**
     * Keyed by each resolver's getName(); a later resolver with the same name replaces the earlier
     * one.
     */
    private final HashMap<String, TWResolver> mResolvers = new HashMap<String, TWResolver>();
    /**
     * One platform observer per Uri, shared by every listener registered for that Uri.
     */
    private final HashMap<Uri, ChangeObserver> mObservers = new HashMap<Uri, ChangeObserver>();
    /**
     * Given to each ChangeObserver so that its onChange is delivered on the main looper.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public TWDataManager() {
        // Detaches objects attached under an earlier manager, so every path is resolved again
        // through this manager's resolvers.
        TWPath.clearObjects();
        addResolver(new LocalThemeObjectFactory());
        addResolver(new NetworkThemeRouter());
        addResolver(new LocalWallpaperSetFactory());
        addResolver(new NetworkWallpaperRouter());
    }

    private void addResolver(TWResolver resolver) {
        mResolvers.put(resolver.getName(), resolver);
    }

    public TWObject peekTWObject(TWPath path) {
        // Never resolves: returns only an object that is attached and still strongly reachable,
        // and null otherwise.
        return path.getObject();
    }

    public TWObject getTWObject(String s) {
        return getTWObject(TWPath.fromString(s));
    }

    public TWObject getTWObject(TWPath path) {
        synchronized (LOCK) {
            TWObject object = path.getObject();
            if (object != null) {
                return object;
            }
            // The prefix is the first segment, so "/NT/item/12" gives "NT". An empty path gives
            // "", which has no resolver and leads to the exception below.
            TWResolver resolver = mResolvers.get(path.getPrefix());
            if (resolver == null) {
                throw new RuntimeException("no resolver for " + path);
            }
            // Whether the result is attached to the path for later lookups is left to the
            // resolver.
            return resolver.resolve(path);
        }
    }

    public ThemeSet getThemeSet(String s) {
        // Throws ClassCastException if the path's resolver produced some other type.
        return (ThemeSet) getTWObject(s);
    }

    public WallpaperSet getWallpaperSet(String s) {
        return (WallpaperSet) getTWObject(s);
    }

    public WTypeSet getWTypeSet(String s) {
        return (WTypeSet) getTWObject(s);
    }

    public ThemeSet[] getThemeSetsFromString(String segment) {
        // "{/NT/a,/NT/b}" gives two paths and two sets in that order; a string without braces
        // gives a one-element array.
        String[] paths = TWPath.splitSequence(segment);
        ThemeSet[] sets = new ThemeSet[paths.length];
        for (int i = 0; i < paths.length; i++) {
            sets[i] = getThemeSet(paths[i]);
        }
        return sets;
    }

    public WallpaperSet[] getWallpaperSetsFromString(String segment) {
        String[] paths = TWPath.splitSequence(segment);
        WallpaperSet[] sets = new WallpaperSet[paths.length];
        for (int i = 0; i < paths.length; i++) {
            sets[i] = getWallpaperSet(paths[i]);
        }
        return sets;
    }

    public void delete(TWPath path) {
        // An object that is not attached is resolved first and then deleted.
        getTWObject(path).delete();
    }

    /**
     * The observer is called on the main thread for each change of the uri or its descendants,
     * while its set holds it; it is held weakly, so a set that nothing references can go.
     */
    public void registerChangeNotifier(Uri uri, ContentChangeObserver observer) {
        ChangeObserver contentObserver;
        synchronized (mObservers) {
            contentObserver = mObservers.get(uri);
            // The map lock lets only the first caller for a Uri create and register the observer,
            // with descendants included.
            if (contentObserver == null) {
                contentObserver = new ChangeObserver(mHandler);
                TWEnvHelp.getContentResolver().registerContentObserver(uri, true, contentObserver);
                mObservers.put(uri, contentObserver);
            }
        }
        // add takes the observer's own lock. The same listener added twice is called twice for
        // each change.
        contentObserver.add(observer);
    }

    private static class ChangeObserver extends ContentObserver {
        /**
         * Held weakly; a listener that nothing else holds is dropped at the next change.
         */
        private final ArrayList<WeakReference<ContentChangeObserver>> mListeners = new ArrayList<WeakReference<ContentChangeObserver>>();

        ChangeObserver(Handler handler) {
            super(handler);
        }

        synchronized void add(ContentChangeObserver listener) {
            mListeners.add(new WeakReference<ContentChangeObserver>(listener));
        }

        @Override
        public void onChange(boolean selfChange) {
            // Live listeners are copied under the lock and called after it is released, so a slow
            // listener does not block add. Cleared references are pruned during the copy.
            ArrayList<ContentChangeObserver> listeners = new ArrayList<ContentChangeObserver>();
            synchronized (this) {
                for (Iterator<WeakReference<ContentChangeObserver>> it = mListeners.iterator(); it.hasNext(); ) {
                    ContentChangeObserver listener = it.next().get();
                    if (listener == null) {
                        it.remove();
                    } else {
                        listeners.add(listener);
                    }
                }
            }
            for (ContentChangeObserver listener : listeners) {
                listener.onChange(selfChange);
            }
        }
    }
}
