package ru.mail.android.mytarget.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import ru.mail.android.mytarget.nativeads.banners.NativePromoBanner;

/**
 * Stand-in for myTarget's NativePromoAd: no ad server is called; every load answers with no ad.
 * The answer comes later, posted to the main thread, so a listener set right after load() hears
 * it.
 */
public class NativePromoAd {
    /** The reason given with every answer. */
    public static final String NO_AD = "No ad";

    private final int slotId;
    private final Context context;
    private boolean autoLoadImages;
    private NativePromoAdListener listener;
    private View registeredView;

    public NativePromoAd(int slotId, Context context) {
        this.slotId = slotId;
        this.context = context;
    }

    public void setAutoLoadImages(boolean autoLoadImages) {
        this.autoLoadImages = autoLoadImages;
    }

    public void setListener(NativePromoAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(NO_AD, NativePromoAd.this);
                }
            }
        });
    }

    /** The loaded banner; null, since no ad is ever loaded. */
    public NativePromoBanner getBanner() {
        return null;
    }

    public void registerView(View view) {
        this.registeredView = view;
    }

    public void unregisterView() {
        this.registeredView = null;
    }

    /**
     * Hears a load: b(ad) when an ad was loaded, a(reason, ad) when none was, a(ad) on a click.
     */
    public interface NativePromoAdListener {
        void b(NativePromoAd ad);

        void a(NativePromoAd ad);

        void a(String reason, NativePromoAd ad);
    }
}
