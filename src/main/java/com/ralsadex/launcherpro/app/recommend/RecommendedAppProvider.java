/*
 * Picks the apps to recommend and assigns them desktop positions. On the first call it builds a
 * single queue from the candidate activities. The queue holds one component for each primary app
 * type, in the fixed order of primaryAppTypes, then at most two packages from a channel-specific
 * top-app array. getRecommendations then drains that shared queue into at most seven cells, placed
 * one after another from a start page that depends on the rank. Because the queue is drained and
 * never refilled, a later call gets only what earlier calls left.
 */
package com.ralsadex.launcherpro.app.recommend;

import android.content.ComponentName;
import android.content.pm.ResolveInfo;
import android.support.annotation.ArrayRes;
import android.util.Log;

import com.ralsadex.hawk.ts.sdk.AppType;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.resources.ThemeStoreHelper;
import com.ralsadex.settings.LauncherSetting;
import com.ralsadex.settings.R;
import com.ralsadex.settings.SettingUtil;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * A provider which returns recommended app cells.
 */
public class RecommendedAppProvider implements AppRecommender {

    /**
     * Upper limit on cells returned by one getRecommendations call.
     */
    private static final int ITEMS_PER_PAGE = 7;

    /**
     * Static, so each new instance overwrites it with the array for the current channel.
     */
    private static String[] topAppPackages = new String[0];
    private static AppType[] allAppTypes = AppType.values();

    private static AppType[] primaryAppTypes = new AppType[]{
            AppType.CAMERA,
            AppType.GALLERY,
            AppType.THEME_STORE,
            AppType.APP_CENTER,
            AppType.SETTING
    };

    private static AppType[] secondaryAppTypes = new AppType[]{
            AppType.CALCULATOR,
            AppType.CALENDAR,
            AppType.MUSIC,
            AppType.EMAIL,
            AppType.CLOCK
    };

    /**
     * Rank 0 starts placing on page 2 and rank 1 on page 0; both start at cell index 1.
     */
    private int secondaryStartPage = 2;
    private int primaryStartPage = 0;
    private int startCellIndex = 1;

    /**
     * Cell indexes run up to 3 and then wrap to 0 on the next page, giving four cells per page.
     */
    private static int lastCellIndex = 3;

    /**
     * Built once by fillQueues and shrunk by each getRecommendations call.
     */
    private Queue<ComponentName> defaultQueue;
    private Queue<ComponentName> otherQueue;
    /**
     * After the first fill, candidate lists passed to later calls are ignored.
     */
    private boolean initialized;

    /**
     * Placement cursor, reset at the start of each rank and advanced by createCell.
     */
    private int currentCellIndex;
    private int currentPage;

    private static String[] loadStringArray(@ArrayRes int arrResId) {
        return LauncherSetting.getContext().getResources().getStringArray(arrResId);
    }

    RecommendedAppProvider() {
        if (SettingUtil.ifChinaChannel(LauncherSetting.getContext())) {
            topAppPackages = loadStringArray(R.array.top_china_application);
        } else {
            topAppPackages = loadStringArray(R.array.top_foreign_application);
        }
    }

