package com.ralsadex.launcherpro.common.control;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralsadex.launcherpro.common.container.ItemType;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * 事件发布器。
 */
public class EventBus {

    /** 事件的发送者的Key */
    public static final String SENDER_KEY = "sender";
    /** 事件的接收者的Key */
    public static final String RECEIVER_KEY = "receiver";
    /** 实际传递的事件的Key */
    public static final String EVENT_KEY = "event";

    /**
     * EVENT_0 also serves as the receiver id meaning every registered receiver.
     */
    public static final int EVENT_0 = 0;
    public static final int EVENT_1 = 1;
    public static final int EVENT_2 = 2;
    public static final int EVENT_3 = 3;
    public static final int EVENT_4 = 4;
    public static final int EVENT_5 = 5;
    public static final int EVENT_6 = 6;
    public static final int EVENT_7 = 7;
    public static final int EVENT_8 = 8;
    public static final int EVENT_9 = 9;
    public static final int EVENT_10 = 10;
    public static final int EVENT_11 = 11;
    public static final int EVENT_12 = 12;
    public static final int EVENT_13 = 13;
    public static final int EVENT_14 = 14;
    public static final int EVENT_15 = 15;
    public static final int EVENT_16 = 16;
    public static final int EVENT_17 = 17;
    public static final int EVENT_18 = 18;
    public static final int EVENT_19 = 19;
    public static final int EVENT_20 = 20;
    public static final int EVENT_21 = 21;
    public static final int EVENT_22 = 22;
    public static final int EVENT_23 = 23;
    public static final int EVENT_24 = 24;
    public static final int EVENT_25 = 25;
    public static final int EVENT_32 = 32;

    private static EventBus instance = null;

    /**
     * Bound to the main looper, so every queued event is handled on the main thread, whatever
     * thread sent it.
     */
    private DispatchHandler handler = new DispatchHandler();
    /**
     * One receiver per getType(); registering the same type replaces the earlier one.
     */
    private Map<Integer, EventReceiver> receivers = new HashMap<Integer, EventReceiver>();

    /** 事件分发处理Handler */
    private class DispatchHandler extends Handler {

        public DispatchHandler() {
            // 保证处理在主线程中进行。
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            boolean result = false;
            Bundle bundle = msg.getData();
            int sender = bundle.getInt(EventBus.SENDER_KEY);
            int receiver = bundle.getInt(EventBus.RECEIVER_KEY);
            int event = bundle.getInt(EventBus.EVENT_KEY);
            // 判断receiver, 为零则发送给所有。
            if (receiver == 0) {
                Collection<EventReceiver> values = receivers.values();
                result = values.size() > 0;
                for (EventReceiver er : values) {
                    // Every receiver gets the same msg, so a change one receiver makes is seen by
                    // the next.
                    result &= er.handleEvent(sender, event, msg);
                }
            } else {
                // 发送给指定的receiver。如果没有找到，将返回false
                EventReceiver er = receivers.get(receiver);
                result = (er != null) ? er.handleEvent(sender, event, msg) : false;
            }
            EventCallback callback = null;
            // obj is a callback only if it implements EventCallback; any other obj is left for the
            // receivers.
            if (msg.obj instanceof EventCallback) {
                callback = (EventCallback) msg.obj;
            }
            if (callback != null) {
                // Runs after all receivers, on the main thread.
                callback.onEventResult(sender, receiver, event, msg, result);
            }
        }

    }

