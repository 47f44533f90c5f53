/*
 * Search settings screen: the user picks one of six engine rows and turns local app, contact and
 * message results on or off. onViewsBound looks up every view, then onContentReady restores the
 * switches from SearchPreferences, attaches listeners and calls setup, which shows the select or
 * unselect icon for each engine from the stored code "0" to "5". Each choice is written to
 * SearchPreferences at once and announced with a broadcast. Engine-change and switch-off analytics
 * are collected in fields and sent in onDetachedFromWindow.
 */
package com.ralsadex.launcherpro.search;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.ralsadex.launcherpro.search.analytics.Analytics;
import com.ralsadex.launcherpro.search.common.SearchEngines;
import com.ralsadex.launcherpro.search.common.TitleActivity;
import com.ralsadex.launcherpro.search.data.SearchPreferences;

import java.util.HashMap;

/**
 * Implements OnClickListener so one onClick serves the engine rows, the switch rows and the
 * feedback row, which it tells apart by comparing view references.
 */
public class SearchSettingActivity extends TitleActivity implements View.OnClickListener {
    /**
     * Row containers whose clicks go to onClick; the three switch rows flip their switch, the
     * engine rows select an engine.
     */
    private LinearLayout localAppLayout;
    private LinearLayout contactLayout;
    private LinearLayout messageLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout defaultEngineLayout;
    private LinearLayout googleEngineLayout;
    private LinearLayout baiduEngineLayout;
    private LinearLayout bingEngineLayout;
    private LinearLayout yandexEngineLayout;
    private LinearLayout yahooEngineLayout;

    /**
     * Each switch mirrors a boolean preference that defaults to true when its key is absent.
     */
    private Switch localAppSwitch;
    private Switch contactSwitch;
    private Switch messageSwitch;

    /**
     * For each engine exactly one of its select or unselect icons is visible: the chosen engine
     * shows its select icon and every other engine shows its unselect icon.
     */
    private ImageView defaultSelectIcon;
    private ImageView googleSelectIcon;
    private ImageView baiduSelectIcon;
    private ImageView bingSelectIcon;
    private ImageView yandexSelectIcon;
    private ImageView yahooSelectIcon;

    private ImageView defaultUnselectIcon;
    private ImageView googleUnselectIcon;
    private ImageView baiduUnselectIcon;
    private ImageView bingUnselectIcon;
    private ImageView yandexUnselectIcon;
    private ImageView yahooUnselectIcon;

    /**
     * Set in setup to the stored engine code. onDetachedFromWindow compares it with the stored code.
     */
    private String lastEngine = "";
    /**
     * Starts as the stored code from setup, but each engine click replaces it with that engine's
     * search URL from SearchEngines; onDetachedFromWindow sends whatever it holds as the event
     * value.
     */
    private String currentEngine = "";
    /**
     * These start true and become false once the matching switch is turned off during this
     * screen's life; nothing sets them back, so turning a switch off and then on still sends a
     * close event on detach.
     */
    private boolean appSwitchedOff = true;
    private boolean contactSwitchedOff = true;
    private boolean messageSwitchedOff = true;

