/*
 * Lists entries from a SpecialController in a vertical RecyclerView; each row shows a title, an
 * optional new badge, three thumbnails and a divider. setWTypeSet must run first, because
 * initialize builds the adapter, a WTypeItemSource over the set and the controller over that
 * source, and the public controls use them. Scrolling and layout feed the range of attached rows
 * into controller.setVisibleRange. The controller calls back with the row count, which rebinds
 * every row, or with a ready position, which rebinds that row. Row binding reads the controller's
 * slot for the position and shows a default drawable for any missing thumbnail.
 */
package com.ralsadex.tw.tw.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.tw.client.AppResources;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.RecyclableBitmap;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.wallpaper.network.SpecialItem;
import com.ralsadex.tw.tw.wallpaper.network.WallpaperEntry;

public class WallpaperSpecialShowView extends RecyclerView {

    private OnItemClickListener onItemClickListener;
    private LayoutInflater inflater;
    private SpecialController controller;
    private WTypeSet wTypeSet;
    private WTypeItemSource loader;
    /**
     * Row count reported by the controller; it also decides which row hides its divider.
     */
    private int itemCount;
    /**
     * Last range sent to the controller, with lastPosition exclusive.
     */
    private int firstPosition, lastPosition;

    public WallpaperSpecialShowView(Context context) {
        this(context, null);
    }

    public WallpaperSpecialShowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WallpaperSpecialShowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * loader is created in initialize, so this needs setWTypeSet to have run first.
     */
    public void setWallpaperLoadingListener(WallpaperLoadingListener listener) {
        loader.setLoadingListener(listener);
    }

    public void setWTypeSet(WTypeSet wTypeSet) {
        this.wTypeSet = wTypeSet;
        initialize();
    }

    public interface OnItemClickListener {
        void onClick(TWPath path, String specialId, String title);
    }

    public int getSize() {
        return itemCount;
    }

