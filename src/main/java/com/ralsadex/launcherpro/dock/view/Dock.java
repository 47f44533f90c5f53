/*
 * Hosts the launcher's dock: a GL frame layout whose first child is the DockLayout that holds the
 * dock's item views, slid and faded as the workspace scrolls. After inflation it registers with
 * ReceiverRegistry and EventBus, and handleEvent turns bus messages into show, hide, remove and
 * badge updates. It is both the drag source and a drop target. A long press hides the item and
 * starts a DragController drag, onDragOver asks DockLayout.findDropTarget for a state and shows
 * slot or folder feedback, and onDrop inserts the item, builds a folder or adds to one. Each
 * change is reported to the ItemTouchListener set by setListener, and setDragController must be
 * called before any drag can start.
 */
package com.ralsadex.launcherpro.dock.view;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import com.graphics.engine.animation.AlphaAnimation;
import com.graphics.engine.animation.Animation;
import com.graphics.engine.animation.AnimationSet;
import com.graphics.engine.animation.TranslateAnimation;
import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.view.GLFrameLayout;
import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.graphics.engine.view.GLViewParent;
import com.elvaza.launcher.R;
import com.ralsadex.analytics.ReportManager;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.anim.DockAnimator;
import com.ralsadex.launcherpro.appwidget.GLWidgetView;
import com.ralsadex.launcherpro.appwidget.GLWidgetView.WidgetItemInfo;
import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.common.appmanager.FakeInfoManager;
import com.ralsadex.launcherpro.common.container.ItemTouchListener;
import com.ralsadex.launcherpro.common.container.ItemType;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.common.control.EventReceiver;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.drag.DragController;
import com.ralsadex.launcherpro.common.drag.DragView;
import com.ralsadex.launcherpro.common.drag.DragSource;
import com.ralsadex.launcherpro.common.drag.DropTarget;
import com.ralsadex.launcherpro.common.effect.overlay.FolderAddCancel;
import com.ralsadex.launcherpro.common.effect.overlay.FolderAddOverlay;
import com.ralsadex.launcherpro.common.effect.overlay.FolderCreateCancel;
import com.ralsadex.launcherpro.common.effect.overlay.FolderCreateOverlay;
import com.ralsadex.launcherpro.common.effect.overlay.IconOverlay;
import com.ralsadex.launcherpro.common.effect.overlay.ItemDropAnimation;
import com.ralsadex.launcherpro.common.cell.state.CellRectUtils;
import com.ralsadex.launcherpro.common.effect.click.ScrollClickListener;
import com.ralsadex.launcherpro.common.util.DisplayUtils;
import com.ralsadex.launcherpro.common.util.IconLoader;
import com.ralsadex.launcherpro.common.view.GLTopCoverView;
import com.ralsadex.launcherpro.common.view.celllayout.CellItem;
import com.ralsadex.launcherpro.common.view.celllayout.DraggableItem;
import com.ralsadex.launcherpro.common.view.celllayout.CellOverlay;
import com.ralsadex.launcherpro.common.view.celllayout.HoverCallback;
import com.ralsadex.launcherpro.common.view.celllayout.HoverTimer;
import com.ralsadex.launcherpro.common.view.item.ItemClickListener;
import com.ralsadex.launcherpro.common.view.item.ItemIcon;
import com.ralsadex.launcherpro.common.view.item.ItemView;
import com.ralsadex.launcherpro.common.view.item.ItemView.ItemInfo;
import com.ralsadex.launcherpro.folder.Folder;
import com.ralsadex.launcherpro.folder.FolderItemView;
import com.ralsadex.launcherpro.folder.FolderItemView.FolderItem;
import com.ralsadex.launcherpro.helper.BackupChecker;
import com.ralsadex.launcherpro.iconmenu.IconMenuView;
import com.ralsadex.launcherpro.iconmenu.IconMenuView.MenuAnchor;
import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.prowidget.ProWidgetItemView;
import com.ralsadex.launcherpro.resources.ThemeStoreHelper;
import com.ralsadex.launcherpro.workspace.view.LScreenView;
import com.ralsadex.launcherpro.workspace.view.ScreenFolderView;
import com.ralsadex.launcherpro.workspace.view.ScreenFolderView.FolderInfo;
import com.ralsadex.launcherpro.workspace.view.ScreenFragment;
import com.ralsadex.launcherpro.workspace.view.ScreenItemView.ScreenItemInfo;
import com.ralsadex.launcherpro.workspace.view.Workspace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Dock view of the launcher.
 */
public class Dock extends GLFrameLayout implements GLView.OnLongClickListener, EventReceiver, ScrollClickListener, DragController.DragListener, DragSource, DropTarget  {

    /**
     * Gets every item, folder and deletion change so the dock can be stored. Most paths check it
     * for null first, but removeItemView does nothing at all while it is unset.
     */
    private ItemTouchListener dockListener;

    /**
     * Vertical draw offset in pixels, set by setScrollOffset. 0 shows the dock fully and
     * getDockHeight() pushes it fully off; dispatchDraw uses it for both translation and alpha,
     * and dispatchTouchEvent uses it to stop taking touches.
     */
    private int translateY;

    /**
     * Starts at -1000, outside the 0..getDockHeight() range translateY can take, so the first
     * setScrollOffset that gets past its size checks and computes an offset always counts as a
     * change and requests layout.
     */
    private int lastTranslateY;

    /**
     * Delays the folder-create overlay by 200 ms in onDragOver; finishDragMode and onDragExit
     * cancel it.
     */
    private HoverTimer folderHoverTimer;
    /**
     * The cell now showing a folder-create or folder-add overlay, kept so cancelFolderHover can
     * reverse it even when no drop target is at hand; it is cleared once the cancel overlay
     * starts.
     */
    private CellOverlay hoverFolder;

    private int maxAlpha = 255;

    /**
     * The DockLayout.DropTarget state acted on at the previous drag-over. Overlays start only when
     * the state changes, and 0 is the reset value after a drop or exit.
     */
    private int lastDragMode;
    private DragController dragController;

    /**
     * All three constructors set up the same state, so a new field initialised here must be added
     * to each of them.
     */
    public Dock(Context context) {
        super(context);
        translateY = 0;
        lastTranslateY = -1000;
        lastDragMode = 0;
        folderHoverTimer = new HoverTimer();
    }

    public Dock(Context context, AttributeSet attrs) {
        super(context, attrs);
        translateY = 0;
        lastTranslateY = -1000;
        lastDragMode = 0;
        folderHoverTimer = new HoverTimer();
    }

