/*
 * Builds and fills the on-screen view for a loaded native ad. inflateAdView creates the layout
 * without a parent. bindAdView finds the title, body, call-to-action and media views, copies the
 * ad's text into them, sizes the media view from the cover image and registers the whole view with
 * the ad. NativeAdLoader calls both and adds the result to its container.
 */
package com.evlarix.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;

public class NativeAdViewBinder {

    public static View inflateAdView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A null root with attachToRoot false returns a detached view whose root layout parameters
        // from the XML are not applied; NativeAdLoader supplies match-parent width and
        // wrap-content height when adding it.
        return inflater.inflate(AdResources.AdLayouts.ad_native_view, null, false);
    }

    /**
     * The layout must contain every AdIds view used below; otherwise findViewById returns null and
     * the calls on it throw.
     */
    public static void bindAdView(final NativeAd nativeAd, View adView, Context context) {

        TextView nativeAdTitle = (TextView) adView.findViewById(AdResources.AdIds.native_ad_title);
        TextView nativeAdBody = (TextView) adView.findViewById(AdResources.AdIds.native_ad_body);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(AdResources.AdIds.native_ad_media);

        // This listener only logs media playback events and changes no state.
        nativeAdMedia.setListener(new MediaViewListener() {
            @Override
            public void onVolumeChange(MediaView mediaView, float volume) {
                Log.i(NativeAdViewBinder.class.toString(), "MediaViewEvent: Volume " + volume);
            }

            @Override
            public void onPause(MediaView mediaView) {
                Log.i(NativeAdViewBinder.class.toString(), "MediaViewEvent: Paused");
            }

            @Override
            public void onPlay(MediaView mediaView) {
                Log.i(NativeAdViewBinder.class.toString(), "MediaViewEvent: Play");
            }

            @Override
            public void onFullscreenBackground(MediaView mediaView) {
                Log.i(NativeAdViewBinder.class.toString(), "MediaViewEvent: FullscreenBackground");
            }

            @Override
            public void onFullscreenForeground(MediaView mediaView) {
                Log.i(NativeAdViewBinder.class.toString(), "MediaViewEvent: FullscreenForeground");
            }

            @Override
            public void onExitFullscreen(MediaView mediaView) {
                Log.i(NativeAdViewBinder.class.toString(), "MediaViewEvent: ExitFullscreen");
            }

            @Override
            public void onEnterFullscreen(MediaView mediaView) {
                Log.i(NativeAdViewBinder.class.toString(), "MediaViewEvent: EnterFullscreen");
            }

            @Override
            public void onComplete(MediaView mediaView) {
                Log.i(NativeAdViewBinder.class.toString(), "MediaViewEvent: Completed");
            }
        });
        // Use the Auto Play option in the SDK to automatically play Video.
        // Use the Mobile option in the SDK to Auto Play video in a mobile network.
        nativeAdMedia.setAutoplay(AdSettings.isVideoAutoplay());
        nativeAdMedia.setAutoplayOnMobile(AdSettings.isVideoAutoplayOnMobile());

        // The button is made visible on each bind and shows the ad's call-to-action text.
        Button nativeAdCallToAction = (Button) adView.findViewById(AdResources.AdIds.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(View.VISIBLE);

        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdBody.setText(nativeAd.getAdBody());

        // The cover's width and height set the media view's aspect ratio below.
        NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
        int width = adCoverImage.getWidth();
        int height = adCoverImage.getHeight();

        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        int adWith;
        // Before the view has been laid out its width is 0, so the screen width is used instead.
        if(adView.getWidth() > 0){
            adWith = adView.getWidth();
        } else {
            adWith = dm.widthPixels;
        }
        // Keep the cover's aspect ratio, capped at a third of the screen height
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(adWith, Math.min((int) ((double) adWith / width * height), dm.heightPixels / 3));
        // Example: a width of 1080 and a 1200x628 cover give 1080/1200*628 = 565.2, truncated to
        // 565, which is under the 640 cap on a 1920-pixel-tall screen; a square cover would give
        // 1080 and be capped at 640.
        nativeAdMedia.setLayoutParams(params);
        nativeAdMedia.setNativeAd(nativeAd);

        // Registered last, after all content is set; NativeAdLoader unregisters the ad before the
        // next bind.
        nativeAd.registerViewForInteraction(adView);
    }
}