    @Override
    protected void onViewsBound() {
        // onContentReady dereferences every field set here, so these lookups need to have run
        // before it.
        defaultEngineLayout = (LinearLayout) findViewById(SearchResources.ViewIds.search_engine_default);
        googleEngineLayout = (LinearLayout) findViewById(SearchResources.ViewIds.search_engine_google);
        baiduEngineLayout = (LinearLayout) findViewById(SearchResources.ViewIds.search_engine_baidu);
        bingEngineLayout = (LinearLayout) findViewById(SearchResources.ViewIds.search_engine_bing);
        yandexEngineLayout = (LinearLayout) findViewById(SearchResources.ViewIds.search_engine_yandex);
        yahooEngineLayout = (LinearLayout) findViewById(SearchResources.ViewIds.search_engine_yahoo);

        defaultSelectIcon = (ImageView) findViewById(SearchResources.ViewIds.search_select_default);
        googleSelectIcon = (ImageView) findViewById(SearchResources.ViewIds.search_select_google);
        baiduSelectIcon = (ImageView) findViewById(SearchResources.ViewIds.search_select_baidu);
        bingSelectIcon = (ImageView) findViewById(SearchResources.ViewIds.search_select_bing);
        yandexSelectIcon = (ImageView) findViewById(SearchResources.ViewIds.search_select_yandex);
        yahooSelectIcon = (ImageView) findViewById(SearchResources.ViewIds.search_select_yahoo);

        defaultUnselectIcon = (ImageView) findViewById(SearchResources.ViewIds.search_no_select_default);
        googleUnselectIcon = (ImageView) findViewById(SearchResources.ViewIds.search_no_select_google);
        baiduUnselectIcon = (ImageView) findViewById(SearchResources.ViewIds.search_no_select_baidu);
        bingUnselectIcon = (ImageView) findViewById(SearchResources.ViewIds.search_no_select_bing);
        yandexUnselectIcon = (ImageView) findViewById(SearchResources.ViewIds.search_no_select_yandex);
        yahooUnselectIcon = (ImageView) findViewById(SearchResources.ViewIds.search_no_select_yahoo);

        // Switches and their row containers are looked up separately because the rows take clicks
        // while the switches hold the state.
        localAppSwitch = (Switch) findViewById(SearchResources.ViewIds.search_switch_local_app);
        contactSwitch = (Switch) findViewById(SearchResources.ViewIds.search_switch_contact);
        messageSwitch = (Switch) findViewById(SearchResources.ViewIds.search_switch_message);

        localAppLayout = (LinearLayout) findViewById(SearchResources.ViewIds.search_switch_local_app_layout);
        contactLayout = (LinearLayout) findViewById(SearchResources.ViewIds.search_switch_contact_layout);
        messageLayout = (LinearLayout) findViewById(SearchResources.ViewIds.search_switch_message_layout);
        feedbackLayout = (LinearLayout) findViewById(SearchResources.ViewIds.layout_feedback);
    }

    @Override
    protected void onContentReady() {
        // Records one event each time the setting content is set up.
        Analytics.getInstance().track("launcher_network_search_setting");
        defaultEngineLayout.setOnClickListener(this);
        googleEngineLayout.setOnClickListener(this);
        baiduEngineLayout.setOnClickListener(this);
        bingEngineLayout.setOnClickListener(this);
        yandexEngineLayout.setOnClickListener(this);
        yahooEngineLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);

