/*
 * Loads one Facebook native ad at a time and shows it inside a caller's container. init must run
 * before getInstance. loadAd releases the previous ad, then creates and loads a new one on a
 * dedicated worker thread. When the SDK reports onAdLoaded, a single reused view is bound with
 * NativeAdViewBinder and added to the container on that container's own thread. The fields
 * nativeAd, adView and container are shared between the worker thread, the SDK callbacks and those
 * UI posts.
 */
package com.evlarix.ads;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

public class NativeAdLoader implements AdListener {
    private Context appContext;

    private static NativeAdLoader instance;
    /**
     * A single worker thread is started at class load and serves every instance; destroy clears
     * the singleton but leaves this thread running.
     */
    private static HandlerThread  workThread = new HandlerThread("work_thread");
    private static Handler        workHandler;

    private NativeAd  nativeAd;
    private View      adView;
    private ViewGroup container;
    private final String logTag = "AdModuleSdk";

    static {
        workThread.start();
        workHandler = new Handler(workThread.getLooper());
    }

    private NativeAdLoader(Context context) {
        appContext = context;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new NativeAdLoader(context);
        }
    }

    /**
     * Throws until init has been called, and throws again after destroy until init is called anew.
     */
    public static NativeAdLoader getInstance() {
        if (instance == null) {
            throw new RuntimeException("init AdModuleSdk first!");
        }
        return instance;
    }

    public void loadAd(final ViewGroup adContainer) {
        // The release's cleanup is posted before the load below, and the worker runs posts in
        // order, so the cleanup clears nativeAd before the new ad is assigned rather than
        // destroying it.
        releaseAd();
        final Context context = appContext;
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                nativeAd = new NativeAd(context, "YOUR_PLACEMENT_ID");
                nativeAd.setAdListener(NativeAdLoader.this);
                // With a null container the ad object is created but never loaded, so no load
                // callback follows.
                if (adContainer != null) {
                    container = adContainer;
                    nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
                }
            }
        });

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.i(logTag, "Ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores callbacks for any ad other than the current one, such as an ad that a newer
        // loadAd or releaseAd has replaced.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
        final NativeAd loadedAd = nativeAd;
        // The ad is unregistered here before bindAdView registers the view again, so it is never
        // registered twice.
        loadedAd.unregisterView();
        if (adView == null) {
            // The view is inflated once and reused for every later ad.
            adView = NativeAdViewBinder.inflateAdView(appContext);
        }
        final ViewGroup target = container;
        if (target != null) {
            // Binding and adding are posted to the container so they run on the thread that owns
            // its view hierarchy.
            target.post(new Runnable() {
                @Override
                public void run() {
                    NativeAdViewBinder.bindAdView(loadedAd, adView, appContext);
                    // A view can have only one parent, so a reused view is first detached from the
                    // container it was last added to.
                    if (adView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    target.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Cleared so each container receives only one ad; showing another ad needs a
                    // new loadAd call.
                    container = null;
                }
            });
        }

        loadedAd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN is logged, and returning false lets the touch continue to the
                // views' own handling.
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    int viewId = view.getId();
                    if (viewId == AdResources.AdIds.native_ad_call_to_action) {
                        Log.d(logTag, "Call to action button clicked");
                    } else if (viewId == AdResources.AdIds.native_ad_media) {
                        Log.d(logTag, "Main image clicked");
                    } else {
                        Log.d(logTag, "Other ad component clicked");
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.i(logTag, "Ad Clicked");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(logTag, "onLoggingImpression");
    }

    /**
     * Releases the current ad and drops the context, container and singleton; init must be called
     * again before the next getInstance.
     */
    public static void destroy() {
        if (instance != null) {
            instance.releaseAd();

            instance.container = null;
            instance.appContext = null;
            instance = null;
        }
    }

    private void releaseAd() {
        final NativeAd released = nativeAd;
        if (released != null) {
            // The ad that is current now is unregistered and destroyed at once; the posted step
            // below then clears the field on the worker thread, in order with any queued load.
            released.unregisterView();
            released.destroy();
        }
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                // An ad created by a load that was still queued is released here.
                if (nativeAd != null && nativeAd != released) {
                    nativeAd.unregisterView();
                    nativeAd.destroy();
                }
                nativeAd = null;
            }
        });
    }

}
