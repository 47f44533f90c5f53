/*
 * Builds its layout in code: a single-line text field prefilled with the stored city, and an OK
 * button. OK trims the text, stores a non-empty name through WeatherCitySettings, opens
 * WeatherCityActivity and finishes; an empty name changes nothing.
 */
package com.ralsadex.launcherpro.weatherWidget.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.weatherWidget.WeatherCitySettings;

/**
 * Picks the city of the weather: the name typed is kept, then the city's weather shows.
 */
public class CityActivity extends Activity {

    private EditText cityInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels: at density 2.0 the padding is 32 px on each side.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        cityInput = new EditText(this);
        cityInput.setHint(R.string.weather_city_hint);
        cityInput.setSingleLine(true);
        // The field is prefilled only when a city is stored; otherwise the hint is shown.
        String city = WeatherCitySettings.getInstance().getSelectedCity(this);
        if (city != null) {
            cityInput.setText(city);
        }
        root.addView(cityInput);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCity();
            }
        });
        root.addView(ok);
        setContentView(root);
    }

    void saveCity() {
        String city = cityInput.getText().toString().trim();
        // Blank or whitespace-only input is ignored, and the screen stays open.
        if (TextUtils.isEmpty(city)) {
            return;
        }
        WeatherCitySettings.getInstance().setSelectedCity(this, city);
        // CLEAR_TOP removes the activities above an existing WeatherCityActivity, this one
        // included; without SINGLE_TOP that instance is recreated, so it shows the new city.
        startActivity(new Intent(this, WeatherCityActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        // Finishing here also covers the case where no WeatherCityActivity was in the task.
        finish();
    }
}
