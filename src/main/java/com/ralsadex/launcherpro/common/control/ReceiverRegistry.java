/*
 * A singleton table from a type number to the ItemType registered for it.
 * EventBus.dispatchToReceiver looks up receivers here to deliver events directly, without the
 * message queue.
 */
package com.ralsadex.launcherpro.common.control;

import com.ralsadex.launcherpro.common.container.ItemType;

import java.util.HashMap;
import java.util.Map;

/**
 * 接受事件注册表。
 */
public class ReceiverRegistry {

    private static ReceiverRegistry instance = null;

    /**
     * Holds one object per type; a later registration of the same type replaces the earlier one.
     */
    private Map<Integer, ItemType> receivers = new HashMap<Integer, ItemType>();

    private ReceiverRegistry() {
    }

    /**
     * 获取注册表的单例实例。
     *
     * @return 返回注册表的单例实例
     */
    public static ReceiverRegistry getInstance() {
        if (instance == null) {
            synchronized (ReceiverRegistry.class) {
                if (instance == null) {
                    instance = new ReceiverRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * 向对象注册表注册receiver。
     *
     * @param receiver 要注册的对象
     */
    public void registerReceiver(ItemType receiver) {
        if (receiver != null) {
            int type = receiver.getType();
            receivers.put(type, receiver);
        }
    }

    /**
     * 从注册表注销Receiver。
     *
     * @param receiver the receiver
     */
    public void unregisterReceiver(ItemType receiver) {
        if (receiver != null) {
            int type = receiver.getType();
            // The entry is removed only if this same instance is still registered, so
            // unregistering an old object cannot drop a newer one that took its type.
            if (receiver == receivers.get(type)) {
                receivers.remove(type);
            }
        }
    }

    /**
     * 获取注册的对象。
     *
     * @param type 对象的类型。
     * @return 指定type注册的对象。注册表中不存在，则返回null。
     */
    public ItemType getReceiver(int type) {
        return receivers.get(type);
    }

    /**
     * 清空已注册的事件接受者列表。
     */
    public void clearReceivers() {
        this.receivers.clear();
    }

}
