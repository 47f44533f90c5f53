/*
 * Carries the status code, message and compression flag in public fields that are read and written
 * directly; toString prints all three, quoting even the int values, e.g. status='0'.
 */
package com.ralsadex.tw.tw.api.ApiCommon;

import com.ralsadex.hawk.ts.config.NoNeedProguard;

/**
 * Base Entity for responses
 */
public class BaseEntity implements NoNeedProguard {
    @Override
    public String toString() {
        return "BaseEntity{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", compress='" + compress + '\'' +
                '}';
    }

    /**
     * 状态返回
     */
    public int status;
    /**
     * 返回的信息
     */
    public String msg;
    /**
     * 是否压缩
     */
    public int compress;
}
