/*
 * A RecyclerView that shows themes in a three-column grid, optionally mixed with a top banner row,
 * content banner rows and section title rows. displayState decides where those rows sit and how
 * wide each one is; in theme-only mode, adapter positions are theme indices. ThemeGrid supplies a
 * slot per theme index and calls back through onCountChanged, which rebuilds the whole layout, and
 * onSlotLoaded, which refreshes one row. After every layout and scroll, updateWindow turns the
 * visible adapter positions into a theme index range for ThemeGrid.setVisibleRange. setThemeSet
 * must run before resume, pause, destroy, setThemeLoadingListener or detachment, because those use
 * the loaders it creates.
 */
package com.ralsadex.tw.tw.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.tw.client.AppResources;
import com.ralsadex.tw.client.views.banner.SlidePagerPointsView;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.RecyclableBitmap;
import com.ralsadex.tw.core.common.statistics.StatisticsMethod;
import com.ralsadex.tw.core.view.BannerView;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.api.BannerApi.BannerEntity;
import com.ralsadex.tw.tw.banner.BannerImageView;
import com.ralsadex.tw.tw.theme.network.NetworkThemeData;
import com.ralsadex.tw.tw.theme.network.NetworkThemeItem;

public class ThemeShowView extends RecyclerView implements ThemeGrid.Listener {

    private static final String TAG = "ThemeShowView";

    /**
     * Row types returned by getItemViewType; an unknown type is created as a theme item and is not
     * bound.
     */
    private static final int TYPE_THEME_ITEM = 1;
    private static final int TYPE_TOP_BANNER = 2;
    private static final int TYPE_BANNER = 3;
    private static final int TYPE_TITLE = 4;

    /**
     * Theme count from the last onCountChanged; while it is 0 the adapter reports no rows at all,
     * banners included.
     */
    private int size;
    /**
     * True between resume and pause; the top banner is shown only while this is set and row 0 is
     * the first visible child.
     */
    private boolean visible;
    /**
     * Adapter positions of the first and last children seen by the previous updateWindow;
     * refreshLayout sets both to -1 so the next call cannot be skipped as unchanged.
     */
    private int lastFirstPosition, lastLastPosition;
    /**
     * Half-open theme index range last passed to setVisibleRange; both are 0 when the range is
     * empty.
     */
    private int windowStart, windowEnd;
    private ThemeDataLoader themeSetManager;
    private ThemeGrid themeLoader;
    private ThemeDisplayState displayState;
    /**
     * Content banner image views keyed by the adapter position they were bound at; a view rebound
     * at another position is stored again under the new key.
     */
    private SparseArray<BannerImageView> bannerViews = new SparseArray<>();
    private BannerView.OnBannerItemClickListener topBannerClickListener;
    private BannerImageView.OnBannerImageClickListener contentBannerClickListener;
    /**
     * The one cached top-banner holder, reused by createTopBannerViewHolder until clearTopBanner
     * drops it.
     */
    private ThemeViewHolder topBannerViewHolder;
    private OnShowViewClickListener showViewClickListener;
    private LayoutInflater inflater;

    public interface OnShowViewClickListener {
        void onClick(TWPath path);
    }

    public ThemeShowView(Context context) {
        this(context, null);
    }

    public ThemeShowView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ThemeShowView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Creates a new loader pair and registers this view as the grid's listener, so count and slot
     * changes drive adapter updates.
     */
    public void setThemeSet(ThemeSet themeSet) {
        themeSetManager = new ThemeDataLoader(getContext(), themeSet);
        themeLoader = new ThemeGrid(getContext(), themeSetManager);
        themeLoader.setListener(this);
    }

    public void setBannerData(BannerEntity bannerEntity) {
        // Clearing the cached holder stops the old BannerView and makes the next top-banner row
        // inflate a new BannerView rather than reuse the old one.
        clearTopBanner();
        bindBannerData(bannerEntity);
    }

    /**
     * Without an item animator, the notifyItemChanged calls from slot loads swap rows in place
     * with no change animation.
     */
    private void initView() {
        setItemAnimator(null);
        displayState = new ThemeDisplayState();
        inflater = LayoutInflater.from(getContext());
        setAdapter(new ThemeAdapter());
        setLayoutManager(getThemeLayoutManager());
    }

