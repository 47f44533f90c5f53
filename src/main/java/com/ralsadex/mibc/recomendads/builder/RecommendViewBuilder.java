/*
 * Builds the views for recommended ads. buildView inflates one item view per AdsItem, with a
 * Glide-loaded rounded icon and a title. buildLayout inflates the container anchored at the
 * bottom, and loadBitmap fetches an icon synchronously with a bundled fallback. prepareLocalAds
 * fills adViews with clickable image views, and getRandomAdView picks one of them, so
 * prepareLocalAds must run first. One lazily created instance is shared through getInstance.
 */
package com.ralsadex.mibc.recomendads.builder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralsadex.mibc.recomendads.R;
import com.ralsadex.mibc.recomendads.model.AdsItem;
import com.ralsadex.mibc.recomendads.model.AppAdsItem;
import com.ralsadex.mibc.recomendads.view.RecommendItemView;
import com.ralsadex.mibc.recomendads.view.RecommendLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutionException;

public class RecommendViewBuilder implements ViewBuilder {
    /**
     * Public and created without locking; getInstance returns whatever is stored here.
     */
    public static RecommendViewBuilder instance;

    /**
     * iconView and titleView refer only to the views of the latest buildView call, because each
     * call overwrites them.
     */
    private ImageView iconView;
    private TextView titleView;
    /**
     * Null until prepareLocalAds first runs, and replaced as a whole on each later call.
     */
    private List<View> adViews;
    public static RecommendViewBuilder getInstance() {
        if (instance == null) {
            instance = new RecommendViewBuilder();
        }
        return instance;
    }

    @Override
    public View buildView(Context context, AdsItem item) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent, so the layout params of the XML root are not applied, and the
        // cast needs that root to be a RecommendItemView.
        RecommendItemView itemView = (RecommendItemView) inflater.inflate(R.layout.layout_item_view, null);

        iconView = (ImageView) itemView.findViewById(R.id.item_icon);
        titleView = (TextView) itemView.findViewById(R.id.item_text);

        loadIcon(context, item.getIcon(), iconView);
        titleView.setText(item.getTitle());
        // This cast limits buildView to AppAdsItem instances; any other AdsItem subtype throws
        // ClassCastException.
        itemView.setParams((AppAdsItem) item);
        return itemView;
    }

    /**
     * Loads asynchronously at the icon size in pixels, showing the placeholder drawable until then
     * and the same drawable on error. The disk cache keeps the transformed result.
     */
    private void loadIcon(Context context, String url, ImageView imageView) {
        int iconSize = context.getResources().getDimensionPixelSize(R.dimen.recommend_icon_size);
        Glide.with(context)
                .load(url).asBitmap()
                .override(iconSize, iconSize)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.drawable.bg_recommend_item_icon)
                .error(R.drawable.bg_recommend_item_icon)
                .centerCrop()
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Show the loaded icon with rounded corners
                        int radius = context.getResources().getDimensionPixelSize(R.dimen.recommend_image_radius);
                        RoundedBitmapDrawable bitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        bitmapDrawable.setCornerRadius(radius);
                        imageView.setImageDrawable(bitmapDrawable);
                    }
                });
    }

    /**
     * Width matches the parent and height comes from a dimension resource. These FrameLayout
     * params only take effect under a FrameLayout parent, where the gravity centres the layout
     * horizontally at the bottom.
     */
    public View buildLayout(Context context) {
        int layoutHeight = context.getResources().getDimensionPixelSize(R.dimen.recommend_layout_height);
        LayoutInflater inflater = LayoutInflater.from(context);
        RecommendLayout layout = (RecommendLayout) inflater.inflate(R.layout.layout_recommend_view, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight
        );
        lp.gravity = (Gravity.CENTER | Gravity.BOTTOM);
        layout.setLayoutParams(lp);
        return layout;
    }

    /**
     * get() waits on the calling thread until the load finishes. Integer.MIN_VALUE for both sizes
     * is Glide's original-size marker. An interrupted or failed load leaves bitmap null, so the
     * bundled icon is returned instead.
     */
    public Bitmap loadBitmap(Context context, String url) {
        int iconSize = context.getResources().getDimensionPixelSize(R.dimen.recommend_icon_size);
        Bitmap bitmap = null;
        try {
            bitmap = Glide.with(context)
                    .load(url).asBitmap()
                    .override(iconSize, iconSize)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.drawable.bg_recommend_item_icon)
                    .error(R.drawable.bg_recommend_item_icon)
                    .centerCrop()
                    .into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_recommend);
        }
        return bitmap;
    }


    /**
     * Rebuilds adViews from scratch: one inflated view per item, its icon loaded by Glide, and a
     * click calling item.doAction with the given source. An empty list leaves adViews empty, not
     * null.
     */
    public void prepareLocalAds(final Context context, List<AppAdsItem> list, final String source) {
        adViews = new ArrayList<>();
        for (final AppAdsItem item : list) {
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View adView = inflater.inflate(R.layout.local_hiboost_native_ad_layout_content, null);

            ImageView contentImage = (ImageView) adView.findViewById(R.id.contentad_image);
            Glide.with(context).load(item.getIcon())
                    .into(contentImage);
            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.doAction(context, source);
                }
            });
            adViews.add(adView);
        }
    }

    /**
     * Returns null when prepareLocalAds has not run or produced no views. A single view is
     * returned directly. With three views, nextInt(3) picks index 0, 1 or 2 with equal chance.
     */
    public View getRandomAdView(){
        View v = null;
        if(adViews != null && adViews.size() != 0){
            if(adViews.size() == 1){
                v = adViews.get(0);
            }else{
                int index = new Random().nextInt(adViews.size());
                Log.d("ads.view", "getHiboostLocalAdView: RecommendViewBuilder index="+index);
                v = adViews.get(index);
            }
        }
        return v;
    }
}
