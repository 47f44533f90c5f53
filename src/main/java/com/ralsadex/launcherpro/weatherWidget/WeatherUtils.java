/*
 * Resolves weather icon codes to drawable resource ids and turns raw temperature values into
 * rounded whole degrees. Icon lookups fall back to weather_icon_7 when no drawable matches, and
 * the string unit constants pair with the int unit codes of the same value.
 */
package com.ralsadex.launcherpro.weatherWidget;

import android.content.Context;

import com.elvaza.launcher.R;

public class WeatherUtils {

    public final static String CELSIUS_TYPE = "17";
    public final static String FAHRENHEIT_TYPE = "18";
    public final static int CELSIUS_TYPE_CODE = 17;
    public final static int FAHRENHEIT_TYPE_CODE = 18;

    /**
     * Builds the name "weather_detail_icon_" plus the code and resolves it at runtime.
     * getIdentifier returns 0 when no drawable has that name, so the default is kept. For example,
     * code "3" yields weather_detail_icon_3 only if that drawable exists.
     */
    public static int getWeatherDetailIcon(Context context, String mWeatherIcon) {
        int result = R.drawable.weather_icon_7;
        try {
            String weatherIcon = "weather_detail_icon_" + mWeatherIcon;
            int id = context.getResources().getIdentifier(
                    weatherIcon, "drawable", context.getPackageName());
            if (id != 0) {
                result = id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same lookup as getWeatherDetailIcon but with the "weather_icon_" prefix, so the widget's
     * small icon and the detail icon are resolved from the same code.
     */
    public static int getWeatherIcon(Context context, String mWeatherIcon) {
        int result = R.drawable.weather_icon_7;
        try {
            String weatherIcon = "weather_icon_" + mWeatherIcon;
            int id = context.getResources().getIdentifier(
                    weatherIcon, "drawable", context.getPackageName());
            if (id != 0) {
                result = id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0.00f -----> 0.00°
     */
    public static String formatTemperature(String originalTemperature, String unit) {
        String result = originalTemperature;
        try {
            // If the text does not parse, or the unit matches neither constant, the input string
            // is returned as given.
            float temp = Float.parseFloat(originalTemperature);
            if (CELSIUS_TYPE.equals(unit)) {
                // For example, "21.6" with CELSIUS_TYPE rounds to 22 and returns "22°".
                result = Math.round(temp) + "\u00B0";
            } else if (FAHRENHEIT_TYPE.equals(unit)) {
                // The value is passed through fahrenheitToCelsius before rounding, so "72" becomes
                // 200/9 ≈ 22.2 and returns "22°".
                result = Math.round(fahrenheitToCelsius(temp)) + "\u00B0";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static int roundTemperature(float originalTemperature, int unit) {
        // For an unknown unit code the cast truncates toward zero. For example, 21.7 gives 21
        // here, while CELSIUS_TYPE_CODE rounds it to 22.
        int result = (int) originalTemperature;
        try {
            if (CELSIUS_TYPE_CODE == unit) {
                result = Math.round(originalTemperature);
            } else if (FAHRENHEIT_TYPE_CODE == unit) {
                result = Math.round(fahrenheitToCelsius(originalTemperature));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static float fahrenheitToCelsius(float f) {
        // For example, 212 gives (5 × 180) / 9 = 100.
        return (5 * (f - 32)) / 9;
    }

    public static float celsiusToFahrenheit(float c) {
        // For example, 100 gives 900 / 5 + 32 = 212.
        return ((9 * c) / 5) + 32;
    }
}
