package com.ralsadex.tw.tw;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * An interned, slash-separated name of a TWObject ("/NT/item/12"). The same string always gives
 * the same TWPath object, so paths may be compared with == and used as map keys. A segment may be
 * a braced list of paths ("{/NT/latest,/NT/all}"), which stays one segment.
 */
public class TWPath {

    private static final HashMap<String, TWPath> sPaths = new HashMap<String, TWPath>();

    private final String mString;
    private WeakReference<TWObject> mObject;

    private TWPath(String s) {
        mString = s;
    }

    public static TWPath fromString(String s) {
        synchronized (sPaths) {
            TWPath path = sPaths.get(s);
            if (path == null) {
                path = new TWPath(s);
                sPaths.put(s, path);
            }
            return path;
        }
    }

    /**
     * Drops every path's object, so a new data manager resolves each path afresh.
     */
    static void clearObjects() {
        synchronized (sPaths) {
            for (TWPath path : sPaths.values()) {
                path.mObject = null;
            }
        }
    }

    public TWPath getChild(String segment) {
        return fromString(mString + "/" + segment);
    }

    public TWPath getChild(int segment) {
        return getChild(String.valueOf(segment));
    }

    public TWPath getChild(long segment) {
        return getChild(String.valueOf(segment));
    }

    public void setObject(TWObject object) {
        synchronized (TWDataManager.LOCK) {
            mObject = new WeakReference<TWObject>(object);
        }
    }

    public TWObject getObject() {
        synchronized (TWDataManager.LOCK) {
            return mObject == null ? null : mObject.get();
        }
    }

    public String[] split() {
        return split(mString);
    }

    /**
     * "/a/{/b/c,/d}/e" gives [a, {/b/c,/d}, e]: slashes inside braces do not split.
     */
    public static String[] split(String s) {
        int n = s.length();
        if (n == 0) {
            return new String[0];
        }
        if (s.charAt(0) != '/') {
            throw new RuntimeException("malformed path:" + s);
        }
        ArrayList<String> segments = new ArrayList<String>();
        int i = 1;
        while (i < n) {
            int depth = 0;
            int j;
            for (j = i; j < n; j++) {
                char c = s.charAt(j);
                if (c == '{') {
                    depth++;
                } else if (c == '}') {
                    depth--;
                } else if (depth == 0 && c == '/') {
                    break;
                }
            }
            if (depth != 0) {
                throw new RuntimeException("unbalanced brace in path:" + s);
            }
            segments.add(s.substring(i, j));
            i = j + 1;
        }
        return segments.toArray(new String[segments.size()]);
    }

    /**
     * "{/a,/b/{/c,/d}}" gives [/a, /b/{/c,/d}]; a string without braces is returned as is.
     */
    public static String[] splitSequence(String s) {
        int n = s.length();
        if (n == 0 || s.charAt(0) != '{' || s.charAt(n - 1) != '}') {
            return new String[] {s};
        }
        ArrayList<String> segments = new ArrayList<String>();
        int i = 1;
        while (i < n - 1) {
            int depth = 0;
            int j;
            for (j = i; j < n - 1; j++) {
                char c = s.charAt(j);
                if (c == '{') {
                    depth++;
                } else if (c == '}') {
                    depth--;
                } else if (depth == 0 && c == ',') {
                    break;
                }
            }
            segments.add(s.substring(i, j));
            i = j + 1;
        }
        return segments.toArray(new String[segments.size()]);
    }

    public String getPrefix() {
        String[] segments = split();
        return segments.length == 0 ? "" : segments[0];
    }

    @Override
    public String toString() {
        return mString;
    }
}
