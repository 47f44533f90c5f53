/*
 * Shows at most two wallpaper thumbnails in a RecyclerView backed by a ThumbnailLoader window over
 * a WallpaperLoader. setWallpaperSet builds all of this through setUpAdapter, so resume, pause,
 * recycle and onDetachedFromWindow need it to have run first. The window's size and content
 * callbacks drive adapter notifications, while every layout and scroll pushes the range of
 * laid-out positions back into the window through setActiveWindow. Each bind also sizes and places
 * the thumbnail and live icon by column, using a width, height and gap read once from
 * WallpaperSizeUtil.
 */
package com.ralsadex.tw.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralsadex.hawk.common.Utils;
import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.core.common.RecyclableBitmap;
import com.ralsadex.tw.core.common.WallpaperSizeUtil;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.wallpaper.ThumbnailLoader;
import com.ralsadex.tw.tw.wallpaper.WallpaperLoadingListener;
import com.ralsadex.tw.tw.wallpaper.WallpaperLoader;
import com.ralsadex.tw.tw.wallpaper.WallpaperSet;

public class MineWallpaperView extends RecyclerView implements NoNeedProguard {

    private WallpaperSet mWallpaperSet;
    private ThumbnailLoader mWallpaperSlidingWindow;
    private RecyclerView.Adapter<WallpaperViewHolder> mAdapter;
    /**
     * Item count the adapter reports; written only by the window's size callback.
     */
    private int mSize;
    /**
     * Last range sent to the window, start inclusive and end exclusive; both begin at 0.
     */
    private int mVisibleStart;
    private int mVisibleEnd;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mListener;
    private CustomerGridLayoutManager mGridLayoutManager;
    /**
     * Thumbnail size in pixels and the spacing used by layoutParamsFor; all three are set at the
     * end of setUpAdapter.
     */
    private int mItemW;
    private int mItemH;
    private int mGap;
    private WallpaperLoader mWallpaperDataLoader;

    public MineWallpaperView(Context context) {
        this(context, null);
    }

