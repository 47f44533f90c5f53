package com.ralsadex.launcherpro.search.data.hotgame;

import java.util.ArrayList;
import java.util.List;

/**
 * One list row in the hot game section (type 2).
 */
public class HotGameList extends IHotGameImpl {
    public List<HotGameInfo> mHotGameInfoList = new ArrayList<HotGameInfo>();

    public HotGameList(ArrayList<HotGameInfo> list) {
        mType = 2;
        mHotGameInfoList = list;
    }
}
