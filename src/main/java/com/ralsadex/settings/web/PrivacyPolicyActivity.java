/*
 * Screen that shows the privacy policy layout under its own title string. Its view hooks are
 * empty, so what appears comes from the layout resource and the base activity.
 */
package com.ralsadex.settings.web;

import android.os.Bundle;

import com.ralsadex.settings.R;
import com.ralsadex.settings.base.TitleActivity;

public class PrivacyPolicyActivity extends TitleActivity {
    @Override
    protected void findContentView() {

    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected int getTitleText() {
        return R.string.setting_about_private_expert;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


}
