/*
 * Feedback screen built on TitleActivity, which is given a layout and a title resource through the
 * overrides below. One click handler serves four entries: three hand this activity to a feedback
 * helper, and the fourth opens FeedbackActivity.
 */
package com.ralsadex.settings;

import android.content.Intent;
import android.view.View;

import com.ralsadex.settings.base.TitleActivity;
import com.ralsadex.settings.feedback.FaceBookFeedBackHelper;
import com.ralsadex.settings.feedback.FeedbackActivity;
import com.ralsadex.settings.feedback.GoogleFeedBackHelper;
import com.ralsadex.settings.feedback.TwitterFeedBackHelper;

public class FeedbackMainActiviy extends TitleActivity implements
		View.OnClickListener {

	private View mFacebook;
	private View mTwitter;
	private View mGoogle;
	private View mFeedback;

	@Override
	protected void findContentView() {
		mFacebook = findViewById(R.id.fb_facebook);
		mTwitter = findViewById(R.id.fb_twitter);
		mGoogle = findViewById(R.id.fb_google);
		mFeedback = findViewById(R.id.fb_report);

	}

	/**
	 * Depends on findContentView having filled the four fields first, or these calls fail on null.
	 */
	@Override
	protected void initContentView() {
		mFacebook.setOnClickListener(this);
		mTwitter.setOnClickListener(this);
		mGoogle.setOnClickListener(this);
		mFeedback.setOnClickListener(this);
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.content_launcher_feecback;
	}

	@Override
	protected int getTitleText() {
		return R.string.setting_feedback_title;
	}

	/**
	 * Compares by identity with the stored views, so only those four views trigger any action.
	 */
	@Override
	public void onClick(View v) {
		if (v == mFacebook) {
			FaceBookFeedBackHelper.feedbackToFackbook(this);
		} else if (v == mTwitter) {
			TwitterFeedBackHelper.feedbackToTwitter(this);
		} else if (v == mGoogle) {
			GoogleFeedBackHelper.feedbackToGoogle(this);
		} else if (v == mFeedback) {
			startActivity(new Intent(this, FeedbackActivity.class));
		}
	}

}
