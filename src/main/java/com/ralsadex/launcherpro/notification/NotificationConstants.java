/*
 * Notification ids that also serve as PendingIntent request codes, the daily send time, and one
 * day in milliseconds (86,400,000).
 */
package com.ralsadex.launcherpro.notification;

public class NotificationConstants {
    public static final int WEATHER_NOTIFY_ID = 11;
    public static final int SEARCH_NOTIFY_ID = 12;
    public static final String DAILY_TIME = "08:00:00";//上午八点发天气的消息
    public static final long DAY_MILLIS=1000L*60*60*24;
}
