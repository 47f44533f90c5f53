/*
 * Drives a home-screen widget that shows a clock and date row beside the current weather, built
 * from the GL view classes. After inflation, initView binds the child views and click handlers,
 * and updateTime fills the clock. updateWeather fills in the icon, condition, temperature and
 * location from a WeatherDataEntity. startLoading and stopLoading put a spinning or no-data image
 * in the icon slot and hide the text areas until updateWeather shows them again. Attaching to a
 * window registers the widget with ProWidgetManager once, and detaching unregisters it, passing a
 * flag that onRemove sets.
 */
package com.ralsadex.launcherpro.weatherWidget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.graphics.engine.animation.RotateAnimation;
import com.graphics.engine.view.GLLinearLayout;
import com.graphics.engine.view.GLView;
import com.graphics.engine.widget.GLImageView;
import com.graphics.engine.widget.GLTextView;
import com.elvaza.launcher.R;
import com.ralsadex.analytics.ReportManager;
import com.ralsadex.launcherpro.app.recommend.IntentResolver;
import com.ralsadex.launcherpro.debug.DebugFlags;
import com.ralsadex.launcherpro.prowidget.ProWidget;
import com.ralsadex.launcherpro.prowidget.ProWidgetData;
import com.ralsadex.launcherpro.weatherWidget.activity.CityActivity;
import com.ralsadex.launcherpro.weatherWidget.activity.WeatherCityActivity;
import com.ralsadex.launcherpro.weatherWidget.weatherData.WeatherDataEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Acts as its own long-click listener for the clock and weather containers, so it can forward
 * those events to the listener stored through setOnLongClickListener.
 */