    public Dock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        translateY = 0;
        lastTranslateY = -1000;
        lastDragMode = 0;
        folderHoverTimer = new HoverTimer();
    }

    @Override
    protected void onFinishInflate() {
        // Registration comes after super.onFinishInflate because registerListeners reads child 0
        // through getDockLayout; before the children are inflated that cast would find no layout.
        super.onFinishInflate();
        registerListeners();
    }

    private void registerListeners() {
        // The Dock joins both the receiver registry and the event bus; cleanup removes it from
        // both, so the two must stay paired.
        ReceiverRegistry.getInstance().registerReceiver(this);
        EventBus.getInstance().registerReceiver(this);
        DockLayout dockLayout = getDockLayout();
        // Long presses on the bare layout come back to onLongClick with the DockLayout itself,
        // which takes the desktop-edit branch instead of starting a drag.
        dockLayout.setOnLongClickListener(this);
    }

    /**
     * Adds the given items to their dock pages.
     *
     * @param items
     */
    public void addItems(List<? extends ItemInfo> items) {
        final Context context = getContext();
        GLLayoutInflater layoutInflater = GLLayoutInflater.from(context);
        for (ItemInfo info : items) {
            // Every item must be a ScreenItemInfo; its screen index chooses which child page
            // receives it.
            ScreenItemInfo item = (ScreenItemInfo) info;
            GLView child = inflateItemView(layoutInflater, item);
            // If no child exists at that index the view is still inflated but silently dropped, so
            // no item is added for it.
            DockLayout iconHolder = (DockLayout) this
                    .getChildAt(item.getScreenIndex());
            if (null != iconHolder) {
                iconHolder.addView(child);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Once the dock has slid more than half its height away it refuses the touch so views
        // beneath get it. With a dock height of 300, translateY 151 returns false and 150 still
        // dispatches.
        if (this.translateY > getDockHeight() / 2) {
            return false;
        }
        // With launcher touch disabled the event is consumed without reaching any child.
        if (!LauncherApplication.getInstance().getLauncherActivity().isTouchEnabled()) {
            return true;
        }
        // CellRectUtils is called on both sides of the normal dispatch so it sees each event
        // before and after the children handle it.
        CellRectUtils.getInstance().beforeDispatchTouch(this, ev);
        boolean bool = super.dispatchTouchEvent(ev);
        CellRectUtils.getInstance().afterDispatchTouch(this, ev);
        return bool;
    }

    @Override
    protected void dispatchDraw(GLCanvas canvas) {
        canvas.save();
        int oldAlpha = canvas.getAlpha();
        // Alpha falls linearly as the dock slides away. With maxAlpha 255, dock height 300 and
        // translateY 150, it is |255 - 127.5| = 127.5, cast to 127; at translateY 0 it is 255 and
        // at 300 it is 0.
        int newAlpha = (int) Math.abs(maxAlpha - (float) (translateY*maxAlpha)/ (float) getDockHeight());
        canvas.setAlpha(newAlpha);
        // Children are drawn shifted down by translateY; save and restore keep the shift and the
        // alpha change from leaking into later drawing.
        canvas.translate(0, this.translateY);
        super.dispatchDraw(canvas);
        canvas.setAlpha(oldAlpha);
        canvas.restore();
    }

    @java.lang.Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        int actionCode = action & MotionEvent.ACTION_MASK;
        switch (actionCode) {
            case MotionEvent.ACTION_POINTER_DOWN: {
                // A second finger going down cancels every pending long press, so a pinch or
                // multi-touch gesture cannot start an item drag; interception itself is still left
                // to the superclass.
                if (ev.getPointerCount() > 1) {
                    cancelLongPresses(ev);
                }
                break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onLongClick(GLView v) {
        // A long press on empty dock space sends two report events and bus event 7 and starts no
        // drag.
        if (v instanceof DockLayout) {
            ReportManager.getInstance().onEvent("launcher_screen_edit_longpress");
            ReportManager.getInstance().onEvent("launcher_icon_edit_desk");
            EventBus.getInstance().sendMessage(-1, 7, 0, null);
        } else {
            // When CellRectUtils defers the long click, nothing starts now. onClickAnimationEnd
            // later gets type 101 and calls startDragMenu itself.
            if (!CellRectUtils.deferLongClick(v, 101)) {
                startDragMenu(v);
            }
        }

        // Returns true on every path, so the long press is always treated as handled.
        return true;
    }

    private void startDragMenu(GLView v) {
        boolean showAppEdit = false;
        // The source is hidden first; the controller's DragView draws it during the drag, and
        // onDropCompleted, resetDraggedView or a drop's onDone runnable show it again.
        v.setVisible(false);
        DockLayout dockLayout = getDockLayout();
        dockLayout.updateItemLayout();
        dragController.startDrag(v, this, null, 0, null, 1.1f);
        Message message = new Message();
        message.obj = ((DraggableItem) v).getItemInfo();
        // The dragged item's info travels to other receivers in message.obj; onDropCompleted later
        // sends the matching closing events.
        EventBus.getInstance().sendMessage(-1, 6, 0, message);
        EventBus.getInstance().sendMessage(-1, 10, 2, null);
        LauncherApplication.getInstance().getLauncherActivity().onDragStarted();
        MenuAnchor anchor = new MenuAnchor();
        ItemInfo info = ((DraggableItem) v).getItemInfo();
        // Item types 1 to 5 all count as a dock move for reporting; other types are moved without
        // a report.
        switch (info.getType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                ReportManager.getInstance().onEvent("launcher_icon_desk_move");
                com.google.firebase.analytics.b.a().a("launcher_icon_desk_move", null);
                break;
        }
        if (info.getType() == 1) {
            // A type 1 item is looked up in AppManager by id, and its component decides through
            // ThemeStoreHelper whether the icon menu opens; -1 means no menu.
            ComponentName component = AppManager.getInstance()
                    .findById(info.getId()).getComponentName();
            int i = ThemeStoreHelper.getInstance().getAppType(component);
            if (i != -1) {
                anchor.setType(i);
                showAppEdit = true;
            }
        } else if (info.getType() == 2) {
            int toolsId = info.getId();
            // For type 2 items only ids 0 to 3 open the menu, each mapped to its own anchor type
            // (0 to 0, 1 to 2, 2 to 5, 3 to 1); any other id shows nothing.
            switch (toolsId) {
                case 0:
                    anchor.setType(0);
                    showAppEdit = true;
                    break;
                case 1:
                    anchor.setType(2);
                    showAppEdit = true;
                    break;
                case 2:
                    anchor.setType(5);
                    showAppEdit = true;
                    break;
                case 3:
                    anchor.setType(1);
                    showAppEdit = true;
                    break;
                default:
                    break;
            }
        }
        if (showAppEdit) {
            ItemIcon icon = ((ItemView) v).getIcon();
            // The menu anchors to the drag view and to the top-left corner of the icon's on-screen
            // rectangle, so it appears next to the lifted icon rather than the hidden original.
            anchor.setView(dragController.getDragObject().dragView);
            Rect rect = new Rect();
            icon.getGlobalVisibleRect(rect);
            anchor.setX(rect.left);
            anchor.setY(rect.top);
            ReceiverRegistry instance = ReceiverRegistry
                    .getInstance();
            ItemType item = instance
                    .getReceiver(13);
            // The menu opens only if receiver 13 really is an IconMenuView.
            if (item != null && item instanceof IconMenuView) {
                ((IconMenuView) item).showMenu(
                        anchor, false);
            }
        }
    }

    @Override
    public void onDragStart(DragSource source, Object dragInfo, int type) {
        Log.d("DropTarget","dock onDragStart");
        // Clears any drop target left in the layout by an earlier drag before a new one is
        // tracked.
        getDockLayout().clearDropTarget();
    }

    @Override
    public void onDragEnd() {
        Log.d("DropTarget","onDragEnd");
    }

    @Override
    public void onDragEnded() {
    }

    @Override
    public boolean supportsFlingToDelete() {
        return false;
    }

    @Override
    public void onDropCompleted(GLView target, DragObject dragObject, boolean isFlingToDelete,
                     boolean success) {
        Log.d("DropTarget","onDropCompleted");
        // On a failed drop the original view is made visible again and the floating drag view is
        // removed.
        if (!success) {
            DragView dragView = dragObject.dragView;
            if (dragView != null) {
                dragView.getOriginalView().setVisibility(0);
            }
            dragView.remove();
        } else {
            DragView dragView = dragObject.dragView;
            if (dragView != null) {
                GLView dragViews = dragView.getOriginalView();
                ((ItemView) dragViews).getItemInfo();
                // An item dropped on the desktop leaves the dock here.
                if (dragObject.movedToDesktop && dragViews.getGLParent() != null) {
                    ((GLViewGroup) dragViews.getGLParent()).removeView(dragViews);
                    getDockLayout().refreshLayout();
                }
                // A source view with no parent after a successful drop was absorbed elsewhere, for
                // example into a folder or the desktop. The dock layout is therefore saved through
                // the listener.
                if (dockListener != null
                        && dragViews.getGLParent() == null) {
                    dockListener.onItemsChanged(collectItems(getDockLayout()),
                            this);
                }
            }
            // When the target turned the drop down, empty items left in the layout are removed.
            if (!dragObject.dropAccepted) {
                DockLayout dockLayout = getDockLayout();
                dockLayout.removeEmptyItems();
            }
        }
        // startDragMenu sent events 6 and 10 with arguments 0 and 2; here the same events go out
        // with 1 and 3, and the activity's onDragEnded matches the earlier onDragStarted.
        EventBus.getInstance().sendMessage(getType(), 6, 1, null);
        EventBus.getInstance().sendMessage(-1, 10, 3, null);
        LauncherApplication.getInstance().getLauncherActivity().onDragEnded();
        ReceiverRegistry registry = ReceiverRegistry
                .getInstance();
        // This assumes receiver 13 is the IconMenuView. A menu still open at the end of a drag
        // is dismissed unless the finger lifted within 30 px of where it started, as onDragOver
        // keeps it.
        IconMenuView iconMenu = (IconMenuView) registry
                .getReceiver(13);
        // Example: a drag that started at (100,100) and ended at (120,125) covered hypot(20,25) ≈
        // 32 px, which is over 30, so the menu is dismissed.
        if (iconMenu.isVisible() && (int) Math.hypot(dragObject.originX - dragObject.x,
                dragObject.originY - dragObject.y) > 30) {
            iconMenu.dismissMenu();
        }
    }

    @Override
    public boolean isDropEnabled() {
        // Drops are enabled exactly while the dock is visible; acceptDrop uses the same test.
        return isVisible();
    }

    @Override
    public void onDrop(DragObject dragObject) {
        // Locked items never land in the dock; the drag view is removed, the original shown again
        // and the drop marked as not accepted.
        if (dragObject.dragView.getOriginalView() instanceof DraggableItem) {
            DraggableItem item = (DraggableItem) dragObject.dragView.getOriginalView();
            if (item.isLocked()) {
                resetDraggedView(dragObject);
                dragObject.dropAccepted = false;
                return;
            }
        }
        Log.d("DropTarget","onDrop");

        if (getDockLayout() instanceof DockLayout){
            // Widgets produce null here and are sent back to their origin; items from elsewhere
            // get a new dock view, while dock items reuse their own view.
            final GLView v = prepareDropView(dragObject);
            if (v == null) {
                resetDraggedView(dragObject);
                return;
            }
            float[] f = dragObject.getDragCenter(null);
            final DockLayout dockLayout = getDockLayout();
            // The drag centre's y is shifted by the layout's top so findDropTarget works in
            // DockLayout coordinates.
            final DockLayout.DropTarget droptarget = dockLayout.findDropTarget(f[0], f[1]-dockLayout.getTop(), dragObject.dragView.getOriginalView());
            // A real insert index means the item goes into a slot; -1 means it is over an existing
            // item or nowhere usable, which the folder branches below handle.
            if (droptarget.insertIndex != -1) {
                dockLayout.addItemViewAt(droptarget.insertIndex, v, null);

                // Animate the dragged view to its new slot
                final GLView sourceView = dragObject.dragView.getOriginalView();
                if (dockListener != null) {
                    // The new order is reported right after insertion, before the animation plays,
                    // so storage sees the item in its slot at once.
                    dockListener.onItemsChanged(collectItems(getDockLayout()), this);
                }
                DockLayout.DockLayoutParams itemParams = (DockLayout.DockLayoutParams) v.getLayoutParams();
                // If the drop item is not from dock, let's remove the original view.
                if (v != sourceView && ((DraggableItem) sourceView).shouldRemoveOnDrop()) {
                    // Views from outside the dock are only detached now; their cleanup waits for
                    // onDone, after the drag view has finished animating onto the new slot.
                    detachItem(sourceView, ((DraggableItem) sourceView).getItemInfo());
                }
                // The new view stays hidden until the drag view arrives; onDone then shows it,
                // shows the source again and rebuilds the layout.
                v.setVisible(false);
                final Runnable onDone = new Runnable() {
                    public void run() {
                        sourceView.setVisibility(0);
                        v.setVisible(true);
                        if (v != sourceView
                                && ((DraggableItem) sourceView).shouldRemoveOnDrop()) {
                            sourceView.cleanup();
                        }
                        getDockLayout().rebuildItems();
                        getDockLayout().removeEmptyItems();
                    }
                };
                int[] srcPos = ((CellItem) v).getIconCenter(
                        itemParams.width, itemParams.height);
                int[] dstPos = ((CellItem) sourceView).getIconCenter(sourceView.getWidth(), sourceView.getHeight());

                // The drag view's icon centre should land on the slot's icon centre. Example: slot
                // left 200, icon centre 60 px into the new view and 48 px into the source gives
                // toX = 200 + 60 - 48 = 212.
                int toX = itemParams.left + srcPos[0] - dstPos[0]; // original x - current offset to top left
                int toY = itemParams.top + srcPos[1] - dstPos[1]; // original y - current offset to top left

                GLViewGroup parent = (GLViewGroup) dockLayout.getGLParent();
                float scaleX = 1f;
                // A folder thumbnail is scaled up to full icon size on the way in, and toY is
                // recomputed for that scale. With app_icon_size 48 and folder_icon_size 24, scaleX
                // is 2.
                if (sourceView instanceof FolderItemView) {
                    int thumbSize = sourceView.getResources()
                            .getDimensionPixelSize(R.dimen.folder_icon_size);
                    int srcSize = sourceView.getResources()
                            .getDimensionPixelSize(R.dimen.app_icon_size);
                    scaleX = ((float) srcSize) / thumbSize;
                    // Example: slot height 100, srcPos y 40, scale 2, source height 30 and dstPos
                    // y 12 give y = (50 - 40) / 2 - (15 - 12) = 2, so toY = 35 + top - 1.
                    float y = (itemParams.height / 2 - srcPos[1]) / scaleX
                            - (sourceView.getHeight() / 2 - dstPos[1]);
                    toY = (int) ((itemParams.height - sourceView.getHeight()) / 2 + itemParams.top - y / 2);
                }
                // The end point is moved into the Dock's own coordinates by adding the parent's
                // left padding and the layout's top.
                dragObject.dragView.animateTo(v, 200, toX + parent.getPaddingLeft(), toY + dockLayout.getTop(),
                        scaleX, onDone);

                // Moving an app out of a folder into the dock is reported. The package name is
                // attached only when BackupChecker allows detailed reports; otherwise just the
                // event name is sent.
                if (sourceView instanceof FolderItemView) {
                    FolderItem fItem = (FolderItem) ((FolderItemView) sourceView).getItemInfo();
                    if (fItem.getType() == 1) {
                        AppInfo appInfo = AppManager.getInstance().findById(fItem.getId());
                        if (appInfo != null) {
                            if (BackupChecker.canReportDetails(getContext())) {
                                String pkgName = appInfo.getPackageName();
                                HashMap<String, String> params = new HashMap<>();
                                params.put("launcher_folder_icon_move_to_desk", pkgName);
                                ReportManager.getInstance().reportEvent("launcher_folder_icon_move_to_desk", params);
                            } else {
                                ReportManager.getInstance().onEvent("launcher_folder_icon_move_to_desk");
                            }
                        }
                    }
                }
            } else {
                // Item is over an existing view: create a folder
                if (droptarget.state == 1) {
                    // Receiver 9 is taken as the Folder and shown before the new folder is built.
                    Folder folder = (Folder) ReceiverRegistry.getInstance().getReceiver(9);
                    folder.show();

                    final GLView dragged = dragObject.dragView.getOriginalView();
                    final ItemInfo itemInfo = ((DraggableItem) dragged).getItemInfo();

                    // A source that should leave its old place is taken out of its parent at once,
                    // so only the drag view remains on screen during the animation.
                    if (((DraggableItem) dragged).shouldRemoveOnDrop()
                            && dragged != null) {
                        GLViewParent parent = dragged.getGLParent();
                        if (parent != null) {
                            ((GLViewGroup) parent).removeView(dragged);
                        }
                    }
                    final GLView target = droptarget.target;
                    final Runnable onDone = new Runnable() {
                        public void run() {
                            // Runs after the drag view reaches the target. A folder title is
                            // carried over only when the target is the Folder's pending view and
                            // the dragged item belonged to a folder; otherwise the new folder gets
                            // no title here.
                            int index = droptarget.index;
                            ItemInfo targetInfo = ((DraggableItem) target).getItemInfo();
                            if (targetInfo != null && targetInfo instanceof ScreenItemInfo) {
                                ScreenItemInfo screenItemInfo = (ScreenItemInfo) targetInfo;
                                ItemType receiver = ReceiverRegistry.getInstance()
                                        .getReceiver(9);
                                GLView pendingView = receiver != null ? ((Folder) receiver)
                                        .getPendingView() : null;
                                String title = null;
                                if (target == pendingView) {
                                    if (itemInfo != null && itemInfo instanceof FolderItem) {
                                        FolderItem folderItem = (FolderItem) itemInfo;
                                        if (folderItem.getFolderInfo() != null && folderItem.getFolderInfo() instanceof FolderInfo) {
                                            FolderInfo info = folderItem.getFolderInfo();
                                            title = info.getTitle();
                                        }
                                    }
                                }
                                moveItemToDock(index, screenItemInfo, target, dragged,
                                        itemInfo, true, title);
                            }
                            dockLayout.removeEmptyItems();
                            dragged.setVisibility(0);
                        }
                    };
                    ItemView targetItemView = (ItemView) target;
                    Rect src = new Rect();
                    targetItemView.getIconBounds(src);
                    ItemView srcItemView = (ItemView) dragged;
                    // srcPos is the centre of the target's icon bounds and dstPos the centre of
                    // the dragged icon, so their difference lines the two icons up.
                    int[] srcPos = { src.width() / 2, src.height() / 2 };
                    int[] dstPos = srcItemView.getIconCenter(dragged.getWidth(), dragged.getHeight());
                    GLView parent = (GLView) targetItemView.getGLParent();
                    DockLayout.DockLayoutParams itemParams = (DockLayout.DockLayoutParams) targetItemView.getLayoutParams();
                    int toX = src.left + srcPos[0] - dstPos[0] - parent.getPaddingLeft();
                    // The first toX is relative to the target's actual left; this rebases it on
                    // the layout's x for that item.
                    toX = itemParams.x + toX - targetItemView.getLeft();
                    int toY = src.top + srcPos[1] - dstPos[1] - parent.getPaddingTop();
                    // The drag view shrinks or grows to the target icon's width, e.g. 50 / 60 ≈
                    // 0.83 when the target icon is 50 px and the dragged icon 60 px.
                    float scaleX = ((float) src.width()) / srcItemView.getIcon().getWidth();
                    // The end point is raised by the icon width divided by 2.5, for example 20 px
                    // for a 50 px icon.
                    int fromY = (int) (src.width() / 2.5f);
                    dragObject.dragView.animateTo(targetItemView, 200, toX, toY - fromY, scaleX, onDone);
                    // An ItemDropAnimation overlay plays on the target while the drag view moves
                    // onto it.
                    ItemDropAnimation itemAnimation = new ItemDropAnimation(
                            (ItemView) target, null, null);
                    ((ItemView) target).setOverlay(itemAnimation);
                    ((ItemView) target).startOverlay();
                } // Item is over an existing folder: add it to the folder
                else if (droptarget.state == 2) {
                    final GLView dragged = dragObject.dragView.getOriginalView();
                    final ItemInfo itemInfo = ((DraggableItem) dragged).getItemInfo();

                    if (((DraggableItem) dragged).shouldRemoveOnDrop()
                            && dragged != null) {
                        // Remove app from source
                        GLViewParent parent = dragged.getGLParent();
                        if (parent != null) {
                            ((GLViewGroup) parent).removeView(dragged);
                        }
                    }
                    final GLView target = droptarget.target;
                    final ItemInfo targetInfo = ((DraggableItem) target).getItemInfo();
                    // Items can be added only to a ScreenFolderView; any other target in this
                    // state sends the drag back to its origin.
                    if (target instanceof ScreenFolderView) {
                        ScreenFolderView targetFolderView = (ScreenFolderView) target;
                        Rect src = new Rect();
                        targetFolderView.getIconBounds(src);
                        final Runnable onDone = new Runnable() {
                            public void run() {
                                // Once the animation ends, the dragged info becomes a new
                                // FolderItem appended to the target folder, the folder redraws,
                                // and only that one new item is reported as added.
                                if (targetInfo != null && targetInfo instanceof FolderInfo) {
                                    FolderInfo folderInfo = (FolderInfo) targetInfo;
                                    FolderItem newItem = FolderItem.fromItemInfo(itemInfo, folderInfo);
                                    folderInfo.appendItem(newItem);
                                    folderInfo.owner.refreshView();
                                    if (dockListener != null) {
                                        ArrayList<FolderItem> items = new ArrayList<>();
                                        items.add(newItem);
                                        dockListener.onFolderItemsAdded(folderInfo, items, Dock.this);
                                    }
                                }

                                if (((DraggableItem) dragged).shouldRemoveOnDrop()) {
                                    removeItem(dragged, itemInfo);
                                    // When the source was itself a folder item, it is also taken
                                    // out of its old folder and that removal is reported.
                                    if (itemInfo instanceof FolderItem) {
                                        FolderItem folderItem = (FolderItem) itemInfo;
                                        folderItem.getFolderInfo().removeItem(folderItem);
                                        if (dockListener != null) {
                                            dockListener.onFolderItemRemoved(folderItem, Dock.this);
                                        }
                                    }
                                }
                                // The whole dock order is reported last, after all folder changes
                                // in this runnable.
                                if (dockListener != null) {
                                    dockListener.onItemsChanged(collectItems(getDockLayout()), Dock.this);
                                }
                                dockLayout.removeEmptyItems();
                            }
                        };
                        ItemView srcItemView = (ItemView) dragged;
                        int[] srcPos = { src.width() / 2, src.height() / 2 };
                        int[] dstPos = srcItemView.getIconCenter(dragged.getWidth(), dragged.getHeight());
                        GLView parent = (GLView) targetFolderView.getGLParent();
                        DockLayout.DockLayoutParams itemParams = (DockLayout.DockLayoutParams) targetFolderView.getLayoutParams();
                        int toX = src.left + srcPos[0] - dstPos[0] - parent.getPaddingLeft();
                        toX = itemParams.x + toX - targetFolderView.getLeft();
                        int toY = src.top + srcPos[1] - dstPos[1] - parent.getPaddingTop();
                        float scaleX = ((float) src.width()) / srcItemView.getIcon().getWidth();
                        int fromY = (int) (src.width() / 2.5f);
                        dragObject.dragView.animateTo(targetFolderView, 200, toX, toY - fromY, scaleX, onDone);
                    } else {
                        resetDraggedView(dragObject);
                    }
                } else {
                    // A dragged folder item goes back into its folder.
                    if (dragObject.dragView.getOriginalView() instanceof FolderItemView) {
                        FolderItem folderItem = (FolderItem) (((FolderItemView) dragObject.dragView.getOriginalView()).getItemInfo());
                        ScreenFolderView.FolderInfo folderInfo = folderItem.getFolderInfo();
                        folderInfo.addItem(folderItem, folderItem.getPosition());
                        if (folderInfo.owner != null) {
                            folderInfo.owner.refreshView();
                        }
                        folderInfo.attachItems();
                    }

                    // A dragged folder view has its own items attached again before it is reset.
                    if (dragObject.dragView.getOriginalView() instanceof ScreenFolderView) {
                        ScreenFolderView folderView = (ScreenFolderView) dragObject.dragView.getOriginalView();
                        ItemInfo itemInfo = folderView.getItemInfo();
                        if (itemInfo instanceof ScreenFolderView.FolderInfo) {
                            ScreenFolderView.FolderInfo folderInfo = (ScreenFolderView.FolderInfo) itemInfo;
                            folderInfo.attachItems();
                        }
                    }

                    // Reset to origin.
                    resetDraggedView(dragObject);
                    // Marking the drop as not accepted makes onDropCompleted remove empty items
                    // from the layout.
                    dragObject.dropAccepted = false;
                }
                // Resetting lastDragMode to 0 first means finishDragMode sees a change for states
                // 1 and 2 and plays the cancel version of any folder overlay still on the target.
                lastDragMode = 0;
                finishDragMode(droptarget);
            }
        }else {
            resetDraggedView(dragObject);
        }
    }

    public void moveItemToDock(int index, ScreenItemInfo screenItemInfo,
                                  GLView view, GLView dragged, ItemInfo itemInfo, boolean autoExpand, String folderName) {
        GLViewParent parent = view.getGLParent();
        // The target's layout params are read before it is removed, so the new folder can take the
        // same slot.
        DockLayout.DockLayoutParams itemParams = (DockLayout.DockLayoutParams) view.getLayoutParams();
        if (parent != null) {
            ((GLViewGroup) parent).removeView(view);
            view.cleanup();
        }
        if (((DraggableItem) dragged).shouldRemoveOnDrop()) {
            removeItem(dragged, itemInfo);
        }
        // The folder is built from the existing target item first and the dropped item second.
        createFolder(itemInfo, screenItemInfo, index, view,
                autoExpand, itemParams, folderName);
    }

    /**
     * Removes the view from its parent and, for a folder item, the item from
     * its folder. Returns false if the folder has no items left.
     */
    public boolean removeItem(GLView dealView, ItemInfo info) {
        if (null != dealView) {
            dealView.cleanup();
            GLViewParent parent = dealView.getGLParent();
            if (parent != null) {
                ((GLViewGroup) parent).removeView(dealView);
            }
        }
        if (info instanceof FolderItem) {
            FolderItem folderItem = (FolderItem) info;
            FolderInfo folderInfo = folderItem.getFolderInfo();
            folderInfo.removeItem(folderItem);
            if (dockListener != null) {
                dockListener.onFolderItemsReordered(folderInfo, this);
            }
            // A folder left with one item becomes that item again, through Workspace when the
            // folder sits on a desktop screen or ejectFolderItem when it sits in the dock; the
            // survivor is reported as removed from the folder.
            if (folderInfo.getItems().size() == 1) {
                FolderItem item = (FolderItem) folderInfo.getItems().get(0);
                GLViewGroup parent = (GLViewGroup) folderInfo.owner
                        .getGLParent();
                if (parent instanceof ScreenFragment) {
                    ReceiverRegistry instance = ReceiverRegistry.getInstance();
                    Workspace workspace = (Workspace) instance
                            .getReceiver(Workspace.RECEIVER_ID);
                    workspace.replaceFolderWithItem(folderInfo, item);
                } else if (parent instanceof DockLayout) {
                    ejectFolderItem(folderInfo, item);
                }
                if (dockListener != null) {
                    dockListener.onFolderItemRemoved(item, this);
                }
            } else if (folderInfo.getItems().size() == 0) {
                return false;
            } else {
                folderInfo.owner.refreshView();
            }
        }
        dockListener.onItemsChanged(collectItems(getDockLayout()), this);
        return true;
    }

    /**
     * Refresh the dock layout.
     */
    public void refreshLayout() {
        // Rebuilds the item views first, then drops empty ones, the same order onDrop's runnables
        // use.
        getDockLayout().rebuildItems();
        getDockLayout().removeEmptyItems();
    }

    /**
     * A view of the folder's item at the folder's place in the dock (not added yet).
     */
    public GLView buildFolderItemView(FolderInfo folderInfo, FolderItem item) {
        // The view takes the folder's screen, cell and span plus a new sort order, and copies id,
        // type, title, action, icon and badge from the item; the caller adds it.
        ScreenItemInfo itemInfo = new ScreenItemInfo(folderInfo.getScreenIndex(),
                folderInfo.getCellX(), folderInfo.getCellY(), folderInfo.getSpanX(),
                folderInfo.getSpanY());
        itemInfo.setSortOrder(IconLoader.generateId(getContext()));
        itemInfo.setId(item.getId());
        itemInfo.setType(item.getType());
        itemInfo.setTitle(item.getTitle());
        itemInfo.setAction(item.getAction());
        itemInfo.setIcon(item.getIcon());
        itemInfo.setBadgeCount(item.getBadgeCount());
        return inflateItemView(GLLayoutInflater.from(getContext()), itemInfo);
    }

    /**
     * An emptied folder leaves the dock; a folder with items gives way to its first item.
     */
    public void ejectFolderItem(ScreenFolderView owner, FolderInfo folderInfo) {
        // A folder that still has items is replaced by its first item; an empty one is removed
        // from the dock through removeItemView, and only if it still has a parent.
        if (!folderInfo.getItems().isEmpty()) {
            ejectFolderItem(folderInfo, folderInfo.getItems().get(0));
        } else if (owner.getGLParent() != null) {
            removeItemView(owner);
        }
    }

    /**
     * Replaces the folder view with a view of the given item.
     */
    public GLView ejectFolderItem(FolderInfo folderInfo, FolderItem item) {
        final Context context = getContext();
        GLLayoutInflater layoutInflater = GLLayoutInflater.from(context);
        ScreenItemInfo itemInfo = new ScreenItemInfo(folderInfo.getScreenIndex(),
                                folderInfo.getCellX(), folderInfo.getCellY(), folderInfo.getSpanX(),
                                folderInfo.getSpanY());
        itemInfo.setSortOrder(IconLoader.generateId(context));
        itemInfo.setId(item.getId());
        itemInfo.setType(item.getType());
        itemInfo.setTitle(item.getTitle());
        itemInfo.setAction(item.getAction());
        itemInfo.setIcon(item.getIcon());
        itemInfo.setBadgeCount(item.getBadgeCount());
        GLView comp = inflateItemView(layoutInflater, itemInfo);
        // The folder's parent must be a DockLayout. The new view is put at the folder's index with
        // the folder's layout params, so it takes the same slot.
        DockLayout currentDockView = (DockLayout) folderInfo.owner
                .getGLParent();
        currentDockView.removeView(folderInfo.owner);
        DockLayout.DockLayoutParams itemParams = (DockLayout.DockLayoutParams) folderInfo.owner.getLayoutParams();
        currentDockView.addItemViewAt(itemParams.getIndex(), comp, itemParams);
        // itemInfo was just built, so this test always passes; the report depends only on the
        // listener being set.
        if (itemInfo != null) {
            if (dockListener != null) {
                dockListener.onItemsChanged(collectItems(getDockLayout()), this);
            }
        }
        return comp;
    }

    /**
     * Like removeItem but without cleaning up the view and without an onItemsChanged report, so
     * onDrop can animate the view first and clean it up in onDone.
     */
    private void detachItem(GLView dealView, ItemInfo info) {
        GLViewParent parent = dealView.getGLParent();
        if (parent != null) {
            ((GLViewGroup) parent).removeView(dealView);
        }
        if (info instanceof FolderItem) {
            FolderItem folderItem = (FolderItem) info;
            FolderInfo folderInfo = folderItem.getFolderInfo();
            folderInfo.removeItem(folderItem);
            if (dockListener != null) {
                dockListener.onFolderItemRemoved(folderItem, this);
            }
            // A folder left with a single item is turned back into that item, as in removeItem,
            // and both the dragged and the surviving item are reported as removed.
            if (folderInfo.getItems().size() == 1) {
                FolderItem item = (FolderItem) folderInfo.getItems().get(0);
                GLViewGroup ownerParent = (GLViewGroup) folderInfo.owner
                        .getGLParent();
                if (ownerParent instanceof ScreenFragment) {
                    ReceiverRegistry instance = ReceiverRegistry.getInstance();
                    Workspace workspace = (Workspace) instance
                            .getReceiver(Workspace.RECEIVER_ID);
                    workspace.replaceFolderWithItem(folderInfo, item);
                } else if (ownerParent instanceof DockLayout) {
                    ejectFolderItem(folderInfo, item);
                }
                if (dockListener != null) {
                    dockListener.onFolderItemRemoved(item, this);
                }
            }
        }
    }

    private void createFolder(ItemInfo toplaceItem,
                              ScreenItemInfo sceneItemInfo, int index, GLView replaceView,
                              boolean autoExpand, DockLayout.DockLayoutParams itemParams, String folderName) {
        final Context context = getContext();
        // The folder takes over the replaced item's screen, cell and span, and gets type 3 and new
        // generated ids for both sort order and id.
        FolderInfo folderInfo = new FolderInfo(null,
                sceneItemInfo.getScreenIndex(), sceneItemInfo.getCellX(),
                sceneItemInfo.getCellY(), sceneItemInfo.getSpanX(),
                sceneItemInfo.getSpanY());
        folderInfo.setSortOrder(IconLoader.generateId(context));
        folderInfo.setType(3);
        folderInfo.setId(IconLoader.generateId(context));
        if (folderName != null) {
            folderInfo.setTitle(folderName);
        }
        folderInfo.appendItem(FolderItem.fromItemInfo(
                sceneItemInfo, folderInfo));
        folderInfo.appendItem(FolderItem.fromItemInfo(
                toplaceItem, folderInfo));
        GLLayoutInflater layoutInflater = GLLayoutInflater.from(context);
        final ScreenFolderView folderView = (ScreenFolderView) layoutInflater.inflate(
                R.layout.screen_folder_view, null);
        folderView.setTitleVisible(false);
        folderView.setOnClickListener(new ItemClickListener());
        folderView.setOnLongClickListener(this);
        folderView.bindItemInfo(folderInfo);

        DockLayout pageView = getDockLayout();
        // The folder is added at the target's old index with its old params before replaceView
        // swaps it for the replaced view.
        pageView.addItemViewAt(index, folderView, itemParams);
        pageView.replaceView(replaceView, folderView);

        // The listener first hears about the two folder items, then about the new dock order.
        if (dockListener != null) {
            dockListener.onFolderItemsAdded(folderInfo, folderInfo.getItems(), this);
            dockListener.onItemsChanged(collectItems(getDockLayout()), this);
        }

        if (autoExpand) {
            // With autoExpand the folder opens by a simulated click after 400 ms plus 600 ms
            // during a fling (1000 ms) or plus 30 ms otherwise (430 ms).
            final int deltaDuration = DragController.isFlinging ? 600 : 30;
            Runnable openFolderRunnable = new Runnable() {
                public void run() {
                    folderView.performClick();
                }
            };
            int startDelay = deltaDuration + 400;
            postDelayed(openFolderRunnable, startDelay);
        }
    }

    /**
     * Removes the drag view and shows the dragged view again.
     *
     * @param dragObject
     */
    private void resetDraggedView(DropTarget.DragObject dragObject) {
        // Removes the floating drag view, shows the original view again and rebuilds the layout's
        // item views.
        dragObject.dragView.remove();
        dragObject.dragView.getOriginalView().setVisibility(0);
        getDockLayout().rebuildItems();
    }

    /**
     * Get current DockLayout.
     */
    public DockLayout getDockLayout() {
        // The dock's layout is always child 0; the casts here and in other methods assume that
        // child is a DockLayout.
        return (DockLayout) getChildAt(0);
    }

    private GLView prepareDropView(DragObject dragObject) {
        GLView readyDrop = dragObject.dragView.getOriginalView();
        // Widget views cannot be dropped into the dock; null tells onDrop to reset the drag.
        if (readyDrop instanceof ProWidgetItemView
                || readyDrop instanceof GLWidgetView) {
            return null;
        }
        ItemInfo itemParams = ((DraggableItem) readyDrop).getItemInfo();
        Log.i("DropTarget","dock readyIconView  itemParams.getIsNewInstall()   "+itemParams.isChecked());
        // Dropping a flagged type 1 app clears its flag, and the updated AppInfo is pushed to
        // AppManager, this dock and every workspace screen so all copies show the change.
        if (itemParams.isChecked() && (itemParams.getType() == 1)) {
            itemParams.setChecked(false);
            AppInfo appInfo = AppManager.getInstance().findById(
                    itemParams.getId());
            ArrayList<AppInfo> updateAppList =  new ArrayList<AppInfo>(1);
            updateAppList.add(appInfo);
            AppManager.getInstance().setAppInfos(updateAppList);
            updateItems(updateAppList);
            ReceiverRegistry instance = ReceiverRegistry.getInstance();
            Workspace workspace = (Workspace) instance
                    .getReceiver(Workspace.RECEIVER_ID);
            workspace.updateAppsOnScreens(updateAppList);
        }
        // Views already in a DockLayout are reused; anything else gets a new 1x1 dock view at cell
        // (0,0) of the dock page's index, with its id, type, title, icon, action and badge copied.
        if (!(readyDrop.getGLParent() instanceof DockLayout)) {
            ItemInfo itemInfo = ((DraggableItem) readyDrop).getItemInfo();
            final Context context = getContext();
            GLLayoutInflater layoutInflater = GLLayoutInflater.from(context);
            ScreenItemInfo itemInfoFinal;
            int index = indexOfChild(getDockLayout());
            if (itemInfo instanceof FolderInfo) {
                // A folder keeps its item list: the new FolderInfo is built from the old folder's
                // getItems().
                itemInfoFinal = new FolderInfo(((FolderInfo) itemInfo).getItems(), index, 0, 0, 1, 1);
            } else {
                itemInfoFinal = new ScreenItemInfo(index, 0, 0, 1, 1);
            }
            itemInfoFinal.setSortOrder(IconLoader.generateId(mContext));
            itemInfoFinal.setId(itemInfo.getId());
            itemInfoFinal.setType(itemInfo.getType());
            itemInfoFinal.setTitle(itemInfo.getTitle());
            itemInfoFinal.setIcon(itemInfo.getIcon());
            itemInfoFinal.setAction(itemInfo.getAction());
            itemInfoFinal.setBadgeCount(itemInfo.getBadgeCount());
            readyDrop = inflateItemView(layoutInflater, itemInfoFinal);
        }
        return readyDrop;
    }

    private ItemView inflateFolderItem(GLLayoutInflater layoutInflater,
                                            ScreenItemInfo itemInfo) {
        // Builds a folder view like inflateItemView's folder case but does not hide its title.
        ItemView itemView = (ItemView) layoutInflater
                .inflate(R.layout.screen_folder_view, null);
        itemView.setOnClickListener(new ItemClickListener());
        itemView.setOnLongClickListener(this);
        itemView.bindItemInfo(itemInfo);
        return itemView;
    }

    private ItemView inflateItemView(GLLayoutInflater layoutInflater,
                                         ScreenItemInfo itemInfo) {
        ItemView view;
        // FolderInfo items get the folder layout and everything else the dock item layout; both
        // have their titles hidden and share the click and long-click handlers.
        if (itemInfo instanceof FolderInfo) {
            view = (ItemView) layoutInflater
                    .inflate(R.layout.screen_folder_view, null);
        } else {
            view = (ItemView) layoutInflater
                    .inflate(R.layout.dock_item_view, null);
        }
        view.setTitleVisible(false);
        view.setOnClickListener(new ItemClickListener());
        view.setOnLongClickListener(this);
        view.bindItemInfo(itemInfo);
        return view;
    }

    @Override
    public void onDragEnter(DragObject dragObject) {
        Log.d("DropTarget","onDragEnter");
    }

    @Override
    public void onDragOver(DragObject dragObject) {
        // Locked items get no feedback and leave the layout unchanged while they hover.
        if (dragObject.dragView.getOriginalView() instanceof DraggableItem) {
            DraggableItem item = (DraggableItem) dragObject.dragView.getOriginalView();
            if (item.isLocked()) {
                return;
            }
        }
        float[] f = dragObject.getDragCenter(null);
        final DockLayout dockLayout = getDockLayout();
        final DockLayout.DropTarget droptarget = dockLayout.findDropTarget(f[0], f[1]-dockLayout.getTop(), dragObject.dragView.getOriginalView());

        // Insert state: a slot opens at insertIndex, any folder overlay is cancelled, and the
        // dragged view is marked at that index.
        if (droptarget.state == 3) {
            Log.d("Drag:","DRAG_MODE_INSEART");
            dockLayout.addSlot(droptarget.insertIndex);
            finishDragMode(droptarget);
            dockLayout.setDragView(dragObject.dragView.getOriginalView(), droptarget.insertIndex);
        } else if (droptarget.state == 1) {
            Log.d("Drag:","DRAG_MODE_CREATE_FOLDER");
            // The create-folder timer starts only on entering this state and only if it is not
            // running already, so repeated drag-over calls do not restart the 200 ms wait.
            if (lastDragMode != droptarget.state && !folderHoverTimer.isRunning()) {
                HoverCallback callback = new HoverCallback() {

                    @Override
                    public void onTimeout(HoverTimer timer) {
                        if (droptarget.target != null
                                && droptarget.target instanceof  CellOverlay) {
                            CellOverlay view = (CellOverlay)droptarget.target;
                            view.setOverlay(new FolderCreateOverlay(view, view.getOverlayBounds()));
                            view.startOverlay();
                            hoverFolder = view;
                        }
                        // lastDragMode becomes 1 only on timeout, so until then each drag-over
                        // still sees a change of state but the isRunning check blocks a second
                        // start.
                        lastDragMode = droptarget.state;
                    }
                };
                folderHoverTimer.setCallback(callback);
                folderHoverTimer.start(200L, null);
            }
            dockLayout.setDragView(null, -1);
        } else if (droptarget.state == 2) {
            Log.d("Drag:","DRAG_MODE_ADD_TO_FOLDER");
            // Add-to-folder feedback shows at once, with no timer, and only if the folder can take
            // more items.
            if (lastDragMode != droptarget.state) {
                if (droptarget.target != null
                        && droptarget.target instanceof CellOverlay) {
                    CellOverlay cellView = (CellOverlay)droptarget.target;
                    if (cellView.canAcceptItems()){
                        cellView.setOverlay(new FolderAddOverlay(cellView, cellView.getFolderIcons(), cellView.getOverlayBounds()));
                        cellView.startOverlay();
                        hoverFolder = cellView;
                    }
                }
                lastDragMode = droptarget.state;
            }
            dockLayout.setDragView(null, -1);
        } else if (droptarget.state == 4) {
            Log.d("Drag:","DRAG_MODE_CANADD");
            finishDragMode(droptarget);
            lastDragMode = droptarget.state;
            dockLayout.setDragView(dragObject.dragView.getOriginalView(), droptarget.insertIndex);
        } else {
            Log.d("Drag:","DRAG_MODE_NONE");
            finishDragMode(droptarget);
            lastDragMode = droptarget.state;
            dockLayout.setDragView(null, -1);
        }

        // Hide the icon menu once the drag has moved far enough
        ReceiverRegistry instance = ReceiverRegistry.getInstance();
        IconMenuView iconMenu = (IconMenuView) instance
                .getReceiver(13);
        // The menu opened by startDragMenu is hidden once the drag moves more than 30 px from its
        // start, e.g. 35 px for a 21 by 28 px move, by sending bus event 13 with argument 1.
        if(iconMenu.isVisible())
        {
            int length = (int) Math.sqrt(Math.pow(dragObject.originX - dragObject.x, 2) + Math.pow(dragObject.originY - dragObject.y, 2));
            if (length > 30) {
                EventBus.getInstance().sendMessage(-1, 13, 1, null);
            }
        }
    }

    private void finishDragMode(DockLayout.DropTarget droptarget) {
        // Only when the state has changed and the current target is a CellOverlay is an active
        // folder overlay swapped for its cancel animation; the hover timer is cancelled every
        // time.
        if (lastDragMode != droptarget.state
                && droptarget.target != null
                && droptarget.target instanceof  CellOverlay) {
            CellOverlay cellOverlay = (CellOverlay)droptarget.target;
            IconOverlay overlay = cellOverlay.getOverlay();
            if (overlay != null) {
                if (overlay instanceof  FolderCreateOverlay){
                    cellOverlay.setOverlay(new FolderCreateCancel(cellOverlay,
                            cellOverlay.getOverlayBounds()));
                    cellOverlay.startOverlay();
                }else if (overlay instanceof  FolderAddOverlay) {
                    cellOverlay.setOverlay(new FolderAddCancel(cellOverlay,
                            cellOverlay.getFolderIcons(), cellOverlay.getOverlayBounds()));
                    cellOverlay.startOverlay();
                }
                hoverFolder = null;
            }

        }
        folderHoverTimer.cancel();
    }

    @Override
    public void onDragExit(DragObject dragObject) {
        Log.d("DropTarget","onDragExit");
        final DockLayout dockLayout = getDockLayout();
        Rect dockRect = new Rect();
        getDropRect(dockRect);
        // The full reset happens only when the point is outside the dock layout's rectangle or the
        // drag was cancelled; the drag marker and drop target are cleared every time.
        if (!dockRect.contains(dragObject.x, dragObject.y) || dragObject.cancelled) {
            lastDragMode = 0;
            dockLayout.removeEmptyItems();
            cancelFolderHover();
            folderHoverTimer.cancel();
        }
        dockLayout.setDragView(null, -1);
        dockLayout.clearDropTarget();
    }

    private void cancelFolderHover() {
        // Works on the remembered hoverFolder instead of a drop target, because on exit there is
        // no current target to look at.
        if (hoverFolder != null) {
            IconOverlay overlay = hoverFolder.getOverlay();
            if (overlay != null) {
                if (overlay instanceof  FolderCreateOverlay){
                    CellOverlay overlayView = hoverFolder;
                    overlayView.setOverlay(new FolderCreateCancel(overlayView,
                            overlayView.getOverlayBounds()));
                    overlayView.startOverlay();
                }else if (overlay instanceof  FolderAddOverlay) {
                    CellOverlay overlayView = hoverFolder;
                    overlayView.setOverlay(new FolderAddCancel(overlayView,
                            overlayView.getFolderIcons(), overlayView.getOverlayBounds()));
                    overlayView.startOverlay();
                }
                hoverFolder = null;
            }
        }
    }

    @Override
    public void onFlingToDelete(DragObject dragObject, int x, int y, PointF newOffset) {

    }

    @Override
    public boolean acceptDrop(DragObject dragObject) {
        return isVisible();
    }

    @Override
    public void getDropRect(Rect outDropRect) {
        // The drop area is the dock layout's bounds in the Dock's own coordinates.
        DockLayout dockLayout = getDockLayout();
        outDropRect.left = dockLayout.getLeft();
        outDropRect.top = dockLayout.getTop();
        outDropRect.right = dockLayout.getRight();
        outDropRect.bottom = dockLayout.getBottom();
    }

    @Override
    public void getLocationInDragLayer(int[] coordinates) {

    }

    public void setDragController(DragController dragController) {
        this.dragController = dragController;
    }

    @Override
    public int getType() {
        // Sender id that onDropCompleted puts on its event 6 message.
        return 3;
    }

    @Override
    public boolean handleEvent(int sender, int event, Message msg) {
        switch (event) {
            // Event 0 makes the dock visible at once, then plays the show mode given in msg.arg1.
            case 0:
                setVisible(true);
                if (msg != null)
                    handleShowMode(msg.arg1);
                break;
            case 1:
                if (msg != null)
                    hideOrShow(msg.arg1);
                break;
            // Events 8 and 13 expect msg.obj to be the view to remove; 13 removes it with its item
            // info, so a folder item also leaves its folder.
            case 8:
                GLView view = (GLView) msg.obj;
                removeItemView(view);
                break;
            case 13:
                ItemView gooItem = (ItemView) msg.obj;
                removeItem(gooItem, gooItem.getItemInfo());
                break;
            case 19:
                onAppMessageChanged(msg);
                return true;
            default:
                break;
        }
        // Returns true for every event, handled or not.
        return true;
    }

    private void handleShowMode(int mode) {
        // Mode 1 slides the layout up from half its height while fading from 0 to 1 over 350 ms,
        // with animating true until the end callback; mode 2 uses DockAnimator.
        if (mode == 1) {
            animating = true;
            final DockLayout dockLayout = getDockLayout();
            TranslateAnimation shiftAnimation = new TranslateAnimation(0, 0, dockLayout.getHeight()/2, 0);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            AnimationSet animationSet = new AnimationSet(false);
            animationSet.addAnimation(shiftAnimation);
            animationSet.addAnimation(alphaAnimation);

            animationSet.setInterpolator(new DecelerateInterpolator());
            animationSet.setDuration(ANIMATION_DURATION);
            animationSet.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            dockLayout.setHasPixelOverlayed(false);
            dockLayout.startAnimation(animationSet);
        } else if (mode == 2) {
            DockAnimator dockAnimator = new DockAnimator();
            dockAnimator.animateIn(this, null);
        } else {
            this.setVisible(true);
        }
    }

    public static final int ANIMATION_DURATION = 350;


    /**
     * True while a show or hide animation runs; the end callbacks set it false again.
     */
    public boolean animating = false;

    public void hideOrShow(int im) {
        // Only value 2 animates the dock out; any other value hides it at once.
        if (im == 2) {
            animating = true;

            DockAnimator dockAnimator = new DockAnimator();

            dockAnimator.animateOut(this, new Runnable() {

                @Override
                public void run() {
                    animating = false;
                }

            });
        } else {
            this.setVisible(false);
        }
    }

    public String findAppTitle(ComponentName component) {
        // Looks through the first dock page and one level into each folder; the first type 1 app
        // whose component matches gives its title, otherwise null.
        if (component == null) {
            return null;
        }

        DockLayout dockLayout = getDockLayout();
        final int childCount = dockLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ItemView child = (ItemView) dockLayout.getChildAt(i);
            int id = child.getItemInfo().getId();
            int type = child.getItemInfo().getType();
            if (type == 1) {

                AppManager manager = AppManager.getInstance();
                AppInfo app = manager.findById(id);

                if (app != null) {

                    ComponentName com = app.getComponentName();
                    if (com.equals(component)) {
                        return app.getTitle();
                    }

                }
            } else if (type == 3) {
                FolderInfo folderInfo = (FolderInfo) child.getItemInfo();
                List<FolderItem> infos = folderInfo.getItems();
                FolderItem item;
                for (int j = 0; j < infos.size(); j ++) {
                    item = infos.get(j);
                    int itemId = item.getId();
                    int itemType = item.getType();
                    if (itemType == 1) {
                        AppManager manager = AppManager.getInstance();
                        AppInfo app = manager.findById(itemId);
                        if (app != null) {

                            ComponentName com = app.getComponentName();
                            if (com.equals(component)) {
                                return app.getTitle();
                            }

                        }
                    }
                }
            }
        }
        return null;
    }

    private void onAppMessageChanged(Message msg) {
        Log.i("jdoe1"," DOCK onAppMessageChanged ");
        String packageName = msg.getData().getString("package");
        String className = msg.getData().getString("class_name");
        String fakeItemAction = msg.getData().getString("fake_action");
        int messageCount = msg.getData().getInt("msg_count");
        // A message with no package, class name or fake action changes nothing.
        if (TextUtils.isEmpty(packageName) && TextUtils.isEmpty(className)
                && TextUtils.isEmpty(fakeItemAction)) {
            return;
        }
        DockLayout dockLayout = getDockLayout();
        final int childCount = dockLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ItemView child = (ItemView) dockLayout.getChildAt(i);
            int id = child.getItemInfo().getId();
            int type = child.getItemInfo().getType();
            if (type == 2) {
                // Type 2 items match on FakeInfoManager's action for their id and take the message
                // count as their badge.
                if (!TextUtils.isEmpty(fakeItemAction)
                        && fakeItemAction.equals(FakeInfoManager.getFakeItem(id).getAction())) {
                    child.getItemInfo().setBadgeCount(messageCount);
                    child.updateBadge();
                }
            } else if (type == 1) {
                if (!TextUtils.isEmpty(packageName) || !TextUtils.isEmpty(className)) {
                    AppInfo app = AppManager.getInstance().findById(id);
                    if (app == null) {
                        Log.e("jdoe1"," appInfo null ");
                    } else {
                        // For apps a non-empty class name decides the match, and the package name
                        // is used only when no class name is given.
                        if (!TextUtils.isEmpty(className)) {
                            if (className.equals(app.getComponentName().getClassName())) {
                                child.getItemInfo().setBadgeCount(messageCount);
                                child.updateBadge();
                            }
                        } else {
                            if (packageName.equals(app.getPackageName())) {
                                child.getItemInfo().setBadgeCount(messageCount);
                                child.updateBadge();
                            }
                        }
                    }
                }
            } else if (type == 3) {
                // A folder already showing a badge, or one whose items just changed, has its
                // folder info sent on with bus event 9 and argument 19.
                FolderInfo folderInfo = (FolderInfo) child.getItemInfo();
                List<FolderItem> items = folderInfo.getItems();
                boolean messageChanged = false;
                if (folderInfo.getBadgeCount() > 0) {
                    messageChanged = true;
                }
                for (int it = 0; it < items.size(); it ++) {
                    int itemId = items.get(it).getId();
                    int itemType = items.get(it).getType();
                    // Each matching item takes the new count, the folder's total is recomputed and
                    // the folder badge redrawn.
                    if (itemType == 2) {
                        if (!TextUtils.isEmpty(fakeItemAction)
                                && fakeItemAction.equals(FakeInfoManager.getFakeItem(itemId).getAction())) {
                            items.get(it).setBadgeCount(messageCount);
                            folderInfo.updateTotalMsgs();
                            child.updateBadge();
                            messageChanged = true;
                        }
                    } else if (itemType == 1) {
                        if (!TextUtils.isEmpty(packageName) || !TextUtils.isEmpty(className)) {
                            AppInfo app = AppManager.getInstance().findById(itemId);
                            if (app == null) {
                                Log.e("jdoe1"," appInfo null ");
                            } else {
                                if (!TextUtils.isEmpty(className)) {
                                    if (className.equals(app.getComponentName().getClassName())) {
                                        items.get(it).setBadgeCount(messageCount);
                                        folderInfo.updateTotalMsgs();
                                        child.updateBadge();
                                        messageChanged = true;
                                    }
                                } else {

                                    if (packageName.equals(app.getPackageName())) {
                                        items.get(it).setBadgeCount(messageCount);
                                        folderInfo.updateTotalMsgs();
                                        child.updateBadge();
                                        messageChanged = true;
                                    }
                                }
                            }
                        }
                    }
                }
                if (messageChanged) {
                    Message message = new Message();
                    message.obj = folderInfo;
                    EventBus.getInstance().sendMessage(-1, 9, 19, message);
                }
            }
        }
    }
    /**
     * Remove item with folder processing.
     *
     * @param portalView
     */
    private void removeItemView(GLView portalView) {
        // With no listener set nothing happens; otherwise the view is removed, hidden, cleaned up,
        // the layout updated, and both the new order and the deletion are reported.
        if (dockListener != null) {
            GLViewParent parent = portalView.getGLParent();
            if (parent != null) {
                ((GLViewGroup) parent).removeView(portalView);
            }
            portalView.setVisible(false);
            portalView.cleanup();

            DockLayout dockLayout = getDockLayout();
            dockLayout.updateItemLayout();
            dockLayout.removeEmptyItems();
            dockListener.onItemsChanged(collectItems(getDockLayout()), this);
            dockListener.onItemDeleted(((DraggableItem) portalView).getItemInfo(), this);
        }
    }

    public List<ItemInfo> collectItems(DockLayout dockLayout) {
        // Rewrites each item's info in place: cellX becomes its dock index, cellY 0, span 1x1, and
        // screenId the layout's id. An item at index 2 is stored as cell (2,0).
        List<ItemInfo> infos = new ArrayList<ItemInfo>();
        final int count = dockLayout.getChildCount();
        for (int k = 0; k < count; k++) {
            DraggableItem itemView = (DraggableItem) dockLayout.getChildAt(k);
            ScreenItemInfo itemInfo = (ScreenItemInfo) itemView.getItemInfo();
            DockLayout.DockLayoutParams lp = (DockLayout.DockLayoutParams) ((GLView) itemView).getLayoutParams();
            int indexInDock = lp.getIndex();
            int screenId = dockLayout.getId();
            itemInfo.setCellX(indexInDock);
            itemInfo.setCellY(0);//first row
            itemInfo.setSpanX(1);
            itemInfo.setSpanY(1);
            itemInfo.setScreenId(screenId);
            infos.add(itemInfo);
        }
        return infos;
    }

    public void setListener(ItemTouchListener dockListener) {
        this.dockListener = dockListener;
    }

    /**
     * Removes the views and folder items of the deleted applications from the
     * dock.
     *
     * @param appDeleted
     *            the application list which recently deleted.
     */
    public void removeItems(List appDeleted) {
        // Views and items are only collected while scanning and removed afterwards, so removals
        // cannot shift child indices in the middle of a loop.
        List<GLView> viewToRemove = new ArrayList<GLView>();
        List<FolderItem> folderItemToRemove = new ArrayList<FolderItem>();
        List<GLView> widgetsToRemove = new ArrayList<GLView>();
        for (final AppInfo app : (List<AppInfo>) appDeleted) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                GLView dockChild = getChildAt(i);
                if (dockChild instanceof GLViewGroup) {
                    GLViewGroup pageViewItem = (GLViewGroup) dockChild;
                    int pageChildCount = pageViewItem.getChildCount();
                    for (int j = 0; j < pageChildCount; j++) {
                        final GLView portaitem = pageViewItem.getChildAt(j);
                        if (portaitem instanceof DraggableItem) {
                            ItemInfo info = ((DraggableItem) portaitem).getItemInfo();
                            // Type 1 items match the deleted app by id, type 4 widgets by their
                            // provider's package name.
                            if (info.getType() == 1) {
                                if (info.getId() == app.getId()) {
                                    viewToRemove.add(portaitem);
                                }
                            } else if (info.getType() == 3) {
                                FolderInfo folderInfo = (FolderInfo) info;
                                List<FolderItem> folderItems = folderInfo.getItems();
                                Log.d("asmith", "onAppDelete: ITEM_TYPE_FOLDER");
                                // A folder whose every item matches the deleted app is removed
                                // whole through a bus message carrying its view; otherwise only
                                // its matching items are queued. The runnable is called directly,
                                // so the message is sent during the scan.
                                boolean removeFoler = true;
                                List<FolderItem> removeItems = new ArrayList<FolderItem>();
                                for (FolderItem each : folderItems) {
                                    if (each.getId() != app.getId()) {
                                        removeFoler = false;
                                    } else {
                                        removeItems.add(each);
                                    }
                                }
                                if (!removeFoler) {
                                    folderItemToRemove.addAll(removeItems);
                                } else {
                                    new Runnable() {
                                        public void run() {
                                            Log.d("asmith", "run: IModule.DOCK");
                                            Message msg = new Message();
                                            msg.obj = portaitem;
                                            EventBus.getInstance().sendMessage(-1, 3, 8, msg);
                                        }
                                    }.run();
                                }
                            } else if (info.getType() == 4) {
                                if (((WidgetItemInfo) info).getProviderInfo().provider
                                        .getPackageName().equals(app.getPackageName())) {
                                    widgetsToRemove.add(portaitem);
                                }
                            }
                        }
                    }
                }
            }
        }
        for (GLView view : viewToRemove) {
            removeItemView(view);
        }
        for (GLView view: widgetsToRemove) {
            removeItemView(view);
        }
        // Folder items are removed with no view, so removeItem only updates their folder and the
        // listener.
        for (FolderItem toRemove : folderItemToRemove) {
            removeItem(null, toRemove);
        }
    }

    public void refreshItemViews() {
        // Asks every item view on every page to refresh its icon.
        int pageCount = getChildCount();
        for (int m = 0; m < pageCount; m++) {
            GLViewGroup page = (GLViewGroup) getChildAt(m);
            int count = page.getChildCount();
            for (int k = 0; k < count; k++) {
                GLView itemView = page.getChildAt(k);
                if (itemView instanceof ItemView) {
                    ((ItemView) itemView).refreshIcon();
                }
            }
        }
    }

    @Override
    public void cleanup() {
        // Leaves both registries joined in registerListeners so the view gets no more events.
        super.cleanup();
        EventBus.getInstance().unregisterReceiver(this);
        ReceiverRegistry.getInstance().unregisterReceiver(this);
    }

    /**
     * Updates the views and folder items of the changed applications in the
     * dock, removing those that are no longer available.
     *
     * @param appUpdated
     *            the app list updated recently.
     *
     */
    public void updateItems(List appUpdated) {
        List<GLView> viewToRemove = new ArrayList<GLView>();
        List<FolderItem> folderViewToRemove = new ArrayList<FolderItem>();
        for (final AppInfo appUpdate : (List<AppInfo>) appUpdated) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                GLView dockChild = getChildAt(i);
                if (dockChild instanceof GLViewGroup) {
                    GLViewGroup pageViewItem = (GLViewGroup) dockChild;
                    int itemCount = pageViewItem.getChildCount();
                    for (int j = 0; j < itemCount; j++) {
                        GLView pageItem = pageViewItem.getChildAt(j);
                        if (pageItem instanceof DraggableItem) {
                            ItemInfo pItem = ((DraggableItem) pageItem)
                                    .getItemInfo();
                            // Type 1 items match by id: unavailable apps are queued for removal
                            // and others get the new title, icon and action and are bound again.
                            if (pItem.getType() == 1) {
                                if (pItem.getId() == appUpdate.getId()) {
                                    if (appUpdate.isUnavailable()) {
                                        viewToRemove.add(pageItem);
                                    } else {
                                        pItem.setTitle(appUpdate.getTitle());
                                        pItem.setIcon(appUpdate.getIcon());
                                        ItemView itemView = (ItemView) pageItem;
                                        pItem.setAction(appUpdate.getAction());
                                        itemView.bindItemInfo(pItem);
                                    }
                                }
                            } else if (pItem.getType() == 3) {
                                FolderInfo folderInfo = (FolderInfo) pItem;
                                List<FolderItem> folderItems = folderInfo.getItems();
                                for (FolderItem each : folderItems) {
                                    // Folder items must match both id and item type; available
                                    // ones are updated and the folder redrawn.
                                    if (each.getId() == appUpdate.getId() && each.getType() == appUpdate.getItemType()) {
                                        if (appUpdate.isUnavailable()) {
                                            folderViewToRemove.add(each);
                                        } else {
                                            each.setTitle(appUpdate.getTitle());
                                            each.setIcon(appUpdate.getIcon());
                                            each.setAction(appUpdate.getAction());
                                            if (folderInfo.owner != null) {
                                                folderInfo.owner.refreshView();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        for (GLView view : viewToRemove) {
            removeItemView(view);
        }
        List<AppInfo> folderItemAppDeleted = new ArrayList<>();
        Iterator<FolderItem> itemIter = folderViewToRemove.iterator();
        while (itemIter.hasNext()) {
            FolderItem toRemove = itemIter.next();
            // A removal that left a folder empty adds the app back to a list, and updateItems runs
            // again for those apps.
            if (!removeItem(null, toRemove)) {
                folderItemAppDeleted.add(AppManager.getInstance().findById(toRemove.getId()));
            }
        }
        if (folderItemAppDeleted.size() > 0) {
            updateItems(folderItemAppDeleted);
        }
    }

    @Override
    public void onClickAnimationEnd(GLView view, int longClickType) {
        // Type 100 carries out a click that CellRectUtils held back, and type 101 starts the drag
        // and menu held back by onLongClick; each clears its own pending flag.
        if (view != null && longClickType == 100 && CellRectUtils.getInstance().isActivatePending()) {
            ItemClickListener.handleClick(view);
            CellRectUtils.getInstance().setActivatePending(false);
        }
        if (view != null && longClickType == 101 && CellRectUtils.getInstance().isIconMenuPending()) {
            startDragMenu(view);
            CellRectUtils.getInstance().setIconMenuPending(false);

        }
    }

    private void cancelLongPresses(MotionEvent ev) {
        // Long presses are disabled in CellRectUtils, then cancelled on the layout and each of its
        // items.
        CellRectUtils.getInstance().setLongPressEnabled(false);
        GLView view = getDockLayout();
        if (view instanceof GLViewGroup) {
            GLViewGroup v = (GLViewGroup) view;
            if (v != null) {
                v.cancelLongPress();
                int pageChildCount = v.getChildCount();
                for (int j = 0; j < pageChildCount; j++) {
                    GLView child = v.getChildAt(j);
                    child.cancelLongPress();
                }
            }
        }
    }


    public void layoutDock() {
        // Resets the items of the dock layout.
        getDockLayout().resetItems();
    }

    @Override
    public void setVisible(boolean visible) {
        // The top cover view's guide is shown and hidden together with the dock.
        super.setVisible(visible);
        GLTopCoverView topCoverView = LauncherApplication.getInstance().getLauncherActivity().getTopCoverView();
        if (visible) {
            topCoverView.setGuideVisible(true);
        } else {
            topCoverView.setGuideVisible(false);
        }
    }

    public void setScrollOffset(GLViewGroup workspace, final int offset) {
        // Does nothing before the dock has been laid out with a size.
        if (getHeight() <= 0 || getWidth() <= 0) {
            return;
        }
        final int dockWidth = workspace.getWidth();
        int scrollOffset = offset;
        // A negative offset is wrapped by the full scroll width. With 5 pages 1080 px wide, -540
        // becomes 4860.
        if (scrollOffset < 0) {
            scrollOffset += workspace.getChildCount() * dockWidth;
        }
        final int dockHeight = getDockHeight();

        final int pageCount = workspace.getChildCount();
        // Per page: 0 = dock hidden, 2 = dock shown, 1 = dock slides in, -1 = dock slides out
        int[] directions = new int[pageCount];

        // Each page is compared with the next one, wrapping from the last page to page 0; whether
        // each is an LScreenView sets its direction code.
        for (int i=0; i<pageCount; i++) {
            GLView currView = workspace.getChildAt(i);
            int nextIndex = i + 1;
            if (nextIndex >= pageCount) {
                nextIndex = 0;
            }
            GLView nextView = workspace.getChildAt(nextIndex);

            if (currView instanceof LScreenView) {
                if (nextView != null) {
                    if (nextView instanceof LScreenView) {
                        directions[i] = 0;
                    } else {
                        directions[i] = 1;
                    }
                } else {
                    directions[i] = 0;
                }
            } else {
                if (nextView != null) {
                    if (nextView instanceof LScreenView) {
                        directions[i] = -1;
                    } else {
                        directions[i] = 2;
                    }
                } else {
                    directions[i] = 2;
                }
            }
        }

        final int dockWidthWithSpace = workspace.getWidth();
        // The page index and the offset into that page come from the wrapped scroll. For 4860 that
        // is page 4 and 540 px in.
        final int dockIndex = scrollOffset / dockWidthWithSpace;
        final int xOffset = scrollOffset % dockWidthWithSpace;
        // An index past the last page, such as an offset of exactly pages times width, leaves
        // translateY unchanged.
        if (dockIndex >= directions.length || xOffset < 0) {
            return;
        }
        if (directions[dockIndex] == 0) {
            translateY = dockHeight;
        } else if (directions[dockIndex] == 2) {
            translateY = 0;
        } else if (directions[dockIndex] == 1) {
            // Sliding in, translateY falls from the dock height to 0 across the page. With height
            // 300 and 540 of 1080 px it is 300 - 150 = 150; sliding out gives 150 at the same
            // point.
            translateY = (int) (dockHeight - ((float)(dockHeight*xOffset)/dockWidthWithSpace));
        } else if (directions[dockIndex] == -1) {
            translateY = (int) (((float)(dockHeight*xOffset)/dockWidthWithSpace));
        }
        // Layout is requested only when the offset really changes, so steady scrolling on a fully
        // shown or hidden page triggers no layout.
        if (lastTranslateY != translateY) {
            requestLayout();
            lastTranslateY = translateY;
        }
    }

    public int getDockHeight() {
        // The full slide distance is the dock height plus the indicator height plus the navigation
        // bar height.
        return getResources()
                .getDimensionPixelSize(R.dimen.dock_height)
                + getResources().getDimensionPixelSize(
                R.dimen.indicator_height) + DisplayUtils.getNavigationBarHeight(mContext);
    }
}
