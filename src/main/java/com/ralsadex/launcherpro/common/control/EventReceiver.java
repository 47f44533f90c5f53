package com.ralsadex.launcherpro.common.control;

import android.os.Message;

import com.ralsadex.launcherpro.common.container.ItemType;

/**
 * 事件接收器接口定义。即各处理事件的模块，需要实现此接口。
 */
public interface EventReceiver extends ItemType {

    /**
     * 处理来自发送者的事件，对事件进行处理。
     *
     * @param sender 发送者
     * @param event 发送的事件类型
     * @param msg 本次传递的事件数据
     * @return true事件已处理，false事件未得到处理。
     */
    boolean handleEvent(int sender, int event, Message msg);

}
