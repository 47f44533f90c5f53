/*
 * Shows at most three theme entries in a RecyclerView whose cells come from a ThemeGrid fed by a
 * ThemeDataLoader. Nothing is built until setThemeSet runs setUpViews, and resume, pause, recycle
 * and onDetachedFromWindow all dereference what it creates, so they must follow it. The grid
 * reports count changes and loaded slots through its listener, which drive adapter notifications.
 * On every layout and scroll the view pushes the range of laid-out positions back into the grid.
 * It also registers with the shared theme update helper so update badges are redrawn when the
 * helper calls onChange, and undoes that registration on detach.
 */
package com.ralsadex.tw.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.hawk.common.Utils;
import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.RecyclableBitmap;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.theme.ThemeDataLoader;
import com.ralsadex.tw.tw.theme.ThemeGrid;
import com.ralsadex.tw.tw.theme.ThemeLoadingListener;
import com.ralsadex.tw.tw.theme.ThemeSet;
import com.ralsadex.tw.tw.theme.local.ThemeUpdateMonitor;

public class MineThemeView extends RecyclerView implements NoNeedProguard, ThemeUpdateMonitor.ThemeUpdateListener {

    private ThemeSet mThemeSet;
    private ThemeGrid mThemeSlidingWindow;
    private RecyclerView.Adapter<ThemeViewHolder> mAdapter;
    /**
     * Item count the adapter reports; written only by the grid's count callback, so it stays 0
     * until the grid first reports.
     */
    private int mSize;
    /**
     * Last range sent to the grid, start inclusive and end exclusive; both start at 0, so an empty
     * first layout matches them and sends nothing.
     */
    private int mVisibleStart;
    private int mVisibleEnd;
    private CustomerGridLayoutManager mLayoutManager;
    private OnItemClickListener mListener;
    private ThemeDataLoader mThemeDataLoader;

    public MineThemeView(Context context) {
        this(context, null);
    }

    public MineThemeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineThemeView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener extends NoNeedProguard {
        void onItemClick(TWPath path, int position);
    }

    /**
     * Creates the adapter before the grid and its listener, so the count and slot callbacks always
     * find mAdapter set. Removing the item animator lets notifyItemChanged swap a loaded thumbnail
     * in without a change animation.
     */
    private void setUpViews() {
        setItemAnimator(null);
        addScrollListener();
        createLayoutManager();
        mAdapter = new ThemeAdapter();
        setAdapter(mAdapter);
        setLayoutManager(mLayoutManager);
        mThemeDataLoader = new ThemeDataLoader(getContext(), mThemeSet, 3);
        // The loader and the grid are both built with 3, the same cap applied to mSize in
        // onCountChanged.
        mThemeSlidingWindow = new ThemeGrid(getContext(), mThemeDataLoader, 3);
        mThemeSlidingWindow.setListener(new ThemeGrid.Listener() {
            @Override
            public void onCountChanged(int count) {
                // Caps the cell count, e.g. a count of 7 gives three cells and -1 gives none, then
                // re-reads the visible range against the new data.
                mSize = Utils.clamp(count, 0, 3);
                mAdapter.notifyDataSetChanged();
                updateVisibleRange();
            }

            @Override
            public void onSlotLoaded(int position) {
                mAdapter.notifyItemChanged(position);
            }
        });
        // init theme update monitor
        TWEnvHelp.getLocalThemeUpdateHelp().retain();
        TWEnvHelp.getLocalThemeUpdateHelp().addListener(this);
    }

    public void resume() {
        // Activates the grid before resuming the loader; pause runs the same two steps in reverse
        // order.
        mThemeSlidingWindow.activate();
        mThemeDataLoader.resume();
    }

    public void pause() {
        mThemeDataLoader.pause();
        mThemeSlidingWindow.deactivate();
    }

    public void recycle() {
        mThemeSlidingWindow.refresh();
    }

