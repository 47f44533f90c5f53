/*
 * Keeps the launcher's in-memory list of app entries as a process-wide singleton, mirrors each
 * change to the database through AppInfoDao, and tells registered DataObservers about it with a
 * DataChangeEvent and the affected entries. Package-based entry points query the activities of
 * each package through AppUtils, create fresh AppInfo objects, and split them by AppInfo.equals
 * into entries to add, update or remove before calling the list-level methods. Most of these
 * mutators assert the main thread. They queue their observer callbacks through
 * ThreadUtil.postToMain rather than calling observers inline. launchApp reads the same list to
 * start an app's activity with animation options from makeActivityOptions.
 */
package com.ralsadex.launcherpro.common.appmanager;

import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;

import com.graphics.engine.util.Log;
import com.graphics.engine.view.GLView;
import com.ralsadex.analytics.ReportManager;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.common.enums.DataChangeEvent;
import com.ralsadex.launcherpro.common.container.DataObserver;
import com.ralsadex.launcherpro.common.container.DataSubject;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.common.util.AppUtils;
import com.ralsadex.launcherpro.helper.BackupChecker;
import com.ralsadex.launcherpro.provider.dao.AppInfoDao;
import com.ralsadex.launcherpro.provider.db.dao.AppInfoUpdater;
import com.ralsadex.launcherpro.provider.dao.FolderDao;
import com.ralsadex.launcherpro.provider.dao.LauncherDao;
import com.ralsadex.launcherpro.data.info.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Update and delete events from updateAppsNotify, updateAppFlags, updateAppsWithNewInstalled and
 * removeApps carry the stored instances that matched by AppInfo.equals, not the objects the caller
 * passed in.
 */
public class AppManager implements DataSubject {
    /**
     * volatile lets a thread that sees a non-null value in the unlocked check of getInstance also
     * see the fully constructed object.
     */
    private static volatile AppManager sInstance;

    /**
     * Each for-each over this list walks a snapshot, so lookups do not throw if another call
     * replaces or shrinks it meanwhile. Every write copies the backing array.
     */
    private List<AppInfo> mAppInfos = new CopyOnWriteArrayList<AppInfo>();
    /**
     * Observers are kept in registration order without duplicates, as judged by equals in
     * addObserver.
     */
    private List<DataObserver> mListeners = new ArrayList<DataObserver>();

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two racing threads from each creating one.
     */
    public static AppManager getInstance() {
        if (sInstance == null) {
            synchronized (AppManager.class) {
                if (sInstance == null) {
                    sInstance = new AppManager();
                }
            }
        }

        return sInstance;
    }

    @Override
    public void addObserver(DataObserver observer) {
        if (observer != null) {
            if (!mListeners.contains(observer)) {
                mListeners.add(observer);
            }
        }
    }

    @Override
    public void removeObserver(DataObserver observer) {
        if (observer != null) {
            mListeners.remove(observer);
        }
    }

    @Override
    public void notifyObservers(DataChangeEvent event, List objects) {
        for (DataObserver observer : mListeners) {
            observer.onDataChanged(this, event, objects);
        }
    }

    /**
     * Linear scan that returns the first entry with the id, or null when none matches.
     */
    public AppInfo findById(int id) {
        AppInfo find = null;
        for (AppInfo appInfo : mAppInfos) {
            if (id == appInfo.getId()) {
                find = appInfo;
                break;
            }
        }

        return find;
    }

    /**
     * Narrows findById to type 1 entries. For example, an entry with id 5 and type 2 gives null,
     * just as a missing id does.
     */
    public AppInfo findDesktopById(int id) {
        AppInfo desktopInfo = findById(id);
        if (desktopInfo == null || desktopInfo.getType() != 1) {
            return null;
        } else {
            return desktopInfo;
        }
    }

    /**
     * Matches on package and class name strings separately. A null argument, or a stored entry
     * with a null component or null name part, never matches. The result is the first match or
     * null.
     */
    public AppInfo findByComponent(ComponentName name) {
        AppInfo find = null;
        for (AppInfo appInfo : mAppInfos) {
            ComponentName componentName = appInfo.getComponentName();
            if (name != null && componentName != null
                    && componentName.getPackageName() != null
                    && componentName.getClassName() != null
                    && componentName.getPackageName().equals(name.getPackageName())
                    && componentName.getClassName().equals(name.getClassName())) {
                find = appInfo;
                break;
            }
        }

        return find;
    }

