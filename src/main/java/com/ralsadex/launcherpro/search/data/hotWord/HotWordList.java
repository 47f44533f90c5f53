/*
 * Hot-word list item holding HotWordInfo entries, marked by mType 2 instead of the inherited -1.
 */
package com.ralsadex.launcherpro.search.data.hotWord;

import java.util.ArrayList;
import java.util.List;

public class HotWordList extends IHotWordImpl {


    public List<HotWordInfo> mHotWordList = new ArrayList<>();

    public HotWordList() {
        mType = 2;
    }

}
