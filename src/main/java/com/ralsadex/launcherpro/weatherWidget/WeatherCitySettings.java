/*
 * Stores the chosen city name in a private SharedPreferences file and reads a stored weather entry
 * from the same file as JSON. getSelectedCity and setSelectedCity use the Context they are given.
 * hasSelectedCity and getWeatherData use GLView's static application context instead, and report
 * no city or no data while that context is null.
 */
package com.ralsadex.launcherpro.weatherWidget;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.weatherWidget.weatherData.WeatherDataEntity;

/**
 * The city the weather is shown for, kept in the app's preferences.
 */
public class WeatherCitySettings {

    private static final String PREFS = "weather_city";
    private static final String KEY_CITY = "city";
    private static final String KEY_WEATHER = "weather_data";
    private static WeatherCitySettings instance;

    public static synchronized WeatherCitySettings getInstance() {
        if (instance == null) {
            instance = new WeatherCitySettings();
        }
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        // Going through the application context means every call reaches the same file, whichever
        // Context the caller passes.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * False either when there is no context yet or when no city has been stored.
     */
    public boolean hasSelectedCity() {
        Context context = GLView.getApplicationContext();
        return context != null && getSelectedCity(context) != null;
    }

    public String getSelectedCity(Context context) {
        // Null until setSelectedCity has stored a name.
        return prefs(context).getString(KEY_CITY, null);
    }

    public void setSelectedCity(Context context, String city) {
        // apply updates the in-memory values at once and writes to disk in the background, so an
        // immediate getSelectedCity already returns the new name.
        prefs(context).edit().putString(KEY_CITY, city).apply();
    }

    /**
     * The last stored weather of the city (JSON under "weather_data"), or null when there is none.
     */
    public WeatherDataEntity getWeatherData() {
        Context context = GLView.getApplicationContext();
        // With no context or no stored entry, the method returns null before any parsing.
        String json = context != null ? prefs(context).getString(KEY_WEATHER, null) : null;
        if (json == null) {
            return null;
        }
        try {
            // Gson fills the fields by their JSON names; malformed JSON throws a RuntimeException,
            // which is caught and turned into null.
            return new Gson().fromJson(json, WeatherDataEntity.class);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
