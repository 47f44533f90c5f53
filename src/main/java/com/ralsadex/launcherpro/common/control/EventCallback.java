package com.ralsadex.launcherpro.common.control;

import android.os.Message;

/**
 * Event事件的回调。
 */
public interface EventCallback {

    /**
     * 定义事件触发结果返回接口
     *
     * @param sender 发送者
     * @param receiver 接受着
     * @param event 事件类型
     * @param msg 提交的事件数据
     * @param result 处理结果。如果receiver设置为{@link EventBus#EVENT_0}，则：当所有的Receiver处理成功返回true，
     *            否则，返回false。
     */
    void onEventResult(int sender, int receiver, int event, Message msg, boolean result);

}