    /**
     * -1 marks a null name or no stored entry for that component.
     */
    public int getIdByComponent(ComponentName name) {
        int id = -1;
        if (name != null) {
            AppInfo info = findByComponent(name);
            if (info != null) {
                id = info.getId();
            }
        }

        return id;
    }

    /**
     * Returns null for a null package name. Otherwise it returns a new list of every matching
     * entry, which may be empty.
     */
    public List<AppInfo> getAppsByPackage(String packageName) {
        List<AppInfo> result = null;
        if (packageName != null) {
            result = new ArrayList<AppInfo>();
            for (AppInfo desktopInfo : mAppInfos) {
                if (packageName.equals(desktopInfo.getPackageName())) {
                    result.add(desktopInfo);
                }
            }
        }

        return result;
    }

    /**
     * Unlike getAppsByPackage, packageName must not be null, because equals is called on it
     * directly.
     */
    public AppInfo findFirstByPackage(String packageName) {
        AppInfo result = null;
        for (AppInfo desktopInfo : mAppInfos) {
            if (packageName.equals(desktopInfo.getPackageName())) {
                result = desktopInfo;
                break;
            }
        }

        return result;
    }

    /**
     * Replaces the whole list with the caller's entries. It neither writes to the database nor
     * notifies observers.
     */
    public void setAppInfos(List<AppInfo> appInfos) {
        ThreadUtil.assertMainThread();

        mAppInfos.clear();
        mAppInfos.addAll(appInfos);
    }

    /**
     * Appends without checking for entries already stored; the package-based callers split by
     * contains first. A null or empty list does nothing. The same list object is inserted and
     * later sent with the ADD event.
     */
    public void addApps(final List<AppInfo> appInfos) {
        ThreadUtil.assertMainThread();

        if (appInfos != null && appInfos.size() > 0) {
            mAppInfos.addAll(appInfos);

            AppInfoDao appInfoDao = new AppInfoDao(LauncherApplication
                    .getInstance().getContentResolver());
            appInfoDao.insertAll(appInfos);

            ThreadUtil.postToMain(new Runnable() {
                @Override
                public void run() {
                    notifyObservers(DataChangeEvent.ADD, appInfos);
                }
            });
        }
    }

    /**
     * Single-entry form of addApps. The entry is wrapped in a one-element list so observers get
     * the same list shape as from addApps.
     */
    public void addApp(final AppInfo appInfo) {
        if (appInfo != null) {
            mAppInfos.add(appInfo);

            AppInfoDao appInfoDao = new AppInfoDao(LauncherApplication
                    .getInstance().getContentResolver());
            appInfoDao.insert(appInfo);

            final List<AppInfo> appInfos = new ArrayList<AppInfo>(1);
            appInfos.add(appInfo);
            ThreadUtil.postToMain(new Runnable() {
                @Override
                public void run() {
                    notifyObservers(DataChangeEvent.ADD, appInfos);
                }
            });
        }
    }

    /**
     * For example, a package whose activities X and Y resolve, with X already stored, sends Y to
     * addApps and X to updateAppsWithNewInstalled.
     */
    public void addAppsByPackageName(Context context, List<String> pkgNameList) {
        if (pkgNameList != null && pkgNameList.size() > 0) {
            List<AppInfo> newInstallList = new ArrayList<AppInfo>();
            List<AppInfo> updateList = new ArrayList<AppInfo>();

            for (String pkgName : pkgNameList) {
                // A package with no resolved activities adds nothing here and, unlike
                // syncAppsByPkgName, removes none of its stored entries.
                List<ResolveInfo> infos = AppUtils.queryActivitiesByPackage(context, pkgName);
                if (infos == null || infos.size() == 0) {
                    continue;
                }
                for (ResolveInfo info : infos) {
                    AppInfo appInfo = AppUtils.createAppInfo(context, info);

                    if (appInfo != null) {
                        // Every activity found here is flagged newly installed before the split
                        // below. For entries already present, updateAppsWithNewInstalled then
                        // applies its own version and type rule.
                        appInfo.setNewInstalled(true);

                        // Builds a text dump of the current call stack only for the warning log
                        // below. It does not touch any data.
                        StackTraceElement[] elements = new Exception("kdm").getStackTrace();
                        String stack = "=====StackTrace=======\n";

                        for (StackTraceElement element : elements) {
                            stack += " FileName = " + element.getFileName()
                                    + " MethodName = " + element.getMethodName()
                                    + " lineNumber = " + element.getLineNumber() +  "\n";
                        }

                        Log.w("AppManager", "\npkg = " + appInfo.getPackageName()
                                + "  title = " + appInfo.getTitle()
                                + " addAppsByPkgName()  setIsNewInstalled(true)" + " \n\nstack = " + stack);

                        // contains relies on AppInfo.equals, so a freshly created object can match
                        // a stored one.
                        if (mAppInfos.contains(appInfo)) {
                            // already have
                            updateList.add(appInfo);
                        } else {
                            newInstallList.add(appInfo);
                        }
                    }
                }
            }

            //这是新安装的
            if (newInstallList.size() > 0) {
                // New entries are added before existing ones are updated. addApps and
                // updateAppsWithNewInstalled both assert the main thread.
                this.addApps(newInstallList);
            }

            // Runs after addApps, so the new entries are already in the list when the updates are
            // posted.
            if (updateList.size() > 0) {
                this.updateAppsWithNewInstalled(context, updateList);
            }
        }
    }

