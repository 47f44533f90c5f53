/*
 * Shows the stored city name in large text, with a button that opens CityActivity. The name is
 * read in onResume, so it is current each time the activity comes back to the front.
 */
package com.ralsadex.launcherpro.weatherWidget.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.weatherWidget.WeatherCitySettings;

/**
 * The weather of the chosen city; the city can be changed from here.
 */
public class WeatherCityActivity extends Activity {

    private TextView cityView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // The same 16 dp padding, converted by screen density, as CityActivity uses.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        cityView = new TextView(this);
        cityView.setTextSize(24);
        root.addView(cityView);
        Button change = new Button(this);
        change.setText(R.string.weather_change_city);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is awaited; onResume picks up the new name when this activity returns.
                startActivity(new Intent(WeatherCityActivity.this, CityActivity.class));
            }
        });
        root.addView(change);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume rather than once in onCreate; with no stored city the text is left
        // empty.
        String city = WeatherCitySettings.getInstance().getSelectedCity(this);
        cityView.setText(city != null ? city : "");
    }
}
