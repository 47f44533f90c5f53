/*
 * Resolves paths under the "NT" prefix to theme objects by matching them against a PathTrie built
 * in the constructor. The routes cover the whole network set, the latest set, a single item named
 * by the trailing segment, and a combo built from the third path field. Any path that matches no
 * route throws a RuntimeException.
 */
package com.ralsadex.tw.tw.theme.network;

import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.tw.TWDataManager;
import com.ralsadex.tw.tw.TWObject;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.PathTrie;
import com.ralsadex.tw.tw.TWResolver;
import com.ralsadex.tw.tw.theme.ThemeComboSet;

public class NetworkThemeRouter extends TWResolver {

    private static final int ROUTE_ALL = 0;
    private static final int ROUTE_LATEST = 1;
    private static final int ROUTE_ITEM = 2;
    private static final int ROUTE_COMBO = 3;

    private PathTrie routeTable = new PathTrie();

    public NetworkThemeRouter() {
        super("NT");
        routeTable.put("/NT/all", ROUTE_ALL);
        routeTable.put("/NT/latest",ROUTE_LATEST);
        routeTable.put("/NT/item/*",ROUTE_ITEM);
        routeTable.put("/NT/combo/*",ROUTE_COMBO);
    }

    @Override
    public TWObject resolve(TWPath path) {
        TWObject object;
        // Any value other than the four route codes falls to the default branch and throws.
        int value = routeTable.match(path);
        switch (value) {
            case ROUTE_ALL:
                object = new NetworkThemeSet(path);
                break;
            case ROUTE_LATEST:
                object = new NLatestThemeSet(path);
                break;
            case ROUTE_ITEM:
                // getWildcard(0) reads the segment matched by "*", so it depends on the match call
                // just before it.
                object = new NetworkThemeItem(path,routeTable.getWildcard(0));
                break;
            case ROUTE_COMBO:
                String[] fields = path.split();
                // At least three fields are required because fields[2] holds the combo text passed
                // to getThemeSetsFromString.
                if (fields.length<3){
                    throw new RuntimeException("bad path: " + path);
                }
                final TWDataManager twDataManager = TWEnvHelp.getTWDataManager();
                object = new ThemeComboSet(path,twDataManager.getThemeSetsFromString(fields[2]));
                break;
            default:
                throw new RuntimeException("bad path: " + path);
        }
        return object;
    }
}