    /**
     * Same split as addAppsByPackageName. Existing entries go through updateApps, which keeps
     * their hidden state and leaves the new-installed flag alone.
     */
    public void refreshAppsByPkgName(Context context, List<String> pkgNameList) {
        if (pkgNameList != null && pkgNameList.size() > 0) {
            List<AppInfo> updateList = new ArrayList<AppInfo>();
            List<AppInfo> newInstallList = new ArrayList<AppInfo>();

            for (String pkgName : pkgNameList) {
                List<ResolveInfo> infos = AppUtils.queryActivitiesByPackage(context, pkgName);
                if (infos == null || infos.size() == 0) {
                    continue;
                }
                for (ResolveInfo info : infos) {
                    AppInfo appInfo = AppUtils.createAppInfo(context, info);
                    if (appInfo == null) {
                        continue;
                    }

                    // Unlike addAppsByPackageName, no new-installed flag is set here.
                    if (mAppInfos.contains(appInfo)) {
                        // already have
                        updateList.add(appInfo);
                    } else {
                        newInstallList.add(appInfo);
                    }
                }
            }

            //这是新安装的
            if (newInstallList.size() > 0) {
                this.addApps(newInstallList);
            }

            if (updateList.size() > 0) {
                this.updateApps(updateList);
            }
        }
    }

    /**
     * Entries stay in the list. Every entry of each named package is switched to type 2 with its
     * resolve info cleared. pkgNameList must not be null. If nothing matches, an empty list is
     * still written and sent with UPDATE.
     */
    public void setAppsUninstalled(Context context, List<String> pkgNameList) {
        ThreadUtil.assertMainThread();

        final List<AppInfo> updateList = new ArrayList<AppInfo>();

        for (String pkgName : pkgNameList) {
            for (int i = 0; i < mAppInfos.size(); i++) {
                AppInfo appInfo = mAppInfos.get(i);

                if (pkgName.equals(appInfo.getPackageName())) {
                    updateList.add(appInfo);
                }
            }
        }

        // Type 2 takes these entries out of getDesktopApps and out of the activity-launch branch
        // of launchApp.
        for (AppInfo appInfo : updateList) {
            appInfo.setType(2);
            appInfo.setResolveInfo(null);
        }

        AppInfoDao appInfoDao = new AppInfoDao(LauncherApplication
                .getInstance().getContentResolver());
        appInfoDao.update(updateList);

        ThreadUtil.postToMain(new Runnable() {
            @Override
            public void run() {
                notifyObservers(DataChangeEvent.UPDATE, updateList);
            }
        });

    }

    /**
     * Each stored entry matches itself in updateAppsNotify, so every entry is run through
     * updateFrom, written back and sent with one UPDATE event.
     */
    public void refreshAllApps() {
        updateApps(getAppInfos());
    }

    public void updateApps(List<AppInfo> appInfos) {
        updateAppsNotify(appInfos, true);
    }

    /**
     * In-memory only: each entry runs updateFrom on itself, with no database write and no
     * notification.
     */
    public void reapplyAllApps() {
        List<AppInfo> appInfos = getAppInfos();
        for (AppInfo appInfo : appInfos) {
            appInfo.updateFrom(appInfo);
        }
    }

