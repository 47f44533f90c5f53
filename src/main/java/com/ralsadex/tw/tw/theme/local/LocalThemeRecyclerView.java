/*
 * Shows local theme thumbnails in a three-column grid. setThemeSet must be called before
 * startLoading, stopLoading or detach, because it builds the adapter, layout manager,
 * ThemeDataLoader and ThemeGrid, and registers with the local theme update helper. ThemeGrid
 * supplies the item count and per-position slots, and its callbacks refresh the adapter. Scrolling
 * and layout feed the on-screen range back to ThemeGrid. A SelectableThemeFilter, which must be
 * set before rows are bound, controls the cover, checkbox and clickability of each row in edit
 * mode. Detaching from the window undoes the registration and drops the listeners.
 */
package com.ralsadex.tw.tw.theme.local;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.tw.client.R;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.RecyclableBitmap;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.theme.SelectableThemeFilter;
import com.ralsadex.tw.tw.theme.ThemeDataLoader;
import com.ralsadex.tw.tw.theme.ThemeGrid;
import com.ralsadex.tw.tw.theme.ThemeLoadingListener;
import com.ralsadex.tw.tw.theme.ThemeSet;

public class LocalThemeRecyclerView extends RecyclerView implements ThemeUpdateMonitor.ThemeUpdateListener {

    private ThemeGrid thumbnailManager;
    private ThemeDataLoader imageLoader;
    private GridAdapter adapter;
    private SelectableThemeFilter selectionManager;
    /**
     * Copied from ThemeGrid's onCountChanged; the adapter reports this value as its item count.
     */
    private int itemCount;
    /**
     * Together with lastVisible, this is the half-open adapter range last sent to ThemeGrid; both
     * are 0 when nothing is on screen.
     */
    private int firstVisible;
    private int lastVisible;
    private LayoutInflater inflater;
    /**
     * Receives every ThemeGrid callback after this view has updated its own adapter.
     */
    private ThemeGrid.Listener slidingListener;
    private OnThemeClickListener clickListener;
    private ThemeSet themeSet;
    private RecyclerView.LayoutManager layoutManager ;
    public LocalThemeRecyclerView(Context context) {
        this(context, null);
    }

    public LocalThemeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocalThemeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    private void createLayoutManager() {

        // Three columns; isLastRow relies on this manager's item count.
        layoutManager = new GridLayoutManager(getContext(),3);
    }
    public void setSelectionManager(SelectableThemeFilter selectionManager) {
        this.selectionManager = selectionManager;
    }

    /**
     * ThemeDataLoader is created before ThemeGrid because the grid takes the loader in its
     * constructor. The layout manager must exist before setLayoutManager is called.
     */
    private void initViews() {
        // With no item animator, the frequent notifyItemChanged calls from onSlotLoaded redraw
        // rows in place without animating.
        setItemAnimator(null);
        attachScrollListener();
        adapter = new GridAdapter();
        createLayoutManager();
        setAdapter(adapter);
        setLayoutManager(layoutManager);
        imageLoader = new ThemeDataLoader(getContext(), themeSet);
        thumbnailManager = new ThemeGrid(getContext(), imageLoader);
        thumbnailManager.setListener(new ThemeGrid.Listener() {
            @Override
            public void onCountChanged(int count) {
                // The count is stored before notifyDataSetChanged, so getItemCount already returns
                // the new value during the rebind.
                itemCount = count;
                adapter.notifyDataSetChanged();
                updateVisibleRange();
                if (slidingListener != null) {
                    slidingListener.onCountChanged(count);
                }
            }

            @Override
            public void onSlotLoaded(int position) {
                adapter.notifyItemChanged(position);
                if (slidingListener != null) {
                    slidingListener.onSlotLoaded(position);
                }
            }

        });
        imageLoader.setLoadingListener(new ThemeLoadingListener() {
            @Override
            public void onLoadingStarted() {
            }

            @Override
            public void onLoadingFinished(boolean canceled) {
                // In edit mode, the selection is refreshed every time a load finishes, whether it
                // was canceled or not.
                if (selectionManager.isEditMode()) {
                    selectionManager.updateSelection();
                }
            }

        });
        inflater = LayoutInflater.from(getContext());

        // This retain is matched by the release in onDetachedFromWindow.
        TWEnvHelp.getLocalThemeUpdateHelp().retain();
        TWEnvHelp.getLocalThemeUpdateHelp().addListener(this);
    }

    public void startLoading() {
        // The grid is activated before the loader resumes; stopLoading does the reverse, pausing
        // the loader first.
        thumbnailManager.activate();
        imageLoader.resume();
    }

