/*
 * Star-rating prompt. As soon as the rating bar value changes, it reports an analytics event and
 * routes the user: to FeedbackActivity for low scores, or to the app detail page for higher ones.
 * It then dismisses. A close icon dismisses without routing.
 */
package com.ralsadex.settings.dialog;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.ralsadex.analytics.ReportManager;
import com.ralsadex.settings.BitmapUtils;
import com.ralsadex.settings.R;
import com.ralsadex.settings.SettingUtil;
import com.ralsadex.settings.feedback.FeedbackActivity;

/**
 * 引导评分的弹窗
 */

public class RatingDialog extends ACustomDialog {
    private RatingBar mRatingBar;
    private ImageView mCloseImage;
    public RatingDialog(@NonNull Context context) {
        super(context, R.style.CleanDialogTheme);
    }

    @Override
    protected int getResId() {
        return R.layout.activity__rating;
    }

    @Override
    protected void setupView() {
        handleFeedbackImag();
        mRatingBar = (RatingBar) findViewById(R.id.rating_bar);
        mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
		        Context context = getContext();
		        Log.d("kim:",v+"stars");
		        // The cutoff is inclusive: 4.0 or 3.5 opens feedback, while 4.5 or 5.0 goes to the
		        // app detail page.
		        if (v <=4){
		            ReportManager.getInstance().onEvent("rating_stars_less_four");
		            Intent intent = new Intent(context,FeedbackActivity.class);
		            // The rating travels under the "rating" key as a float.
		            intent.putExtra("rating",v);
		            context.startActivity(intent);
		        }else {
			        ReportManager.getInstance().onEvent("rating_five_stars");
		            SettingUtil.gotoAppDetail(context);
		         }
		         // Dismisses after any change, so one showing takes only one rating.
		         dismiss();
            }
        });
        mCloseImage = (ImageView) findViewById(R.id.close);
        mCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
    /**
     * Same rounded feedback image as FeedbackRatingDialog, built from ic_feedback with
     * dp2Pix(context, 2) as the second argument.
     */
    private void handleFeedbackImag(){
        ImageView imageView = (ImageView) findViewById(R.id.feedback_img);
        imageView.setImageBitmap(BitmapUtils.getRoundCornerBitmap(BitmapUtils.drawable2Bitmap(getContext().getResources().getDrawable(R.drawable.ic_feedback)), BitmapUtils.dp2Pix(getContext(), 2)));
    }

}