    /**
     * Each banner kind present in the entity is stored and shown; each kind that is absent is
     * cleared. For example, data with only new banners keeps the content banners and clears the
     * top banner.
     */
    private void bindBannerData(BannerEntity bannerEntity) {
        if (BannerEntity.hasOldBannerData(bannerEntity)) {
            displayState.setTopBannerItems(bannerEntity.getData().getOldbanner().getItems());
            displayState.showTopBanner();
        }
        if (BannerEntity.hasNewBannerData(bannerEntity)) {
            displayState.setContentBannerItems(bannerEntity.getData().getNewbanner().getItems());
            displayState.showContentBanners();
        }
        if (!BannerEntity.hasOldBannerData(bannerEntity)) {
            clearTopBanner();
        }
        if (!BannerEntity.hasNewBannerData(bannerEntity)) {
            clearBannerViews();
            displayState.hideContentBanners();
        }
        // Reapplies the current count after the banner changes, as onCountChanged does, before the
        // layout is rebuilt.
        displayState.setThemeCount(size);
        refreshLayout();
    }

    /**
     * Installs a fresh GridLayoutManager instead of keeping the old one, notifies a full data
     * change, then recomputes the visible window.
     */
    private void refreshLayout() {
        setLayoutManager(getThemeLayoutManager());
        if (getAdapter() != null)
            getAdapter().notifyDataSetChanged();
        // -1 never equals a real position, so the updateWindow below passes its unchanged check,
        // unless it has no children or only row 0.
        lastFirstPosition = lastLastPosition = -1;
        updateWindow();
    }

