// Stand-in for Tencent MTA analytics (com.tencent.stat), which no registry serves: it sends nothing.
package com.tencent.stat;

public class MtaSDkException extends Exception {
    public MtaSDkException(String message) {
        super(message);
    }
}
