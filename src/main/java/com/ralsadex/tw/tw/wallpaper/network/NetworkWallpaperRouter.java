/*
 * Turns TWPath values under the NW prefix into wallpaper set and item objects. The constructor
 * registers each path pattern in a PathTrie under an integer route code. resolve asks the trie for
 * the code, reads the first wildcard segment for the routes whose object needs it, and builds the
 * matching object. A code with no case in the switch ends in a RuntimeException instead of a null
 * result.
 */
package com.ralsadex.tw.tw.wallpaper.network;

import com.ralsadex.tw.tw.PathTrie;
import com.ralsadex.tw.tw.TWObject;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.TWResolver;

public class NetworkWallpaperRouter extends TWResolver {

    /**
     * These are the values stored in the trie and returned by match; each one must be distinct and
     * handled by a case in resolve.
     */
    private static final int ROUTE_NW_ALL = 0;
    private static final int ROUTE_NW_ITEM = 1;

    private static final int ROUTE_CLASSIFY_ALL = 2;
    private static final int ROUTE_SPECIAL_ALL = 3;
    private static final int ROUTE_CLASSIFY_ITEM = 4;
    private static final int ROUTE_SPECIAL_ITEM = 5;
    private static final int ROUTE_CLASSIFY_DETAIL = 6;
    private static final int ROUTE_SPECIAL_DETAIL = 7;
    private static final int ROUTE_LAUNCHER = 8;

    private PathTrie matcher = new PathTrie();

    public NetworkWallpaperRouter() {
        super("NW");

        matcher.put("/NW/all", ROUTE_NW_ALL);
        // The trailing * is the segment that resolve reads back with getWildcard(0).
        matcher.put("/NW/item/*", ROUTE_NW_ITEM);

        matcher.put("/NW/CLASSIFY/all", ROUTE_CLASSIFY_ALL);
        matcher.put("/NW/CLASSIFY/item/*", ROUTE_CLASSIFY_ITEM);

        matcher.put("/NW/SPECIAL/all", ROUTE_SPECIAL_ALL);
        matcher.put("/NW/SPECIAL/item/*", ROUTE_SPECIAL_ITEM);

        matcher.put("/NW/CLASSIFY/DETAIL/all/*", ROUTE_CLASSIFY_DETAIL);

        matcher.put("/NW/SPECIAL/DETAIL/all/*", ROUTE_SPECIAL_DETAIL);
        // The path /NW/all/launcher/abc resolves here, and resolve builds a
        // NetworkWallpaperLauncherSet with the wildcard "abc".
        matcher.put("/NW/all/launcher/*",ROUTE_LAUNCHER);
    }

    @Override
    public TWObject resolve(TWPath path) {
        TWObject object;
        // getWildcard is called with no path argument, right after match on the same trie, so each
        // read stays paired with the match in this call.
        switch (matcher.match(path)) {
            case ROUTE_NW_ALL:
                object = new NetworkWallpaperSet(path);
                break;
            case ROUTE_NW_ITEM:
                String itemid = matcher.getWildcard(0);
                object = new NetworkWallpaperItem(path, itemid);
                break;
            case ROUTE_CLASSIFY_ALL:
                object = new ClassifySet(path);
                break;
            case ROUTE_SPECIAL_ALL:
                object = new SpecialSet(path);
                break;
            case ROUTE_CLASSIFY_ITEM:
                // This pattern has a wildcard, but only the path is passed on, and no segment is
                // read here.
                object = new ClassifyItem(path);
                break;
            case ROUTE_SPECIAL_ITEM:
                object = new SpecialItem(path);
                break;
            case ROUTE_CLASSIFY_DETAIL:
                object = new NetworkWallpaperClassifySet(path, matcher.getWildcard(0));
                break;
            case ROUTE_SPECIAL_DETAIL:
                object = new NetworkWallpaperSpecialSet(path, matcher.getWildcard(0));
                break;
              case ROUTE_LAUNCHER:
                object=new NetworkWallpaperLauncherSet(path,matcher.getWildcard(0));
                break;
            // Every code not listed above, including one that matched no pattern, throws here.
            default:
                throw new RuntimeException("bad path: " + path);
        }
        return object;
    }

}
