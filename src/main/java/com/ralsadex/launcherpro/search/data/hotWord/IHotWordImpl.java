/*
 * Gives every hot-word item an mType that defaults to -1 until a subclass sets it.
 */
package com.ralsadex.launcherpro.search.data.hotWord;

/**
 * 热搜词所有item的基类，所有热搜词内部的item都需要继承自它
 */
public class IHotWordImpl implements IHotWord {
    public int mType = -1;
}