    /**
     * Copies fields from each incoming entry into every stored entry equal to it. The matched
     * stored entries are written to the database whether or not notify is set. A null or empty
     * list does nothing.
     */
    public void updateAppsNotify(List<AppInfo> appInfos, final boolean notify) {
        ThreadUtil.assertMainThread();

        if (appInfos != null && appInfos.size() > 0) {
            final List<AppInfo> updateList = new ArrayList<AppInfo>();

            for (int i = 0; i < appInfos.size(); i++) {
                AppInfo appInfo = appInfos.get(i);

                // There is no break, so if several stored entries are equal to one incoming entry,
                // all of them are updated and listed.
                for (int j = 0; j < mAppInfos.size(); j++) {
                    AppInfo desktopInfo = mAppInfos.get(j);
                    if (desktopInfo.equals(appInfo)) {
                        // Hidden is read before updateFrom and restored after it, so a refresh
                        // from a newly built entry keeps the user's hidden choice.
                        final boolean previousHidden = desktopInfo.isHidden();
                        desktopInfo.updateFrom(appInfo);
                        desktopInfo.setHidden(previousHidden);
                        updateList.add(desktopInfo);
                    }
                }
            }

            AppInfoDao appInfoDao = new AppInfoDao(LauncherApplication
                    .getInstance().getContentResolver());
            appInfoDao.update(updateList);

            if (notify) {
                ThreadUtil.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        notifyObservers(DataChangeEvent.UPDATE, updateList);
                    }
                });
            }
        }
    }

    /**
     * Matches stored entries the same way as updateAppsNotify but copies nothing from the incoming
     * entries. It writes the matched stored entries in their current state and, when notify is
     * set, posts UPDATE for them.
     */
    public void updateAppFlags(List<AppInfo> appInfos, final boolean notify) {
        ThreadUtil.assertMainThread();

        if (appInfos != null && appInfos.size() > 0) {
            final List<AppInfo> updateList = new ArrayList<AppInfo>();

            for (int i = 0; i < appInfos.size(); i++) {
                AppInfo appInfo = appInfos.get(i);

                for (int j = 0; j < mAppInfos.size(); j++) {
                    AppInfo desktopInfo = mAppInfos.get(j);
                    if (desktopInfo.equals(appInfo)) {
                        final boolean previousHidden = desktopInfo.isHidden();
                        desktopInfo.setHidden(previousHidden);
                        updateList.add(desktopInfo);
                    }
                }
            }

            AppInfoDao appInfoDao = new AppInfoDao(LauncherApplication
                    .getInstance().getContentResolver());
            appInfoDao.update(updateList);

            if (notify) {
                ThreadUtil.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        notifyObservers(DataChangeEvent.UPDATE, updateList);
                    }
                });
            }
        }
    }

    /**
     * Like updateAppsNotify, but it also decides per match whether the stored entry counts as
     * newly installed, and it always notifies.
     */
    public void updateAppsWithNewInstalled(Context context, List<AppInfo> appInfos) {
        ThreadUtil.assertMainThread();

        if (appInfos != null && appInfos.size() > 0) {
            final List<AppInfo> updateList = new ArrayList<AppInfo>();

            for (int i = 0; i < appInfos.size(); i++) {
                AppInfo appInfo = appInfos.get(i);

                for (int j = 0; j < mAppInfos.size(); j++) {
                    AppInfo desktopInfo = mAppInfos.get(j);

                    if (desktopInfo.equals(appInfo)) {
                        // Must be read before updateFrom, which overwrites the stored entry's
                        // state with the incoming one.
                        boolean isUninstalledAppInfo = desktopInfo.isUnavailable() && !appInfo.isUnavailable();
                        boolean isNewVersionAppInfo = false;
                        try {
                            // Both versions must parse as int. For example, "120" against "119"
                            // gives true. A value like "1.2" throws, and the version rule is
                            // skipped.
                            int newVersion = Integer.parseInt(appInfo.getVersion());
                            int oldVersion = Integer.parseInt(desktopInfo.getVersion());

                            isNewVersionAppInfo = newVersion > oldVersion ? true : false;

                            Log.i("kdm2", "new version = " + appInfo.getVersion()
                                    + "  old version = " + desktopInfo.getVersion()
                                    + " isNewVersionAppInfo = " + isNewVersionAppInfo
                                    + " isUninstalledAppInfo = " + isUninstalledAppInfo);

                        } catch (NumberFormatException e) {
                            // On a parse failure isNewVersionAppInfo stays false, so only the
                            // unavailable-to-available rule can mark the entry.
                            e.printStackTrace();
                        }

                        final boolean previousHidden = desktopInfo.isHidden();

                        //注意：这里的desktopInfo会被appInfo的信息覆盖
                        desktopInfo.updateFrom(appInfo);
                        desktopInfo.setHidden(previousHidden);

                        //新版本，或者之前处于卸载状态的，都算新安装
                        if (isNewVersionAppInfo || isUninstalledAppInfo) {
                            // Set after updateFrom, so the overwrite above cannot undo it.
                            desktopInfo.setNewInstalled(true);

                            StackTraceElement[] elements = new Exception("kdm").getStackTrace();
                            String stack = "=====StackTrace=======\n";

                            for (StackTraceElement element : elements) {
                                stack += " FileName = " + element.getFileName()
                                        + " MethodName = " + element.getMethodName()
                                        + " lineNumber = " + element.getLineNumber() +  "\n";
                            }

                            Log.w("AppManager", "\npkg = " + desktopInfo.getPackageName()
                                    + "  title = " + desktopInfo.getTitle()
                                    + " updateAppsWithNewInstalled()  setIsNewInstalled(true)" + " \n\nstack = " + stack);
                        }

                        // Every match is persisted and notified whether or not it was marked.
                        updateList.add(desktopInfo);
                    }
                }
            }

            AppInfoDao appInfoDao = new AppInfoDao(LauncherApplication
                    .getInstance().getContentResolver());
            appInfoDao.update(updateList);

            ThreadUtil.postToMain(new Runnable() {
                @Override
                public void run() {
                    notifyObservers(DataChangeEvent.UPDATE, updateList);
                }
            });
        }
    }

    /**
     * Reconciles stored entries with the activities now resolved for each package. For example,
     * stored A and B with resolved B and C gives B updated, C added and A removed.
     */
    public void syncAppsByPkgName(Context context, List<String> pkgNameList) {
        List<AppInfo> appInfoList = new ArrayList<AppInfo>();
        List<AppInfo> updateAppInfoList = new ArrayList<AppInfo>();
        List<AppInfo> delAppInfoList = new ArrayList<AppInfo>();

        for (String pkgName : pkgNameList) {
            // The launcher's own package is never synced.
            if ("com.ralsadex.launcherpro".equals(pkgName)) {
                continue;
            }

            // 获取新的所有标准应用
            List<ResolveInfo> infos = AppUtils.queryActivitiesByPackage(context, pkgName);

            // A null query result counts as no activities, so every stored entry of that package
            // ends up removed.
            if (infos == null) {
                infos = Collections.emptyList();
            }

            // 边历边删相对复杂，所以制作本地副本
            List<AppInfo> localAppInfoList = new ArrayList<AppInfo>(mAppInfos);

            // 对本地副本过滤，只保留传入包名相关的应用
            Iterator<AppInfo> iterator = localAppInfoList.iterator();

            while (iterator.hasNext()) {
                AppInfo appInfo = iterator.next();

                if (!pkgName.equals(appInfo.getPackageName())) {
                    iterator.remove();
                }
            }

            // 遍历新的应用
            for (ResolveInfo info : infos) {
                // Entries that AppUtils cannot build are skipped.
                AppInfo appInfo = AppUtils.createAppInfo(context, info);
                if (appInfo == null) {
                    continue;
                }

                // remove takes out the first equal copy, so each stored entry can absorb only one
                // resolved activity. Whatever is left in the copy afterwards is removed.
                if (localAppInfoList.contains(appInfo)) {
                    // 本地已同步的应用
                    updateAppInfoList.add(appInfo);
                    // 将已同步则移除
                    localAppInfoList.remove(appInfo);
                } else {
                    appInfoList.add(appInfo);
                }
            }

            // 保留在当前应用列表里的，证明在新的应用列表扫描时已被过滤，处于需要删除的 package
            delAppInfoList.addAll(localAppInfoList);
        }

        // Removals run first, then updates, then additions. Each call posts its own event in that
        // order.
        if (delAppInfoList.size() > 0) {
            removeApps(delAppInfoList);
        }

        if (updateAppInfoList.size() > 0) {
            updateAppsWithNewInstalled(context, updateAppInfoList);
        }

        if (appInfoList.size() > 0) {
            addApps(appInfoList);
        }
    }

    /**
     * For each incoming entry, removes the first equal stored entry, cleans it up, deletes its row
     * and posts DELETE with the stored instances. Incoming entries with no stored match are
     * ignored.
     */
    public void removeApps(final List<AppInfo> appInfos) {
        ThreadUtil.assertMainThread();

        if (appInfos != null && appInfos.size() > 0) {
            final List<AppInfo> deleteList = new ArrayList<AppInfo>();

            for (int i = 0; i < appInfos.size(); i++) {
                AppInfo appInfo = appInfos.get(i);

                for (int j = 0; j < mAppInfos.size(); j++) {
                    AppInfo desktopInfo = mAppInfos.get(j);
                    if (desktopInfo.equals(appInfo)) {
                        // Removing during the index loop is followed straight away by break, so
                        // the shifted indices are never read.
                        mAppInfos.remove(desktopInfo);
                        deleteList.add(desktopInfo);
                        desktopInfo.cleanup();
                        break;
                    }
                }
            }

            AppInfoDao appInfoDao = new AppInfoDao(LauncherApplication
                    .getInstance().getContentResolver());
            // Rows are deleted one entry at a time.
            for (AppInfo appInfo : deleteList) {
                appInfoDao.delete(appInfo);
            }

            ThreadUtil.postToMain(new Runnable() {
                @Override
                public void run() {
                    notifyObservers(DataChangeEvent.DELETE, deleteList);
                }
            });
        }
    }

    /**
     * Collects every stored entry of each named package and hands them to removeApps, which
     * matches them again by equals. pkgNameList must not be null.
     */
    public void removeAppsByPkgName(Context context, List<String> pkgNameList) {
        ThreadUtil.assertMainThread();

        List<AppInfo> deleteList = new ArrayList<AppInfo>();

        for (String pkgName : pkgNameList) {
            for (int i = 0; i < mAppInfos.size(); i++) {
                AppInfo appInfo = mAppInfos.get(i);

                if (pkgName.equals(appInfo.getPackageName())) {
                    deleteList.add(appInfo);
                }
            }
        }

        if (deleteList.size() > 0) {
            removeApps(deleteList);
        }
    }

    /**
     * Sets no flag itself. It writes the current state of all type 1 entries, then posts HIDE for
     * the given list and ADD for the type 1 entries not in it.
     */
    public void hideApps(final List<AppInfo> appInfos) {
        AppInfoDao appInfoDao = new AppInfoDao(LauncherApplication
                .getInstance().getContentResolver());
        // The cast holds because getDesktopApps always builds an ArrayList.
        final ArrayList<AppInfo> desktopApps = (ArrayList<AppInfo>) getDesktopApps();
        appInfoDao.update(desktopApps);

        final List<AppInfo> visibleApps = new ArrayList<AppInfo>();
        for (AppInfo appInfo : desktopApps) {
            // appInfos must not be null when any type 1 entry exists, since contains is called on
            // it.
            if (!appInfos.contains(appInfo)) {
                visibleApps.add(appInfo);
            }
        }

        // Both events go out in one runnable, HIDE before ADD. An empty list skips its event.
        ThreadUtil.postToMain(new Runnable() {
            @Override
            public void run() {
                if (appInfos.size() != 0) {
                    notifyObservers(DataChangeEvent.HIDE, appInfos);
                }

                if (visibleApps.size() != 0) {
                    notifyObservers(DataChangeEvent.ADD, visibleApps);
                }
            }
        });
    }

    /**
     * Clears the new-installed flag on each given entry and writes them back without notifying
     * observers.
     */
    public void clearNewInstalledFlags(ArrayList<AppInfo> appInfos) {
        for (AppInfo appInfo : appInfos) {
            appInfo.setNewInstalled(false);
        }

        AppInfoDao appInfoDao = new AppInfoDao(LauncherApplication
                .getInstance().getContentResolver());
        appInfoDao.update(appInfos);
    }

    /**
     * Opening an app clears its new-installed mark first. Only type 1 entries then start an
     * activity.
     */
    public void launchApp(AppInfo appInfo, GLView view) {
        if (appInfo != null && appInfo.isNewInstalled()) {
            appInfo.setNewInstalled(false);

            final ArrayList<AppInfo> appInfos = new ArrayList<AppInfo>(1);
            appInfos.add(appInfo);
            // Notified synchronously here, before the database write.
            notifyObservers(DataChangeEvent.UPDATE, appInfos);

            AppInfoDao appInfoDao = new AppInfoDao(LauncherApplication
                    .getInstance().getContentResolver());
            appInfoDao.update(appInfos);
        }

        // Only type 1 launches an activity and any other type goes to openUninstalledApp. Null
        // does nothing beyond the flag handling above.
        if (appInfo != null && appInfo.getType() == 1) {
            Context context = LauncherApplication.getInstance().getApplicationContext();
            Intent intent = appInfo.getIntent();

            // The incremented count lives on the entry. The background task below passes the entry
            // found again by id to AppInfoUpdater.update.
            appInfo.setClickCount(appInfo.getClickCount() + 1);

            // Falls back to a launch intent built from the component when the entry has none.
            if (intent == null) {
                intent = AppUtils.createLaunchIntent(appInfo.getComponentName());
            }

            try {
                // Usage reporting runs only when BackupChecker.isBackupEnabled returns true.
                if (BackupChecker.isBackupEnabled(context)) {
                    String packageName = appInfo.getPackageName();

                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("launcher_app_useage", packageName);
                    ReportManager.getInstance().reportEvent("launcher_app_useage", params);

                    Bundle bundle = new Bundle();
                    bundle.putString("item_name", packageName);
                    com.google.firebase.analytics.b.a().a(
                            "launcher_app_useage", bundle);
                }

                android.os.Message message = new android.os.Message();
                // The id travels in arg1 so that the background task looks up the current stored
                // entry. If the entry was removed meanwhile, findById returns null and that null
                // is what is passed on.
                message.arg1 = appInfo.getId();
                EventBus.getInstance().sendMessage(-1, 2, 18, message);

                ThreadUtil.postToBackground(new Runnable() {
                    @Override
                    public void run() {
                        AppInfoUpdater.update(AppManager.getInstance().findById(message.arg1));
                    }
                });

                // makeActivityOptions returns null below LOLLIPOP_MR1, and startActivity accepts
                // null options.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(intent, makeActivityOptions(context, view));
                } else {
                    context.startActivity(intent);
                }
                android.util.Log.d("app_click", "end:" + System.currentTimeMillis());
            } catch (Exception e) {
                // Any exception in the block, including one from reporting, ends it there and is
                // only printed, so the activity may not start.
                e.printStackTrace();
            }
        } else if (appInfo != null && appInfo.isUnavailable()) {
            // Reached only for entries that are not type 1 and report isUnavailable. Other entries
            // and null do nothing here.
            AppUtils.openUninstalledApp(LauncherApplication.getInstance().getApplicationContext(),
                    appInfo.getPackageName());
        }
    }

    /**
     * Scratch rect reused by every makeActivityOptions call to hold the view's on-screen bounds.
     */
    Rect mTempRect = new Rect();

    /**
     * On M and above it returns basic options with clip-reveal fields from the view's visible
     * bounds. On LOLLIPOP_MR1 it uses a custom enter animation. Below that it returns null.
     */
    public Bundle makeActivityOptions(Context context, GLView view) {
        Bundle bundle = null;
        boolean useLollipopAnim = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityOptions opts = ActivityOptions.makeBasic();
            try {
                // A null view or any failed reflective access lands in the catch, leaving the
                // basic options.
                view.getGlobalVisibleRect(mTempRect);
                // set the hidden clip-reveal animation fields by reflection
                {
                    java.lang.reflect.Field animationType
                            = ActivityOptions.class.getDeclaredField("mAnimationType");
                    animationType.setAccessible(true);
                    animationType.setInt(opts, ActivityOptions.class
                            .getField("ANIM_CLIP_REVEAL").getInt(ActivityOptions.class));
                }
                {
                    java.lang.reflect.Field startY
                            = ActivityOptions.class.getDeclaredField("mStartX");
                    startY.setAccessible(true);
                    // For a visible rect from (100, 200) to (300, 400), start is (100, 200) and
                    // width and height are both 200.
                    startY.setInt(opts, mTempRect.left);
                }
                {
                    java.lang.reflect.Field startY
                            = ActivityOptions.class.getDeclaredField("mStartY");
                    startY.setAccessible(true);
                    startY.setInt(opts, mTempRect.top);
                }
                {
                    java.lang.reflect.Field startY
                            = ActivityOptions.class.getDeclaredField("mWidth");
                    startY.setAccessible(true);
                    startY.setInt(opts, mTempRect.width());
                }
                {
                    java.lang.reflect.Field startY
                            = ActivityOptions.class.getDeclaredField("mHeight");
                    startY.setAccessible(true);
                    startY.setInt(opts, mTempRect.height());
                }
            } catch (Exception e) {
                // keep the basic options when the fields cannot be set
            }
            bundle = opts.toBundle();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            useLollipopAnim = true;
        }

        // Only set on LOLLIPOP_MR1, because M and above already built a bundle.
        if (useLollipopAnim) {
            ActivityOptions opts = ActivityOptions.makeCustomAnimation(context,
                    com.elvaza.launcher.R.anim.task_open_enter, com.elvaza.launcher.R.anim.no_anim);
            bundle = opts.toBundle();
        }
        return bundle;
    }

    /**
     * Returns a new list, so callers can sort or edit it without affecting the manager. The
     * entries themselves are shared.
     */
    public List<AppInfo> getAppInfos() {
        return new ArrayList<AppInfo>(mAppInfos);
    }

    /**
     * Maps every stored entry, of any type, to the search model.
     */
    public List<com.ralsadex.launcherpro.search.data.model.AppInfo> getSearchInfos() {
        List<AppInfo> appInfoList = getInstance().getAppInfos();
        List<com.ralsadex.launcherpro.search.data.model.AppInfo> searchInfoList
                = new ArrayList<com.ralsadex.launcherpro.search.data.model.AppInfo>();

        android.util.Log.d("plr", "LauncherActivity : onCreate: "
                + "AppInfoList=" + appInfoList.size());

        for (AppInfo info : appInfoList) {
            com.ralsadex.launcherpro.search.data.model.AppInfo appInfo
                    = new com.ralsadex.launcherpro.search.data.model.AppInfo();
            // Key and sort key both come from the entry's name.
            appInfo.setKey(info.getName());
            appInfo.setSortKey(info.getName());
            appInfo.setTitle(info.getTitle());
            appInfo.setIntent(info.getIntent());
            appInfo.setComponentName(info.getComponentName());
            appInfo.setPackageName(info.getPackageName());

            searchInfoList.add(appInfo);
        }

        android.util.Log.d("plr", " : onCreate: searchInfoList.size=" + searchInfoList.size());

        return searchInfoList;
    }

    /**
     * Builds the same search model as getSearchInfos, but only from type 1 entries.
     */
    public List<com.ralsadex.launcherpro.search.data.model.AppInfo> getHiddenSearchInfos() {
        List<AppInfo> appInfoList = getInstance().getDesktopApps();
        List<com.ralsadex.launcherpro.search.data.model.AppInfo> searchInfoList
                = new ArrayList<com.ralsadex.launcherpro.search.data.model.AppInfo>();

        android.util.Log.d("plr", "LauncherActivity : onCreate: "
                + "AppInfoList=" + appInfoList.size());

        for (AppInfo info : appInfoList) {
            com.ralsadex.launcherpro.search.data.model.AppInfo appInfo
                    = new com.ralsadex.launcherpro.search.data.model.AppInfo();
            appInfo.setKey(info.getName());
            appInfo.setSortKey(info.getName());
            appInfo.setTitle(info.getTitle());
            appInfo.setIntent(info.getIntent());
            appInfo.setComponentName(info.getComponentName());
            appInfo.setPackageName(info.getPackageName());

            searchInfoList.add(appInfo);
        }

        android.util.Log.d("plr", " : onCreate: searchInfoList.size=" + searchInfoList.size());

        return searchInfoList;
    }

    /**
     * Fresh ArrayList of type 1 entries in list order. hideApps depends on it being an ArrayList.
     */
    public List<AppInfo> getDesktopApps() {
        List<AppInfo> desktopApps = new ArrayList<AppInfo>();
        for (AppInfo appInfo : mAppInfos) {
            if (appInfo.getType() == 1) {
                desktopApps.add(appInfo);
            }
        }

        return desktopApps;
    }

    /**
     * The flag is cleared per entry by launchApp and in bulk by clearNewInstalledFlags.
     */
    public List<AppInfo> getNewInstalledApps() {
        List<AppInfo> newInstalledApps = new ArrayList<AppInfo>();
        for (AppInfo appInfo : mAppInfos) {
            // Selects entries whose new-installed flag is set.
            if (appInfo.isNewInstalled()) {
                newInstalledApps.add(appInfo);
            }
        }

        return newInstalledApps;
    }

    // 兼容处理保护，查询是否已存在数据库
    public boolean hasDbRecord(AppInfo appInfo) {
        // Null gives false. Otherwise it is true when the launcher table has rows with this id, or
        // failing that, the folder table does.
        boolean exist = false;

        if (appInfo != null) {
            LauncherDao launcherDao = new LauncherDao(LauncherApplication
                    .getInstance().getContentResolver());

            FolderDao folderDao = new FolderDao(LauncherApplication.getInstance()
                    .getContentResolver());

            // The folder table is queried only when the launcher count is zero.
            if (launcherDao.countItems(appInfo.getId()) > 0) {
                exist = true;
            } else if (folderDao.countItems(appInfo.getId()) > 0) {
                exist = true;
            }
        }

        return exist;
    }
}
