/*
 * Combined control that shows a download bar, a ProgressBar with a text label over it, whose style
 * and tint can be changed. The two children are found by id once inflation finishes. setProgress
 * stores a value that setStyle later places on the primary track or the secondary track, or
 * replaces with a full bar. The text and tint setters act on those same children.
 */
package com.ralsadex.tw.client.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.tw.client.AppResources;
import com.ralsadex.tw.core.base.TWEnvHelp;

/**
 * 自定义组合控件，支持风格和颜色设置，用于通用下载条，主要包括progressBar和text
 */
public class CustomDownloadBar extends RelativeLayout {

    /**
     * These are the values setStyle accepts; any other value leaves the bar unchanged because the
     * switch has no default branch.
     */
    public static final int STYLE_PROGRESS = 0;
    public static final int STYLE_SECONDARY = 1;
    public static final int STYLE_COMPLETE = 2;

    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * Holds the last value passed to setProgress, kept so setStyle can move it between the primary
     * and the secondary track.
     */
    private int progress = 0;

    public CustomDownloadBar(Context context) {
        this(context, null);
    }

    public CustomDownloadBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDownloadBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are looked up only here, so the bar must be inflated from a layout that
        // contains pb_progress and tv_progress, and setters called before inflation finishes reach
        // null fields.
        initViews();
    }

    private void initViews() {
        progressBar = (ProgressBar) findViewById(AppResources.IdRes.pb_progress);
        progressText = (TextView) findViewById(AppResources.IdRes.tv_progress);
    }

    public void setProgressStyle(Drawable progressStyle) {
        progressBar.setProgressDrawable(progressStyle);
    }

    public void setProgressColor(ColorStateList progressColor) {
        // Tint lists are applied only from API 21; on older versions this and
        // setSecondProgressColor do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBar.setProgressTintList(progressColor);
        }
    }

    public void setSecondProgressColor(ColorStateList progressColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBar.setSecondaryProgressTintList(progressColor);
        }
    }

    /**
     * 设置风格，STYLE_PROGRESS风格，STYLE_SECONDARY风格，等
     */
    public void setStyle(int style) {
        // After setProgress(40), STYLE_SECONDARY shows 0 on the primary track and 40 on the
        // secondary, and STYLE_PROGRESS shows the reverse. STYLE_COMPLETE fills the primary track
        // to 100 without changing the stored value, and all three use the same white text colour.
        switch (style) {
            case STYLE_PROGRESS:
                progressBar.setSecondaryProgress(0);
                progressBar.setProgress(progress);
                progressText.setTextColor(ContextCompat.getColor(TWEnvHelp.getApplicationContext(), AppResources.color.tw_text_white));
                break;
            case STYLE_SECONDARY:
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(progress);
                progressText.setTextColor(ContextCompat.getColor(TWEnvHelp.getApplicationContext(), AppResources.color.tw_text_white));
                break;
            case STYLE_COMPLETE:
                progressBar.setSecondaryProgress(0);
                progressBar.setProgress(100);
                progressText.setTextColor(ContextCompat.getColor(TWEnvHelp.getApplicationContext(), AppResources.color.tw_text_white));
                break;
        }
    }

    /**
     * 设置进度比例，不显示进度文字
     */
    public void setProgress(int progress) {
        this.progress = progress;
        // Clearing the secondary track first means a bar left in STYLE_SECONDARY moves back to the
        // primary track as soon as new progress arrives.
        progressBar.setSecondaryProgress(0);
        progressBar.setProgress(progress);
    }

    /**
     * 设置自定义文字
     */
    public void setText(String text) {
        progressText.setText(text);
    }

    public void setText(int stringId) {
        // The string is resolved through TWEnvHelp's resources rather than this view's own
        // context.
        progressText.setText(TWEnvHelp.getResources().getString(stringId));
    }

}
