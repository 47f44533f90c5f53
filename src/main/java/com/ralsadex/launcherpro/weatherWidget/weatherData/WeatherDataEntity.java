package com.ralsadex.launcherpro.weatherWidget.weatherData;

/**
 * The weather of the chosen city as it is stored: the location and the current conditions.
 * Field names follow the stored JSON.
 */
public class WeatherDataEntity {

    public LocationEntity mLocationEntity;
    public CurrentConditionEntity mCurrentConditionEntity;

    public static class LocationEntity {
        public String LocalizedName;
        public String EnglishName;

        public String getLocalizedName() {
            return LocalizedName;
        }
    }

    public static class CurrentConditionEntity {
        /** Icon code, e.g. "7": the drawable weather_icon_7. */
        public String WeatherIcon;
        public String WeatherText;
        public Temperature temperature;
    }

    public static class Temperature {
        public Measure metric;
    }

    public static class Measure {
        public String Value;
        /** "17" Celsius or "18" Fahrenheit (WeatherUtils). */
        public String UnitType;
    }
}
