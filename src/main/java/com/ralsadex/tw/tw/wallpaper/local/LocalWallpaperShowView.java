/*
 * Shows local wallpapers in a two-column grid whose adapter position 0 is always an "add" tile.
 * Position n maps to loader index n-1. setWallpaperSet must run before anything else because it
 * builds the adapter, grid layout manager, WallpaperLoader and ThumbnailLoader. ThumbnailLoader
 * reports size and per-item changes, which drive adapter refreshes, and on each scroll or layout
 * the view computes the visible index range and hands it back to ThumbnailLoader as its active
 * window. A PathExclusionList, when in selection mode, decides each tile's matte colour and
 * checkbox. startLoading and stopLoading resume and pause both loaders.
 */
package com.ralsadex.tw.tw.wallpaper.local;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralsadex.tw.client.R;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.RecyclableBitmap;
import com.ralsadex.tw.core.common.WallpaperSizeUtil;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.wallpaper.PathExclusionList;
import com.ralsadex.tw.tw.wallpaper.ThumbnailLoader;
import com.ralsadex.tw.tw.wallpaper.WallpaperLoader;
import com.ralsadex.tw.tw.wallpaper.WallpaperLoadingListener;
import com.ralsadex.tw.tw.wallpaper.WallpaperSelectionState;
import com.ralsadex.tw.tw.wallpaper.WallpaperSet;

public class LocalWallpaperShowView extends RecyclerView {
    private WallpaperSet mWallpaperSet;
    private LayoutManager mLayoutManager;
    private LayoutInflater mInflater;
    private Adapter<WallpaperViewHolder> mAdapter;
    private WallpaperLoader mWallpaperLoader;
    private ThumbnailLoader mThumbnailLoader;
    private PathExclusionList mSelectionManager;


    /**
     * The number of wallpapers reported by ThumbnailLoader. The adapter adds one for the add tile,
     * so 5 wallpapers give 6 positions and 0 wallpapers give an empty grid with no add tile.
     */
    private int mItemCount = 0;

    /**
     * mGap, mWallpaperWidth and mWallpaperHeight are set once in initWallpaperSize and applied to
     * every tile in layoutItem.
     */
    private int mGap;
    private int mWallpaperWidth;
    private int mWallpaperHeight;

    private OnChooseWallpaperListener mOnChooseWallpaperListener;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private ThumbnailLoader.PageCacheListener mSlidingListener;

    /**
     * mFirstVisible and mLastVisible hold the half-open range of loader indices last passed to
     * setActiveWindow; they are used to skip repeated updates.
     */
    private int mFirstVisible;
    private int mLastVisible;

    /**
     * This listener receives size and content callbacks after the view has updated its own
     * adapter.
     */
    public void setSlidingListener(ThumbnailLoader.PageCacheListener rLister) {
        mSlidingListener = rLister;
    }

    public LocalWallpaperShowView(Context context) {
        super(context);
    }

