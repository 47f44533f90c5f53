/*
 * Shows the wallpapers of a WallpaperSet as full-size swipeable pages, one wallpaper per page. A
 * ThumbnailLoader supplies the bitmaps and pulls items through a WallpaperLoader. setWallpaperSet
 * must run before the pager scrolls and before resume, pause or setLoadingListener, because those
 * use the loaders it creates. Page-change callbacks move the loader's active window around the
 * current page, and the loader's callbacks rebuild the adapter when the item count changes and
 * refresh a page's image when its bitmap arrives. The data listener is told the path of the
 * current page, and the scrollable and showingIcon flags can switch off normal touch handling.
 */
package com.ralsadex.tw.tw.wallpaper;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralsadex.hawk.common.Utils;
import com.ralsadex.tw.client.views.LoadingPhotoView;
import com.ralsadex.tw.client.views.wallpaper.WallpaperViewPager;
import com.ralsadex.tw.tw.TWPath;

public class WallpaperPreView extends WallpaperViewPager {
    private static final String TAG = "WallpaperPreView";
    /**
     * Item count last reported by the loader's onSizeChanged; it is the adapter's page count and
     * the upper bound of the visible window.
     */
    private int wallpaperCount;
    private ThumbnailLoader wallpaperLoader;
    private WallpaperLoader wallpaperSource;
    private DataListener dataListener;
    /**
     * Last window sent to setActiveWindow, kept so the loader is only called when the window
     * actually moves.
     */
    private int visibleStart;
    private int visibleEnd;
    /**
     * Page to open when the adapter is first created; set through setFirstIndex.
     */
    private int firstIndex;
    private boolean scrollable = true;
    private PhotoTapListener tapListener;
    private boolean showingIcon;
    private boolean dragging;
    /**
     * Page last reported by onPageScrolled, used to pick the entry whose path is sent when the
     * scroll state changes.
     */
    private int currentPosition = 0;

    public boolean getIsDragging() {
        return dragging;
    }

    public void setScrollable(boolean bScrollable) {
        scrollable = bScrollable;
    }

    public WallpaperPreView(Context context) {
        super(context);
        initView();
    }