    /**
     * In theme-only mode every row takes one of the 3 spans; otherwise displayState gives the span
     * for each adapter position.
     */
    private LayoutManager getThemeLayoutManager() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return displayState.isThemeOnly() ? 1 : displayState.getSpanSize(position);
            }
        });
        return manager;
    }

    /**
     * Needs setThemeSet first, since themeSetManager is created there.
     */
    public void setThemeLoadingListener(ThemeLoadingListener listener) {
        themeSetManager.setLoadingListener(listener);
    }

    public void setShowViewClickListener(OnShowViewClickListener showViewClickListener) {
        this.showViewClickListener = showViewClickListener;
    }

    public void setTopBannerClickListener(BannerView.OnBannerItemClickListener listener) {
        topBannerClickListener = listener;
    }

    public void setContentBannerClickListener(BannerImageView.OnBannerImageClickListener listener) {
        contentBannerClickListener = listener;
    }

    public int getSize() {
        return size;
    }

    /**
     * Activates the grid and the data loader, marks the view visible, and recomputes the window,
     * which also shows or hides the top banner.
     */
    public void resume() {
        themeLoader.activate();
        themeSetManager.resume();
        visible = true;
        updateWindow();
    }

    /**
     * Undoes resume in reverse order; the top banner is not hidden here, only on a later
     * updateWindow once visible is false.
     */
    public void pause() {
        themeSetManager.pause();
        themeLoader.deactivate();
        visible = false;
    }

    /**
     * Only asks the grid to refresh; banners and listeners are released in onDetachedFromWindow.
     */
    public void destroy() {
        themeLoader.refresh();
    }

    /**
     * If no top-banner holder was ever created, nothing happens, and displayState's top banner is
     * not reset either.
     */
    private void clearTopBanner() {
        if (topBannerViewHolder != null) {
            shutdownTopBanner();
            topBannerViewHolder = null;
            displayState.resetTopBanner();
        }
    }

    /**
     * Stops every cached banner image, then empties the map and resets displayState's content
     * banners; an empty map skips the reset.
     */
    private void clearBannerViews() {
        if (bannerViews != null && bannerViews.size() != 0) {
            releaseBannerImages();
            bannerViews.clear();
            displayState.resetContentBanners();
        }
    }

    /**
     * Stops the banner and removes its click listener; the holder itself stays cached.
     */
    private void shutdownTopBanner() {
        if (topBannerViewHolder != null && topBannerViewHolder.topBanner != null) {
            topBannerViewHolder.topBanner.shutdown();
            topBannerViewHolder.topBanner.setBannerItemClickListener(null);
        }
    }

    /**
     * Stops each cached banner image and removes its click listener; the map keeps its entries.
     */
    private void releaseBannerImages() {
        if (bannerViews != null) {
            for (int i = 0; i < bannerViews.size(); ++i) {
                int key = bannerViews.keyAt(i);
                BannerImageView view = bannerViews.get(key);
                view.stop();
                view.setOnBannerImageClickListener(null);
            }
        }
    }

    /**
     * A new count replaces the stored size, is passed to displayState, and triggers a full rebuild
     * rather than item-level notifications.
     */
    @Override
    public void onCountChanged(int size) {
        Log.d(TAG, "onSizeChanged:" + size);
        this.size = size;
        displayState.setThemeCount(size);
        refreshLayout();
    }

    @Override
    public void onSlotLoaded(int index) {
        Log.d(TAG, "onContentChanged index:" + index);
        // When not theme-only, banner and title rows shift the theme rows, so the theme index is
        // mapped to its adapter position before notifying.
        int position = displayState.isThemeOnly() ? index : displayState.toLayoutPosition(index);
        Log.d(TAG, "onContentChanged layout position: " + position);
        getAdapter().notifyItemChanged(position);
    }

    // Maps the visible adapter positions to a range of theme indices and passes it to the loader.
    private void updateWindow() {
        if (getAdapter() == null)
            return;
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        // Adapter positions of the first and last attached children; with no children, both stay
        // 0.
        int count = layoutManager.getChildCount();
        int first = 0, last = 0;
        if (count > 0) {
            first = layoutManager.getPosition(layoutManager.getChildAt(0));
            last = layoutManager.getPosition(layoutManager.getChildAt(count - 1));
        }
        // 0..0 means there are no children or only row 0 is attached; banner visibility and the
        // window are then left unchanged.
        if (first == 0 && last == 0)
            return;
        // Runs before the unchanged check, so banner visibility follows visible even when the
        // positions are the same, as after resume.
        updateTopBannerVisibility(first);
        if (first != lastFirstPosition || last != lastLastPosition) {
            lastFirstPosition = first;
            lastLastPosition = last;
        } else {
            return;
        }
        // Converts adapter positions to theme indices. In theme-only mode, positions already are
        // indices and last is made exclusive: children 6..14 give [6, 15). Otherwise displayState
        // maps both ends.
        if (!displayState.isThemeOnly()) {
            first = displayState.toWindowStart(first);
        }
        if (displayState.isThemeOnly()) {
            last = last + 1;
        } else {
            last = displayState.toWindowEnd(last);
        }
        // Negative mapped indices are clamped to 0.
        if (first < 0)
            first = 0;
        if (last < 0)
            last = 0;
        // The loader is told only when the range changes; an empty or inverted range, such as a
        // mapped start of 4 and end of 4, is sent as 0..0.
        if (first != windowStart || last != windowEnd) {
            if (first < last) {
                windowStart = first;
                windowEnd = last;
            } else {
                windowStart = windowEnd = 0;
            }
            Log.d(TAG, "mWindowStart = " + windowStart + ",mWindowEnd = " + windowEnd);
            themeLoader.setVisibleRange(windowStart, windowEnd);
        }
    }

    /**
     * Shows the banner only while row 0 is the first visible child and the view is resumed, and
     * hides it otherwise.
     */
    private void updateTopBannerVisibility(int firstPosition) {
        if (topBannerViewHolder != null && topBannerViewHolder.topBanner != null) {
            if (firstPosition == 0 && visible) {
                topBannerViewHolder.topBanner.show();
            } else {
                topBannerViewHolder.topBanner.hide();
            }
        }
    }

    /**
     * A scroll listener is added on each attach and all of them are cleared on detach, so every
     * scroll recomputes the window without listeners piling up.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                updateWindow();
            }
        });
    }

    /**
     * Stops the banners and unhooks every listener, including the grid's listener to this view, so
     * no loader callbacks reach it after detach; the banner map and cached holder are kept.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearOnScrollListeners();
        shutdownTopBanner();
        releaseBannerImages();
        topBannerClickListener = null;
        contentBannerClickListener = null;
        themeLoader.setListener(null);
        // The casts pick which overload of each setter receives the null argument.
        themeSetManager.setDataListener((ThemeDataLoader.ImageLoadListener) null);
        themeSetManager.setLoadingListener((ThemeLoadingListener) null);
    }

    /**
     * Every layout pass, including the one after refreshLayout's notifyDataSetChanged, recomputes
     * the window from the new children.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateWindow();
    }

    /**
     * One holder class serves all four row types; only the fields for its own type are set, and
     * the rest stay null.
     */
    private class ThemeViewHolder extends ViewHolder {

        public BannerView topBanner;
        public SlidePagerPointsView pointsView;
        public boolean bannerBound;
        public FrameLayout titleSpacing;
        public BannerImageView bannerImage;
        public TextView nameText;
        public View spacingView;
        public TextView titleText;
        public TextView typeText;
        public ImageView thumbImage;
        public ImageView currentIcon;
        public ImageView updatableIcon;
        public ImageView liveIcon;
        public LinearLayout itemLayout;
        public TWPath themePath;
        /**
         * The toString of the bitmap this holder shows; the recycle listener compares against it
         * to tell whether the holder still shows that bitmap.
         */
        public String thumbBitmapHash;

        public ThemeViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Takes its row count and types from displayState and its theme content from themeLoader
     * slots; it also handles clicks on theme items.
     */
    private class ThemeAdapter extends Adapter<ThemeViewHolder> implements OnClickListener {

        @Override
        public void onBindViewHolder(ThemeViewHolder holder, int position) {
            bindThemeViewHolder(holder, position);
        }

        @Override
        public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createThemeViewHolder(parent, viewType);
        }

        /**
         * Any type other than the four known ones falls back to a theme item.
         */
        public ThemeViewHolder createThemeViewHolder(ViewGroup parent, int viewType) {
            ThemeViewHolder holder;
            switch (viewType) {
                case TYPE_TOP_BANNER:
                    holder = createTopBannerViewHolder(parent);
                    break;
                case TYPE_THEME_ITEM:
                    holder = createThemeItemViewHolder(parent);
                    break;
                case TYPE_BANNER:
                    holder = createBannerViewHolder(parent);
                    break;
                case TYPE_TITLE:
                    holder = createTitleViewHolder(parent);
                    break;
                default:
                    holder = createThemeItemViewHolder(parent);
                    break;
            }
            return holder;
        }

        private ThemeViewHolder createThemeItemViewHolder(ViewGroup parent) {
            View view = inflater.inflate(AppResources.LayoutRes.tw_griditem_online_theme, parent, false);
            ThemeViewHolder holder = new ThemeViewHolder(view);
            holder.spacingView = view.findViewById(AppResources.IdRes.v_spacing);
            holder.titleText = (TextView) view.findViewById(AppResources.IdRes.theme_title);
            holder.typeText = (TextView) view.findViewById(AppResources.IdRes.tv_type);
            holder.thumbImage = (ImageView) view.findViewById(AppResources.IdRes.iv_thumb);
            holder.currentIcon = (ImageView) view.findViewById(AppResources.IdRes.iv_current);
            holder.updatableIcon = (ImageView) view.findViewById(AppResources.IdRes.iv_updatable);
            holder.liveIcon = (ImageView) view.findViewById(AppResources.IdRes.iv_live);
            holder.itemLayout = (LinearLayout) view.findViewById(AppResources.IdRes.ll_item);
            holder.itemLayout.setTag(holder);
            holder.itemLayout.setOnClickListener(this);
            return holder;
        }

        /**
         * Returns the cached holder when there is one. It is marked non-recyclable, so
         * RecyclerView never pools it.
         */
        private ThemeViewHolder createTopBannerViewHolder(ViewGroup parent) {
            ThemeViewHolder holder;
            if (topBannerViewHolder != null) {
                holder = topBannerViewHolder;
            } else {
                View view = inflater.inflate(AppResources.LayoutRes.tw_online_theme_top_banner, parent, false);
                holder = new ThemeViewHolder(view);
                holder.topBanner = (BannerView) view.findViewById(AppResources.IdRes.banner);
                holder.pointsView = (SlidePagerPointsView) view.findViewById(AppResources.IdRes.point_banner);
                holder.setIsRecyclable(false);
                topBannerViewHolder = holder;
            }
            return holder;
        }

        private ThemeViewHolder createBannerViewHolder(ViewGroup parent) {
            View view = inflater.inflate(AppResources.LayoutRes.tw_listitem_online_theme_banner, parent, false);
            final ThemeViewHolder holder = new ThemeViewHolder(view);
            holder.bannerImage = (BannerImageView) view.findViewById(AppResources.IdRes.iv_banner);
            return holder;
        }

        private ThemeViewHolder createTitleViewHolder(ViewGroup parent) {
            View view = inflater.inflate(AppResources.LayoutRes.tw_listitem_online_theme_title, parent, false);
            ThemeViewHolder holder = new ThemeViewHolder(view);
            holder.nameText = (TextView) view.findViewById(AppResources.IdRes.tv_name);
            holder.titleSpacing = (FrameLayout) view.findViewById(AppResources.IdRes.title_spacing);
            return holder;
        }

        /**
         * Dispatches on the same type that getItemViewType reports, so each row is bound with the
         * holder created for that type.
         */
        public void bindThemeViewHolder(final ThemeViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case TYPE_TOP_BANNER:
                    bindTopBanner(holder);
                    break;
                case TYPE_BANNER:
                    bindBanner(holder, position);
                    break;
                case TYPE_TITLE:
                    bindTitle(holder, position);
                    break;
                case TYPE_THEME_ITEM:
                    bindThemeItem(holder, position);
                    break;
                default:
                    break;
            }
        }

        /**
         * Sets up one page dot per top banner item, then hands the items and the click listener to
         * the banner. This runs on every bind while bannerBound is false.
         */
        private void bindTopBanner(ThemeViewHolder holder) {
            if (!holder.bannerBound) {
                holder.pointsView.setup(displayState.getTopBannerItems().size(),
                        AppResources.DrawableRes.tw_point_unchecked,
                        AppResources.DrawableRes.tw_point_checked);
                holder.topBanner.setSlidePagerPointsView(holder.pointsView);
                holder.topBanner.setBannerImageList(displayState.getTopBannerItems());
                holder.topBanner.setBannerItemClickListener(topBannerClickListener);
            }
        }

        /**
         * Title type 0 shows the tw_latest string and type 1 the tw_featured string; any other
         * value keeps the text from an earlier bind.
         */
        private void bindTitle(ThemeViewHolder holder, int position) {
            switch (displayState.getTitleType(position)) {
                case 0:
                    holder.nameText.setText(TWEnvHelp.getResources().getString(AppResources.string.tw_latest));
                    break;
                case 1:
                    holder.nameText.setText(TWEnvHelp.getResources().getString(AppResources.string.tw_featured));
                    break;
            }
            holder.titleSpacing.setVisibility(displayState.hasTitleSpacing(position) ? VISIBLE : GONE);
        }

        /**
         * The position is mapped to an index in the content banner list, whose entries must be
         * new-banner ItemBean values or the cast throws. The view is recorded in bannerViews so it
         * can be stopped later.
         */
        private void bindBanner(ThemeViewHolder holder, int position) {
            int bannerIndex = displayState.getContentBannerIndex(position);
            BannerEntity.DataBean.NewbannerBean.ItemBean itemBean =
                    (BannerEntity.DataBean.NewbannerBean.ItemBean) displayState.getContentBannerItems().get(bannerIndex);
            holder.bannerImage.setUri(itemBean.getBannerUrl());
            holder.bannerImage.setBannerData(itemBean);
            holder.bannerImage.setOnBannerImageClickListener(contentBannerClickListener);
            holder.bannerImage.load();
            bannerViews.put(position, holder.bannerImage);
        }

        /**
         * Every displayed field is reset from the locals, so a recycled holder never keeps another
         * theme's data; an empty slot shows no title, no status, no icons and the default
         * thumbnail.
         */
        private void bindThemeItem(final ThemeViewHolder holder, int position) {
            int index = displayState.isThemeOnly() ? position : displayState.toThemeIndex(position);
            Bitmap bitmap = null;
            String title = null;
            holder.themePath = null;
            final ThemeGrid.Slot slot = themeLoader.getSlot(index);
            String desc = null;
            boolean current = false, updateable = false, live = false;
            // slot.item is cast to NetworkThemeItem, so slots must hold that type.
            if (slot != null && slot.item != null) {
                holder.themePath = slot.item.getPath();
                if (slot.image != null) {
                    bitmap = slot.image.getBitmap();
                }
                NetworkThemeItem mThemeItem = (NetworkThemeItem) slot.item;
                NetworkThemeData themeData = mThemeItem.getThemeData();
                title = (themeData != null) ? themeData.title : null;
                // Status is a bit set, and later checks override earlier text: downloading beats
                // downloaded, and the current bit shows the downloaded text plus the current icon.
                // For example, 2|4 shows downloading, while 4|16 shows downloaded with the current
                // icon.
                int status = slot.item.getState();
                desc = TWEnvHelp.getResources().getString(AppResources.string.tw_common_free);
                if (isDownloaded(status)) {
                    desc = TWEnvHelp.getResources().getString(AppResources.string.tw_common_downloaded);
                }
                if (isDownloading(status)) {
                    desc = TWEnvHelp.getResources().getString(AppResources.string.tw_common_downloading);
                }
                updateable = isUpdatable(status);
                if (isCurrent(status)) {
                    desc = TWEnvHelp.getResources().getString(AppResources.string.tw_common_downloaded);
                    current = true;
                }
                // Tag 1 enables the live icon, which stays hidden whenever the updatable icon
                // shows.
                live = slot.item.getTag() == 1;
            }
            holder.titleText.setText(title);
            holder.typeText.setText(desc);
            holder.currentIcon.setVisibility(current ? VISIBLE : GONE);
            holder.updatableIcon.setVisibility(updateable ? VISIBLE : GONE);
            holder.liveIcon.setVisibility(live && !updateable ? VISIBLE : GONE);
            if (bitmap == null) {
                holder.thumbImage.setImageResource(AppResources.DrawableRes.tw_thumbnail_default_background);
                holder.thumbBitmapHash = null;
            } else {
                holder.thumbImage.setImageBitmap(bitmap);
                // Records which bitmap this holder shows, using its toString.
                holder.thumbBitmapHash = bitmap.toString();
                if (slot.image != null) {
                    // On recycle, the thumbnail reverts to the default only if the holder still
                    // shows the slot's bitmap, so a holder rebound to another theme keeps its
                    // image. A new listener is added on every bind.
                    slot.image.addListener(new RecyclableBitmap.Listener() {
                        @Override
                        public void onRecycle() {
                            if (holder.thumbBitmapHash != null && holder.thumbBitmapHash.equals(slot.image.getBitmap().toString())) {
                                holder.thumbImage.setImageResource(AppResources.DrawableRes.tw_thumbnail_default_background);
                                holder.thumbBitmapHash = null;
                            }
                        }
                    });
                }
            }
            // Whether a theme row gets extra spacing is decided per position by displayState.
            if (displayState.hasItemSpacing(position)) {
                holder.spacingView.setVisibility(View.VISIBLE);
            } else {
                holder.spacingView.setVisibility(View.GONE);
            }
        }

        /**
         * Status bit masks: 2 downloaded, 4 downloading, 8 updatable, 16 current.
         */
        private boolean isDownloaded(int status) {
            return (status & 2) != 0;
        }

        private boolean isUpdatable(int status) {
            return (status & 8) != 0;
        }

        private boolean isDownloading(int status) {
            return (status & 4) != 0;
        }

        private boolean isCurrent(int status) {
            return (status & 16) != 0;
        }

        /**
         * Shows nothing while size is 0; otherwise the themes plus displayState's extra rows, so
         * 12 themes with 5 extra rows give 17.
         */
        @Override
        public int getItemCount() {
            return size == 0 ? 0 : (displayState.isThemeOnly() ? size : size + displayState.getExtraItemCount());
        }

        /**
         * The top banner can only be position 0, and the content banner check comes before the
         * title check, so a position reported as both becomes a banner.
         */
        @Override
        public int getItemViewType(int position) {
            int type = TYPE_THEME_ITEM;
            if (!displayState.isThemeOnly()) {
                if (displayState.hasTopBanner() && position == 0) {
                    type = TYPE_TOP_BANNER;
                } else if (displayState.isContentBanner(position)) {
                    type = TYPE_BANNER;
                } else if (displayState.isTitle(position)) {
                    type = TYPE_TITLE;
                }
            }

            return type;
        }

        /**
         * The tag set in createThemeItemViewHolder leads back to the holder. path is null for an
         * empty slot, the click listener must be set before any click, and the title text serves
         * as the statistics name.
         */
        @Override
        public void onClick(View v) {
            ThemeViewHolder holder = (ThemeViewHolder) v.getTag();
            TWPath path = holder.themePath;
            showViewClickListener.onClick(path);
            String themeName = holder.titleText.getText().toString();
            StatisticsMethod.countOnlineThemeClick(getContext(), themeName);
        }
    }
}