    public LocalWallpaperShowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LocalWallpaperShowView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TWPath path);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position, TWPath path);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }


    /**
     * This must be set before wallpaper tiles are bound or loading finishes, because both paths
     * call it without a null check.
     */
    public void setWallpaperSelectionManager(PathExclusionList selectionManager) {
        mSelectionManager = selectionManager;
    }

    public interface OnChooseWallpaperListener {
        void onChooseWallpaper();
    }

    public void setOnChooseWallpaperListener(OnChooseWallpaperListener listener) {
        mOnChooseWallpaperListener = listener;
    }

    private class WallpaperAdapter extends Adapter implements View.OnClickListener, View.OnLongClickListener {
        private final static int TYPE_ADD = 1;
        private final static int TYPE_WALLPAPER = 2;

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            bindWallpaperItem((WallpaperViewHolder) holder, position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public WallpaperViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            WallpaperViewHolder holder = null;
            if (viewType == TYPE_ADD) {
                holder = createAddViewHolder(parent);
            } else {
                holder = createWallpaperViewHolder(parent);
            }

            return holder;
        }

        /**
         * The add tile's click view has no tag, which is how onClick tells it apart from a
         * wallpaper tile.
         */
        private WallpaperViewHolder createAddViewHolder(ViewGroup parent) {
            View itemView = mInflater.inflate(R.layout.tw_griditem_local_wallpaper_gallery, parent, false);
            WallpaperViewHolder holder = new WallpaperViewHolder(itemView);
            holder.mContent = itemView.findViewById(R.id.wallpaper_item_content);
            holder.mContent.setOnClickListener(this);
            return holder;
        }

        /**
         * The holder is stored as the tag of the thumbnail and the checkbox, so the shared click
         * handlers can recover its path and position. Only the thumbnail also handles long clicks.
         */
        private WallpaperViewHolder createWallpaperViewHolder(ViewGroup parent) {
            View itemView = mInflater.inflate(R.layout.tw_griditem_local_wallpaper, parent, false);
            WallpaperViewHolder holder = new WallpaperViewHolder(itemView);
            holder.mContent = itemView.findViewById(R.id.wallpaper_item_content);
            holder.mThumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
            holder.mLiveIcon = (ImageView) itemView.findViewById(R.id.iv_live);
            holder.mMatteView = itemView.findViewById(R.id.matte_view);
            holder.mCheckBox = (CheckBox) itemView.findViewById(R.id.cb_cover);
            holder.mThumbnail.setOnClickListener(this);
            holder.mThumbnail.setOnLongClickListener(this);
            holder.mCheckBox.setOnClickListener(this);
            holder.mCheckBox.setTag(holder);
            holder.mThumbnail.setTag(holder);
            return holder;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_ADD : TYPE_WALLPAPER;
        }

        /**
         * Every tile gets a top gap, and only tiles in the last row also get a bottom gap. Even
         * positions hug the left edge of their cell and odd positions hug the right, matching the
         * two grid columns.
         */
        private void layoutItem(WallpaperViewHolder holder, int position) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.mContent.getLayoutParams();
            lp.width = mWallpaperWidth;
            lp.height = mWallpaperHeight;
            lp.topMargin = mGap;
            if (isLastRow(position, 2)) {
                lp.bottomMargin = mGap;
            } else {
                lp.bottomMargin = 0;
            }
            lp.leftMargin = 0;
            lp.rightMargin = 0;

            if (position % 2 == 0) {
                lp.gravity = Gravity.TOP | Gravity.LEFT;
            } else {
                lp.gravity = Gravity.TOP | Gravity.RIGHT;
            }
            holder.mContent.setLayoutParams(lp);
        }

        private boolean isLastRow(int position, final int columnSize) {
            // A position is in the last row if it is beyond the count minus the size of the final
            // row. With 7 positions, 7%2=1 gives threshold 5, so only position 6 qualifies. With 6
            // positions, the remainder 0 is replaced by 2, giving threshold 3, so positions 4 and
            // 5 qualify.
            return position > getLayoutManager().getItemCount() - (getLayoutManager().getItemCount() % columnSize > 0 ? getLayoutManager().getItemCount() % columnSize : columnSize) - 1;
        }

        public void bindWallpaperItem(WallpaperViewHolder holder, int position) {
            layoutItem(holder, position);

            // p is the loader index; it is only used for wallpaper tiles, since position 0 is the
            // add tile.
            int p = position - 1;
            int itemViewType = getItemViewType(position);
            if (itemViewType == TYPE_WALLPAPER) {
                holder.mPosition = p;
                // A null entry or null item means the data has not loaded yet, so the tile shows
                // the default background with no icons.
                final ThumbnailLoader.CacheEntry entry = mThumbnailLoader.getEntry(p);

                Bitmap bitmap = null;
                if (entry != null && entry.item != null) {
                    holder.mPath = entry.item.getPath();
                    if (entry.bitmap != null) {
                        bitmap = entry.bitmap.getBitmap();
                    }

                    int tag = entry.item.getTag();
                    // Only a tag value of 1 shows the live icon.
                    holder.mLiveIcon.setVisibility(tag == 1 ? VISIBLE : GONE);
                    if (mSelectionManager.inSelectionMode()) {
                        // The checkbox reflects canEvict. Excluded paths get a white matte and no
                        // checkbox, and every other path gets a black matte and a visible
                        // checkbox.
                        boolean canEvict = mSelectionManager.canEvict(entry.item.getPath());
                        holder.mCheckBox.setChecked(canEvict);
                        holder.mMatteView.setVisibility(VISIBLE);
                        if (mSelectionManager.isExcluded(entry.item.getPath())) {
                            holder.mMatteView.setBackgroundColor(ContextCompat.getColor(TWEnvHelp.getApplicationContext(), R.color.tw_thumbnail_cover_white));
                            holder.mCheckBox.setVisibility(GONE);
                        } else {
                            holder.mMatteView.setBackgroundColor(ContextCompat.getColor(TWEnvHelp.getApplicationContext(), R.color.tw_thumbnail_cover_black));
                            holder.mCheckBox.setVisibility(VISIBLE);
                        }
                    } else {
                        holder.mMatteView.setVisibility(GONE);
                        holder.mCheckBox.setVisibility(GONE);
                    }
                } else {
                    holder.mPath = null;
                    holder.mLiveIcon.setVisibility(GONE);
                    holder.mMatteView.setVisibility(GONE);
                    holder.mCheckBox.setVisibility(GONE);
                }

                if (bitmap == null) {
                    holder.mThumbnail.setImageResource(R.drawable.tw_thumbnail_default_background);
                    holder.mBitmapTag = null;
                } else {
                    holder.mThumbnail.setImageBitmap(bitmap);
                    // Because holders are recycled, the bitmap's identity string is saved so the
                    // recycle listener resets only a holder that still shows this same bitmap.
                    holder.mBitmapTag = bitmap.toString();
                    entry.bitmap.addListener(new RecyclableBitmap.Listener() {
                        @Override
                        public void onRecycle() {
                            if (holder.mBitmapTag != null && holder.mBitmapTag.equals(entry.bitmap.getBitmap().toString())) {
                                holder.mThumbnail.setImageResource(R.drawable.tw_thumbnail_default_background);
                                holder.mBitmapTag = null;
                            }
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            // The add tile appears only when there is at least one wallpaper.
            return mItemCount == 0 ? 0 : mItemCount + 1;
        }

        @Override
        public void onClick(View v) {
            // A null tag means the add tile was clicked; wallpaper tiles always carry their holder
            // as the tag.
            WallpaperViewHolder holder = (WallpaperViewHolder) v.getTag();
            if (holder == null) {
                notifyChooseWallpaper();
            } else {
                TWPath path = holder.mPath;
                int pos = holder.mPosition;
                dispatchItemClick(pos, path);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Long clicks are registered only on wallpaper thumbnails, which always have the
            // holder as their tag.
            WallpaperViewHolder holder = (WallpaperViewHolder) v.getTag();
            TWPath path = holder.mPath;
            int pos = holder.mPosition;
            dispatchItemLongClick(pos, path);
            return true;
        }
    }

    private void createLayoutManager() {
        // The column count of 2 matches the isLastRow call and the even/odd gravity in layoutItem.
        mLayoutManager = new GridLayoutManager(getContext(), 2);
    }

    private void initialize() {
        addScrollListener();
        mAdapter = new WallpaperAdapter();
        createLayoutManager();
        // With no item animator, adapter notifications redraw tiles without animation.
        setItemAnimator(null);
        setAdapter(mAdapter);
        setLayoutManager(mLayoutManager);
        // Both loaders are built from mWallpaperSet, which is why setWallpaperSet assigns it
        // before calling initialize.
        mWallpaperLoader = new WallpaperLoader(getContext(), mWallpaperSet);
        mThumbnailLoader = new ThumbnailLoader(getContext(), mWallpaperLoader);
        mThumbnailLoader.setListener(new ThumbnailLoader.PageCacheListener() {
            @Override
            public void onSizeChanged(int count) {
                mItemCount = count;
                mAdapter.notifyDataSetChanged();
                updateVisibleRange();
                if (mSlidingListener != null) {
                    mSlidingListener.onSizeChanged(count);
                }
            }

            @Override
            public void onContentChanged(int index) {
                // The loader index is shifted by one to skip the add tile at adapter position 0.
                mAdapter.notifyItemChanged(index + 1);
                if (mSlidingListener != null) {
                    mSlidingListener.onContentChanged(index);
                }
            }
        });

        mWallpaperLoader.setLoadingListener(new WallpaperLoadingListener() {
            @Override
            public void onLoadingStarted() {
            }

            @Override
            public void onLoadingFinished(boolean loadingFailed) {
                // When a load finishes during selection mode, the selection state is recomputed
                // against the reloaded data.
                if (mSelectionManager.inSelectionMode()) {
                    mSelectionManager.refreshSelection();
                }
            }
        });
        mInflater = LayoutInflater.from(getContext());

        initWallpaperSize();
    }

    private void initWallpaperSize() {
        mGap = WallpaperSizeUtil.getGap();
        float wallpaperWidth = WallpaperSizeUtil.getWallpaperWidth();
        mWallpaperWidth = (int) wallpaperWidth;
        // The height is derived from the unrounded width before that width is cast to int.
        mWallpaperHeight = (int) WallpaperSizeUtil.getWallpaperHeight(wallpaperWidth);
    }

    /**
     * Resuming starts with the thumbnail loader, and stopLoading pauses in the reverse order.
     */
    public void startLoading() {
        mThumbnailLoader.resume();
        mWallpaperLoader.resume();
    }

    public void stopLoading() {
        mWallpaperLoader.pause();
        mThumbnailLoader.pause();
    }

    public void setWallpaperSet(WallpaperSet set) {
        mWallpaperSet = set;
        initialize();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A layout pass can change which children are attached without any scroll, so the visible
        // range is recomputed here too.
        updateVisibleRange();
    }

    private void addScrollListener() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateVisibleRange();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching drops the loader callbacks, the selection manager and listeners. Binding a
        // wallpaper tile or finishing a load after this would use the now-null selection manager.
        mThumbnailLoader.setListener(null);
        mWallpaperLoader.setLoadListener((WallpaperLoader.WallpaperLoadListener) null);
        mWallpaperLoader.setLoadingListener((WallpaperLoadingListener) null);
        mSelectionManager = null;
        mOnItemClickListener = null;
        mSlidingListener = null;
    }

    private void notifyChooseWallpaper() {
        if (mOnChooseWallpaperListener != null) {
            mOnChooseWallpaperListener.onChooseWallpaper();
        }
    }

    private void dispatchItemClick(int position, TWPath path) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position, path);
        }
    }

    private void dispatchItemLongClick(int position, TWPath path) {
        // Long clicks on excluded paths are not dispatched.
        if (mOnItemLongClickListener != null && !this.mSelectionManager.isExcluded(path)) {
            mOnItemLongClickListener.onItemLongClick(position, path);
        }
    }

    public WallpaperSelectionState getSelectionManager() {
        return mSelectionManager;
    }

    public class WallpaperViewHolder extends ViewHolder {
        public TWPath mPath;
        public int mPosition;
        public View mContent;
        public ImageView mLiveIcon;
        public View mMatteView;
        public CheckBox mCheckBox;
        public ImageView mThumbnail;
        public String mBitmapTag;

        public WallpaperViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The range runs from the adapter position of the first attached child to one past the last,
     * shifted down by one to loader indices and clamped at 0. For example, children at positions 0
     * to 5 give 0 and 6, then -1 and 5, then 0 and 5. If only the add tile is attached, 0 and 1
     * become 0 and 0, and the window collapses to 0 and 0.
     */
    private void updateVisibleRange() {
        // mAdapter is null until setWallpaperSet has run, and layout can happen before that.
        if (mAdapter == null) {
            return;
        }

        int start = 0;
        int end = 0;
        LayoutManager lm = getLayoutManager();
        int count = lm.getChildCount();
        if (count > 0) {
            start = lm.getPosition(lm.getChildAt(0));
            end = lm.getPosition(lm.getChildAt(count - 1)) + 1;
        }

        start--;
        end--;

        if (start < 0) {
            start = 0;
        }
        if (end < 0) {
            end = 0;
        }

        if (start == mFirstVisible && end == mLastVisible) {
            return;
        }

        if (start < end) {
            mFirstVisible = start;
            mLastVisible = end;
        } else {
            mFirstVisible = 0;
            mLastVisible = 0;
        }

        mThumbnailLoader.setActiveWindow(mFirstVisible, mLastVisible);
    }

}
