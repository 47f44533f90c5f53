/*
 * Base hot-game item whose mType defaults to -1; subclasses may reassign it.
 */
package com.ralsadex.launcherpro.search.data.hotgame;

/**
 * 热门游戏所有item的基类，所有热门游戏内部的item都需要继承自它
 */
public class IHotGameImpl implements IHotGame {
    public int mType = -1;
}