    public WallpaperPreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When scrolling is disabled, touches are neither handled nor intercepted here, so swipes
        // cannot change the page.
        if (scrollable) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollable) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    private void initView() {
        // Keeps one page on each side alive, so at most three LoadingPhotoView children exist for
        // findPhotoView to search.
        setOffscreenPageLimit(1);
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateVisibleRange(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Recomputing the window on every scroll frame is cheap because updateVisibleRange
                // only calls the loader when the window changes.
                updateVisibleRange(position);
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //Notify when scrolling state changes
                dragging = state == ViewPager.SCROLL_STATE_DRAGGING;
                // The path is reported on every state change, including the settle at the end of a
                // swipe, so the listener ends up with the page that stopped in view.
                final ThumbnailLoader.CacheEntry entry = wallpaperLoader.getEntry(currentPosition);
                if(entry != null && entry.item != null) notifyDataListener(currentPosition, entry.item.getPath());
            }

        });
    }

    //Notify some necessary listening events of data
    private void notifyDataListener(int pos, TWPath path) {
        if (dataListener != null) {
            dataListener.onPageSelected(pos, path);
        }
    }

    private void updateVisibleRange(int position) {
        // Before the first onSizeChanged there is no adapter and no count, so the window is left
        // alone.
        if (getAdapter() == null) {
            return;
        }
        // The window covers the page before and the page after the current one; for position 5
        // with 10 wallpapers, start is 4 and end is 7.
        int start = Utils.clamp(position - 1, 0, wallpaperCount);
        int end = Utils.clamp(position + 2, 0, wallpaperCount);

        if (start != visibleStart || end != visibleEnd) {
            // An empty range, as when there are no wallpapers, collapses the window to 0..0
            // instead of storing a reversed pair.
            if (start < end) {
                visibleStart = start;
                visibleEnd = end;
            } else {
                visibleStart = visibleEnd = 0;
            }
            Log.d(TAG, "mVisibleStart = " + visibleStart + ",mVisibleEnd = "
                    + visibleEnd);
            wallpaperLoader.setActiveWindow(visibleStart, visibleEnd);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Pages are built straight from the loader's cache; a page whose bitmap is not ready starts
     * blank and is filled later by onContentChanged.
     */
    class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return wallpaperCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final LoadingPhotoView view = new LoadingPhotoView(getContext());
            // The view id is the page position, which is how findPhotoView maps a position back to
            // its page.
            view.setId(position);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setPhotoTapListener(new uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // Taps only reach the listener once the page's image has loaded.
                    if (tapListener != null && isPhotoLoaded(position)) {
                        tapListener.onPhotoTap();
                    }
                }
            });
            final ThumbnailLoader.CacheEntry entry = wallpaperLoader.getEntry(position);
            if (entry == null || entry.bitmap == null) {
                view.setImageBitmap(null);
            } else {
                view.setImageBitmap(entry.bitmap.getBitmap());
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            final View view = (View) object;
            container.removeView(view);
        }

    }

    public void setFirstIndex(int itemIndex) {
        // Also sets currentPosition so the scroll-state callback reports the right page before any
        // scroll has happened.
        firstIndex = itemIndex;
        currentPosition = itemIndex;
    }

    public void setWallpaperSet(WallpaperSet mediaSet) {
        // The source is created with 18 and the cache with 3, and the cache preloads a range of 2
        // around the active window.
        wallpaperSource = new WallpaperLoader(getContext(), mediaSet,
                18);
        wallpaperLoader = new ThumbnailLoader(getContext(), wallpaperSource,
                3);
        wallpaperLoader.setPreloadRange(2);

        wallpaperLoader.setListener(new ThumbnailLoader.PageCacheListener() {

            @Override
            public void onSizeChanged(int count) {
                // Only a real change in count rebuilds the pager.
                if (wallpaperCount != count) {
                    wallpaperCount = count;
                    if (getAdapter() == null) {
                        // On the first size report, create the adapter, then place the window and
                        // the current item at firstIndex.
                        setAdapter(new PhotoPagerAdapter());
                        updateVisibleRange(firstIndex);
                        setCurrentItem(firstIndex);
                    } else {
                        // On later changes the current page is clamped to the new last index
                        // before the adapter is replaced; on page 7 when the count drops from 10
                        // to 4, the pager reopens at page 3.
                        int position = Utils.clamp(getCurrentItem(), 0, count - 1);
                        setAdapter(new PhotoPagerAdapter());
                        setCurrentItem(position);
                        updateVisibleRange(getCurrentItem());
                    }
                }
            }

            @Override
            public void onContentChanged(int pos) {

                // Only pages currently instantiated are updated; other pages pick up the bitmap
                // when instantiateItem runs.
                final LoadingPhotoView view = findPhotoView(pos);
                if (view != null) {
                    final ThumbnailLoader.CacheEntry entry = wallpaperLoader.getEntry(pos);
                    if (entry == null || entry.bitmap == null) {
                        view.setImageBitmap(null);
                    } else {
                        view.setImageBitmap(entry.bitmap.getBitmap());
                    }
                    // make sure the page information is same as current one
                    if (pos == getCurrentItem() && entry != null && entry.item != null) {
                        notifyDataListener(pos, entry.item.getPath());
                    }

                }
            }
        });
    }

    public void setOnPhotoTapListener(PhotoTapListener listener) {
        tapListener = listener;
    }

    public void setLoadingListener(WallpaperLoadingListener listener) {
        wallpaperSource.setLoadingListener(listener);
    }

    public int getWallpaperSize() {
        return wallpaperCount;
    }

    private boolean isPhotoLoaded(int pos) {
        return findPhotoView(pos).isImageLoaded();
    }

    public LoadingPhotoView findPhotoView(int position) {
        LoadingPhotoView view;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Every child is cast to LoadingPhotoView, so no other kind of child may be added to
            // this pager.
            view = (LoadingPhotoView) getChildAt(i);
            if (view.getId() == position) {
                return view;
            }
        }
        // Null means the page is outside the instantiated pages.
        return null;
    }

    public ImageView getCurImageView() {
        LoadingPhotoView view = findPhotoView(getCurrentItem());

        return view == null ? null : view.getPhotoView();
    }

    public void setDataListener(DataListener listener) {
        dataListener = listener;
    }

    public void setShowingIcon(boolean showHide){
        showingIcon = showHide;
    }

    public void resume() {
        wallpaperLoader.resume();
        wallpaperSource.resume();
    }

    public void pause() {
        // Stops the two loaders in the reverse of the order in which resume starts them.
        wallpaperSource.pause();
        wallpaperLoader.pause();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the page listener and all loader listeners so later loader callbacks no longer
        // reach this view.
        clearOnPageChangeListeners();
        wallpaperLoader.setListener(null);
        wallpaperSource.setLoadingListener((WallpaperLoadingListener) null);
        wallpaperSource.setLoadListener((WallpaperLoader.WallpaperLoadListener) null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // while the icon is showing, touches only report a tap on release
        if (showingIcon) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                if (tapListener != null) {
                    tapListener.onPhotoTap();
                }
            }
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    public interface DataListener {
        void onPageSelected(int curPos, TWPath path);
    }


    public interface PhotoTapListener {

        void onPhotoTap();
    }
}