    public void stopLoading() {
        imageLoader.pause();
        thumbnailManager.deactivate();
        if (getAdapter() != null) {
            // Forces every row to rebind against the deactivated grid.
            getAdapter().notifyDataSetChanged();
        }
    }

    public void setThemeSet(ThemeSet themeSet) {
        this.themeSet = themeSet;
        initViews();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Child positions can change on any layout, so the visible range is recomputed after each
        // one.
        updateVisibleRange();
    }

    private void attachScrollListener() {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateVisibleRange();
            }
        });
    }

    @Override
    public void onChange() {
        // A full rebind re-evaluates isUpdatable for every row when the update helper reports a
        // change.
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    private class GridAdapter extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindThemeViewHolder((ThemeViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createThemeViewHolder(parent,viewType);
        }

        public ThemeViewHolder createThemeViewHolder(ViewGroup parent, int viewType) {
                View view = inflater.inflate(R.layout.tw_griditem_local_theme, parent, false);
                ThemeViewHolder holder = new ThemeViewHolder(view);
                holder.thumbnailView.setOnClickListener(this);
                holder.thumbnailView.setOnLongClickListener(this);
                holder.thumbnailView.setTag(holder);
                holder.titleView.setOnClickListener(this);
                holder.titleView.setOnLongClickListener(this);
                holder.titleView.setTag(holder);
                holder.checkBox.setOnClickListener(this);
                holder.checkBox.setTag(holder);
                return holder;

        }

        /**
         * The path is reset first, so a row whose slot or item is missing reports a null path on
         * click and shows the default thumbnail with no title.
         */
        public void bindThemeViewHolder(final ThemeViewHolder holder, int position) {
            Bitmap bitmap = null;
            String title = null;
            boolean isLive = false;
            ThemeGrid.Slot slot = thumbnailManager.getSlot(position);
            holder.path = null;
            if (slot != null && slot.item != null) {
                holder.path = slot.item.getPath();
                holder.checkBox.setChecked(selectionManager.isChecked(holder.path));
                if (slot.image != null) {
                    bitmap = slot.image.getBitmap();
                }
                LocalThemeItem localThemeItem = (LocalThemeItem) slot.item;
                if (localThemeItem != null) {
                    title = localThemeItem.getTitle();
                    // A tag of 1 marks a live theme. The live badge is hidden whenever the
                    // updatable badge is shown.
                    isLive = localThemeItem.getTag() == 1;
                }

                int state = slot.item.getState();
                boolean isUpdatable = isUpdatable(slot.item.getPath());
                boolean hasUpdateFlag = hasUpdateFlag(state);
                holder.updatableView.setVisibility(isUpdatable ? View.VISIBLE : View.GONE);
                holder.markView.setVisibility(hasUpdateFlag ? View.VISIBLE : View.GONE);
                holder.liveView.setVisibility(isLive && !isUpdatable ? View.VISIBLE : View.GONE);
                if (selectionManager.isEditMode()) {
                    holder.coverView.setVisibility(View.VISIBLE);
                    // An already selected path gets the white cover, no checkbox and non-clickable
                    // views, so it cannot be toggled again from this row.
                    if (selectionManager.isSelectedPath(slot.item.getPath())) {
                        holder.coverView.setBackgroundColor(ContextCompat.getColor(TWEnvHelp.getApplicationContext(), R.color.tw_thumbnail_cover_white));
                        holder.checkBox.setVisibility(View.GONE);
                        holder.thumbnailView.setClickable(false);
                        holder.titleView.setClickable(false);
                    } else {
                        holder.coverView.setBackgroundColor(ContextCompat.getColor(TWEnvHelp.getApplicationContext(), R.color.tw_thumbnail_cover_black));
                        holder.checkBox.setVisibility(View.VISIBLE);
                        holder.thumbnailView.setClickable(true);
                        holder.titleView.setClickable(true);
                    }
                } else {
                    holder.coverView.setVisibility(View.GONE);
                    holder.checkBox.setVisibility(View.GONE);
                    holder.thumbnailView.setClickable(true);
                    holder.titleView.setClickable(true);
                }
            }

            holder.titleView.setText(title);
            if (bitmap == null) {
                // show default thumbnail
                holder.thumbnailView.setImageResource(R.drawable.tw_thumbnail_default_background);
                holder.thumbnailKey = null;
            } else {
                holder.thumbnailView.setImageBitmap(bitmap);
                // The bitmap's toString identifies which bitmap this holder shows. onRecycle
                // resets the view only if the key still matches the slot's bitmap, so a holder
                // already rebound to another bitmap is left alone.
                holder.thumbnailKey = bitmap.toString();
                if (slot.image != null) {
                    slot.image.addListener(new RecyclableBitmap.Listener() {
                        @Override
                        public void onRecycle() {
                            if (holder.thumbnailKey != null && holder.thumbnailKey.equals(slot.image.getBitmap().toString())) {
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
            return itemCount;
        }

        @Override
        public void onClick(View view) {
            // The tag was set to the holder in createThemeViewHolder; the path may be null for an
            // empty slot.
            ThemeViewHolder holder = (ThemeViewHolder) view.getTag();
            TWPath path = holder.path;
            if (clickListener != null) {
                clickListener.onClick(path);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            ThemeViewHolder holder = (ThemeViewHolder) view.getTag();
            TWPath path = holder.path;
            // A long click on a selected path is swallowed. Returning true always consumes the
            // event, so no click follows.
            if (clickListener != null && !selectionManager.isSelectedPath(path)) {
                clickListener.onLongClick(path);
            }
            return true;
        }
    }

    private boolean isLastRow(int position, int column) {
        // The last row starts at itemCount minus the remainder, or minus a full row when the
        // remainder is 0. For example, 10 items in 3 columns gives remainder 1, so only position 9
        // qualifies (positions above 8). With 9 items the remainder is 0, the full row of 3 is
        // used, and positions 6 to 8 qualify (positions above 5).
        return position > layoutManager.getItemCount() - (layoutManager.getItemCount() % column > 0 ? layoutManager.getItemCount() % column : column) - 1;
    }

    private boolean isUpdatable(TWPath path) {
        return TWEnvHelp.getLocalThemeUpdateHelp().hasUpdate(path);
    }

    private boolean hasUpdateFlag(int state) {
        // Tests bit 0x10 of the item state; for example, state 0x11 gives true and 0x01 gives
        // false.
        return (state & 0x10) != 0;
    }

    // Passes the on-screen adapter range to the thumbnail manager when it changes.
    private void updateVisibleRange() {
        if (adapter != null) {
            int first = 0;
            int last = 0;
            RecyclerView.LayoutManager helper = getLayoutManager();
            int childCount = helper.getChildCount();
            if (childCount > 0) {
                first = helper.getPosition(helper.getChildAt(0));
                // The end is exclusive: children bound to positions 6 through 14 give first 6 and
                // last 15.
                last = helper.getPosition(helper.getChildAt(childCount - 1)) + 1;
            }
            if (first != firstVisible || last != lastVisible) {
                // An empty or inverted range collapses to 0,0. ThemeGrid is told only when the
                // range differs from the last one sent.
                if (first < last) {
                    firstVisible = first;
                    lastVisible = last;
                } else {
                    firstVisible = lastVisible = 0;
                }
                thumbnailManager.setVisibleRange(firstVisible, lastVisible);
            }
        }
    }

    private class ThemeViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnailView;
        TextView titleView;
        View spacingView;
        LinearLayout container;
        CheckBox checkBox;
        View coverView;
        ImageView markView;
        ImageView liveView;
        ImageView updatableView;
        TWPath path;
        String thumbnailKey;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            spacingView = itemView.findViewById(R.id.v_spacing);
            titleView = (TextView) itemView.findViewById(R.id.tv_name);
            thumbnailView = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
            markView = (ImageView) itemView.findViewById(R.id.iv_mark);
            updatableView = (ImageView) itemView.findViewById(R.id.iv_updatable);
            liveView = (ImageView) itemView.findViewById(R.id.iv_live);
            coverView = itemView.findViewById(R.id.v_cover);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_cover);
        }
    }


    public interface OnThemeClickListener {
        void onClick(TWPath path);

        void onLongClick(TWPath path);
    }

    public void setListener(OnThemeClickListener listener) {
        clickListener = listener;
    }

    public void setSlidingListener(ThemeGrid.Listener slidingListener) {
        this.slidingListener = slidingListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TWEnvHelp.getLocalThemeUpdateHelp().removeListener(this);
        TWEnvHelp.getLocalThemeUpdateHelp().release();
        thumbnailManager.setListener(null);
        imageLoader.setLoadingListener(null);
        imageLoader.setDataListener(null);
        selectionManager = null;
        clickListener = null;
    }

    public String getThemeDisplayName(TWPath path) {
        // Returns whatever id the update helper reports as updated for this path.
        return TWEnvHelp.getLocalThemeUpdateHelp().getUpdatedThemeId(path);
    }
}
