package com.ralsadex.launcherpro.weatherWidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the weather widgets that are on a window up to date: while at least one is registered, the
 * clock ticks and time, date and time zone changes refresh their time; a widget that registers is
 * shown the stored weather at once.
 */
public class ProWidgetManager {

    private static ProWidgetManager instance;

    private final List<WeatherWidget> widgets = new ArrayList<WeatherWidget>();
    private Context receiverContext;

    private final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            for (WeatherWidget widget : new ArrayList<WeatherWidget>(widgets)) {
                widget.updateTime();
            }
        }
    };

    public static synchronized ProWidgetManager getInstance() {
        if (instance == null) {
            instance = new ProWidgetManager();
        }
        return instance;
    }

    public void register(WeatherWidget widget) {
        if (widgets.contains(widget)) {
            return;
        }
        widgets.add(widget);
        if (receiverContext == null) {
            receiverContext = widget.getContext().getApplicationContext();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            filter.addAction(Intent.ACTION_DATE_CHANGED);
            receiverContext.registerReceiver(timeReceiver, filter);
        }
        widget.updateWeather(WeatherCitySettings.getInstance().getWeatherData());
    }

    /**
     * @param removed whether the widget was taken off the workspace, rather than only detached
     */
    public void unregister(WeatherWidget widget, boolean removed) {
        widgets.remove(widget);
        if (widgets.isEmpty() && receiverContext != null) {
            receiverContext.unregisterReceiver(timeReceiver);
            receiverContext = null;
        }
    }
}
