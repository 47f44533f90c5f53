/*
 * Plain holder for a timestamp response: status, message and raw data text, with DataBody carrying
 * the numeric timestamp.
 */
package com.ralsadex.settings.network;

public class TimeStampInfo {

    public String status;
    public String msg;
    public String data;
    public DataBody dataBody;

    /**
     * dataBody is left out of this text; only status, msg and data appear.
     */
    @Override
    public String toString() {
        return "TimeStampInfo{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data='" + data + '\'' +
                '}';
    }

    public static class DataBody {
        public long timestamp;

        @Override
        public String toString() {
            return "DataBody{" +
                    "timestamp='" + timestamp + '\'' +
                    '}';
        }
    }
}
