/*
 * Screen that runs a one-key boost. onCreate starts OneKeyBoostHandler's countdown and passes the
 * duration it computes to OneKeyCleanAnimView, so the number and the animation run for about the
 * same time. Each onProgress from the handler arrives on the main thread and writes the raw number
 * into sizeText. When the animation ends, onAnimationFinished fades in the finish text and the ad
 * container and fades out the data layout and the title. onDestroy tears down the handler and ad
 * loader singletons.
 */
package com.evlarix.cleanplugln.boost;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.evlarix.ads.NativeAdLoader;
import com.evlarix.cleanplugln.ResourceIds;
import com.evlarix.cleanplugln.memory.OneKeyBoostHandler;

public class CleanDetailsActivity extends Activity
		implements View.OnClickListener, OneKeyBoostHandler.BoostListener,
		OneKeyCleanAnimView.AnimationFinishListener {

	private View backButton;
	private TextView sizeText;
	private OneKeyCleanAnimView animView;
	private View memoryFinishText;
	private View	dataLayout;
	private ViewGroup adContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NativeAdLoader.init(this);
		setContentView(ResourceIds.Layout.clean_one_key_boost_detail);
		
		backButton = findViewById(ResourceIds.Id.back);
		backButton.setOnClickListener(this);

		sizeText = (TextView) findViewById(ResourceIds.Id.clean_data);
		animView = (OneKeyCleanAnimView) findViewById(ResourceIds.Id.clean_anim_view);
		memoryFinishText = findViewById(ResourceIds.Id.clean_memory_finish_text);
		dataLayout = findViewById(ResourceIds.Id.clean_data_layout);
		View finishView = findViewById(ResourceIds.Id.onekey_finish);
		
		OneKeyBoostHandler.init();
		// start must come before getDuration because start is what computes the duration; on a
		// fresh instance the other order would hand 0 ms to the animation.
		OneKeyBoostHandler.getInstance().start(this);
		long duration = OneKeyBoostHandler.getInstance().getDuration();
		// finishView is the anchor that the finish icon flies toward and shrinks to in the
		// animation's last phase.
		animView.startCleanAnimation(duration, finishView, this);
		adContainer = (ViewGroup)findViewById(ResourceIds.Id.native_ad_container);
		NativeAdLoader.getInstance().loadAd(adContainer);
	}

	@Override
	public void onProgress(float percent) {
		// The float is shown as is, e.g. 132.7.
		sizeText.setText(percent + "");
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		OneKeyBoostHandler.destroy();
		NativeAdLoader.getInstance();
		NativeAdLoader.destroy();
	}
	

	@Override
	public void onAnimationFinished() {
		AlphaAnimation showAlpha = new AlphaAnimation(0f, 1f);
		// Fill-after keeps the end alpha once the 200 ms run is over; without it the views would
		// jump back to their old opacity.
		showAlpha.setFillAfter(true);
		showAlpha.setDuration(200);
		memoryFinishText.setVisibility(View.VISIBLE);
		memoryFinishText.startAnimation(showAlpha);
		adContainer.setVisibility(View.VISIBLE);
		adContainer.startAnimation(showAlpha);

		AlphaAnimation hideAlpha = new AlphaAnimation(1f, 0f);
		hideAlpha.setFillAfter(true);
		hideAlpha.setDuration(200);
		// One hide animation object is shared by both views, so they fade out in step.
		dataLayout.startAnimation(hideAlpha);
		findViewById(ResourceIds.Id.title).startAnimation(hideAlpha);
	}


	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
	}


	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, 0);
	}


}
