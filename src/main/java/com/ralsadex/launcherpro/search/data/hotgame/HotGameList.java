package com.ralsadex.launcherpro.search.data.hotgame;

import java.util.ArrayList;
import java.util.List;

/** The hot games shown together in one row of the hot search page (type 2). */
public class HotGameList extends IHotGameImpl {
    public List<HotGameInfo> mHotGameInfoList = new ArrayList<HotGameInfo>();

    public HotGameList(List<HotGameInfo> list) {
        mType = 2;
        if (list != null) {
            mHotGameInfoList = list;
        }
    }
}
