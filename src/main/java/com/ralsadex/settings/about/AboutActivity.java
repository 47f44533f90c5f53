/*
 * Runs the settings "about" screen. It binds five rows: Facebook, bbs, terms of service, privacy
 * policy and version, and shows the app version text. Every row routes its taps through one
 * onClick. The Facebook and bbs rows log an analytics event and open an external target, with
 * rapid repeat taps ignored. The terms and privacy rows log an event and start their own
 * activities. The version row counts taps within a fixed window, and enough taps trigger
 * LauncherSetting.displayVersion.
 */
package com.ralsadex.settings.about;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.analytics.ReportManager;
import com.ralsadex.settings.BtnClickUtils;
import com.ralsadex.settings.LauncherSetting;
import com.ralsadex.settings.R;
import com.ralsadex.settings.SettingUtil;
import com.ralsadex.settings.base.TitleActivity;
import com.ralsadex.settings.web.PrivacyPolicyActivity;
import com.ralsadex.settings.web.TermsServiceActivity;
import com.ralsadex.settings.web.WebActivity;

public class AboutActivity extends TitleActivity implements View.OnClickListener {

    /**
     * Minimum number of taps on the version row, within one window, needed to trigger the version
     * display.
     */
    private static final int START_DEV_DEBUG_COUNT = 3;
    /**
     * Length of the tap-counting window in milliseconds, measured from the first tap of the
     * window.
     */
    private static final int CONTINUE_CLICK_TOTAL_TIME = 1000;

    private LinearLayout mLayoutFacebook;
    private LinearLayout mLayoutBBS;
    private LinearLayout mLayoutService;
    private LinearLayout mLayoutPrivateExpert;
    private LinearLayout mLayoutVersion;
    private TextView mTVVersion;
    /**
     * Taps on the version row in the current window; the delayed check resets it to 0, so the next
     * tap opens a new window.
     */
    private int clickCount = 0;

    /**
     * Looks up the rows and fills in the version text; initContentView reads these fields, so this
     * lookup has to happen before it.
     */
    @Override
    protected void findContentView() {
        mLayoutFacebook = (LinearLayout) findViewById(R.id.layout_facebook);
        mLayoutBBS = (LinearLayout) findViewById(R.id.layout_bbs);
        mLayoutService = (LinearLayout) findViewById(R.id.layout_services);
        mLayoutPrivateExpert = (LinearLayout) findViewById(R.id.layout_private_expert);

        mTVVersion = (TextView) findViewById(R.id.tv_version);
        mLayoutVersion = (LinearLayout) findViewById(R.id.layout_version);

        mTVVersion.setText(SettingUtil.getVersion(this));
    }

    @Override
    protected void initContentView() {
        mLayoutFacebook.setOnClickListener(this);
        mLayoutBBS.setOnClickListener(this);
        mLayoutService.setOnClickListener(this);
        mLayoutPrivateExpert.setOnClickListener(this);
        mLayoutVersion.setOnClickListener(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.content_about;
    }

    @Override
    protected int getTitleText() {
        return R.string.setting_about_title;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_version) {
            // Count taps within the time window; enough taps reveal the version details
            if (clickCount == 0) {
                // Only the first tap of a window posts the check. Example: three taps within 1000
                // ms move the count 1, 2, 3, so when the check runs 3 >= 3 and displayVersion is
                // called. With only two taps the count stays at 2 and nothing is shown.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (clickCount >= START_DEV_DEBUG_COUNT) {
                            LauncherSetting.displayVersion();
                        }
                        // The reset runs whether or not the threshold was reached, so taps never
                        // carry over into the next window.
                        clickCount = 0;
                    }
                }, CONTINUE_CLICK_TOTAL_TIME);
            }
            // The increment comes after the zero test, so the first tap sees 0 and schedules the
            // check before counting itself.
            clickCount++;
        } else if (id == R.id.layout_facebook) {
            // When isFastDoubleClick reports a rapid repeat, both the event log and the navigation
            // are skipped.
            if (!BtnClickUtils.isFastDoubleClick()) {
                ReportManager.getInstance().onEvent("launcher_settings_facebook_click");
                SettingUtil.gotoFackbook(AboutActivity.this);
            }
        } else if (id == R.id.layout_bbs) {
            if (!BtnClickUtils.isFastDoubleClick()) {
                // The bbs row logs the "google_click" event and opens through gotoGoogleAdd.
                ReportManager.getInstance().onEvent("launcher_settings_google_click");
                SettingUtil.gotoGoogleAdd(AboutActivity.this);
            }
        } else if (id == R.id.layout_services) {
            // The terms and privacy rows have no fast-click guard, so each tap logs and starts the
            // activity again.
            ReportManager.getInstance().onEvent("launcher_settings_service_click");
            startActivityByClass(TermsServiceActivity.class);
        } else if (id == R.id.layout_private_expert) {
            ReportManager.getInstance().onEvent("launcher_settings_privacy_click");
            startActivityByClass(PrivacyPolicyActivity.class);
        }
    }

    /**
     * Opens WebActivity with the given title and URL carried as string extras; the receiving
     * screen has to use these same key strings.
     */
    private void startWebActivity(String title, String url) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("intent_extra_title", title);
        intent.putExtra("intent_extra_url", url);
        startActivity(intent);
    }
}
