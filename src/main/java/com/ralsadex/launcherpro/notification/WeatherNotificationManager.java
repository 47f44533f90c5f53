/*
 * Posts either a weather notification or an ongoing search notification through a lazily created
 * singleton. Both notifications are wired to HiNotificationReceiver through broadcast
 * PendingIntents keyed by notification id. scheduleDailyWeather starts a scheduler that runs
 * WeatherUpdateTask every day at DAILY_TIME. Each run builds a model from the stored weather data
 * and hands it to updateNotification, which shows weather when the model is non-null and the
 * search notification otherwise.
 */
package com.ralsadex.launcherpro.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.elvaza.launcher.R;
import com.ralsadex.analytics.ReportManager;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.common.appmanager.ThreadUtil;
import com.ralsadex.launcherpro.common.util.DeviceConfig;
import com.ralsadex.launcherpro.weatherWidget.WeatherCitySettings;
import com.ralsadex.launcherpro.weatherWidget.WeatherUtils;
import com.ralsadex.launcherpro.weatherWidget.weatherData.WeatherDataEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class WeatherNotificationManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile WeatherNotificationManager instance;

    public static WeatherNotificationManager getInstance() {
        if (instance == null) {
            synchronized (WeatherNotificationManager.class) {
                if (instance == null) {
                    instance = new WeatherNotificationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Shows the weather of the model; a null model (no weather stored) shows the search
     * notification instead.
     */
    public void updateNotification(Context context, WeatherNotificationModel model) {
        if (model != null) {
            showWeatherNotification(context, model);
        } else {
            showSearchNotification(context, NotificationConstants.SEARCH_NOTIFY_ID);
        }
    }

    /**
     * 显示天气通知栏
     */
    private void showWeatherNotification(Context context, WeatherNotificationModel model) {
        Log.i("jane.roe", "showWeatherNotification: +mNotifyId" + model.notifyId);
        PendingIntent pendingClick = createActionIntent(context, model.notifyId);
        PendingIntent pendingDelete = createCancelIntent(context, model.notifyId);
        final NotificationColorHelper helper = new NotificationColorHelper();
        // The colour check runs on a background thread and its result is only logged; it does not
        // affect the notification.
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                Log.i("jane.roe", "showWeatherNotification: flag--" + helper.isLightText(context));
            }
        });
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification_weather);
        remoteViews.setImageViewResource(R.id.notify_icon, model.weatherIconId);
        remoteViews.setTextViewText(R.id.notify_weather_temper, model.temperature);
        remoteViews.setTextViewText(R.id.notify_weather_weather, model.weatherText);
        remoteViews.setTextViewText(R.id.notify_weather_location, model.localCity);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder
                .setContent(remoteViews)
                .setTicker("daily weather")
                .setContentIntent(pendingClick)
                .setDeleteIntent(pendingDelete)
                .setAutoCancel(true);
        if (DeviceConfig.useAlphaIcon) {
            builder.setSmallIcon(R.drawable.ic_alpha_launcher);
        } else {
            builder.setSmallIcon(com.ralsadex.settings.R.drawable.ic_launcher);
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        // Reusing the same id replaces any earlier weather notification instead of stacking a new
        // one.
        notificationManager.notify(model.notifyId, notification);
        ReportManager.getInstance().onEvent("launcher_notification_weather_show");

    }


    /**
     * 通知
     */
    private void showSearchNotification(Context context, int notifyId) {
        try {
            PendingIntent pendingClick = createActionIntent(context, notifyId);
            PendingIntent pendingDelete = createCancelIntent(context, notifyId);
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notify_search);
            // A tap on the search image fires the same broadcast as a tap on the notification
            // body.
            remoteViews.setOnClickPendingIntent(R.id.notify_image_search, pendingClick);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder
                    .setCustomContentView(remoteViews)
                    .setTicker(context.getString(android.R.string.search_go))
                    .setContentIntent(pendingClick)
                    .setDeleteIntent(pendingDelete);
            if (DeviceConfig.useAlphaIcon) {
                builder.setSmallIcon(R.drawable.ic_alpha_launcher);
            } else {
                builder.setSmallIcon(com.ralsadex.settings.R.drawable.ic_launcher);
            }
            Notification notification = builder.build();
            // Assignment replaces every flag build() set, leaving only the ongoing flag, which
            // keeps the notification from being swiped away.
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notifyId, notification);
            ReportManager.getInstance().onEvent("launcher_notification_search_show");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * 构建点击通知的intent，交给receiver处理
     */
    private PendingIntent createActionIntent(Context context, int notifyId) {
        Intent intent = new Intent(context, HiNotificationReceiver.class);
        // The action is set only on the click intent. Intent extras do not count in PendingIntent
        // matching, so without it the click and delete intents, which share a component and
        // request code, would match and overwrite each other's extras.
        intent.setAction("com.android.launcher.action.hi.notification");
        intent.putExtra("NotifyAction", HiNotificationReceiver.ACTION_NOTIFY);
        intent.putExtra("NotifyId", notifyId);
        // notifyId as the request code keeps the weather and search intents apart; UPDATE_CURRENT
        // refreshes the extras of an existing match.
        PendingIntent pendClick = PendingIntent.getBroadcast(
                context,
                notifyId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        return pendClick;
    }

    /**
     * 取消notification的intent
     */
    private PendingIntent createCancelIntent(Context context, int notifyId) {
        Intent intent = new Intent(context, HiNotificationReceiver.class);
        intent.putExtra("NotifyAction", HiNotificationReceiver.ACTION_CANCEL);
        intent.putExtra("NotifyId", notifyId);
        PendingIntent pendClick = PendingIntent.getBroadcast(
                context,
                notifyId,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        return pendClick;
    }

    public WeatherNotificationModel buildWeatherModel(Context context) {
        WeatherNotificationModel model = null;
        // With no stored weather the result stays null, and updateNotification then shows the
        // search notification instead.
        WeatherDataEntity entity = WeatherCitySettings.getInstance().getWeatherData();
        if (entity != null) {
            model = new WeatherNotificationModel();
            model.localCity = entity.mLocationEntity.getLocalizedName();
            model.temperature = WeatherUtils.formatTemperature(entity.mCurrentConditionEntity.temperature.metric.Value, entity.mCurrentConditionEntity.temperature.metric.UnitType);
            model.weatherText = entity.mCurrentConditionEntity.WeatherText;
            model.weatherIconId = WeatherUtils.getWeatherIcon(context, entity.mCurrentConditionEntity.WeatherIcon);
            model.notifyId = NotificationConstants.WEATHER_NOTIFY_ID;
        }
        return model;
    }

    public void clearWeatherNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NotificationConstants.WEATHER_NOTIFY_ID);
    }

    /**
     * 每天八点执行一次天气更新
     */
    public void scheduleDailyWeather() {
        Log.i("jane.roe", "executeEightPerDay: ");
        // Each call creates its own executor and nothing cancels it, so every call adds another
        // daily schedule.
        ScheduledExecutorService service = Executors.newScheduledThreadPool(1);

        // Example: at 07:00 the delay is +1 h; at 09:00 it is −1 h, and adding one day gives 23 h,
        // so the first run falls at tomorrow's 08:00.
        long delay = getMillisAtTime(NotificationConstants.DAILY_TIME) - System.currentTimeMillis();
        long period = NotificationConstants.DAY_MILLIS;
        if (delay <= 0) {
            delay += period;
        }
        service.scheduleAtFixedRate(new WeatherUpdateTask(), delay, period, TimeUnit.MILLISECONDS);
    }


    private static long getMillisAtTime(String time) {
        long millisAtTime = 0;
        Date datetimeToTest = null;
        // Both formats use the default locale and time zone, so the result is today's DAILY_TIME
        // in local time. A parse failure leaves 0.
        SimpleDateFormat sdfDateTime = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfDate = new SimpleDateFormat("yy-MM-dd");
        StringBuilder datetimeToTestString = new StringBuilder();
        datetimeToTestString.append(sdfDate.format(new Date()));
        datetimeToTestString.append(" ");
        datetimeToTestString.append(time);
        try {
            datetimeToTest = sdfDateTime.parse(datetimeToTestString.toString());
            millisAtTime = datetimeToTest.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return millisAtTime;
    }

    class WeatherUpdateTask implements Runnable {

        @Override
        public void run() {
            // Uses the application context because the task runs on the scheduler thread, outside
            // any activity.
            Context context = LauncherApplication.getInstance().getApplicationContext();
            WeatherNotificationModel notificationModel = buildWeatherModel(context);
            Log.i("jane.roe", "run: " + notificationModel);
            // Called on the scheduler thread, so the notification is posted off the main thread.
            WeatherNotificationManager.this.updateNotification(context, notificationModel);
        }
    }
}
