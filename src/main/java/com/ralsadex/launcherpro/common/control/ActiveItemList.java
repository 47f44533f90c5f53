/*
 * Keeps one app-wide list of BackPressHandler items, at most one per getType value, ordered from
 * oldest to most recently added. Home, back and menu presses are offered to the items from newest
 * to oldest, and each has* method stops at the first item that both can take that key and consumes
 * it. Every method except clearItems calls ThreadUtil.checkThread first.
 */
package com.ralsadex.launcherpro.common.control;

import com.ralsadex.launcherpro.common.appmanager.ThreadUtil;
import com.ralsadex.launcherpro.common.container.BackPressHandler;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * 活动项目列表的管理器。
 */
public class ActiveItemList {

    /** 进行保存活动项目的列表 */
    private LinkedList<BackPressHandler> items = new LinkedList<BackPressHandler>();

    /** 单例实例 */
    private static ActiveItemList instance = null;

    /**
     * 创建对活动管理器的一个新的实例。
     */
    private ActiveItemList() {
    }

    /**
     * Gets the single instance of the manager.
     *
     * @return 返回单例。
     */
    public static ActiveItemList getInstance() {
        // Created lazily on first call; the lock is taken only while the instance is still null.
        if (instance == null) {
            synchronized (ActiveItemList.class) {
                if (instance == null) {
                    instance = new ActiveItemList();
                }
            }
        }
        return instance;
    }

    /**
     * 添加到活动列表。同类型的项目会被替换掉，同时添加到列表尾。
     *
     * @param item 要添加到列表的对象。必须实现{@link BackPressHandler}接口。null将不会被添加
     */
    public void addItem(BackPressHandler item) {
        ThreadUtil.checkThread();
        if (item != null) {
            int type = item.getType();
            // 遍历删除同类型的对象
            for (Iterator<BackPressHandler> it = this.items.iterator(); it.hasNext();) {
                // Any item with the same type is removed first, so re-adding an item, or adding a
                // new one of that type, moves it to the end and gives it priority.
                if (it.next().getType() == type) {
                    it.remove();
                }
            }
            // 添加到链表尾
            this.items.add(item);
        }
    }

    /**
     * 从活动列表中移除指定的对象。
     *
     * @param item 要移除的对象。null将不会发生任何改变。
     */
    public void removeItem(BackPressHandler item) {
        ThreadUtil.checkThread();
        if (item != null) {
            // LinkedList.remove matches with equals and drops only the first match.
            this.items.remove(item);
        }
    }

    /**
     * 判断活动列表是否包含指定的对象。
     *
     * @param item 要判断的对象
     * @return true，包含item对象，false，不包含item对象。当item为null，返回false
     */
    public boolean containsItem(BackPressHandler item) {
        ThreadUtil.checkThread();
        return item == null ? false : this.items.contains(item);
    }

    /**
     * 判断处于活动的项目是否存在。
     *
     * @return true，如果活动列表中存在活动的项目，否则返回false
     */
    public boolean hasReadyItem() {
        ThreadUtil.checkThread();
        for (int i = this.items.size() - 1; i >= 0; i--) {
            BackPressHandler item = this.items.get(i);
            // onHomePressed runs only when canHandleHome allows it; the first item that returns
            // true consumes the press, and older items are not asked.
            if (item != null && item.canHandleHome() && item.onHomePressed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断处于可见状态的component是否存在。
     *
     * @return true，如果活动列表中存在活动的项目，否则返回false
     */
    public boolean hasStartedItem() {
        ThreadUtil.checkThread();
        for (int i = this.items.size() - 1; i >= 0; i--) {
            BackPressHandler item = this.items.get(i);
            // The same newest-first scan for the back key: onBackPressed is called on each willing
            // item in turn until one returns true.
            if (item != null && item.canHandleBack() && item.onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断处于pause状态的component是否存在。
     * @return true，如果活动列表中存在活动的项目，否则返回false
     */
    public boolean hasPausedItem() {
        ThreadUtil.checkThread();
        for (int i = this.items.size() - 1; i >= 0; i--) {
            BackPressHandler item = this.items.get(i);
            // The same newest-first scan for the menu key.
            if (item != null && item.canHandleMenu() && item.onMenuPressed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 清空活动列表
     */
    public void clearItems() {
        this.items.clear();
    }

}