    /**
     * Each call rebuilds the adapter, layout manager, loader and grid through setUpViews.
     */
    public void setThemeSet(ThemeSet themeSet) {
        mThemeSet = themeSet;
        setUpViews();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Child positions can change in a layout pass without any scroll, e.g. after the count
        // callback, so the range is re-read here as well as in onScrolled.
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

    private void createLayoutManager() {
        mLayoutManager = new CustomerGridLayoutManager(getContext(), 3);
        // Created with the same 3 used as the item cap; setCanScroll is given false.
        mLayoutManager.setCanScroll(false);
    }

    private class ThemeViewHolder extends RecyclerView.ViewHolder {
        TWPath path;
        String thumbnailKey;
        TextView titleView;
        ImageView thumbnailView;
        ImageView markView;
        ImageView updatableView;
        ImageView liveView;
        int position;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_name);
            thumbnailView = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
            markView = (ImageView) itemView.findViewById(R.id.iv_mark);
            updatableView = (ImageView) itemView.findViewById(R.id.iv_updatable);
            liveView = (ImageView) itemView.findViewById(R.id.iv_live);
        }
    }

    private class ThemeAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            bindItem((ThemeViewHolder) holder, position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateItem(parent, viewType);
        }

        public ThemeViewHolder inflateItem(ViewGroup root, int viewType) {
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.tw_griditem_mine_theme, root, false);
            ThemeViewHolder holder = new ThemeViewHolder(view);
            // The holder is stored as the tag of both the thumbnail and the title, so onClick can
            // read the bound path and position from whichever one was tapped.
            holder.thumbnailView.setTag(holder);
            holder.thumbnailView.setOnClickListener(this);
            holder.titleView.setTag(holder);
            holder.titleView.setOnClickListener(this);
            return holder;
        }

        public void bindItem(final ThemeViewHolder holder, int position) {
            ThemeGrid.Slot item;
            Bitmap bmp = null;
            String title = null;
            boolean isLive = false;
            // Position is recorded before the slot lookup, so a click still reports it when the
            // slot is empty.
            holder.position = position;
            item = mThemeSlidingWindow.getSlot(position);
            if (item != null && item.item != null) {
                holder.path = item.item.getPath();
                if (item.image != null) {
                    bmp = item.image.getBitmap();
                }
                title = item.item.getTitle();
                int state = item.item.getState();
                boolean isUpdatable = isUpdatable(item.item.getPath());
                holder.markView.setVisibility(hasStateFlag(state) ? View.VISIBLE : View.GONE);
                holder.updatableView.setVisibility(isUpdatable ? View.VISIBLE : View.GONE);
                isLive = item.item.getTag() == 1;
                // The update badge wins over the live icon: with getTag() equal to 1 and an update
                // pending, only updatableView is shown.
                holder.liveView.setVisibility(isLive && !isUpdatable ? View.VISIBLE : View.GONE);
            } else {
                holder.markView.setVisibility(View.GONE);
                holder.updatableView.setVisibility(View.GONE);
                holder.liveView.setVisibility(View.GONE);
            }
            // title stays null for an empty slot, which clears any text left from an earlier bind.
            holder.titleView.setText(title);
            if (bmp == null) {
                holder.thumbnailView.setImageResource(R.drawable.tw_thumbnail_default_background);
                holder.thumbnailKey = null;
            } else {
                holder.thumbnailView.setImageBitmap(bmp);
                // The bitmap's string form is kept as a key so the recycle listener below can tell
                // whether this holder still shows that bitmap.
                holder.thumbnailKey = bmp.toString();
                if (item.image != null) {
                    final ThemeGrid.Slot localItem = item;
                    // A listener is added on every bind that has a bitmap; on recycle it restores
                    // the default background only if the holder's key still equals the string of
                    // the slot's current bitmap, so a holder already rebound to another slot is
                    // left alone.
                    item.image.addListener(new RecyclableBitmap.Listener() {
                        @Override
                        public void onRecycle() {
                            // make sure the recycle view hasn't been recycled
                            if (holder.thumbnailKey != null &&
                                holder.thumbnailKey.equals(localItem.image.getBitmap().toString())) {
                                holder.thumbnailView.setImageResource(R.drawable.tw_thumbnail_default_background);
                                holder.thumbnailKey = null;
                            }
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            return mSize;
        }

        @Override
        public void onClick(View v) {
            // The tag is always the holder, set in inflateItem for both clickable views.
            ThemeViewHolder holder = (ThemeViewHolder) v.getTag();
            TWPath path = holder.path;
            int position = holder.position;
            if (mListener != null) {
                mListener.onItemClick(path, position);
            }

        }
    }

    private boolean isUpdatable(TWPath path) {
        return TWEnvHelp.getLocalThemeUpdateHelp().hasUpdate(path);
    }

    // state bit that shows the mark icon
    private boolean hasStateFlag(int targetState) {
        // Tests bit 0x10 of the state, e.g. 0x12 gives true and 0x02 gives false.
        int flag = 0x10;
        return (targetState & flag) != 0;
    }

    @Override
    public void onChange() {
        // Rebinding every item re-runs isUpdatable, which is how the update badges appear or
        // vanish after the helper reports a change.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Uses the adapter positions of the first and last laid-out children; e.g. children at
     * positions 0, 1 and 2 give start 0 and end 3. The grid is told only when the range differs
     * from the last one, and an empty or inverted range is sent as 0..0.
     */
    private void updateVisibleRange() {
        // onLayout can run before setThemeSet; this check keeps getLayoutManager from being used
        // while nothing is set up.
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
        mThemeSlidingWindow.setVisibleRange(mVisibleStart, mVisibleEnd);
    }

    public String getUpdateThemeId(TWPath path) {
        return TWEnvHelp.getLocalThemeUpdateHelp().getUpdatedThemeId(path);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the listener and releases the helper retained in setUpViews, then clears the
        // listener references held by the grid and the loader.
        TWEnvHelp.getLocalThemeUpdateHelp().removeListener(this);
        TWEnvHelp.getLocalThemeUpdateHelp().release();
        mThemeSlidingWindow.setListener(null);
        mThemeDataLoader.setDataListener((ThemeDataLoader.ImageLoadListener) null);
        mThemeDataLoader.setLoadingListener((ThemeLoadingListener) null);
    }
}
