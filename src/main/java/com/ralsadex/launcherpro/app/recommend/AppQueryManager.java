package com.ralsadex.launcherpro.app.recommend;

import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * The default-screen picks of the first run: for each screen rank, the cells the recommender fills
 * from the installed apps. One recommender serves the whole run, so an app placed on one screen
 * is not placed again on the next.
 */
public class AppQueryManager {
    private static AppQueryManager sInstance;
    private AppRecommender recommender;

    public static synchronized AppQueryManager getInstance() {
        if (sInstance == null) {
            sInstance = new AppQueryManager();
        }
        return sInstance;
    }

    public synchronized List<RecommendCell> getRecommendCells(List<ResolveInfo> apps, int rank) {
        if (recommender == null) {
            recommender = new RecommendedAppProvider();
        }
        return recommender.getRecommendations(apps, rank);
    }

    public List<RecommendCell> queryCells(List<ResolveInfo> apps, int rank) {
        return getRecommendCells(apps, rank);
    }
}
