/*
 * Shows the wallpapers of a WallpaperSet as a two-column grid of thumbnails, backed by a
 * ThumbnailLoader over a WallpaperLoader. setWallpaperSet builds the adapter and loaders, tearing
 * down earlier ones first; until it runs, resume, pause and the loading-listener setter do
 * nothing. Scrolling and layout send the range of visible positions to the loader, whose callbacks
 * refresh the whole grid when the count changes or one cell when its bitmap arrives. Each cell
 * shows the cached bitmap or one of eight placeholder drawables, sizes and places itself by
 * column, and reports clicks with its path and position.
 */
package com.ralsadex.tw.tw.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralsadex.tw.client.R;
import com.ralsadex.tw.core.common.RecyclableBitmap;
import com.ralsadex.tw.core.common.WallpaperSizeUtil;
import com.ralsadex.tw.tw.TWPath;

public class WallpaperShowView extends RecyclerView {
    private WallpaperLoader wallpaperSource;
    private ThumbnailLoader wallpaperLoader;
    /**
     * Count from the loader's last onSizeChanged, used as the adapter's item count.
     */
    private int itemCount;
    private int gap;

    private int itemWidth;
    private int itemHeight;
    /**
     * Last window sent to setActiveWindow; the loader is only called when it changes.
     */
    private int firstVisible;
    private int lastVisible;
    /**
     * Set once the view leaves the window; from then on setWallpaperSet only stores the set and
     * builds nothing.
     */
    private boolean detached;
    private WallpaperSet wallpaperSet;
    private LayoutInflater inflater;
    /**
     * Placeholders cycled by position while a thumbnail is missing, so neighbouring cells show
     * different defaults.
     */
    private int[] defaultThumbnails = new int[]{
            R.drawable.tw_thumbnail_default_a, R.drawable.tw_thumbnail_default_b, R.drawable.tw_thumbnail_default_c,
            R.drawable.tw_thumbnail_default_d, R.drawable.tw_thumbnail_default_e, R.drawable.tw_thumbnail_default_f,
            R.drawable.tw_thumbnail_default_g, R.drawable.tw_thumbnail_default_h};
    private ClickListener clickListener;

    public WallpaperShowView(Context context) {
        this(context, null);
    }