    /**
     * Gets the single instance of EventBus.
     *
     * @return 返回EventBus的单例实例
     */
    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }
    
    /**
     * 创建 Event Bus。
     */
    private EventBus() {
    }

    /**
     * 向Event Bus注册Receiver，Receiver将能够得到来自EventBus的事件。
     *
     * @param receiver
     * 指定的Receiver对象
     */
    public void registerReceiver(EventReceiver receiver) {
        if (receiver != null) {
            int type = receiver.getType();
            receivers.put(type, receiver);
        }
    }

    /**
     * 从Event Bus注销Receiver， Receiver将不能得到来自EventBus的事件。
     *
     * @param receiver
     * 指定的Receiver对象
     */
    public void unregisterReceiver(EventReceiver receiver) {
        if (receiver != null) {
            int type = receiver.getType();
            // Removes only the same instance, so unregistering an old receiver never evicts a
            // newer one of the same type.
            if (receiver == receivers.get(type)) {
                receivers.remove(type);
            }
        }
    }

    /**
     * 发送Event事件到Event Bus以此来分发事件。
     * <p>
     * 当receiver参数值为0, 事件将发送给所有已注册的Receiver。
     *
     * @param sender 事件的发送者
     * @param receiver 事件的接受者
     * @param event 发送的事件数据
     * @param msg 消息的内容。如果msg是null，将会创建一个新的Message。否则，对msg进行操作。
     * @return true消息已经成功放入消息队列，false消息未放入消息队列。
     */
    public boolean sendMessage(int sender, int receiver, int event, Message msg) {
        if (msg == null) {
            msg = Message.obtain();
        }
        // getData creates the Bundle if absent. These three keys overwrite earlier values; other
        // entries stay.
        Bundle data = msg.getData();
        data.putInt(SENDER_KEY, sender);
        data.putInt(RECEIVER_KEY, receiver);
        data.putInt(EVENT_KEY, event);
        // false when the main looper is quitting.
        return handler.sendMessage(msg);
    }

    /**
     * 直接分发消息到指定的接收者。
     *
     * @param sender 事件的发送者
     * @param receiver 事件的接受者
     * @param event 发送的事件数据
     * @param msg 消息的内容，直接传递给接收者。
     * @return 是否成功分发给接收者
     */
    public boolean dispatchToReceiver(int sender, int receiver, int event, Message msg) {
        // Uses ReceiverRegistry, not this bus's map, and runs synchronously on the caller's
        // thread. Receiver 0 is not a broadcast here. true means a receiver was found, whatever
        // handleEvent returned.
        final ItemType it = ReceiverRegistry.getInstance().getReceiver(receiver);
        if ((it != null) && (it instanceof EventReceiver)) {
            ((EventReceiver) it).handleEvent(sender, event, msg);
            return true;
        }
        return false;
    }
    
    /**
     * 发送消息到Event Bus，并设置事件处理完的回调。
     *
     * @param sender 消息的发送者
     * @param receiver 事件的接受者
     * @param event 发送的事件数据
     * @param msg 消息的内容。如果msg是null，将会创建一个新的Message。否则，对msg进行操作。
     * @param callback 回调函数
     * @return true，消息已经放入消息队列，否则为false。
     */
    public boolean sendMessageWithCallback(int sender, int receiver, int event, Message msg,
            EventCallback callback) {
        if (msg == null) {
            msg = Message.obtain();
        }
        msg.getData();
        // Replaces any object already in msg.obj.
        msg.obj = callback;
        return sendMessage(sender, receiver, event, msg);
    }
    
    /**
     * 延迟发送消息到Event Bus。
     *
     * @param sender 消息的发送者
     * @param receiver 事件的接受者
     * @param event 发送的事件数据
     * @param msg 消息的内容。如果msg是null，将会创建一个新的Message。否则，对msg进行操作。
     * @param delay 指定延迟发送事件
     * @param removeOld 是否删除之前的指定事件
     * @return true，消息已经放入消息队列，否则为false。
     */
    public boolean sendMessageDelayed(int sender, int receiver, int event, Message msg, long delay,
            boolean removeOld) {
        if (msg == null) {
            msg = Message.obtain();
            msg.what = (receiver << 16) | event;
        }
        // Matches on msg.what only. A message created here takes its receiver and event as what,
        // so it removes only the pending sends of that same event, not the other bus messages.
        if (removeOld && handler.hasMessages(msg.what)) {
            handler.removeMessages(msg.what);
        }
        Bundle data = msg.getData();
        data.putInt(EventBus.SENDER_KEY, sender);
        data.putInt(EventBus.RECEIVER_KEY, receiver);
        data.putInt(EventBus.EVENT_KEY, event);
        // delay is in milliseconds.
        return handler.sendMessageDelayed(msg, delay);
    }

    /**
     * 清空已注册的事件接受者（EventReceiver）列表。
     */
    public void clearReceivers() {
        this.receivers.clear();
    }

}