    private void fillQueues(List<ResolveInfo> appCondidates) {
        if (!initialized) {
            initialized = true;
            // Keyed by type value, so when several candidates share a type the first one in
            // candidate order is kept.
            Map<String, ComponentName> nillToComp = new HashMap<String, ComponentName>(ITEMS_PER_PAGE);
            for (ResolveInfo ri : appCondidates) {
                ComponentName comp = new ComponentName(ri.activityInfo.packageName,
                        ri.activityInfo.name);
                String type = ThemeStoreHelper.getInstance().getAppTypeValue(comp);
                // This class is treated as THEME_STORE whatever type ThemeStoreHelper reports for
                // it.
                if ("com.ralsadex.tw.client.ThemeStoreTabActivity".equals(comp.getClassName())) {
                    type = AppType.THEME_STORE.getValue();
                }
                // A theme store entry is accepted only when its package is this launcher's own
                // package; other types need only be known and not yet taken.
                if (type != null
                        && containsAppType(allAppTypes, type)
                        && !nillToComp.containsKey(type)
                        && (!type.equals(AppType.THEME_STORE.getValue())
                        || comp.getPackageName().equals(LauncherApplication.getInstance().getPackageName()))) {
                    nillToComp.put(type, comp);
                }
            }
            defaultQueue = new ArrayDeque<ComponentName>();
            for (AppType appType : primaryAppTypes) {
                ComponentName comp = nillToComp.get(appType.getValue());
                if (comp != null) {
                    Log.d("lun", "appType:" + appType + " " + comp);
                    defaultQueue.add(comp);
                }
            }
            int countBookmark = 0;
            // add up to two top application packages if not added in primary list.
            for (String packageName : topAppPackages) {
                // Only the first candidate with that package is considered, and packages absent
                // from the candidates are skipped without counting toward the two.
                ResolveInfo ri = findResolveInfoByPackage(packageName, appCondidates);
                if (ri != null) {
                    ComponentName comp = new ComponentName(ri.activityInfo.packageName,
                            ri.activityInfo.name);
                    boolean all = true;
                    // Duplicates are found by package and class against the whole queue, so a top
                    // app already queued for a primary type is not added twice.
                    for (ComponentName qComp : defaultQueue) {
                        if (qComp.getPackageName().equals(comp.getPackageName()) && qComp.getClassName().equals(comp.getClassName())) {
                            all = false;
                            break;
                        }
                    }
                    if (all) {
                        countBookmark++;
                        defaultQueue.add(comp);
                    } else {
                        continue;
                    }
                } else {
                    continue;
                }
                if (countBookmark == 2) {
                    break;
                }
            }
        }
    }

    private boolean containsAppType(AppType[] appTypes, String type) {
        boolean contains = false;
        for (AppType t : appTypes) {
            if (t.getValue().equals(type)) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    @Override
    public List<RecommendCell> getRecommendations(List<ResolveInfo> appCondidates, int rank) {
        // Builds the queue only on the first call; every later call drains what remains.
        fillQueues(appCondidates);

        List<RecommendCell> cells = new ArrayList<RecommendCell>(ITEMS_PER_PAGE);

        switch (rank) {
            case 0:
                // secondary rank starts on the secondary start page
                currentCellIndex = startCellIndex;
                currentPage = secondaryStartPage;
                // The loop is bounded by the queue size at entry; with 8 queued items it stops at
                // 7, and the eighth stays queued for the next call.
                int gathered = defaultQueue.size();
                for (int i = 0; i < gathered; i++) {
                    if (isPageFull(cells)) {
                        break;
                    }
                    ComponentName comp = defaultQueue.poll();
                    if (comp == null) {
                        break;
                    }
                    addComponent(cells, comp);
                }
                break;
            case 1:
                // primary rank starts on the primary start page
                currentCellIndex = startCellIndex;
                currentPage = primaryStartPage;

                gathered = defaultQueue.size();
                for (int i = 0; i < gathered; i++) {
                    if (isPageFull(cells)) {
                        break;
                    }
                    ComponentName comp = defaultQueue.poll();
                    if (comp == null) break;
                    addComponent(cells, comp);
                }
                break;
            default:
                // Any rank other than 0 or 1 returns null rather than an empty list.
                cells = null;
                break;
        }
        return cells;
    }

    private void addComponent(final List<RecommendCell> cells, ComponentName comp) {
        final RecommendCell cell = createCell(comp);
        cells.add(cell);
    }

    private ResolveInfo findResolveInfoByPackage(String packageName, List<ResolveInfo> resolveList) {
        for (ResolveInfo resolveInfo : resolveList) {
            if (packageName.equals(resolveInfo.activityInfo.packageName)) {
                return resolveInfo;
            }
        }
        return null;
    }

    private void addResolveInfo(final List<RecommendCell> cells, ResolveInfo ri) {
        final RecommendCell cell = createCell(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
        cells.add(cell);
    }

    private boolean isPageFull(List<RecommendCell> cells) {
        return cells.size() == ITEMS_PER_PAGE;
    }

    /**
     * Starting at page 0, index 1, seven components land at (0,1), (0,2), (0,3), (1,0), (1,1),
     * (1,2), (1,3).
     */
    private RecommendCell createCell(ComponentName comp) {
        RecommendCell cell = new RecommendCell(currentCellIndex, currentPage, comp);
        currentCellIndex++;
        if (currentCellIndex > lastCellIndex) {
            currentCellIndex = 0;
            currentPage++;
        }
        return cell;
    }

}