        // The stored value is applied before the listener is attached, so restoring state writes
        // no preference and sends no broadcast.
        localAppSwitch.setChecked(SearchPreferences.getInstance(this).getBoolean("key_is_show_app", true));
        localAppSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the off transition is recorded; this switch sends its close event right
                // away, and onDetachedFromWindow sends it again because appSwitchedOff is now
                // false.
                if (!isChecked) {
                    appSwitchedOff = false;
                    Analytics.getInstance().track("launcher_search_setting_close_loacl_app");
                }
                // Written on every change so the preference always matches the switch; the
                // broadcast after it lets receivers reread the new value.
                SearchPreferences.getInstance(host)
                        .putBoolean("key_is_show_app", isChecked);
                host.sendBroadcast(new Intent("com.ralsadex.launcherpro.action.SEARCH_APP_CHANGED"));
            }
        });
        // Contacts preference is restored the same way, before its listener exists.
        contactSwitch.setChecked(SearchPreferences.getInstance(host)
                .getBoolean("key_is_show_contact", true));
        contactSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    // Same pattern as the app switch, but the contacts close event is sent only on
                    // detach.
                    contactSwitchedOff = false;
                }
                SearchPreferences.getInstance(host)
                        .putBoolean("key_is_show_contact", isChecked);
                host.sendBroadcast(new Intent("com.ralsadex.launcherpro.action.SEARCH_CONTACT_CHANGED"));
            }
        });
        messageSwitch.setChecked(SearchPreferences.getInstance(host)
                .getBoolean("key_is_show_message", true));
        messageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    // The message close event likewise waits for onDetachedFromWindow.
                    messageSwitchedOff = false;
                }
                SearchPreferences.getInstance(host)
                        .putBoolean("key_is_show_message", isChecked);
                host.sendBroadcast(new Intent("com.ralsadex.launcherpro.action.SEARCH_MESSAGE_CHANGED"));
            }
        });
        // Row clicks go to onClick, which flips the switch; setChecked fires the listeners above,
        // so a row tap stores and broadcasts exactly as a direct toggle does.
        localAppLayout.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);

        // setup runs last so lastEngine, currentEngine and the icons reflect the stored engine
        // once the views are wired.
        setup();
    }

    /**
     * Reads the stored engine code and shows its icons; codes "0" to "5" map in order to the
     * default, Google, Baidu, Bing, Yandex and Yahoo rows.
     */
    private void setup() {
        // With no stored value the code "0" is used, so a first visit shows the default row
        // selected.
        String engine = SearchPreferences.getInstance(baseContext)
                .getString("key_search_engine", "0");
        // Both fields get the code, so before any click currentEngine holds a code such as "3",
        // not a URL.
        lastEngine = engine;
        currentEngine = engine;
        switch (engine) {
            case "0": // default
                defaultSelectIcon.setVisibility(View.VISIBLE);
                googleSelectIcon.setVisibility(View.GONE);
                baiduSelectIcon.setVisibility(View.GONE);
                bingSelectIcon.setVisibility(View.GONE);
                yandexSelectIcon.setVisibility(View.GONE);
                yahooSelectIcon.setVisibility(View.GONE);

                defaultUnselectIcon.setVisibility(View.GONE);
                googleUnselectIcon.setVisibility(View.VISIBLE);
                baiduUnselectIcon.setVisibility(View.VISIBLE);
                bingUnselectIcon.setVisibility(View.VISIBLE);
                yandexUnselectIcon.setVisibility(View.VISIBLE);
                yahooUnselectIcon.setVisibility(View.VISIBLE);

                break;
            // Each case shows exactly one select icon and hides that engine's unselect icon; the
            // engine branches in onClick repeat the same patterns.
            case "1": // google
                defaultSelectIcon.setVisibility(View.GONE);
                googleSelectIcon.setVisibility(View.VISIBLE);
                baiduSelectIcon.setVisibility(View.GONE);
                bingSelectIcon.setVisibility(View.GONE);
                yandexSelectIcon.setVisibility(View.GONE);
                yahooSelectIcon.setVisibility(View.GONE);

                defaultUnselectIcon.setVisibility(View.VISIBLE);
                googleUnselectIcon.setVisibility(View.GONE);
                baiduUnselectIcon.setVisibility(View.VISIBLE);
                bingUnselectIcon.setVisibility(View.VISIBLE);
                yandexUnselectIcon.setVisibility(View.VISIBLE);
                yahooUnselectIcon.setVisibility(View.VISIBLE);

                break;
            case "2": // baidu
                defaultSelectIcon.setVisibility(View.GONE);
                googleSelectIcon.setVisibility(View.GONE);
                baiduSelectIcon.setVisibility(View.VISIBLE);
                bingSelectIcon.setVisibility(View.GONE);
                yandexSelectIcon.setVisibility(View.GONE);
                yahooSelectIcon.setVisibility(View.GONE);

                defaultUnselectIcon.setVisibility(View.VISIBLE);
                googleUnselectIcon.setVisibility(View.VISIBLE);
                baiduUnselectIcon.setVisibility(View.GONE);
                bingUnselectIcon.setVisibility(View.VISIBLE);
                yandexUnselectIcon.setVisibility(View.VISIBLE);
                yahooUnselectIcon.setVisibility(View.VISIBLE);

                break;
            case "3": // bing
                defaultSelectIcon.setVisibility(View.GONE);
                googleSelectIcon.setVisibility(View.GONE);
                baiduSelectIcon.setVisibility(View.GONE);
                bingSelectIcon.setVisibility(View.VISIBLE);
                yandexSelectIcon.setVisibility(View.GONE);
                yahooSelectIcon.setVisibility(View.GONE);

                defaultUnselectIcon.setVisibility(View.VISIBLE);
                googleUnselectIcon.setVisibility(View.VISIBLE);
                baiduUnselectIcon.setVisibility(View.VISIBLE);
                bingUnselectIcon.setVisibility(View.GONE);
                yandexUnselectIcon.setVisibility(View.VISIBLE);
                yahooUnselectIcon.setVisibility(View.VISIBLE);

                break;
            case "4":// yandex
                defaultSelectIcon.setVisibility(View.GONE);
                googleSelectIcon.setVisibility(View.GONE);
                baiduSelectIcon.setVisibility(View.GONE);
                bingSelectIcon.setVisibility(View.GONE);
                yandexSelectIcon.setVisibility(View.VISIBLE);
                yahooSelectIcon.setVisibility(View.GONE);

                defaultUnselectIcon.setVisibility(View.VISIBLE);
                googleUnselectIcon.setVisibility(View.VISIBLE);
                baiduUnselectIcon.setVisibility(View.VISIBLE);
                bingUnselectIcon.setVisibility(View.VISIBLE);
                yandexUnselectIcon.setVisibility(View.GONE);
                yahooUnselectIcon.setVisibility(View.VISIBLE);

                break;
            case "5": // yahoo

                defaultSelectIcon.setVisibility(View.GONE);
                googleSelectIcon.setVisibility(View.GONE);
                baiduSelectIcon.setVisibility(View.GONE);
                bingSelectIcon.setVisibility(View.GONE);
                yandexSelectIcon.setVisibility(View.GONE);
                yahooSelectIcon.setVisibility(View.VISIBLE);

                defaultUnselectIcon.setVisibility(View.VISIBLE);
                googleUnselectIcon.setVisibility(View.VISIBLE);
                baiduUnselectIcon.setVisibility(View.VISIBLE);
                bingUnselectIcon.setVisibility(View.VISIBLE);
                yandexUnselectIcon.setVisibility(View.VISIBLE);
                yahooUnselectIcon.setVisibility(View.GONE);

                break;
            // An unknown code changes no icon, leaving them as the layout defines them.
            default:
                break;
        }
    }

    /**
     * Layout and title resource ids for this screen, supplied to TitleActivity through these
     * overrides.
     */
    @Override
    protected int getContentLayoutRes() {
        return SearchResources.LayoutIds.activity_search_setting;
    }

    @Override
    protected int getTitleResId() {
        return SearchResources.StringIds.search_setting;
    }

    /**
     * Each engine branch sets the twelve icons as setup does, stores the engine code, sets
     * currentEngine and broadcasts SEARCH_ENGINE_CHANGED; switch rows only flip their switch, and
     * the feedback row opens the feedback screen.
     */
    @Override
    public void onClick(View v) {
        // The intent is created up front, but only the engine branches give it an action and send
        // it.
        Intent intent = new Intent();
        new HashMap<>();
        if (v == defaultEngineLayout) {
            defaultSelectIcon.setVisibility(View.VISIBLE);
            googleSelectIcon.setVisibility(View.GONE);
            baiduSelectIcon.setVisibility(View.GONE);
            bingSelectIcon.setVisibility(View.GONE);
            yandexSelectIcon.setVisibility(View.GONE);
            yahooSelectIcon.setVisibility(View.GONE);

            defaultUnselectIcon.setVisibility(View.GONE);
            googleUnselectIcon.setVisibility(View.VISIBLE);
            baiduUnselectIcon.setVisibility(View.VISIBLE);
            bingUnselectIcon.setVisibility(View.VISIBLE);
            yandexUnselectIcon.setVisibility(View.VISIBLE);
            yahooUnselectIcon.setVisibility(View.VISIBLE);

            SearchPreferences.getInstance(host)
                    .putString("key_search_engine", "0");
            // currentEngine is filled after storing "0", from SearchEngines.getSearchUrl rather
            // than from a fixed URL field as the other branches do.
            currentEngine = SearchEngines.getSearchUrl(baseContext);
            intent.setAction("com.ralsadex.launcherpro.action.SEARCH_ENGINE_CHANGED");
            host.sendBroadcast(intent);
        } else if (v == googleEngineLayout) {
            defaultSelectIcon.setVisibility(View.GONE);
            googleSelectIcon.setVisibility(View.VISIBLE);
            baiduSelectIcon.setVisibility(View.GONE);
            bingSelectIcon.setVisibility(View.GONE);
            yandexSelectIcon.setVisibility(View.GONE);
            yahooSelectIcon.setVisibility(View.GONE);

            defaultUnselectIcon.setVisibility(View.VISIBLE);
            googleUnselectIcon.setVisibility(View.GONE);
            baiduUnselectIcon.setVisibility(View.VISIBLE);
            bingUnselectIcon.setVisibility(View.VISIBLE);
            yandexUnselectIcon.setVisibility(View.VISIBLE);
            yahooUnselectIcon.setVisibility(View.VISIBLE);

            // Stores the code "1", not the URL; setup and onDetachedFromWindow both work with
            // these codes.
            SearchPreferences.getInstance(host)
                    .putString("key_search_engine", "1");

            currentEngine = SearchEngines.urlGoogle;
            intent.setAction("com.ralsadex.launcherpro.action.SEARCH_ENGINE_CHANGED");
            host.sendBroadcast(intent);
        } else if (v == baiduEngineLayout) {
            defaultSelectIcon.setVisibility(View.GONE);
            googleSelectIcon.setVisibility(View.GONE);
            baiduSelectIcon.setVisibility(View.VISIBLE);
            bingSelectIcon.setVisibility(View.GONE);
            yandexSelectIcon.setVisibility(View.GONE);
            yahooSelectIcon.setVisibility(View.GONE);

            defaultUnselectIcon.setVisibility(View.VISIBLE);
            googleUnselectIcon.setVisibility(View.VISIBLE);
            baiduUnselectIcon.setVisibility(View.GONE);
            bingUnselectIcon.setVisibility(View.VISIBLE);
            yandexUnselectIcon.setVisibility(View.VISIBLE);
            yahooUnselectIcon.setVisibility(View.VISIBLE);

            SearchPreferences.getInstance(host)
                    .putString("key_search_engine", "2");
            currentEngine = SearchEngines.urlBaidu;
            intent.setAction("com.ralsadex.launcherpro.action.SEARCH_ENGINE_CHANGED");
            host.sendBroadcast(intent);
        } else if (v == bingEngineLayout) {
            defaultSelectIcon.setVisibility(View.GONE);
            googleSelectIcon.setVisibility(View.GONE);
            baiduSelectIcon.setVisibility(View.GONE);
            bingSelectIcon.setVisibility(View.VISIBLE);
            yandexSelectIcon.setVisibility(View.GONE);
            yahooSelectIcon.setVisibility(View.GONE);

            defaultUnselectIcon.setVisibility(View.VISIBLE);
            googleUnselectIcon.setVisibility(View.VISIBLE);
            baiduUnselectIcon.setVisibility(View.VISIBLE);
            bingUnselectIcon.setVisibility(View.GONE);
            yandexUnselectIcon.setVisibility(View.VISIBLE);
            yahooUnselectIcon.setVisibility(View.VISIBLE);

            // In the Bing, Yandex and Yahoo branches currentEngine is set before the preference
            // write; neither step reads the other, so the order has no effect.
            currentEngine = SearchEngines.urlBing;
            SearchPreferences.getInstance(host)
                    .putString("key_search_engine", "3");
            // Every engine click broadcasts, even when the tapped engine is already selected.
            intent.setAction("com.ralsadex.launcherpro.action.SEARCH_ENGINE_CHANGED");
            host.sendBroadcast(intent);
        } else if (v == yandexEngineLayout) {
            defaultSelectIcon.setVisibility(View.GONE);
            googleSelectIcon.setVisibility(View.GONE);
            baiduSelectIcon.setVisibility(View.GONE);
            bingSelectIcon.setVisibility(View.GONE);
            yandexSelectIcon.setVisibility(View.VISIBLE);
            yahooSelectIcon.setVisibility(View.GONE);

            defaultUnselectIcon.setVisibility(View.VISIBLE);
            googleUnselectIcon.setVisibility(View.VISIBLE);
            baiduUnselectIcon.setVisibility(View.VISIBLE);
            bingUnselectIcon.setVisibility(View.VISIBLE);
            yandexUnselectIcon.setVisibility(View.GONE);
            yahooUnselectIcon.setVisibility(View.VISIBLE);

            currentEngine = SearchEngines.urlYandex;
            SearchPreferences.getInstance(host)
                    .putString("key_search_engine", "4");
            intent.setAction("com.ralsadex.launcherpro.action.SEARCH_ENGINE_CHANGED");
            host.sendBroadcast(intent);
        } else if (v == yahooEngineLayout) {
            defaultSelectIcon.setVisibility(View.GONE);
            googleSelectIcon.setVisibility(View.GONE);
            baiduSelectIcon.setVisibility(View.GONE);
            bingSelectIcon.setVisibility(View.GONE);
            yandexSelectIcon.setVisibility(View.GONE);
            yahooSelectIcon.setVisibility(View.VISIBLE);

            defaultUnselectIcon.setVisibility(View.VISIBLE);
            googleUnselectIcon.setVisibility(View.VISIBLE);
            baiduUnselectIcon.setVisibility(View.VISIBLE);
            bingUnselectIcon.setVisibility(View.VISIBLE);
            yandexUnselectIcon.setVisibility(View.VISIBLE);
            yahooUnselectIcon.setVisibility(View.GONE);

            currentEngine = SearchEngines.urlYahoo;
            SearchPreferences.getInstance(host)
                    .putString("key_search_engine", "5");
            intent.setAction("com.ralsadex.launcherpro.action.SEARCH_ENGINE_CHANGED");
            host.sendBroadcast(intent);
        } else if (v == localAppLayout) {
            // Flipping the switch fires its change listener, which stores the value and
            // broadcasts.
            localAppSwitch
                    .setChecked(!localAppSwitch.isChecked());
        } else if (v == contactLayout) {
            contactSwitch
                    .setChecked(!contactSwitch.isChecked());
        } else if (v == messageLayout) {
            messageSwitch
                    .setChecked(!messageSwitch.isChecked());
        } else if (v == feedbackLayout) {
            // Catches any failure from tracking or starting the activity, for example when no
            // activity handles feedbackAction, so the tap cannot crash this screen.
            try {
                Analytics.getInstance().track("launcher_settings_feedback_click", "from_search_setting");
                // Uses the action built by SearchConstants.init; the source extra and the
                // analytics value both mark this screen as the origin.
                Intent i = new Intent(SearchConstants.feedbackAction);
                // Starts the feedback screen in a new task.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("source", "from_search_setting");
                host.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends this visit's analytics once the window is detached: an engine-change event when the
     * stored code changed, and one close event per switch turned off.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Fires only when the stored code no longer equals the code read in setup. With no engine
        // change, nothing is tracked.
        if (!lastEngine.equals(SearchPreferences.getInstance(baseContext)
                .getString("key_search_engine", "0"))) {
            // Example: "2" is stored on open and the user taps Google, so "1" is stored and the
            // event carries SearchEngines.urlGoogle; if the user then taps Baidu, "2" is stored
            // again and nothing is sent.
            Analytics.getInstance().track("launcher_search_chang_engine", currentEngine);
        }

        // Each flag is checked on its own, so up to three close events can be sent on one detach.
        if (!messageSwitchedOff) {
            Analytics.getInstance().track("launcher_search_setting_close_loacl_message");
        }
        if (!contactSwitchedOff) {
            Analytics.getInstance().track("launcher_search_setting_close_loacl_contects");
        }

        // The app close event was also sent at each off toggle, so it appears at least twice in a
        // visit where the app switch was turned off.
        if (!appSwitchedOff) {
            Analytics.getInstance().track("launcher_search_setting_close_loacl_app");
        }
    }
}
