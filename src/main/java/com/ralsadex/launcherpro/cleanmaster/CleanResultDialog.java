/*
 * Shows the outcome of a memory clean as a full-width dialog holding two panels: the result text
 * with an optional recommendation view, and an invite-to-rate panel shown at most once after a
 * configured number of days. Each panel has its own close control that hides only that panel. The
 * dialog closes through the parent class's dismiss once both panels are invisible, while its own
 * dismiss refuses to close as long as the rating panel is visible. Rating state lives in a stored
 * "showTime" value: 0 when unset, a timestamp once recorded, and -1 after the panel has been
 * shown.
 */
package com.ralsadex.launcherpro.cleanmaster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.net.core.config.ConfigReader;
import com.net.core.service.config.ConfigManager;
import com.net.core.unit.UpdateInfoStore;
import com.elvaza.launcher.R;
import com.ralsadex.analytics.ReportManager;
import com.ralsadex.launcherpro.LauncherActivity;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.mibc.recomendads.builder.RecommendViewBuilder;
import com.ralsadex.settings.BitmapUtils;
import com.ralsadex.settings.SettingUtil;
import com.ralsadex.settings.dialog.ACustomDialog;
import com.ralsadex.settings.dialog.RatingDialog;

public class CleanResultDialog extends ACustomDialog {

    /**
     * Recommendation view obtained in setupView; it may be null, and onStop detaches it again.
     */
    private View adView;
    private LinearLayout hiCleanLayout;
    private SpannableStringBuilder resultText;
    private RelativeLayout cleanResultLayout;
    private RelativeLayout inviteRatingContainer;
    private String ratingIntervalDays;

    public CleanResultDialog(Context context, SpannableStringBuilder result) {
        super(context, R.style.CleanDialogTheme);
        setCanceledOnTouchOutside(true);
        resultText = result;
    }

    @Override
    protected int getResId() {
        return R.layout.layout_dialog_clean_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewGroup.LayoutParams lp = getWindow().getAttributes();
        adjustWindowSize(lp);
    }

    /**
     * Sizes the passed parameters to the full screen width and to the screen height minus the top
     * of the visible display frame, so the dialog fills the area below whatever sits above that
     * frame; a 1920-pixel-high screen whose visible frame starts at 72 gives a height of 1848.
     */
    private void adjustWindowSize(ViewGroup.LayoutParams lp) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        lp.height = outMetrics.heightPixels - rect.top;
        lp.width = outMetrics.widthPixels;
    }

    @Override
    protected void setupView() {

        ((TextView) findViewById(R.id.clean_result)).setText(resultText);
        hiCleanLayout = (LinearLayout)findViewById(R.id.hi_clean_layout);
        // The rating panel is offered only outside the app-center channel. This call runs before
        // the two layout fields below are assigned, but its click listeners read those fields only
        // when clicked.
        if(!SettingUtil.isAppCenterChannel()) {
            this.showRatingIfNeeded();
        }
        adView = RecommendViewBuilder.getInstance().getRandomAdView();
        if (adView != null) {
            hiCleanLayout.addView(adView);
        }
        cleanResultLayout = (RelativeLayout) findViewById(R.id.hi_clean_dialog);
        inviteRatingContainer = (RelativeLayout) findViewById(com.ralsadex.settings.R.id.invite_rating_container);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides only the result panel. The dialog closes through the parent's dismiss,
                // bypassing the override below, only once the rating panel is also invisible.
                cleanResultLayout.setVisibility(View.INVISIBLE);
                if (findViewById(com.ralsadex.settings.R.id.invite_rating_container).getVisibility() == View.INVISIBLE) {
                    CleanResultDialog.super.dismiss();
                }
            }
        });
    }

    /** The shared ad view goes back off the layout, so a later dialog can show it. */
    @Override
    protected void onStop() {
        super.onStop();
        if (adView != null) {
            hiCleanLayout.removeView(adView);
        }
    }

    /**
     * 忽略自身的dismiss方法，由cleanResultLayout或inviteRatingContainer置为View.INVISIBLE触发
     */
    @Override
    public void dismiss() {
        // inviteRatingContainer is null until setupView has run, and in that case dismissal
        // proceeds normally.
        if (inviteRatingContainer != null) {
            if (inviteRatingContainer.getVisibility() == View.VISIBLE) {
                return;
            }
        }
        super.dismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that no view handles calls dismiss, which is ignored while the rating panel is
        // visible.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.dismiss();
        }
        return super.onTouchEvent(event);
    }

    public void showRatingIfNeeded() {
        Context context = this.getContext();
        // -1 means the rating panel was already shown, 0 means no start time has been recorded
        // yet, and any other value is the millisecond timestamp of the first call.
        long showTime = (Long)UpdateInfoStore.getValue(context, "showTime", 0L);
        // The first config read yields a key name; that key's value in ConfigManager is the
        // interval in days, parsed as a float so fractional days are possible.
        ratingIntervalDays = ConfigReader.getString("rating_interval_time_day", context);
        float ratingIntervalTime = Float.valueOf(ConfigManager.getInstance(context).getString(ratingIntervalDays));
        if (showTime == -1L) {
            return;
        }

        // The first call only starts the clock, so the panel can appear only on a later call.
        if (showTime == 0L) {
            UpdateInfoStore.putValue(context, "showTime", System.currentTimeMillis());
        } else if (System.currentTimeMillis() - showTime >= ratingIntervalTime * (3600 * 24 * 1000)) {
            final View container = CleanResultDialog.this.findViewById(com.ralsadex.settings.R.id.invite_rating_container);
            setFeedbackIcon();
            container.setVisibility(View.VISIBLE);
            // Storing -1 makes this the only time the panel is shown, since later calls return
            // early.
            UpdateInfoStore.putValue(CleanResultDialog.this.getContext(), "showTime", -1L);
            setCanceledOnTouchOutside(true);

            findViewById(com.ralsadex.settings.R.id.rating_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity act = LauncherApplication.getInstance().getLauncherActivity();
                    RatingDialog dialog = new RatingDialog(act);
                    dialog.show();
                    ReportManager.getInstance().onEvent("will_rate");
                    // Calls the parent's dismiss directly, so the still-visible rating panel does
                    // not block closing.
                    CleanResultDialog.super.dismiss();
                }
            });

            findViewById(com.ralsadex.settings.R.id.rating_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CleanResultDialog.super.dismiss();
                    ReportManager.getInstance().onEvent("refuse_rate");
                }
            });

            ((ImageView) findViewById(com.ralsadex.settings.R.id.rating_close)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirrors the result panel's close button: it hides this panel and closes only
                    // if the other panel is already hidden.
                    inviteRatingContainer.setVisibility(View.INVISIBLE);
                    if (cleanResultLayout.getVisibility() == View.INVISIBLE) {
                        CleanResultDialog.super.dismiss();
                    }
                }
            });
        }
    }

    private void setFeedbackIcon() {
        // Converts the feedback drawable to a bitmap with corners rounded by 2 dp before showing
        // it.
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_feedback);
        Bitmap iconBitmap = BitmapUtils.drawable2Bitmap(drawable);
        Bitmap cornerBitmap = BitmapUtils.getRoundCornerBitmap(iconBitmap, BitmapUtils.dp2Pix(getContext(), 2.0F));
        ((ImageView)findViewById(R.id.feedback_img)).setImageBitmap(cornerBitmap);
    }
}
