/*
 * Screen that shows the terms of service layout under its own title string. It finds and sets up
 * no views itself, so all content comes from the layout resource and the base activity.
 */
package com.ralsadex.settings.web;

import android.os.Bundle;

import com.ralsadex.settings.R;
import com.ralsadex.settings.base.TitleActivity;

/**
 * 服务条款
 */


public class TermsServiceActivity extends TitleActivity {
    @Override
    protected void findContentView() {

    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_terms_service;
    }

    @Override
    protected int getTitleText() {
        return R.string.setting_about_service;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
