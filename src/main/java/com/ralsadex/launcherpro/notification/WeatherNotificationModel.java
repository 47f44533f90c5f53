/*
 * Plain data holder filled by buildWeatherModel and read by showWeatherNotification; notifyId
 * selects which notification gets replaced. toString leaves out notifyId.
 */
package com.ralsadex.launcherpro.notification;

public class WeatherNotificationModel {
    public String localCity;
    public String temperature;
    public int weatherIconId;
    public String weatherText;
    public int  notifyId;

    @Override
    public String toString() {
        return "WeatherNotificationMode{"
                +"localCity='" + localCity + '\'' + ", temperature='" + temperature + '\'' + ", weatherIconId="
                + weatherIconId + ", WeatherText='" + weatherText + '\'' + '}';
    }
}
