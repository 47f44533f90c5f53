/*
 * Adapts the MyTarget native ad library to the SDK's campaign model, acting only when its classes
 * are present at run time. a(Object...) must run first to store the Context and placement id;
 * a(listener) then creates and loads the NativePromoAd. The inner listener turns a loaded banner
 * into one CampaignEx and delivers it to the stored listener. Views are registered and
 * unregistered per campaign, a() unregisters every stored campaign and empties the list, and an
 * optional task is timed from load start to load result.
 */
package com.mobvista.msdk.base.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.mobvista.msdk.base.e.e;
import com.mobvista.msdk.base.e.i;
import com.mobvista.msdk.base.entity.CampaignEx;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.d;

import java.util.ArrayList;
import java.util.List;

import ru.mail.android.mytarget.nativeads.NativePromoAd;
import ru.mail.android.mytarget.nativeads.banners.NativePromoBanner;
import ru.mail.android.mytarget.nativeads.views.ContentStreamAdView;

public class c {

	public static final String a = c.class
			.getSimpleName();
	private NativePromoAd f;
	private Context d;

	private String e_3;
	private com.mobvista.msdk.base.common.task.c j;
	/**
	 * Start time in ms, set only when a task is present; the inner listener subtracts it to report
	 * load time.
	 */
	private long k;
	private a g;
	/**
	 * Delivery mode read by the inner listener on a successful load.
	 */
	private int i_3;
	private com.mobvista.msdk.out.b c_3;

	/**
	 * Campaigns from the latest successful load, replaced on each success and emptied by a().
	 */
	public List<CampaignEx> b;
	/**
	 * Campaign last passed to register or unregister; the inner listener's a(NativePromoAd)
	 * reports it back.
	 */
	private CampaignEx h;

	public void a(com.mobvista.msdk.base.common.task.c task) {
		this.j = task;
	}

	public void a(int adType) {
		this.i_3 = adType;
	}

	/**
	 * Expects a Context and a placement id.
	 */
	public boolean a(Object... arg) {
		if (c()) {
			try {
				g = new a();
				// arg[0] must be a Context and arg[1] a String; a wrong type or fewer than two
				// arguments throws, and the catch turns that into false.
				d = (Context) arg[0];
				e_3 = (String) arg[1];
				// A null or empty id returns false, but the fields have already been set.
				return !TextUtils.isEmpty(e_3);

			} catch (Exception e1) {
				return false;
			}
		} else {
			e.c(a, "Try to load ad mytarget server not found.");
		}
		return false;
	}

	public boolean a(com.mobvista.msdk.out.b listener) {
		this.b(listener);
		try {
			e.e("mytarada", "====mytarget---try+mytarada");
			Class.forName("ru.mail.android.mytarget.nativeads.NativePromoAd");
			Class.forName("ru.mail.android.mytarget.nativeads.views.ContentStreamAdView");
			e.e("mytarada", "====mytarget+++try+mytarada");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
			e.e("mytarada", "====mytarget---catch+mytarada");
			if(this.b() != null) {
				this.b().a("ClassNotFound: added to your project?");
			}
			return false;
		}
		e.e("mytarada", "====mytarget+mytarada");
		// parseInt throws NumberFormatException, uncaught here, if the id is null because
		// a(Object...) never ran, or if it is not numeric; "123" gives 123.
		f = new NativePromoAd(Integer.parseInt(e_3),d);
		f.setAutoLoadImages(true);
		if (j != null) {
			// k is set only with a task, and without one the inner listener does not read it
			// either.
			k = System.currentTimeMillis();
			j.c(1);
			j.a(7);
		}

		f.load();
		f.setListener(g);
		e.e("mytarada", "====mytarget+========mytarada");
		return true;
	}

	/**
	 * The cast throws ClassCastException for a Campaign that is not a CampaignEx; a view is
	 * registered only for a NativePromoAd paired with a ContentStreamAdView, otherwise only h
	 * changes.
	 */
	public void a(Campaign campaignex, View view) {
		if (c()) {
			this.h = (CampaignEx) campaignex;

			if (this.h.getNativead() instanceof NativePromoAd) {
				NativePromoAd nativeAd = (NativePromoAd) h.getNativead();

				if (view instanceof ContentStreamAdView) {
					ContentStreamAdView streamAdView = (ContentStreamAdView) view;
					nativeAd.registerView(streamAdView);
				}
			}
		}
	}

	/**
	 * The extra view list is not used.
	 */
	public void a(Campaign campaignex, View view,
			List<View> list) {
		a(campaignex, view);
	}

	public void b(Campaign campaignex, View view) {
		return;
	}