    public WallpaperShowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WallpaperShowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    private void initGrid() {
        // The span count 2 here must match the column count that bindHolder passes to layoutItem.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        setAdapter(new GridAdapter());
        setLayoutManager(manager);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateVisibleRange();
            }
        });
        // With no item animator, notifyItemChanged swaps a cell's contents in place without a
        // change animation.
        setItemAnimator(null);
        wallpaperSource = new WallpaperLoader(getContext(), wallpaperSet);

        wallpaperLoader = new ThumbnailLoader(getContext(), wallpaperSource);
        wallpaperLoader.setListener(new ThumbnailLoader.PageCacheListener() {
            @Override
            public void onSizeChanged(int count) {
                // Count changes rebind every cell through notifyDataSetChanged and then recompute
                // the window.
                itemCount = count;
                refreshAll();
                updateVisibleRange();
            }

            @Override
            public void onContentChanged(int pageNumber) {
                refreshItem(pageNumber);

            }

        });
        inflater = LayoutInflater.from(getContext());
        loadItemSize();
    }

    private void loadItemSize() {


        gap = WallpaperSizeUtil.getGap();

        float wallpaperWidth = WallpaperSizeUtil.getWallpaperWidth();
        itemWidth = (int) wallpaperWidth;
        // Height is derived from the width by WallpaperSizeUtil, and every cell gets the same
        // size.
        itemHeight = (int) WallpaperSizeUtil.getWallpaperHeight(wallpaperWidth);
    }

    public void resume() {
        if (wallpaperLoader != null) {
            wallpaperLoader.resume();
            wallpaperSource.resume();
        }
    }

    public void pause() {
        if (wallpaperSource != null) {
            wallpaperSource.pause();
            wallpaperLoader.pause();
        }
    }

    public void setWallpaperSet(WallpaperSet wallpaperSet) {
        this.wallpaperSet = wallpaperSet;
        if (!detached) {
            if (wallpaperLoader != null) {
                // An earlier loader is silenced and released, and its source paused, before new
                // ones replace it, so stale callbacks cannot reach the new adapter.
                wallpaperLoader.setListener(null);
                wallpaperLoader.release();
                wallpaperSource.pause();
                clearOnScrollListeners();
            }
            initGrid();
        }
    }

    private void refreshAll() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    private void refreshItem(int pageNumber) {
        if (getAdapter() != null) {
            getAdapter().notifyItemChanged(pageNumber);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateVisibleRange();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearOnScrollListeners();
        detached = true;
        clickListener=null;
        if (wallpaperLoader != null) {
            wallpaperLoader.setListener(null);
            wallpaperSource.setLoadListener((WallpaperLoader.WallpaperLoadListener) null);
            wallpaperSource.setLoadingListener((WallpaperLoadingListener) null);
        }
    }


    private class GridAdapter extends Adapter implements View.OnClickListener {

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            bindHolder((GridHolder) holder, position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public GridHolder createHolder(ViewGroup parent, int viewType) {
            GridHolder holder;
            holder = inflateHolder(parent);

            return holder;
        }

        private GridHolder inflateHolder(ViewGroup parent) {
            View view = inflater.inflate(R.layout.tw_griditem_online_wallpaper, parent, false);
            GridHolder holder = new GridHolder(view);
            holder.thumbnail = (ImageView) view.findViewById(R.id.iv_thumbnail);
            holder.liveIcon = (ImageView) view.findViewById(R.id.iv_live);
            // The holder is stored as the thumbnail's tag so onClick can find the path and
            // position of the tapped cell.
            holder.thumbnail.setTag(holder);
            holder.thumbnail.setOnClickListener(this);
            return holder;
        }

        public void bindHolder(final GridHolder holder, int position) {

            layoutItem(position, 2, holder);
            holder.position = position;
            // Reset so a recycled holder never keeps the previous cell's path when this position's
            // entry is not cached yet.
            holder.path = null;
            boolean isLive=false;
            Bitmap bitmap=null;
            final ThumbnailLoader.CacheEntry entry = wallpaperLoader.getEntry(position);
            if ( entry != null&& entry.item!=null) {
                holder.path = entry.item.getPath();
                if(entry.bitmap!=null){
                    bitmap=entry.bitmap.getBitmap();
                }
                // An item tag of 1 marks a live wallpaper and shows the live icon.
                isLive = entry.item.getTag() == 1 ? true : false;

            }
            holder.liveIcon.setVisibility(isLive ? View.VISIBLE : View.GONE);
            if (bitmap == null) {
                // Position 10, for example, uses the third placeholder, since 10 % 8 is 2.
                holder.thumbnail.setImageResource(defaultThumbnails[position % 8]);
                holder.bitmapKey = null;
            } else {
                holder.thumbnail.setImageBitmap(bitmap);
                // The bitmap's string form records which bitmap this holder shows, because the
                // holder may be rebound to another cell before the old bitmap is recycled.
                holder.bitmapKey = bitmap.toString();
                if(entry.bitmap!=null){
                    entry.bitmap.addListener(new RecyclableBitmap.Listener() {
                        @Override
                        public void onRecycle() {
                            // The cell is reset to the default background only if the holder still
                            // shows that same bitmap; a holder rebound since then is left
                            // untouched.
                            if (holder.bitmapKey == null || !holder.bitmapKey.equals(entry.bitmap.getBitmap().toString()))
                                return;
                            holder.thumbnail.setImageResource(R.drawable.tw_thumbnail_default_background);
                            holder.bitmapKey = null;
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        @Override
        public void onClick(View v) {
            GridHolder holder = (GridHolder) v.getTag();
            if (holder != null) {
                clickListener.onClick(holder.path, holder.position);
            }
        }
    }


    private void layoutItem(int position, int column, GridHolder holder) {


        // Thumbnail and live icon get the same vertical margins; only the thumbnail takes the full
        // cell size.
        FrameLayout.LayoutParams lp = buildLayoutParams(position, column, (FrameLayout.LayoutParams)holder.thumbnail.getLayoutParams(), false);
        holder.thumbnail.setLayoutParams(lp);
        lp = buildLayoutParams(position, column, (FrameLayout.LayoutParams)holder.liveIcon.getLayoutParams(), true);
        holder.liveIcon.setLayoutParams(lp);
    }

    private FrameLayout.LayoutParams buildLayoutParams(int position, int column, FrameLayout.LayoutParams lp, boolean isIcon) {
        if (!isIcon) {
            lp.width = itemWidth;
            lp.height = itemHeight;
        }

        // Every cell has a top gap, and only last-row cells add a bottom gap, so the grid ends
        // with one.
        lp.topMargin = gap;
        if (isLastRow(position, column)) {
            lp.bottomMargin = gap;
        } else {
            lp.bottomMargin= 0;
        }
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        // Left-column cells, the even positions with two columns, sit at top left; in the right
        // column the thumbnail is pushed to the right edge, while the live icon keeps its gravity
        // and is shifted by half a gap.
        if ((position % column) == 0) {// the first
            lp.gravity = Gravity.LEFT | Gravity.TOP;
        } else {
            if (isIcon) {
                lp.leftMargin= gap / 2;
            } else {
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
            }

        }
        return lp;
    }

    private boolean isLastRow(int position, int column) {

        // The last row holds count % column cells, or a full row when that is zero; with 5 items
        // and 2 columns only position 4 qualifies, and with 6 items positions 4 and 5 do.
        return position > getLayoutManager().getItemCount() - ((getLayoutManager().getItemCount() % column) > 0 ? (getLayoutManager().getItemCount() % column) : column) - 1 ? true : false;
    }

    private class GridHolder extends ViewHolder {
        public ImageView thumbnail;
        public ImageView liveIcon;
        public TWPath path;
        public int position;
        /**
         * String form of the bitmap last set on the thumbnail, or null while a placeholder is
         * showing.
         */
        public String bitmapKey;

        public GridHolder(View itemView) {
            super(itemView);
        }


    }

    public interface ClickListener {
        void onClick(TWPath path, int position);
    }

    public void setListener(ClickListener listener) {
        clickListener = listener;
    }

    public void setWallpaperLoadingListener(WallpaperLoadingListener listener) {
        if (wallpaperSource != null) wallpaperSource.setLoadingListener(listener);
    }

    public int getSize() {
        return itemCount;
    }

    private void updateVisibleRange() {
        if (getAdapter() == null) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        final int childCount = manager.getChildCount();
        int start = 0;
        int end = 0;
        if (childCount > 0) {
            // The window spans the first to the last laid-out child, with end one past the last;
            // children at positions 4 through 9 give 4..10.
            start =  manager.getPosition(manager.getChildAt(0));
            end = manager.getPosition(manager.getChildAt(childCount - 1)) + 1;
        }
        if (start != firstVisible || end != lastVisible) {
            if (start < end) {
                firstVisible = start;
                lastVisible = end;
            } else {
                // With no children, or an empty range, the window collapses to 0..0.
                firstVisible = lastVisible = 0;
            }
            wallpaperLoader.setActiveWindow(firstVisible, lastVisible);
        }

    }

    public void release(){
        // Releases the thumbnail cache; setWallpaperSet must have run first, since it creates the
        // loader.
        wallpaperLoader.release();
    }

}