public class WeatherWidget extends GLLinearLayout implements ProWidget,
        GLView.OnLongClickListener {
    private GLLinearLayout timeContainer;
    private GLTextView hourText;
    private GLTextView minuteText;
    private GLTextView amPmText;
    private GLTextView dateText;
    private GLTextView weekText;

    /**
     * These hold the texts last produced by updateTime. The hour, minute and AM/PM texts are
     * rebuilt on every call, while the date and weekday texts change only when the day changes.
     */
    private String hourString;
    private String minuteString;
    private String amPmString;
    private String dateString;
    private String weekString;
    /**
     * Holds the yyyy/MM/dd string of the last day written to the date views. It starts null, so
     * the first updateTime always fills dateText and weekText.
     */
    private String lastDate;

    private GLImageView weatherIcon;
    private GLTextView tempText;
    private GLTextView weatherText;
    private GLTextView locationText;
    private GLImageView locationLogo;

    private GLLinearLayout tempAndTextArea;
    private GLLinearLayout locationArea;

    /**
     * Filled by the overridden setOnLongClickListener and read in onLongClick.
     */
    private OnLongClickListener longClickListener;
    // Rotates around the view's own center
    private final RotateAnimation loadingAnimation = new RotateAnimation(0, 360,
            1, 0.5f, 1,
            0.5f);
    /**
     * attached keeps register and unregister balanced if the attach or detach callbacks repeat.
     * removed is set by onRemove and read, then cleared, by the next detach.
     */
    private boolean attached;
    private boolean removed;
    /**
     * Kept for resources, assets, the 24-hour setting, date formats and starting activities.
     */
    private Context context;

    public WeatherWidget(Context context) {
        super(context);
        this.context = context;
    }

    public WeatherWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        // Child views exist only after inflation, so initView must run before updateTime, which
        // writes to the text views it finds.
        super.onFinishInflate();
        initView();
        updateTime();
        setHasPixelOverlayed(false);
    }

    private void initView() {
        timeContainer = (GLLinearLayout) findViewById(R.id.widget_time);

        hourText = (GLTextView) findViewById(R.id.clock_hour_info);
        hourText.showTextShadow();
        minuteText = (GLTextView) findViewById(R.id.clock_min_info);
        minuteText.showTextShadow();
        dateText = (GLTextView) findViewById(R.id.date_info);
        dateText.showTextShadow();
        weekText = (GLTextView) findViewById(R.id.week_info);
        weekText.showTextShadow();
        amPmText = (GLTextView) findViewById(R.id.am_pm_info);
        amPmText.showTextShadow();

        weatherIcon =  (GLImageView) findViewById(R.id.weather_icon);
        tempText = (GLTextView) findViewById(R.id.temp);
        tempText.showTextShadow();
        weatherText = (GLTextView) findViewById(R.id.weather_text);
        weatherText.showTextShadow();

        locationText = (GLTextView) findViewById(R.id.location);
        locationText.showTextShadow();

        locationLogo =  (GLImageView) findViewById(R.id.location_logo);

        tempAndTextArea = (GLLinearLayout) findViewById(R.id.temp_and_text);
        locationArea = (GLLinearLayout) findViewById(R.id.location_area);
        // The thin font is read from assets and applied only to the hour and minute digits.
        Typeface typeface = Typeface.createFromAsset(
                context.getAssets(), "fonts/Roboto-Thin.ttf");
        hourText.getTextView().setTypeface(typeface);
        minuteText.getTextView().setTypeface(typeface);
        // Tapping the clock launches the component that IntentResolver reports for the clock.
        // Nothing happens when it returns null, and a failed launch is printed instead of thrown.
        // NEW_TASK is required when starting an activity from a context that is not an Activity.
        timeContainer.setOnClickListener(new GLView.OnClickListener() {

            @Override
            public void onClick(GLView v) {
                PackageManager pm = context.getPackageManager();
                ComponentName cm = IntentResolver.getClockComponent();
                if (pm != null && cm != null) {
                    Intent intent = new Intent(Intent.ACTION_MAIN)
                            .addCategory(Intent.CATEGORY_LAUNCHER)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .setComponent(cm);
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });
        // One listener is shared by the date and weekday views and opens the calendar component in
        // the same guarded way.
        OnClickListener calendarLis = new OnClickListener() {

            @Override
            public void onClick(GLView v) {
                PackageManager pm = context.getPackageManager();
                ComponentName cm = IntentResolver.getCalendarComponent();
                if (pm != null && cm != null) {
                    Intent intent = new Intent(Intent.ACTION_MAIN)
                            .addCategory(Intent.CATEGORY_LAUNCHER)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .setComponent(cm);
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        dateText.setOnClickListener(calendarLis);
        weekText.setOnClickListener(calendarLis);
        // Long clicks on both containers reach this widget's onLongClick, which decides whether to
        // forward them.
        timeContainer.setOnLongClickListener(this);

        GLLinearLayout weatherContainer = (GLLinearLayout) findViewById(R.id.widget_weather);
        weatherContainer.setOnLongClickListener(this);
        weatherContainer.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(GLView v) {
                ReportManager.getInstance().onEvent("click_weather_widget");
                // If a city is already chosen, the weather detail screen opens; otherwise the city
                // picker opens first.
                if (WeatherCitySettings.getInstance().hasSelectedCity()) {
                    Intent intent = new Intent(context,
                            WeatherCityActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context,
                            CityActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }

        });
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        longClickListener = l;
    }

    /**
     * Hides the temperature and location areas and puts the loading drawable in the icon slot. It
     * then attaches the rotation with a 3000 ms cycle and a repeat count of -1 and starts it.
     */
    public void startLoading() {
        Log.i("sjh5", " start Loading Animation ");
        setWeatherVisible(false);
        // 开始loading动画
        weatherIcon.setImageResource(R.drawable.loading);
        loadingAnimation.reset();
        loadingAnimation.setDuration(3000l);
        loadingAnimation.setRepeatCount(-1);
        weatherIcon.setAnimation(loadingAnimation);
        loadingAnimation.start();
    }

    /**
     * Cancels the rotation and shows the no_data image while the text areas stay hidden. Only
     * setWeatherVisible(true), as called by updateWeather, brings them back.
     */
    public void stopLoading() {
        Log.i("sjh5", " stop Loading Animation ");
        // 停止loading动画
        loadingAnimation.cancel();
        setWeatherVisible(false);
        weatherIcon.setImageResource(R.drawable.no_data);
    }

    /**
     * Both areas always switch together.
     */
    public void setWeatherVisible(boolean isVisible) {
        Log.i("sjh5", " showWeatherData isVisible = " + isVisible);
        if (isVisible) {
            tempAndTextArea.setVisibility(View.VISIBLE);
            locationArea.setVisibility(View.VISIBLE);
        } else {
            tempAndTextArea.setVisibility(View.INVISIBLE);
            locationArea.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null entity leaves every view untouched. Otherwise the location logo, the location text
     * and both areas are shown at once. The icon, condition and temperature are replaced only when
     * all three values are non-empty, so a missing current condition keeps the previously shown
     * weather.
     */
    public void updateWeather(WeatherDataEntity weatherDataEntity) {
        String mWeatherIcon;
        String mTemperature;
        String mWeatherText;
        String localizedName = "";
        String englishName = "";
        if (weatherDataEntity != null) {
            if (weatherDataEntity.mLocationEntity != null) {
                localizedName = weatherDataEntity.mLocationEntity.LocalizedName;
                englishName = weatherDataEntity.mLocationEntity.EnglishName;
            }
            if (weatherDataEntity.mCurrentConditionEntity != null) {
                mWeatherIcon = weatherDataEntity.mCurrentConditionEntity.WeatherIcon;
                mWeatherText = weatherDataEntity.mCurrentConditionEntity.WeatherText;
                mTemperature = weatherDataEntity.mCurrentConditionEntity.temperature.metric.Value;
            } else {
                mWeatherIcon = null;
                mWeatherText = null;
                mTemperature = null;
            }
            locationLogo.setImageResource(R.drawable.ic_widget_location);
            setWeatherVisible(true);
            // The localized city name is preferred. The English name is the fallback, and it stays
            // an empty string when the entity has no location.
            if (!TextUtils.isEmpty(localizedName)) {
                locationText.setText(localizedName);
            } else {
                locationText.setText(englishName);
            }
            if (!TextUtils.isEmpty(mWeatherIcon) && !TextUtils.isEmpty(mWeatherText) &&
                    !TextUtils.isEmpty(mTemperature)) {
                weatherIcon.setImageResource(WeatherUtils.getWeatherIcon(context, mWeatherIcon));
                weatherText.setText(mWeatherText);
                // The metric value is always formatted as Celsius. For example, "18.4" shows as
                // "18°".
                tempText.setText(WeatherUtils.formatTemperature(mTemperature, WeatherUtils.CELSIUS_TYPE));
                Log.i("sjh5", " a widget updateWeatherViewByShared  ");
            }
        }

    }

    /**
     * Formats the current moment on each call. When the system is not in 24-hour mode, the hour
     * uses hh (01–12) plus an AM/PM marker. In 24-hour mode it uses HH (00–23) and the marker is
     * blank.
     */
    public void updateTime() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat minformat = new SimpleDateFormat("mm", Locale.getDefault());
        minuteString = minformat.format(date);
        if (!DateFormat.is24HourFormat(context)) {
            // AM PM
            SimpleDateFormat hformat = new SimpleDateFormat("hh", Locale.getDefault());
            hourString = hformat.format(date);
            amPmString = DateFormat.format("a", date).toString();
        } else {
            amPmString = "";
            SimpleDateFormat hformat = new SimpleDateFormat("HH", Locale.getDefault());
            hourString = hformat.format(date);
        }
        // The numeric yyyy/MM/dd string serves as a day key. The date and weekday views are
        // rewritten only when it differs from lastDate, for example on the first call after
        // midnight.
        SimpleDateFormat dformat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        String now = dformat.format(date);
        if (!TextUtils.isEmpty(now) && !now.equalsIgnoreCase(lastDate)) {
            lastDate = now;
            // Chinese-language locales show the numeric string directly; other locales use the
            // system's medium date format.
            if ("zh".equals(Locale.getDefault().getLanguage())) {
                dateString = now;
            } else {
                dateString = DateFormat.getMediumDateFormat(context).format(date);
            }
            // The "E" pattern gives the abbreviated weekday name.
            weekString = DateFormat.format("E", date).toString();
            dateText.setText(dateString);
            weekText.setText(weekString);
        }
        // For the device brand checked here with Chinese as the language, the English AM and PM
        // markers are replaced with the Chinese words for morning and afternoon.
        if ("samsung".equals(Build.BRAND) && "zh".equals(Locale.getDefault().getLanguage())) {
            if ("AM".equals(amPmString)) {
                amPmString = "上午";
            } else if ("PM".equals(amPmString)) {
                amPmString = "下午";
            }
        }
        // Unlike the date and weekday, the clock texts are written on every call.
        hourText.setText(hourString);
        minuteText.setText(minuteString);
        amPmText.setText(amPmString);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.i("sjh5", " onAttachedToWindow ");
        // Registration and a fresh clock happen only on the first attach after a detach. The time
        // is refreshed because it may have gone stale while detached.
        if (!attached) {
            attached = true;
            updateTime();
            ProWidgetManager.getInstance().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.i("sjh5", " onDetachedFromWindow ");
        if (attached) {
            attached = false;
            // Passes whether onRemove ran since the last detach. removed is then cleared, so a
            // later detach without onRemove reports false.
            ProWidgetManager.getInstance().unregister(this, removed);
            removed = false;
        }
    }

    @Override
    public int getVersion() {
        Log.i("sjh1", "getVersion");
        // Always reports version 0.
        return 0;
    }

    @Override
    public GLView getContentView() {
        // The widget is itself its content view.
        return getContentLayout();
    }

    public GLLinearLayout getContentLayout() {
        Log.i("sjh1", "getContentView id = " + getId());
        return this;
    }

    @Override
    public GLView getKeepView() {
        // Always returns null, via getKeepLayout.
        return getKeepLayout();
    }

    @Override
    public void setWidgetCallback(ProWidgetData widgetData) {
        // The widget data is ignored.
        Log.i("sjh1", "setWidgetCallback");
    }

    @Override
    public boolean isSupportDisableInvalidate() {
        Log.i("sjh1", "isSupportDisableInvalidate");
        // Always returns false.
        return false;
    }

    @Override
    public void onStart(Bundle widgetData) {
        Log.i("sjh1", "onStart");
    }

    @Override
    public void onStop() {
        Log.i("sjh1", "onStop");
    }

    @Override
    public void onDelete() {
        Log.i("sjh1", "onDelete");
    }

    @Override
    public void onRemove() {
        Log.i("sjh1", "onRemove");
        // Only records the removal; unregistering waits for onDetachedFromWindow.
        removed = true;
    }

    @Override
    public boolean onApplyTheme(Bundle widgetData) {
        Log.i("sjh1", "onApplyTheme");
        // Always returns false, and the bundle is not read.
        return false;
    }

    @Override
    public void onEnter() {
        Log.i("sjh1", "onEnter");
    }

    @Override
    public void onLeave() {
        Log.i("sjh1", "onLeave");
    }

    @Override
    public boolean onActivate(boolean isAutoAlign, Bundle widgetData) {
        Log.i("sjh1", "onActivate");
        // Always returns false regardless of the arguments.
        return false;
    }

    @Override
    public boolean onDeactivate(boolean isAutoAlign, Bundle widgetData) {
        Log.i("sjh1", "onDeactivate");
        // Always returns false regardless of the arguments.
        return false;
    }

    @Override
    public void onClearMemory() {
        Log.i("sjh1", "onClearMemory");
    }

    @Override
    public void onEnableInvalidate() {
        Log.i("sjh1", "onEnableInvalidate");
    }

    @Override
    public void onDisableInvalidate() {
        Log.i("sjh1", "onDisableInvalidate");
    }

    @Override
    public int getBackgroundAnimationType() {
        Log.i("sjh1", "getBackgroundAnimationType");
        // Always returns type 0.
        return 0;
    }

    public GLLinearLayout getKeepLayout() {
        Log.i("sjh1", "getKeepView");
        // Always null, since the widget has no separate keep view.
        return null;
    }

    @Override
    public Object action(int widgetData, int extra, boolean leaveScreen,
            Object... args) {
        Log.i("sjh1", "action");
        // Every call returns null and ignores its arguments.
        return null;
    }

    @Override
    public boolean onLongClick(GLView v) {
        // Forwards the event with the parent GL view as the source, but only when
        // DebugFlags.enabled is false. In both cases it returns true, so the long click counts as
        // handled.
        if(!DebugFlags.enabled)
            longClickListener.onLongClick((GLView) getGLParent());
        return true;
    }
}
