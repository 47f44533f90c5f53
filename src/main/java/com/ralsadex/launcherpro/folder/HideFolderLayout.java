/*
 * Shows the hidden-apps folder as a paged grid of five rows by four columns, where apps can be
 * opened, long-pressed to drag, and reordered in place. loadFolderItems builds one view per folder
 * item on a background thread, appends a final add tile, then adds them all on the UI thread. A
 * long press starts a drag through the injected DragController. onDragOver and onDragExit move the
 * dragged child live while dropIndex tracks its target slot. onDrop applies that order to the
 * folder's item list, saves every item's new position and animates the view into its cell. Taps
 * and long presses can be held back by CellRectUtils and finished later in onClickAnimationEnd.
 */
package com.ralsadex.launcherpro.folder;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.view.GLView;
import com.elvaza.launcher.R;
import com.ralsadex.analytics.ReportManager;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.model.item.DeleteItemTask;
import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.common.appmanager.ItemDataManager;
import com.ralsadex.launcherpro.common.appmanager.ThreadUtil;
import com.ralsadex.launcherpro.common.cell.state.CellRectUtils;
import com.ralsadex.launcherpro.common.effect.click.ScrollClickListener;
import com.ralsadex.launcherpro.common.container.ItemType;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.drag.DragController;
import com.ralsadex.launcherpro.common.drag.DragHandler;
import com.ralsadex.launcherpro.common.drag.DragSource;
import com.ralsadex.launcherpro.common.drag.DropTarget;
import com.ralsadex.launcherpro.common.util.DisplayUtils;
import com.ralsadex.launcherpro.common.view.celllayout.DraggableItem;
import com.ralsadex.launcherpro.common.view.item.ItemClickListener;
import com.ralsadex.launcherpro.common.view.item.ItemView;
import com.ralsadex.launcherpro.common.view.suppert.AppGridContainer;
import com.ralsadex.launcherpro.dock.view.Dock;
import com.ralsadex.launcherpro.helper.BackupChecker;
import com.ralsadex.launcherpro.iconmenu.IconMenuView;
import com.ralsadex.launcherpro.workspace.view.ScreenFolderView;
import com.ralsadex.launcherpro.workspace.view.Workspace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HideFolderLayout extends AppGridContainer implements GLView.OnClickListener, GLView.OnLongClickListener,
        ScrollClickListener, DragController.DragListener, DragHandler.ScrollCallback, DragSource, DropTarget {

    /**
     * Target child slot for the current drag, or -1 outside a drag. beginDrag sets it to the
     * dragged view's own index, the drag callbacks move it, and onDrop resets it.
     */
    int dropIndex = -1;

    private ScreenFolderView.FolderInfo folderInfo;

    private DragController dragSource;

    private Rect cellRect = new Rect();

    /**
     * Stays null until getDropRect runs. onDragOver and onDragExit read it to turn drag-layer
     * coordinates into coordinates local to this grid.
     */
    private Rect folderBounds;

    private DragHandler dragHandler;

    /**
     * Marks the newest layout job. It is written on the background thread and read on the UI
     * thread, so it is volatile, and a queued job runs only while it is still the value stored
     * here.
     */
    private volatile Runnable pendingLayout;

    public HideFolderLayout(Context _context) {
        super(_context);
    }

    public HideFolderLayout(Context _context, AttributeSet attrs) {
        super(_context, attrs);
    }

    public HideFolderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Set after super.onFinishInflate, so the grid is five rows by four columns whatever the
        // superclass assigned.
        rowCount = 5;
        columnCount = 4;

        dragHandler = new DragHandler(this, getContext());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Brackets the whole dispatch, so CellRectUtils sees the touch both before and after the
        // children handle it.
        CellRectUtils.getInstance().beginTouch(this, event);
        boolean result = super.dispatchTouchEvent(event);
        CellRectUtils.getInstance().endTouch(this, event);
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = event.getAction();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Once a second finger goes down, no child may finish a long press and start a
                // drag.
                if (event.getPointerCount() > 1) {
                    cancelChildLongPress(event);
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Does nothing for null input. Otherwise it keeps the folder info that onDrop later rewrites,
     * and it builds the views off the UI thread.
     */
    public void loadFolderItems(ScreenFolderView.FolderInfo _mFolderUIEntry) {
        if (_mFolderUIEntry == null) {
            return;
        }
        folderInfo = _mFolderUIEntry;
        final List<FolderItemView.FolderItem> items = _mFolderUIEntry.getItems();
        final GLLayoutInflater inflater = GLLayoutInflater.from(getContext());
        final List duplicatePosList = new ArrayList<ScreenFolderView.FolderItemKey>();
        ThreadUtil.runInBackground(new Runnable() {

            @Override
            public void run() {
                final List<GLView> views = new ArrayList<GLView>();
                for (int i = 0; i < items.size(); ++i) {
                    FolderItemView.FolderItem fi = items.get(i);
                    FolderItemView itemView = (FolderItemView) inflater.inflate(R.layout.folder_item_view, null);
                    itemView.setOnLongClickListener(HideFolderLayout.this);
                    itemView.setOnClickListener(HideFolderLayout.this);
                    itemView.bindItem(fi);
                    // Only items with an instance count above zero are marked. The first view for
                    // a given type and id pair becomes primary, and later ones become duplicates.
                    // For example, A, A, B gives primary, duplicate, primary.
                    if (fi.getInstanceCount() > 0) {
                        final ScreenFolderView.FolderItemKey key = new ScreenFolderView.FolderItemKey(fi.getItemType(), fi.getId());
                        if (!duplicatePosList.contains(key)) {
                            duplicatePosList.add(key);
                            itemView.markPrimary();
                        } else {
                            itemView.markDuplicate();
                        }
                    }
                    views.add(itemView);
                }
                // The add tile goes in after all folder items, so it always sits at index
                // items.size(), one past the last real item.
                FolderItemView addItem = (FolderItemView) inflater.inflate(R.layout.folder_item_view, null);
                addItem.setIcon(R.drawable.ic_hidden_apps_add);
                addItem.setOnClickListener(new GLView.OnClickListener() {

                    @Override
                    public void onClick(GLView view) {
                        EventBus.getInstance().sendMessage(-1, 17, 32, null);
                    }
                });
                views.add(addItem);
                // Drops any layout still queued from an earlier load, so the grid is not filled
                // twice.
                ThreadUtil.removeFromUiThread(pendingLayout);
                final Runnable layout = new Runnable() {
                    
                    @Override
                    public void run() {
                        for (int i = 0; i < views.size(); ++i) {
                            addItem(views.get(i), i);
                        }
                        updatePageCount(getPageCount());
                    }
                };
                pendingLayout = layout;
                
                ThreadUtil.runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        // Runs the layout only if no newer load or clearItems has replaced the
                        // token since this job was posted.
                        if (pendingLayout == layout) {
                            pendingLayout = null;
                            layout.run();
                        }
                    }
                });
            }
        });
        
    }

    /**
     * Calls cleanup on each child before removing it. Clearing pendingLayout stops an
     * already-queued layout from filling the grid again.
     */
    public void clearItems() {
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            getChildAt(i).cleanup();
        }
        removeAllViews();
        pendingLayout = null;
    }

    @Override
    public boolean supportsFlingToDelete() {
        return false;
    }

    @Override
    public void onDragEnded() {
    }

    @Override
    public void onDropCompleted(GLView target, DragObject dragObject, boolean isFlingToDelete, boolean success) {
        // When the item is dropped on another target, its original view leaves this grid.
        if (target != this) {
            removeView((FolderItemView) dragObject.dragView.getOriginalView());
        }

        LauncherApplication.getInstance().getLauncherActivity().updateDragLayer();
        EventBus.getInstance().sendMessage(-1, 6, 1, null);
        EventBus.getInstance().sendMessage(-1, 10, 3, null);
        
        LauncherApplication.getInstance().getLauncherActivity().resetDragLayer();
        
        IconMenuView iconMenuView = (IconMenuView) ReceiverRegistry.getInstance().getReceiver(13);
		if (iconMenuView.isVisible()) {
			iconMenuView.hideDeleteZone();
		}

    }

    public static void postViewMessage(GLView glview) {
        Message message = new Message();
        message.obj = glview;
        EventBus.getInstance().sendMessage(9, 9, 20, message);
    }

    public void setDragController(DragController dragController) {
        this.dragSource = dragController;
    }

    @Override
    public boolean onLongClick(GLView glv) {

    	// Code 101 marks a long press. If CellRectUtils intercepts it, the drag starts later from
    	// onClickAnimationEnd. The press is consumed either way.
    	if (!CellRectUtils.interceptClick(glv, 101)) {
            this.beginDrag(glv);
		}
        return true;
    }

    /**
     * Does nothing until setDragController has been called. dropIndex starts at the dragged view's
     * own index, so onDragOver reorders only after the pointer reaches a different cell.
     */
    private void beginDrag(GLView glv) {
        if (dragSource != null) {
            dragSource.startDrag(glv, this, null, 0, null, 1.0f);
            dropIndex = indexOfChild(glv);
            Message msg = new Message();
            msg.obj = ((DraggableItem) glv).getItemInfo();
            EventBus.getInstance().sendMessage(-1, 6, 0, msg);
            LauncherApplication.getInstance().getLauncherActivity().updateDragLayer();
            EventBus.getInstance().sendMessage(-1, 10, 2, null);
        }
    }

    @Override
    public  void onClick(GLView glv) {
    	// Code 100 marks a tap. If the tap is intercepted, handleClick runs later from
    	// onClickAnimationEnd instead.
    	if (!CellRectUtils.interceptClick(glv, 100)) {
    		 this.handleClick(glv);
		}
    }

    private void handleClick(GLView glv){
    	Log.d("dbg", "handleClickInternal: ");
        ReportManager.getInstance().onEvent("launcher_hidden_apps_click");
        reportAppInfo(glv);
        ItemClickListener.handleClick(glv);
    }
    
    private void reportAppInfo(GLView glview) {
        // Reports only for ItemView children, and only when BackupChecker allows it for this
        // context.
        if ((glview instanceof ItemView) && BackupChecker.isAllowed(glview.getContext())) {
            int id = ((ItemView) glview).getItemInfo().getId();
            String appName = AppManager.getInstance().findById(id).getLabel();
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("launcher_hidden_apps_info", appName);
            ReportManager.getInstance().reportEvent("launcher_hidden_apps_info", map);
        }
    }

    @Override
    public boolean isDropEnabled() {
        // Drops are accepted only while the receiver under 17, a HideFolder2, is visible. With no
        // such receiver, drops are refused.
        ItemType hideFolder = ReceiverRegistry.getInstance().getReceiver(17);
        if (hideFolder != null) {
            return ((HideFolder2) hideFolder).isVisible();
        }
        return false;
    }

    @Override
    public void onDrop(DragObject dragObject) {
        com.graphics.engine.util.Log.d("DropTarget", "FolderLayout onDrop");
        int source = indexOfChild(dragObject.dragView.getOriginalView());
        // dropIndex can point at the add tile, index items.size(). It is clamped to the last real
        // item before moving the view.
        if (dropIndex > folderInfo.getItems().size() - 1) {
            dropIndex = folderInfo.getItems().size() - 1;
        }
        moveChild(source, dropIndex);

        // Moves the data item the same way as the view. Example: items A, B, C with A dragged from
        // 0 to 2. Removing A gives B, C, then inserting at 2 gives B, C, A.
        FolderItemView.FolderItem item = folderInfo.getItems().get(source);
        folderInfo.getItems().remove(item);
        if (dropIndex > folderInfo.getItems().size()) {
            dropIndex = folderInfo.getItems().size();
        }
        folderInfo.getItems().add(dropIndex, item);

        // Rebuilds a record for every item with its list index as position, so the saved order
        // matches the list. In the example above, B, C and A are saved at positions 0, 1 and 2.
        List<DeleteItemTask> items = new ArrayList<DeleteItemTask>();
        int index = 0;
        for (FolderItemView.FolderItem fi : folderInfo.getItems()) {
            DeleteItemTask deleteItemTask = new DeleteItemTask(fi.getLabel(), folderInfo.getId(), fi.getFlags(), fi.getItemType(), fi.getId());
            deleteItemTask.setExtra(fi.getExtra());
            deleteItemTask.setPosition(index);
            items.add(deleteItemTask);
            ++index;
        }
        ItemDataManager.getInstance().replaceItems(items);

        final GLView view = dragObject.dragView.getOriginalView();
        final ItemView.ItemInfo itemParams = ((DraggableItem) view).getItemInfo();
        com.graphics.engine.util.Log.i("DropTarget", " FolderLayout onDrop  itemParams.getIsNewInstall()   " + itemParams.isNewInstall());
        // For an item of type 1 that still carries the new-install flag, the flag is cleared and
        // the view rebound. The app is then passed to AppManager, the workspace screens and the
        // dock.
        if (itemParams.isNewInstall()) {
            if (itemParams.getItemType() == 1) {
                itemParams.setNewInstall(false);
                if(view instanceof FolderItemView){
                    ((FolderItemView)view).bindItem(itemParams);
                }
                AppInfo itemAppInfo = AppManager.getInstance().findById(itemParams.getId());
                ArrayList<AppInfo> itemApps = new ArrayList<AppInfo>(1);
                itemApps.add(itemAppInfo);
                AppManager.getInstance().addApps(itemApps);
                ((Workspace)ReceiverRegistry.getInstance().getReceiver(Workspace.RECEIVER_ID)).updateAppsOnScreens(itemApps);
                ((Dock)ReceiverRegistry.getInstance().getReceiver(3)).updateItems(itemApps);
            }
        }
        
        Runnable onDone = new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
            }
        };
     
        // getCellPosition gives coordinates inside this view. Adding the view's global top-left
        // gives screen coordinates for the 200 ms animation, and the view becomes visible only
        // when that animation ends.
        int[] pos = getCellPosition(dropIndex);
        Rect globalRect = new Rect();
        this.getGlobalVisibleRect(globalRect);
        pos[0] += globalRect.left;
        pos[1] += globalRect.top;
        dropIndex = -1;
        dragObject.dragView.animateTo(view, 200, pos[0], pos[1], 1.0f,  onDone);
    }

    @Override
    public void onDragEnter(DragObject dragObject) {
      
    }

    @Override
    public void onDragOver(DragObject dragObject) {
        Log.d("dbg", "FolderLayout : onDragOver: ");
        com.graphics.engine.util.Log.d("onDragOver","x:"+dragObject.x+" y:"+dragObject.y);
        // Hit-testing waits until page scrolling has finished. x adds getScrollX so it falls in
        // the coordinates of the scrolled content.
        if (screenScroller.isFinished()) {
            int x = dragObject.x - folderBounds.left + this.getScrollX();
            int y = dragObject.y - folderBounds.top;
            // y is clamped to the range 0 through getHeight() - 1. With folderBounds.top 100, a
            // height of 800 and a drag y of 950, the local y of 850 becomes 799.
            y = y < 0 ? 0 : y;
            y = y > getHeight() - 1 ? getHeight() - 1 : y;
            int i = findChildIndexAt(x, y);
            // Reorders only when the slot under the pointer changes, not on every move event.
            if (dropIndex != i) {
                dropIndex = i;
                int source = indexOfChild(dragObject.dragView.getOriginalView());
                reorderItems(source, dropIndex);
            }
        }
        // Auto-scroll gets x relative to the folder's left edge without the scroll offset, plus
        // the raw drag-layer y.
        dragHandler.updateAutoScroll(dragObject.x - folderBounds.left, dragObject.y);
        
        IconMenuView iconMenuView = (IconMenuView) ReceiverRegistry.getInstance().getReceiver(13);
        if (iconMenuView.isVisible()) {
				// Straight-line distance from the down point. A move of 18 by 24 gives 30, which
				// sends nothing, since only distances above 30 send the message.
				int offsetX = (int) Math.sqrt((Math.pow(dragObject.downX - dragObject.x, 2) + Math.pow(dragObject.downY - dragObject.y, 2)));
				if (offsetX > 30) {
					EventBus.getInstance().sendMessage(-1, 13, 1, null);
				}
		}

    }

    private void showDroppedView(DragObject dragObject){
        dragObject.dragView.remove();
        dragObject.dragView.getOriginalView().setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onDragExit(DragObject dragObject) {
        // When the drag leaves before it has completed, the dragged child moves to the last child
        // slot.
        if (screenScroller.isFinished() && !dragObject.dragComplete) {
            int x = dragObject.x - folderBounds.left + this.getScrollX();
            int y = dragObject.y - folderBounds.top;
            y = y < 0 ? 0 : y;
            y = y > getHeight() - 1 ? getHeight() - 1 : y;
            int i = getChildCount() - 1;
            if (dropIndex != i) {
                dropIndex = i;
                int source = indexOfChild(dragObject.dragView.getOriginalView());
                reorderItems(source, dropIndex);
            }
        }
    }

    @Override
    public void onFlingToDelete(DragObject dragObject, int x, int y, PointF segmentOffset) {
        
    }

    @Override
    public boolean acceptDrop(DragObject paramDragObject) {
        return true;
    }

    @Override
    public void getDropRect(Rect r) {
        // Keeps the grid's real bounds for the coordinate math in the drag callbacks. The returned
        // rect then becomes the full screen width by the drag layer height, starting at 0,0.
        this.getGlobalVisibleRect(r);
        folderBounds = new Rect(r);
        r.top = 0;
        r.left = 0;
        r.right = DisplayUtils.getScreenWidth(getContext());
        r.bottom = LauncherApplication.getInstance().getLauncherActivity().getDragLayer().getHeight();
    }

    @Override
    public void getLocationInDragLayer(int[] loc) {
    }

    @Override
    public void onDragStart(DragSource source, Object dragObject, int fromWhere) {
        // Auto-scroll runs only between onDragStart and onDragEnd.
        dragHandler.startAutoScroll(this);
    }

    @Override
    public void onDragEnd() {
        dragHandler.stopAutoScroll();
    }

    @Override
    public void onScroll(int what, boolean toDropAnimation) {
    }

    @Override
    public void onScrollFinished(int scrollPosition) {
    }

    // Index of the child whose bounds contain the point, or the last child if none does.
    private int findChildIndexAt(int x, int y) {
        int count = getChildCount();
        GLView view;
        int l, t, r, b;
        for (int i = 0; i < count; ++i) {
            view = getChildAt(i);
            l = view.getLeft();
            t = view.getTop();
            r = view.getRight();
            b = view.getBottom();
            // Reuses the single cellRect field rather than allocating a Rect for each child
            // tested.
            cellRect.set(l, t, r, b);
            if (cellRect.contains(x, y)) {
                return i;
            }
        }
        return getChildCount() - 1;
    }

    @Override
    public void onClickAnimationEnd(GLView view,int event) {

		// Finishes a tap or long press that was held back earlier. Each pending flag is cleared
		// after use, so the action runs once.
		if (view != null && event == 100 && CellRectUtils.getInstance().hasPendingClick()) {
			handleClick(view);
			CellRectUtils.getInstance().setPendingClick(false);
		}
		if (view != null && event == 101
				&& CellRectUtils.getInstance().hasPendingLongClick()) {
			beginDrag(view);
			CellRectUtils.getInstance().setPendingLongClick(false);
		}
    }
    
    private void cancelChildLongPress(MotionEvent motionEvent){
        // Turns off long-press in CellRectUtils and cancels any long press each child already has
        // pending.
        CellRectUtils.getInstance().setLongPressEnabled(false);
        int count = getChildCount();
        for(int i = 0;i<count;i++){
            getChildAt(i).cancelLongPress();
        }
    }
    
}
