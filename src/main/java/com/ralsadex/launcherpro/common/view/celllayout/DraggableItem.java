package com.ralsadex.launcherpro.common.view.celllayout;

import com.ralsadex.launcherpro.common.view.item.ItemView;

/**
 * An item view that can be dragged between containers.
 */
public interface DraggableItem {

    ItemView.ItemInfo getItemInfo();

    /** The view's tag (GLView's). */
    Object getTag();

    /** Whether the view leaves its container when dropped elsewhere (false: a copy is placed). */
    boolean shouldRemoveOnDrop();

    /** A locked item stays where it is. */
    boolean isLocked();
}