	/**
	 * Unregisters the campaign's NativePromoAd; the view and the list are not used.
	 */
	public void b(Campaign campaignex, View view,
			List<View> list) {
		if (c()) {
			this.h = (CampaignEx) campaignex;

			if (this.h.getNativead() instanceof NativePromoAd) {
				NativePromoAd nativeAd = (NativePromoAd) h.getNativead();
				nativeAd.unregisterView();
			}
		}
	}

	public void a() {
		if (b != null && b.size() > 0) {
			for (CampaignEx campaign : b) {
				// The unchecked cast holds for campaigns built by the inner listener, which stores
				// the NativePromoAd itself.
				NativePromoAd nativeAd = (NativePromoAd) campaign.getNativead();
				nativeAd.unregisterView();
			}
			this.b.clear();
		}
	}

	public com.mobvista.msdk.out.b b() {
		return c_3;
	}

	public void b(com.mobvista.msdk.out.b listener) {
		this.c_3 = listener;
	}

	/**
	 * True only when both MyTarget classes load; setup, register and unregister check it before
	 * touching them.
	 */
	private boolean c() {
		try {
			Class.forName("ru.mail.android.mytarget.nativeads.NativePromoAd");
			Class.forName("ru.mail.android.mytarget.nativeads.views.ContentStreamAdView");
			return true;
		} catch (ClassNotFoundException e1) {

		}
		return false;
	}

	class a implements NativePromoAd.NativePromoAdListener {

		@Override
		public void b(NativePromoAd ad) {
			if (ad != null) {
				if(c.this.j != null){
					// Elapsed load time in ms as a string: a start of 1000 and a current time of
					// 1250 give "250".
					c.this.j.a(""+(System.currentTimeMillis() - c.this.k));
					c.this.j.b();
				}
				CampaignEx campaignex = new CampaignEx();
				NativePromoBanner campaignex1 = (NativePromoBanner)ad.getBanner();

                // Image url, icon url, title, description and CTA text must all be non-null;
                // otherwise an error is reported and no campaign is kept.
                if (campaignex1.getImage() != null
                        && campaignex1.getImage().getUrl() != null
                        && campaignex1.getIcon() != null
                        && campaignex1.getIcon().getUrl() != null
                        && campaignex1.getTitle() != null
                        && campaignex1.getDescription() != null
                        && campaignex1.getCtaText() != null) {
                    String bigImageUrl = campaignex1.getImage().getUrl();
                    String imageUrl = campaignex1.getIcon().getUrl();
                    String title = campaignex1.getTitle();
                    String desc = campaignex1.getDescription();
                    String callToAction = campaignex1.getCtaText();
                    float rating = campaignex1.getRating();
                    List<Campaign> campaignexs = new ArrayList<Campaign>();

                    // The new list replaces the previous one, so a later a() unregisters only this
                    // load's ad.
                    c.this.b = new ArrayList<>();

                    campaignex.setImageUrl(bigImageUrl);
                    campaignex.setIconUrl(imageUrl);
                    campaignex.setAppName(title);
                    campaignex.setAppDesc(desc);
                    campaignex.setType(7);
                    campaignex.setNativead(ad);
                    campaignex.setTemplate(2);
                    campaignex.setRating(rating);
                    campaignex.setAdCall(callToAction);
                    Drawable bigImageDrawable = i.a(campaignex1.getImage().getBitmap());
                    Drawable iconDrawable = i.a(campaignex1.getIcon().getBitmap());
                    // Drawables are set only when i.a returns non-null for the loaded bitmaps.
                    if (bigImageDrawable != null) {
                        campaignex.setBigDrawable(bigImageDrawable);
                    }
                    if (iconDrawable != null) {
                        campaignex.setIconDrawable(iconDrawable);
                    }
                    c.this.b.add(campaignex);
                    campaignexs.add(campaignex);

                    // Mode 0 passes the one-element list; mode 1 passes one d holding the stored
                    // list and the value 2; any other mode gets no success callback.
                    if (c.this.b() != null && c.this.i_3 == 0) {
                        c.this.b().a(campaignexs);
                    } else if (c.this.b() != null && c.this.i_3 == 1) {
                        d nativeAd = new d();
                        nativeAd.a(c.this.b);
                        nativeAd.a(2);
                        List<d> list = new ArrayList<>();
                        list.add(nativeAd);
                        c.this.b().b(list);
                    }
                } else if(c.this.b() != null) {
                    c.this.b().a("MyTarget data is err");
                }

			}
		}


		@Override
		public void a(NativePromoAd arg0) {
			if (c.this.b() != null) {
				// Reports h, the campaign last registered or unregistered, which is not
				// necessarily the one built from this ad.
				c.this.b().a(c.this.h);
			}
		}

		@Override
		public void a(String reason, NativePromoAd arg1) {
			if (c.this.b() != null) {
				// The error text puts a fixed prefix before MyTarget's reason.
				c.this.b().a("mytarget load error msg:"+reason);
			}
		}
	}
}
