package com.ralsadex.launcherpro.data.info;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.ralsadex.launcherpro.common.appmanager.IconCache;
import com.ralsadex.launcherpro.provider.table.AppTable;

/**
 * A row of table app: one launcher activity of an installed (or once installed) package. The
 * type is the install state (1 installed, 0 or 2 not installed); two entries are equal when their
 * components are.
 */
public class AppInfo extends ComponentItem {
    private ComponentName componentName;
    private Intent intent;
    private ResolveInfo resolveInfo;
    private int state = 1;
    private long installTime;
    private int clickCount;
    private boolean hidden;
    private boolean system;
    private boolean newInstalled;
    private String version;
    private String imgPath;
    private String key;
    private String sortKey;
    private Drawable icon;
    private Context context;

    public AppInfo(int id, ComponentName componentName) {
        super(id);
        this.componentName = componentName;
    }

    public AppInfo(int id) {
        super(id);
    }

    @Override
    public int getItemType() {
        return 1;
    }

    /** The install state: 1 installed, 0 or 2 not installed. */
    @Override
    public int getType() {
        return state;
    }

    public void setType(int state) {
        this.state = state;
    }

    public int getStatus() {
        return state;
    }

    /** Not installed (any state but 1). */
    public boolean isUnavailable() {
        return state != 1;
    }

    public int getLocation() {
        return state;
    }

    public ComponentName getComponentName() {
        return componentName;
    }

    public ComponentName getComponent() {
        return componentName;
    }

    public void setComponentName(ComponentName componentName) {
        this.componentName = componentName;
    }

    @Override
    public String getPackageName() {
        return componentName != null ? componentName.getPackageName() : null;
    }

    public void setPackageName(String packageName) {
        componentName = new ComponentName(packageName,
                componentName != null ? componentName.getClassName() : "");
    }

    /** The package name: the drawer's items carry it as their label (the delete zone reads it so). */
    public String getLabel() {
        return getPackageName();
    }

    public String getName() {
        return title;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public String getAction() {
        return intent != null ? intent.toUri(0) : null;
    }

    public String getLaunchAction() {
        return getAction();
    }

    public ResolveInfo getResolveInfo() {
        return resolveInfo;
    }

    public void setResolveInfo(ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }

    /** The context that loads the icon; an app made from a package query holds the app context. */
    public void setContext(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }

    public Context getContext() {
        return context;
    }

    public Drawable getIcon() {
        if (icon == null && context != null) {
            icon = getIcon(context);
        }
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    @Override
    public Drawable getIcon(Context context) {
        if (icon != null) {
            return icon;
        }
        // The icon cache's themed bitmap; an app loaded from the database resolves its activity
        // first, and one not installed shows the cache's default icon.
        ResolveInfo info = resolveInfo;
        if (info == null && componentName != null) {
            info = context.getPackageManager().resolveActivity(new Intent().setComponent(componentName), 0);
        }
        Bitmap bitmap = IconCache.getInstance().getIcon(componentName, info);
        return new BitmapDrawable(context.getResources(), bitmap != null ? bitmap : IconCache.getInstance().getDefaultBitmap());
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isSystem() {
        return system;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    public boolean isNewInstalled() {
        return newInstalled;
    }

    public boolean isNew() {
        return newInstalled;
    }

    public void setNewInstalled(boolean newInstalled) {
        this.newInstalled = newInstalled;
    }

    public long getInstallTime() {
        return installTime;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public void setImagePath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSortKey() {
        return sortKey != null ? sortKey : title;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    /**
     * Takes over what a fresh package query knows about the app; the id stays.
     */
    public void updateFrom(AppInfo other) {
        if (other == null) {
            return;
        }
        componentName = other.componentName;
        intent = other.intent;
        resolveInfo = other.resolveInfo;
        state = other.state;
        title = other.title;
        version = other.version;
        system = other.system;
        hidden = other.hidden;
        if (other.installTime != 0) {
            installTime = other.installTime;
        }
        if (other.context != null) {
            context = other.context;
        }
        // Refreshed from itself (all apps, as after a theme switch) the icon is loaded again.
        icon = other == this ? null : other.icon;
    }

    @Override
    public void cleanup() {
        icon = null;
        resolveInfo = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppInfo)) {
            return false;
        }
        ComponentName other = ((AppInfo) o).componentName;
        return componentName != null ? componentName.equals(other) : other == null;
    }

    @Override
    public int hashCode() {
        return componentName != null ? componentName.hashCode() : 0;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(AppTable.ID, id);
        values.put(AppTable.PACKAGE_NAME, getPackageName());
        values.put(AppTable.CLASS_NAME, componentName != null ? componentName.getClassName() : null);
        values.put(AppTable.INTENT, intent != null ? intent.toUri(0) : null);
        values.put(AppTable.INSTALL_DATE_TIME, installTime);
        values.put(AppTable.LAUNCH_COUNT, clickCount);
        values.put(AppTable.IS_HIDE, hidden ? 1 : 0);
        values.put(AppTable.IS_SYSTEM, system ? 1 : 0);
        values.put(AppTable.STATE, state);
        values.put(AppTable.TITLE, title);
        values.put(AppTable.IMG_PATH, imgPath);
        values.put(AppTable.IS_NEW_INSTALL, newInstalled ? 1 : 0);
        values.put(AppTable.VERSION_CODE, version);
        return values;
    }

    @Override
    public String toString() {
        return "AppInfo{" + id + ", " + componentName + ", " + title + ", state=" + state + "}";
    }
}
