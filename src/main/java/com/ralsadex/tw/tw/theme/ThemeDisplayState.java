package com.ralsadex.tw.tw.theme;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the online theme list: the top banner, the "latest" title and the latest themes
 * (the first LATEST_COUNT themes), then the "featured" title and the other themes, with one
 * content banner after every BANNER_INTERVAL featured themes while banners remain. A list of no
 * more than the latest themes and no banners is shown as a plain grid (theme-only).
 */
class ThemeDisplayState {
    static final int LATEST_COUNT = 6;
    private static final int BANNER_INTERVAL = 6;
    private static final int COLUMNS = 3;

    static final int TITLE_LATEST = 0;
    static final int TITLE_FEATURED = 1;

    private static final int ROW_THEME = 0;
    private static final int ROW_TOP_BANNER = 1;
    private static final int ROW_TITLE = 2;
    private static final int ROW_BANNER = 3;

    private List<?> topBannerItems = new ArrayList<Object>();
    private List<?> contentBannerItems = new ArrayList<Object>();
    private boolean topBannerShown;
    private boolean contentBannersShown;
    private int themeCount;

    /** Kind of each adapter position, and the theme, title or banner index it holds. */
    private int[] rowKinds = new int[0];
    private int[] rowValues = new int[0];
    /** Adapter position of each theme index. */
    private int[] themePositions = new int[0];

    void setTopBannerItems(List<?> items) {
        topBannerItems = items;
    }

    List<?> getTopBannerItems() {
        return topBannerItems;
    }

    void setContentBannerItems(List<?> items) {
        contentBannerItems = items;
    }

    List<?> getContentBannerItems() {
        return contentBannerItems;
    }

    void showTopBanner() {
        topBannerShown = true;
        rebuild();
    }

    void resetTopBanner() {
        topBannerShown = false;
        topBannerItems = new ArrayList<Object>();
        rebuild();
    }

    void showContentBanners() {
        contentBannersShown = true;
        rebuild();
    }

    void hideContentBanners() {
        contentBannersShown = false;
        rebuild();
    }

    void resetContentBanners() {
        contentBannersShown = false;
        contentBannerItems = new ArrayList<Object>();
        rebuild();
    }

    void setThemeCount(int count) {
        themeCount = count;
        rebuild();
    }

    boolean hasTopBanner() {
        return topBannerShown && !topBannerItems.isEmpty();
    }

    boolean isThemeOnly() {
        return themeCount <= LATEST_COUNT && !hasTopBanner() && !hasContentBanners();
    }

    private boolean hasContentBanners() {
        return contentBannersShown && !contentBannerItems.isEmpty();
    }

    int getExtraItemCount() {
        return rowKinds.length - themeCount;
    }

    boolean isTitle(int position) {
        return kindAt(position) == ROW_TITLE;
    }

    boolean isContentBanner(int position) {
        return kindAt(position) == ROW_BANNER;
    }

    int getTitleType(int position) {
        return isTitle(position) ? rowValues[position] : -1;
    }

    /**
     * A title below other rows keeps a gap above it.
     */
    boolean hasTitleSpacing(int position) {
        return isTitle(position) && position > (hasTopBanner() ? 1 : 0);
    }

    int getContentBannerIndex(int position) {
        return isContentBanner(position) ? rowValues[position] : -1;
    }

    int getSpanSize(int position) {
        return kindAt(position) == ROW_THEME ? 1 : COLUMNS;
    }

    int toThemeIndex(int position) {
        return kindAt(position) == ROW_THEME ? rowValues[position] : -1;
    }

    int toLayoutPosition(int themeIndex) {
        return themeIndex >= 0 && themeIndex < themePositions.length ? themePositions[themeIndex] : -1;
    }

    /**
     * The first theme index at or after the position.
     */
    int toWindowStart(int position) {
        for (int p = Math.max(0, position); p < rowKinds.length; p++) {
            if (rowKinds[p] == ROW_THEME) {
                return rowValues[p];
            }
        }
        return themeCount;
    }

    /**
     * One past the last theme index at or before the position.
     */
    int toWindowEnd(int position) {
        for (int p = Math.min(position, rowKinds.length - 1); p >= 0; p--) {
            if (rowKinds[p] == ROW_THEME) {
                return rowValues[p] + 1;
            }
        }
        return 0;
    }

    /**
     * The last row of themes before a title, a banner or the end keeps a gap below it.
     */
    boolean hasItemSpacing(int position) {
        if (kindAt(position) != ROW_THEME) {
            return false;
        }
        int index = rowValues[position];
        int sectionEnd = index < LATEST_COUNT ? Math.min(LATEST_COUNT, themeCount) : themeCount;
        for (int p = position + 1; p < rowKinds.length; p++) {
            if (rowKinds[p] != ROW_THEME) {
                sectionEnd = rowValues[p - 1] + 1;
                break;
            }
        }
        int sectionStart = index < LATEST_COUNT ? 0 : LATEST_COUNT;
        int lastRowStart = sectionStart + ((sectionEnd - sectionStart - 1) / COLUMNS) * COLUMNS;
        return index >= lastRowStart;
    }

    private int kindAt(int position) {
        return position >= 0 && position < rowKinds.length ? rowKinds[position] : -1;
    }

    private void rebuild() {
        ArrayList<int[]> rows = new ArrayList<int[]>();
        themePositions = new int[themeCount];
        if (isThemeOnly()) {
            for (int i = 0; i < themeCount; i++) {
                themePositions[i] = rows.size();
                rows.add(new int[] {ROW_THEME, i});
            }
        } else {
            if (hasTopBanner()) {
                rows.add(new int[] {ROW_TOP_BANNER, 0});
            }
            int latest = Math.min(LATEST_COUNT, themeCount);
            if (latest > 0) {
                rows.add(new int[] {ROW_TITLE, TITLE_LATEST});
            }
            for (int i = 0; i < latest; i++) {
                themePositions[i] = rows.size();
                rows.add(new int[] {ROW_THEME, i});
            }
            if (themeCount > latest) {
                rows.add(new int[] {ROW_TITLE, TITLE_FEATURED});
            }
            int banners = hasContentBanners() ? contentBannerItems.size() : 0;
            int banner = 0;
            for (int i = latest; i < themeCount; i++) {
                themePositions[i] = rows.size();
                rows.add(new int[] {ROW_THEME, i});
                int featured = i - latest + 1;
                if (banner < banners && featured % BANNER_INTERVAL == 0 && i + 1 < themeCount) {
                    rows.add(new int[] {ROW_BANNER, banner++});
                }
            }
        }
        rowKinds = new int[rows.size()];
        rowValues = new int[rows.size()];
        for (int p = 0; p < rows.size(); p++) {
            rowKinds[p] = rows.get(p)[0];
            rowValues[p] = rows.get(p)[1];
        }
    }
}
