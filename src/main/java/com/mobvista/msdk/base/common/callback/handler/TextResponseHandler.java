package com.mobvista.msdk.base.common.callback.handler;

import com.mobvista.msdk.base.common.net.handler.ResponseHandler;
import com.mobvista.msdk.base.log.Logger;

import org.apache.http.Header;

/**
 *  处理HTTP请求的响应（返回String类型的数据）
 *
 */
public abstract class TextResponseHandler extends ResponseHandler {

    /**
     * Tag used when logging failure codes.
     */
    private static final String TAG = TextResponseHandler.class.getSimpleName();

    /**
     * 处理成功返回的结果
     *
     * @param text 请求结果
     */
    public abstract void handleSuccess(String text);

    /**
     * 处理失败的响应
     *
     * @param errorMessage 失败的描述
     */
    public abstract void handleFailure(String errorMessage);

    /**
     * 成功返回
     *
     * @param headers 回应中的HTTP协议头
     * @param body    回应的内容
     */
    @Override
    public void onSuccess(Header[] headers, String body) {
        // Headers are dropped; only the body reaches the subclass, unchanged.
        handleSuccess(body);
    }

    /**
     * 失败返回
     *
     * @param errorCode HttpErrorCode
     */
    @Override
    public void onFailure(int errorCode) {
        // The numeric code is logged here, but the subclass only receives the message derived from
        // it.
        Logger.e(TAG, "errorCode = " + errorCode);
        handleFailure(getErrorMessage(errorCode));
    }

}