    /**
     * 初始化
     */
    public void initialize() {
        // Safe to repeat in sequence: scroll listeners are cleared before one is added, and any
        // earlier controller and loader are paused and detached before new ones replace them.
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        SpecialAdapter adapter = new SpecialAdapter();
        setAdapter(adapter);
        setLayoutManager(manager);
        clearOnScrollListeners();
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateVisibleRange();
            }
        });
        // With no item animator, notifyItemChanged rebinds rows without change animations.
        setItemAnimator(null);

        inflater = LayoutInflater.from(getContext());
        if (controller != null) {
            controller.pause();
            controller.addListener(null);
        }
        if (loader != null) {
            loader.pause();
            loader.setListener((WTypeItemSource.Listener) null);
            loader.setLoadingListener((WallpaperLoadingListener) null);
        }
        loader = new WTypeItemSource(getContext(), wTypeSet);
        controller = new SpecialController(getContext(), loader);

        // The value from onCountChanged is stored as the row count. The visible range is then
        // recomputed, because the set of rows may have changed.
        controller.addListener(new SpecialController.Listener() {
            @Override
            public void onCountChanged(int index) {
                itemCount = index;
                notifyDataChanged();
                updateVisibleRange();
            }

            @Override
            public void onItemReady(int index) {
                refreshItem(index);
            }
        });
    }

    public void resume() {
        controller.resume();
        loader.resume();
    }

    public void pause() {
        controller.pause();
        loader.pause();
    }

    private void notifyDataChanged() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    private void refreshItem(int index) {
        if (getAdapter() != null) {
            getAdapter().notifyItemChanged(index);
        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Layout can change which rows are attached without any scroll event, so the visible range
        // is rechecked here too.
        updateVisibleRange();
    }


    private void updateVisibleRange() {
        if (getAdapter() == null) {
            return;
        }


        // The range runs from the first to the last attached child position, end exclusive:
        // attached rows 3 to 7 give [3, 8). Only changes are forwarded, and an empty range is sent
        // as [0, 0).
        int visibleFirst = 0, visibleEnd = 0;
        LayoutManager layoutManager = getLayoutManager();
        int childCount = layoutManager.getChildCount();

        if (childCount > 0) {
            visibleFirst = layoutManager.getPosition(layoutManager.getChildAt(0));
            visibleEnd = layoutManager.getPosition(layoutManager.getChildAt(childCount - 1)) + 1;
        }

        if (visibleFirst != firstPosition || visibleEnd != lastPosition) {
            if (visibleFirst < visibleEnd) {
                firstPosition = visibleFirst;
                lastPosition = visibleEnd;
            } else {
                firstPosition = lastPosition = 0;
            }
            controller.setVisibleRange(firstPosition, lastPosition);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaches this view's callbacks from the controller and loader and clears the click
        // listener.
        super.onDetachedFromWindow();
        clearOnScrollListeners();
        onItemClickListener = null;
        controller.addListener(null);
        loader.setListener((WTypeItemSource.Listener) null);
        loader.setLoadingListener((WallpaperLoadingListener) null);
    }

    private class SpecialAdapter extends Adapter implements View.OnClickListener {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return newViewHolder(parent, viewType);
        }

        public SpecialViewHolder newViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent);
        }

        private SpecialViewHolder inflateViewHolder(ViewGroup parent) {
            // The row's RelativeLayout is the click target and carries its holder as a tag, which
            // onClick reads back.
            View view = inflater.inflate(AppResources.LayoutRes.tw_linearitem_special_wallpaper, parent, false);
            final SpecialViewHolder holder = new SpecialViewHolder(view);
            holder.newBadge = (ImageView) view.findViewById(AppResources.IdRes.iv_new);
            holder.firstImage = (ImageView) view.findViewById(AppResources.IdRes.image_view_first);
            holder.secondImage = (ImageView) view.findViewById(AppResources.IdRes.image_view_second);
            holder.thirdImage = (ImageView) view.findViewById(AppResources.IdRes.image_view_third);
            holder.titleView = (TextView) view.findViewById(AppResources.IdRes.text_title);
            holder.itemLayout = (RelativeLayout) view.findViewById(AppResources.IdRes.ll_item);
            holder.divider = view.findViewById(AppResources.IdRes.divider);
            holder.itemLayout.setTag(holder);
            holder.itemLayout.setOnClickListener(this);
            return holder;
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            bindItem((SpecialViewHolder) holder, position);
        }

        public void bindItem(final SpecialViewHolder holder, int position) {
            // Every field is reset first because holders are reused across positions. Values from
            // a previous row then cannot survive when the slot or its entry is missing.
            holder.position = position;
            holder.path = null;
            holder.specialId = null;
            holder.titleView.setText("");
            holder.newBadge.setVisibility(GONE);

            final SpecialController.Slot slot = controller.getSlot(position);

            if (position == itemCount - 1) {
                holder.divider.setVisibility(GONE);
            } else {
                holder.divider.setVisibility(VISIBLE);
            }

            Bitmap firstBitmap = null, secondBitmap = null, thirdBitmap = null;

            if (null != slot) {
                final WTypeItem item = slot.item;

                if (item != null) {
                    // Items here are cast to SpecialItem, so any other item type would fail at
                    // this cast.
                    final WallpaperEntry wSpecialInfo = ((SpecialItem) item).getWSpecialInfo();

                    if (wSpecialInfo != null) {
                        // The badge shows only while updateTime is later than now and the entry's
                        // hint has not been dismissed; onClick records that dismissal.
                        boolean needShowUpdate = wSpecialInfo.updateTime > System.currentTimeMillis();
                        boolean isDismiss = TWEnvHelp.isClickHintDismiss(getContext(), wSpecialInfo.wallpaperId);
                        holder.newBadge.setVisibility(needShowUpdate && !isDismiss ?
                                VISIBLE : GONE);
                        holder.titleView.setText(wSpecialInfo.name);
                        holder.specialId = wSpecialInfo.wallpaperId;
                    }

                    holder.path = item.getPath();

                    if (slot.firstImage != null) {
                        firstBitmap = slot.firstImage.getBitmap();
                    }

                    if (slot.secondImage != null) {
                        secondBitmap = slot.secondImage.getBitmap();
                    }

                    if (slot.thirdImage != null) {
                        thirdBitmap = slot.thirdImage.getBitmap();
                    }
                }
            }

            if (firstBitmap == null) {
                holder.firstImage.setImageResource(AppResources.DrawableRes.tw_thumbnail_default_background);
                holder.firstImageKey = null;
            } else {
                holder.firstImage.setImageBitmap(firstBitmap);
                // The bitmap's string form is kept as a key identifying the image this holder
                // shows.
                holder.firstImageKey = firstBitmap.toString();

                if (slot.firstImage != null) {
                    // On recycle, the row reverts to the default drawable only if its key still
                    // matches the string of the slot's current bitmap. A holder that was since
                    // rebound to another image keeps that image.
                    slot.firstImage.addListener(new RecyclableBitmap.Listener() {
                        @Override
                        public void onRecycle() {
                            if (holder.firstImageKey != null && holder.firstImageKey.equals(slot.firstImage.getBitmap().toString())) {
                                holder.firstImage.setImageResource(AppResources.DrawableRes.tw_thumbnail_default_background);
                                holder.firstImageKey = null;
                            }
                        }
                    });
                }
            }

            if (secondBitmap == null) {
                holder.secondImage.setImageResource(AppResources.DrawableRes.tw_thumbnail_default_background);
                holder.secondImageKey = null;
            } else {
                // Same keyed binding and recycle fallback as for the first image.
                holder.secondImage.setImageBitmap(secondBitmap);
                holder.secondImageKey = secondBitmap.toString();

                if (slot.secondImage != null) {
                    slot.secondImage.addListener(new RecyclableBitmap.Listener() {
                        @Override
                        public void onRecycle() {
                            if (holder.secondImageKey != null && holder.secondImageKey.equals(slot.secondImage.getBitmap().toString())) {
                                holder.secondImage.setImageResource(AppResources.DrawableRes.tw_thumbnail_default_background);
                                holder.secondImageKey = null;
                            }
                        }
                    });
                }
            }

            if (thirdBitmap == null) {
                holder.thirdImage.setImageResource(AppResources.DrawableRes.tw_thumbnail_default_background);
                holder.thirdImageKey = null;
            } else {
                // Same keyed binding and recycle fallback as for the first image.
                holder.thirdImage.setImageBitmap(thirdBitmap);
                holder.thirdImageKey = thirdBitmap.toString();

                if (slot.thirdImage != null) {
                    slot.thirdImage.addListener(new RecyclableBitmap.Listener() {
                        @Override
                        public void onRecycle() {
                            if (holder.thirdImageKey != null && holder.thirdImageKey.equals(slot.thirdImage.getBitmap().toString())) {
                                holder.thirdImage.setImageResource(AppResources.DrawableRes.tw_thumbnail_default_background);
                                holder.thirdImageKey = null;
                            }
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
            // The holder comes from the tag set in inflateViewHolder.
            SpecialViewHolder holder = (SpecialViewHolder) v.getTag();

            if (onItemClickListener != null) {
                // Nothing happens without a listener. With one, the click is reported, the entry's
                // hint is marked dismissed, and all rows rebind so the badge reflects the
                // dismissal.
                onItemClickListener.onClick(holder.path, holder.specialId, holder.titleView.getText().toString());
                TWEnvHelp.setClickHintDismiss(getContext(), holder.specialId, true);

                notifyDataChanged();
            }
        }
    }

    private class SpecialViewHolder extends ViewHolder {
        public ImageView firstImage;
        public ImageView secondImage;
        public ImageView thirdImage;
        /**
         * Keys of the bitmaps currently shown, or null while the default drawable is shown.
         */
        public String firstImageKey, secondImageKey, thirdImageKey;
        public TextView titleView;
        public TWPath path;
        public int position;
        public String specialId;
        public ImageView newBadge;
        public View divider;
        public RelativeLayout itemLayout;

        public SpecialViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void resetWindow() {
        controller.resetWindow();
    }
}