    public MineWallpaperView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineWallpaperView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void createLayoutManager() {
        // Created with the same 2 used as the item cap and as the column count in bindItem;
        // setCanScroll is given false.
        mGridLayoutManager = new CustomerGridLayoutManager(getContext(), 2);
        mGridLayoutManager.setCanScroll(false);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener extends NoNeedProguard {
        void onItemClick(TWPath path, int position);
    }
    
    /**
     * The inflater and sizes are assigned last; the adapter reads them only when it creates or
     * binds holders, not when it is constructed.
     */
    private void setUpAdapter() {
        addScrollListener();
        setItemAnimator(null);
        mAdapter = new WallpaperAdapter();
        createLayoutManager();
        setAdapter(mAdapter);
        setLayoutManager(mGridLayoutManager);
        mWallpaperDataLoader = new WallpaperLoader(getContext(), mWallpaperSet, 3);
        mWallpaperSlidingWindow = new ThumbnailLoader(getContext(), mWallpaperDataLoader, 3);
        mWallpaperSlidingWindow.setListener(new ThumbnailLoader.PageCacheListener() {
            @Override
            public void onSizeChanged(int count) {
                // Caps the cell count, e.g. a count of 5 gives two cells and -1 gives none, then
                // re-reads the visible range.
                mSize = Utils.clamp(count, 0, 2);
                mAdapter.notifyDataSetChanged();
                updateVisibleRange();
            }

            @Override
            public void onContentChanged(int position) {
                mAdapter.notifyItemChanged(position);
            }
        });

        mLayoutInflater = LayoutInflater.from(getContext());
        mGap = WallpaperSizeUtil.getGap();
        float themItemW = WallpaperSizeUtil.getWallpaperWidth();
        // Height is derived from the width; the int casts below truncate, e.g. 180.7 becomes 180.
        float themItemH = WallpaperSizeUtil.getWallpaperHeight(themItemW);
        mItemW = (int) themItemW;
        mItemH = (int) themItemH;
    }

    public void resume() {
        // Resumes the window before the loader; pause runs the same two steps in reverse order.
        mWallpaperSlidingWindow.resume();
        mWallpaperDataLoader.resume();
    }

    public void pause() {
        mWallpaperDataLoader.pause();
        mWallpaperSlidingWindow.pause();
    }

    public void recycle() {
        mWallpaperSlidingWindow.release();
    }

    public void setWallpaperSet(WallpaperSet wallpaperSet) {
        mWallpaperSet = wallpaperSet;
        // Each call rebuilds the adapter, layout manager, loader and window through setUpAdapter.
        setUpAdapter();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Child positions can change in a layout pass without any scroll, so the range is re-read
        // here as well as in onScrolled.
        updateVisibleRange();
    }

    private void addScrollListener() {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateVisibleRange();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the listener references held by the window and the loader.
        mWallpaperSlidingWindow.setListener(null);
        mWallpaperDataLoader.setLoadListener((WallpaperLoader.WallpaperLoadListener) null);
        mWallpaperDataLoader.setLoadingListener((WallpaperLoadingListener) null);
    }

    private class WallpaperAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            bindItem((WallpaperViewHolder) holder, position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateItem(parent, viewType);
        }

        public WallpaperViewHolder inflateItem(ViewGroup root, int viewType) {
            // viewType is ignored; every cell uses the same layout.
            return inflateItem(root);
        }

        private WallpaperViewHolder inflateItem(ViewGroup root) {
            View view = mLayoutInflater.inflate(R.layout.tw_griditem_mine_wallpaper, root, false);
            WallpaperViewHolder holder = new WallpaperViewHolder(view);
            holder.thumbnailView = (ImageView) view.findViewById(R.id.iv_thumbnail);
            // The holder is stored as the thumbnail's tag so onClick can read the bound path and
            // position back.
            holder.thumbnailView.setTag(holder);
            holder.thumbnailView.setOnClickListener(this);
            holder.liveView = (ImageView) view.findViewById(R.id.iv_live);
            return holder;
        }

        public void bindItem(final WallpaperViewHolder holder, int position) {
            // Runs on every bind because a recycled holder can move between the left and right
            // columns.
            applyItemLayout(position, 2, holder);
            // Position is recorded before the entry lookup, so a click still reports it when the
            // entry is empty.
            holder.position = position;
            Bitmap bmp = null;
            final ThumbnailLoader.CacheEntry item = mWallpaperSlidingWindow.getEntry(position);
            if (item != null && item.item != null) {
                holder.path = item.item.getPath();
                if (item.bitmap != null) {
                    bmp = item.bitmap.getBitmap();
                }
                int tag = item.item.getTag();
                // Tag 1 shows the live icon. An empty slot hides it.
                holder.liveView.setVisibility(tag == 1 ? View.VISIBLE : View.GONE);
            } else {
                holder.liveView.setVisibility(View.GONE);
            }
            if (bmp == null) {
                holder.thumbnailView.setImageResource(R.drawable.tw_thumbnail_default_background);
                holder.thumbnailKey = null;
            } else {
                holder.thumbnailView.setImageBitmap(bmp);
                // The bitmap's string form is kept as a key; the recycle listener below restores
                // the default background only if the key still matches the entry's current bitmap,
                // so a holder already rebound elsewhere is left alone. A listener is added on
                // every bind that has a bitmap.
                holder.thumbnailKey = bmp.toString();
                // bmp is non-null only when item and item.bitmap are, so neither is checked here.
                item.bitmap.addListener(new RecyclableBitmap.Listener() {
                    @Override
                    public void onRecycle() {
                        // make sure the recycle view hasn't been recycled
                        if (holder.thumbnailKey != null &&
                            holder.thumbnailKey.equals(item.bitmap.getBitmap().toString())) {
                            holder.thumbnailView.setImageResource(R.drawable.tw_thumbnail_default_background);
                            holder.thumbnailKey = null;
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mSize;
        }

        @Override
        public void onClick(View v) {
            WallpaperViewHolder holder = (WallpaperViewHolder) v.getTag();
            // A null tag is skipped rather than cast through to a missing holder.
            if (holder != null) {
                TWPath path = holder.path;
                int position = holder.position;
                if (mListener != null) {
                    mListener.onItemClick(path, position);
                }
            }

        }
    }

    private class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public String thumbnailKey;
        public TWPath path;
        public int position;
        public ImageView thumbnailView;
        public ImageView liveView;

        public WallpaperViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Both layout params are cast to FrameLayout.LayoutParams, so the thumbnail and live icon must
     * sit directly in a FrameLayout in the item layout, or the cast throws. count is the column
     * count.
     */
    private void applyItemLayout(int position, int count, WallpaperViewHolder holder) {
        FrameLayout.LayoutParams lp;
        lp = (FrameLayout.LayoutParams) holder.thumbnailView.getLayoutParams();
        lp = layoutParamsFor(position, count, lp, false);
        holder.thumbnailView.setLayoutParams(lp);
        
        lp = (FrameLayout.LayoutParams) holder.liveView.getLayoutParams();
        lp = layoutParamsFor(position, count, lp, true);
        holder.liveView.setLayoutParams(lp);
    }

    /**
     * The thumbnail (inner false) gets the fixed item size, the live icon keeps its own size. Both
     * get mGap below and zero side margins. Example with mGap 20: position 0 puts both at
     * LEFT|TOP. Position 1 puts the thumbnail at RIGHT|TOP and gives the live icon a left margin
     * of 10, leaving its gravity as it was.
     */
    private FrameLayout.LayoutParams layoutParamsFor(int position, int count,
            FrameLayout.LayoutParams lp, boolean inner) {
        if (!inner) {
            lp.width = mItemW;
            lp.height = mItemH;
        }
        lp.bottomMargin = mGap;
        lp.leftMargin = 0;
        lp.rightMargin = 0;

        // An even position is the left column when count is 2.
        if ((position % count) == 0) {
            lp.gravity = Gravity.LEFT | Gravity.TOP;
        } else if (inner) {
            lp.leftMargin = mGap / 2;
        } else {
            lp.gravity = Gravity.RIGHT | Gravity.TOP;
        }

        return lp;
    }

    /**
     * Uses the adapter positions of the first and last laid-out children; e.g. children at
     * positions 0 and 1 give start 0 and end 2. The window is told only when the range differs
     * from the last one, and an empty or inverted range is sent as 0..0.
     */
    private void updateVisibleRange() {
        // onLayout can run before setWallpaperSet; this check keeps getLayoutManager from being
        // used while nothing is set up.
        if (mAdapter == null) return;

        LayoutManager layoutMgr = getLayoutManager();
        int visibleStart = 0;
        int visibleEnd = 0;
        int childCount = layoutMgr.getChildCount();
        if (childCount > 0) {
            visibleStart = layoutMgr.getPosition(layoutMgr.getChildAt(0));
            visibleEnd = layoutMgr.getPosition(layoutMgr.getChildAt(childCount - 1)) + 1;
        }

        if (visibleStart == mVisibleStart && visibleEnd == mVisibleEnd) return;

        if (visibleStart < visibleEnd) {
            mVisibleStart = visibleStart;
            mVisibleEnd = visibleEnd;
        } else {
            mVisibleStart = mVisibleEnd = 0;
        }
        mWallpaperSlidingWindow.setActiveWindow(mVisibleStart, mVisibleEnd);
    }
}
