package com.ralsadex.tw.core.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralsadex.tw.client.views.banner.SlidePagerPointsView;
import com.ralsadex.tw.tw.api.BannerApi.BannerEntity;
import com.ralsadex.tw.tw.banner.BannerImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The top banner of the online theme page: its banners in a pager that moves on by itself every
 * few seconds while shown, with one point per banner below.
 */
public class BannerView extends FrameLayout {
    private static final long SWITCH_DELAY = 4000;

    public interface OnBannerItemClickListener {
        void onBannerClick(String id, String packageName);
    }

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BannerEntity.DataBean.NewbannerBean.ItemBean> items = new ArrayList<>();
    private final List<BannerImageView> imageViews = new ArrayList<>();
    private SlidePagerPointsView pointsView;
    private OnBannerItemClickListener listener;
    private boolean shown;

    private final Runnable switcher = new Runnable() {
        @Override
        public void run() {
            if (shown && items.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size(), true);
                handler.postDelayed(this, SWITCH_DELAY);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pointsView != null) {
                    pointsView.refreshPoints(items.size(), position);
                }
            }
        });
    }

    /**
     * Without an exact height the banner is as high as its pictures are cut (BannerBitmapLoader's
     * small type: 5/12 of the width), as the pager in it has no height of its own.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = (int) (0.41666666F * MeasureSpec.getSize(widthMeasureSpec));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setSlidePagerPointsView(SlidePagerPointsView pointsView) {
        this.pointsView = pointsView;
    }

    public void setBannerItemClickListener(OnBannerItemClickListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public void setBannerImageList(List<?> bannerItems) {
        shutdown();
        items.clear();
        items.addAll((List<BannerEntity.DataBean.NewbannerBean.ItemBean>) bannerItems);
        imageViews.clear();
        for (int i = 0; i < items.size(); i++) {
            BannerEntity.DataBean.NewbannerBean.ItemBean item = items.get(i);
            BannerImageView imageView = new BannerImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setUri(item.getBannerUrl());
            imageView.setBannerData(item);
            imageView.setType(i);
            imageView.setOnBannerImageClickListener(new BannerImageView.OnBannerImageClickListener() {
                @Override
                public void onBannerClick(BannerEntity.DataBean.NewbannerBean.ItemBean bannerData, int position) {
                    if (listener != null) {
                        listener.onBannerClick(bannerData.getId(), bannerData.getPackageName());
                    }
                }
            });
            imageViews.add(imageView);
        }
        pager.setAdapter(new BannerAdapter());
    }

    /**
     * Starts moving through the banners.
     */
    public void show() {
        if (!shown) {
            shown = true;
            handler.postDelayed(switcher, SWITCH_DELAY);
        }
    }

    public void hide() {
        shown = false;
        handler.removeCallbacks(switcher);
    }

    /**
     * Stops moving and the loads of the banner pictures.
     */
    public void shutdown() {
        hide();
        for (BannerImageView imageView : imageViews) {
            imageView.stop();
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BannerImageView imageView = imageViews.get(position);
            container.addView(imageView);
            imageView.load();
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
