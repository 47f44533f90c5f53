/*
 * Shows a WTypeSet as a two-column grid. setWTypeSet wires the chain: the set feeds a
 * WTypeItemSource, which feeds a SlidingThumbnailCache, whose count and item-ready callbacks drive
 * the adapter, while scrolling and layout report the attached range back to the cache. setWTypeSet
 * must run before resume, pause, recycle or setWallpaperLoadingListener, which use the loader and
 * cache it creates. pause undoes resume's two calls in reverse order.
 */
package com.ralsadex.tw.tw.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.tw.client.AppResources;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.wallpaper.network.ClassifyItem;
import com.ralsadex.tw.tw.wallpaper.network.WallpaperRecord;

/**
 * Grid of the wallpaper classifications: each cell shows the classification's picture and name.
 * A classification record keeps its id in name and its display name in thumbUrl.
 */
public class WallpaperClassifyShowView extends RecyclerView {
    private static final int SPAN_COUNT = 2;
    private static final int IMAGE_TYPE = 1;

    public interface OnItemClickListener {
        void onClick(TWPath path, String wallpaperTypeId, String wallpaperTypeName, int position);
    }

    private WTypeItemSource loader;
    private SlidingThumbnailCache cache;
    private OnItemClickListener onItemClickListener;
    private LayoutInflater inflater;
    /**
     * Item count last reported by the cache; it is the adapter's count and the upper clamp of the
     * visible range, and stays 0 until the first report.
     */
    private int itemCount;
    /**
     * Last range given to the cache, end exclusive, so an unchanged range is not sent again.
     */
    private int firstPosition;
    private int lastPosition;

    public WallpaperClassifyShowView(Context context) {
        super(context);
    }

    public WallpaperClassifyShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WallpaperClassifyShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setWTypeSet(WTypeSet wTypeSet) {
        inflater = LayoutInflater.from(getContext());
        setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        setAdapter(new ClassifyAdapter());
        // Without an item animator, each notifyItemChanged from onItemReady rebinds the cell in
        // place instead of running a change animation.
        setItemAnimator(null);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateVisibleRange();
            }
        });
        loader = new WTypeItemSource(getContext(), wTypeSet);
        cache = new SlidingThumbnailCache(getContext(), loader);
        cache.setImageType(IMAGE_TYPE);
        cache.setListener(new SlidingThumbnailCache.CacheListener() {
            @Override
            public void onCountChanged(int count) {
                // The new count must be stored before the adapter rebinds and before
                // updateVisibleRange clamps against it.
                itemCount = count;
                getAdapter().notifyDataSetChanged();
                updateVisibleRange();
            }

            @Override
            public void onItemReady(int index) {
                getAdapter().notifyItemChanged(index);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setWallpaperLoadingListener(WallpaperLoadingListener listener) {
        loader.setLoadingListener(listener);
    }

    public int getSize() {
        return itemCount;
    }

    public void resume() {
        cache.enableAutoLoad();
        loader.resume();
    }

    public void pause() {
        loader.pause();
        cache.disableAutoLoad();
    }

    public void recycle() {
        cache.setVisibleRange(0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateVisibleRange();
    }

    private void updateVisibleRange() {
        // onLayout can run before setWTypeSet has created the cache.
        if (cache == null) {
            return;
        }
        int first = 0;
        int end = 0;
        LayoutManager layoutManager = getLayoutManager();
        int childCount = layoutManager.getChildCount();
        // The range runs from the first attached child to one past the last; with no children it
        // stays 0 to 0.
        if (childCount > 0) {
            first = layoutManager.getPosition(layoutManager.getChildAt(0));
            end = layoutManager.getPosition(layoutManager.getChildAt(childCount - 1)) + 1;
        }
        // Example: children at positions 4 to 9 with itemCount 8 give first 4 and end min(10, 8) =
        // 8; with itemCount 0, end becomes 0 and the inverted range collapses to 0 to 0.
        end = Math.min(end, itemCount);
        if (first >= end) {
            first = end = 0;
        }
        if (first != firstPosition || end != lastPosition) {
            firstPosition = first;
            lastPosition = end;
            cache.setVisibleRange(first, end);
        }
    }

    /**
     * Holds what a click reports, copied at bind time, so onClick needs no lookup in the cache.
     */
    private static class ClassifyHolder extends ViewHolder {
        ImageView thumbnail;
        TextView name;
        TWPath path;
        String typeId;
        String typeName;
        int position;

        ClassifyHolder(View itemView) {
            super(itemView);
        }
    }

    private class ClassifyAdapter extends Adapter<ClassifyHolder> implements View.OnClickListener {
        @Override
        public ClassifyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(AppResources.LayoutRes.tw_griditem_wallpaper_classify, parent, false);
            ClassifyHolder holder = new ClassifyHolder(view);
            holder.thumbnail = (ImageView) view.findViewById(AppResources.IdRes.iv_thumbnail);
            holder.name = (TextView) view.findViewById(AppResources.IdRes.tv_name);
            // The holder goes in the tag so the single shared click listener can find the cell's
            // data.
            view.setTag(holder);
            view.setOnClickListener(this);
            return holder;
        }

        @Override
        public void onBindViewHolder(ClassifyHolder holder, int position) {
            // Every field is reset first because holders are reused: a cell whose slot is not
            // loaded yet would otherwise show and report the previous cell's type.
            holder.position = position;
            holder.path = null;
            holder.typeId = "";
            holder.typeName = "";
            Bitmap bitmap = null;
            SlidingThumbnailCache.CacheSlot slot = cache.getSlot(position);
            if (slot != null && slot.item != null) {
                holder.path = slot.item.getPath();
                // The slot's item must be a ClassifyItem; any other WTypeItem subclass here throws
                // ClassCastException.
                WallpaperRecord record = ((ClassifyItem) slot.item).getNetworkWallpaperClassifyData();
                if (record != null) {
                    holder.typeId = record.name;
                    holder.typeName = record.thumbUrl;
                }
                if (slot.bitmap != null) {
                    bitmap = slot.bitmap.getBitmap();
                }
            }
            holder.name.setText(holder.typeName);
            if (bitmap != null) {
                holder.thumbnail.setImageBitmap(bitmap);
            } else {
                // A missing bitmap, whether not yet decoded or with no slot at all, shows the
                // default background until onItemReady rebinds the cell.
                holder.thumbnail.setImageResource(AppResources.DrawableRes.tw_thumbnail_default_background);
            }
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        @Override
        public void onClick(View v) {
            // A click before the slot has loaded reports a null path and an empty id and name.
            ClassifyHolder holder = (ClassifyHolder) v.getTag();
            if (onItemClickListener != null) {
                onItemClickListener.onClick(holder.path, holder.typeId, holder.typeName, holder.position);
            }
        }
    }
}
