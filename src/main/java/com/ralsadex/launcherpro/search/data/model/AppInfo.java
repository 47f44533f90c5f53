/*
 * Holds one app's search data as plain fields with getters and setters that do no checks or
 * copies. Each value is whatever the last setter stored, and null until then. getLabel and
 * getTitle read the same field, and match is both public and returned by getMatch.
 */
package com.ralsadex.launcherpro.search.data.model;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.ralsadex.launcherpro.search.common.SearchMatch;

/**
 * An app as the search knows it: its title, launch intent, icon and how it matched the query.
 */
public class AppInfo {

    /**
     * key and sortKey only hold what callers set; nothing here computes or compares them.
     */
    private String key;
    private String sortKey;
    private String title;
    private Intent intent;
    private ComponentName componentName;
    private String packageName;
    private Drawable icon;
    /**
     * Kept apart from icon; nothing here derives one from the other, so each must be set on its
     * own.
     */
    private Drawable originalIcon;
    /** How the app matched the last query, or null. */
    public SearchMatch match;

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getSortKey() { return sortKey; }
    public void setSortKey(String sortKey) { this.sortKey = sortKey; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    /** The title shown and searched. */
    public String getLabel() { return title; }
    public Intent getIntent() { return intent; }
    public void setIntent(Intent intent) { this.intent = intent; }
    public ComponentName getComponent() { return componentName; }
    public void setComponentName(ComponentName componentName) { this.componentName = componentName; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public Drawable getIcon() { return icon; }
    public void setIcon(Drawable icon) { this.icon = icon; }
    public Drawable getOriginalIcon() { return originalIcon; }
    public void setOriginalIcon(Drawable originalIcon) { this.originalIcon = originalIcon; }
    public SearchMatch getMatch() { return match; }
}
