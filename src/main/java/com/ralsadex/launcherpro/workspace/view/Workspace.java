/*
 * Pages a horizontal set of desktop screens, optionally after a left screen, and keeps each
 * screen's ScreenState in states in page order. The setup calls hand it the ScreenTouchListener
 * that stores changes and the DragController that runs drags; setScreens builds the pages and
 * bindItems fills them. Later changes arrive through addItems, addShortcut, addAppWidget, the
 * EventBus events in handleEvent and the drag callbacks. As a drag source it hides the
 * long-pressed item and starts a drag. As a drop target it previews the cell under the drag, then
 * moves, copies, folds into a folder or refuses the item, reporting changes to the listener. Item
 * infos hold screen indexes that leave out the left screen, while paging uses page indexes that
 * count it; leftScreenCount converts between the two.
 */
package com.ralsadex.launcherpro.workspace.view;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.elvaza.launcher.R;
import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.graphics.engine.view.GLViewParent;
import com.ralsadex.launcherpro.appwidget.GLWidgetView;
import com.ralsadex.launcherpro.cleanmaster.ProCleanWidgetView;
import com.ralsadex.launcherpro.common.FileUtils;
import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.common.appmanager.ExtraSource;
import com.ralsadex.launcherpro.common.cell.state.CellRectUtils;
import com.ralsadex.launcherpro.common.container.ScreenTouchListener;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.common.control.EventReceiver;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.drag.DragController;
import com.ralsadex.launcherpro.common.drag.DragSource;
import com.ralsadex.launcherpro.common.drag.DropTarget;
import com.ralsadex.launcherpro.common.effect.click.ScrollClickListener;
import com.ralsadex.launcherpro.common.util.IconLoader;
import com.ralsadex.launcherpro.common.view.celllayout.DraggableItem;
import com.ralsadex.launcherpro.common.view.item.ItemClickListener;
import com.ralsadex.launcherpro.common.view.item.ItemView;
import com.ralsadex.launcherpro.common.view.suppert.ScrollerViewGroup;
import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.data.info.ShortcutInfo;
import com.ralsadex.launcherpro.deletezone.DeleteZone;
import com.ralsadex.launcherpro.folder.Folder;
import com.ralsadex.launcherpro.folder.FolderItemView.FolderItem;
import com.ralsadex.launcherpro.gesture.DesktopGestures;
import com.ralsadex.launcherpro.indicator.IndicatorView;
import com.ralsadex.launcherpro.prowidget.ProWidgetItemView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The home screens: one ScreenFragment (a 4 x 4 grid) per screen, paged horizontally. Items and
 * folders on the screens open on click, move by drag, and gather into folders when dropped on
 * each other. Changes are reported to the listener (the data presenter), which stores them.
 */
public class Workspace extends ScrollerViewGroup implements EventReceiver, DragSource, DropTarget,
        DragController.DragListener, GLView.OnLongClickListener, ScrollClickListener {

    /** Told when a screen is added (the edit preview shows it). */
    public interface OnScreenAddedListener {
        /**
         * Called by addScreen after the new screen is already a page and the page count has been
         * updated.
         */
        void onScreenAdded(ScreenFragment screenFragment);
    }

    /**
     * Adds no members; both listener setters store into the same screenAddedListener field.
     */
    public interface ScreenAddedListener extends OnScreenAddedListener {
    }

    /** The receiver id of the workspace. */
    public static final int RECEIVER_ID = 1;
    /** The item type of a shortcut. */
    private static final int TYPE_SHORTCUT = 5;

    /**
     * Receives each stored change: items added, removed, deleted or changed, folder contents, and
     * screens. Every call site checks it for null.
     */
    private ScreenTouchListener listener;
    /**
     * While null, startItemDrag does nothing, so items cannot be dragged.
     */
    private DragController dragController;
    private OnScreenAddedListener screenAddedListener;
    /**
     * The desktop screens' states in page order; setScreens rebuilds it, addScreen extends it and
     * onScreensReordered replaces it.
     */
    private final List<ScreenFragment.ScreenState> states = new ArrayList<ScreenFragment.ScreenState>();
    /**
     * Scratch output that findFreeCell fills in placeNewItem; it is read right after the call.
     */
    private final int[] tmpCell = new int[2];
    /**
     * Scratch rectangle for the global visible bounds used in the drag-location, drop-cell and
     * drop-animation maths.
     */
    private final Rect tmpRect = new Rect();
    /**
     * Holds the left screen while removeLeftScreen has it detached, so addLeftScreen restores the
     * same view and setScreens does not inflate a second one.
     */
    private GLView leftScreen;
    /**
     * Pixel inset applied to both sides of every page in onLayout; 0 lays the pages edge to edge.
     */
    private int pageSpacing;
    /**
     * The screen currently drawing a drag preview, so the preview can be cleared when the drag
     * changes page, exits or ends.
     */
    private ScreenFragment dragOverScreen;
    /**
     * Created on the first dispatched touch and kept after that.
     */
    private DesktopGestures gestures;

    public Workspace(Context context) {
        super(context);
    }

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Workspace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Registered here and unregistered in cleanup, so handleEvent gets EventBus messages only
        // between the two calls.
        ReceiverRegistry.getInstance().registerReceiver(this);
        EventBus.getInstance().registerReceiver(this);
        // A long press on the workspace's own empty area goes to onLongClick, which sends EventBus
        // event 7.
        setOnLongClickListener(this);
    }

    /** The desktop's gestures see every touch of the screens and run their chosen actions. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestures == null) {
            gestures = new DesktopGestures(getContext());
        }
        // Gestures see each touch before the children do; nothing from handleTouch stops the event
        // from going on to super.
        gestures.handleTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void cleanup() {
        // Undoes the two registrations made in onFinishInflate before the parent's own cleanup
        // runs.
        EventBus.getInstance().unregisterReceiver(this);
        ReceiverRegistry.getInstance().unregisterReceiver(this);
        super.cleanup();
    }

    @Override
    public int getType() {
        return RECEIVER_ID;
    }

    // ---- setup ----

    public void setListener(ScreenTouchListener listener) {
        this.listener = listener;
    }

    public void setDragController(DragController dragController) {
        this.dragController = dragController;
    }

    public void setIndicator(IndicatorView indicator) {
        // The indicator is registered through both scroll setters that ScrollerViewGroup provides.
        setScrollListener(indicator);
        setOnScrollListener(indicator);
    }

    public void setWorkspaceListener(ScrollListener listener) {
        setScrollListener(listener);
    }

    public void setScreenAddedListener(ScreenAddedListener listener) {
        screenAddedListener = listener;
    }

    public void setOnScreenAddedListener(OnScreenAddedListener listener) {
        // Shares its field with setScreenAddedListener, so the later of the two calls replaces the
        // earlier listener.
        screenAddedListener = listener;
    }

    // ---- screens ----

    /**
     * Makes one empty screen per state, in the states' order, after the left screen (the
     * performance panel); the first time, the desktop opens on the page after it.
     */
    public void setScreens(List<ScreenFragment.ScreenState> screenStates) {
        // Walks down from the last page so that removals do not shift the indexes still to visit,
        // and stops before a left screen at page 0 so it is kept; each removed screen is cleaned
        // up after it is detached.
        for (int i = getChildCount() - 1; i >= leftScreenCount(); i--) {
            GLView child = getChildAt(i);
            removeViewAt(i);
            child.cleanup();
        }
        states.clear();
        // Pages are created in the order of screenStates, so the list order becomes the page
        // order.
        states.addAll(screenStates);
        for (ScreenFragment.ScreenState state : states) {
            addView(createScreen(state));
        }
        // A left screen is inflated only when none is attached and none is held by
        // removeLeftScreen; inserting it at 0 moves the desktop screens to pages 1 and up.
        boolean opening = leftScreenCount() == 0 && leftScreen == null;
        if (opening) {
            addView(GLLayoutInflater.from(getContext()).inflate(R.layout.lscreen_screen, null), 0);
        }
        // The page count is updated after the children change so that scrolling covers every page.
        setPageCount(getChildCount());
        if (opening) {
            // With the left screen at page 0, page 1 is the first desktop screen.
            setCurrentScreen(1);
        }
    }

    private ScreenFragment createScreen(ScreenFragment.ScreenState state) {
        // The state becomes the screen's listener, so getListener later returns the ScreenState
        // used for ids, indexes and the home mark.
        ScreenFragment screen = new ScreenFragment(getContext());
        screen.setListener(state);
        screen.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        screen.setOnLongClickListener(this);
        return screen;
    }

    /** Adds an empty screen at the end and tells the listener and the preview. */
    public ScreenFragment addScreen() {
        // The index equals the number of existing screens, so the new screen is last; a fresh id
        // is generated for storage.
        ScreenFragment.ScreenState state = new ScreenFragment.ScreenState(states.size());
        state.setScreenId(IconLoader.generateId(getContext()));
        states.add(state);
        ScreenFragment screen = createScreen(state);
        // The screen is added and counted before either listener runs, so both see it in place.
        addView(screen);
        setPageCount(getChildCount());
        if (listener != null) {
            listener.onScreenAdded(state, screen);
        }
        if (screenAddedListener != null) {
            screenAddedListener.onScreenAdded(screen);
        }
        return screen;
    }

    /** Entering the left screen starts its panel; leaving it stops the panel's updates. */
    @Override
    public void onScreenChanged(int newScreen, int oldScreen) {
        super.onScreenChanged(newScreen, oldScreen);
        // The old page is paused before the new one starts; only pages that implement
        // ScreenLifecycle take part.
        if (getChildAt(oldScreen) instanceof ScreenLifecycle) {
            ((ScreenLifecycle) getChildAt(oldScreen)).pause();
        }
        if (getChildAt(newScreen) instanceof ScreenLifecycle) {
            ((ScreenLifecycle) getChildAt(newScreen)).initLayout();
        }
        // Hide runs before show, so if the old and new pages are the same, its widgets end up
        // shown.
        showWidgets(getChildAt(oldScreen), false);
        showWidgets(getChildAt(newScreen), true);
    }

    /** Tells the launcher widgets of a screen that it came into view or left it. */
    private static void showWidgets(GLView screen, boolean shown) {
        // Only direct ProWidgetItemView children of a ScreenFragment are told; other page types
        // are skipped.
        if (screen instanceof ScreenFragment) {
            GLViewGroup group = (GLViewGroup) screen;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof ProWidgetItemView) {
                    ((ProWidgetItemView) group.getChildAt(i)).onScreenShown(shown);
                }
            }
        }
    }

    /**
     * Lists every page, including an attached left screen, in a new list on each call.
     */
    public ArrayList<GLView> getScreenViews() {
        ArrayList<GLView> screens = new ArrayList<GLView>();
        for (int i = 0; i < getChildCount(); i++) {
            screens.add(getChildAt(i));
        }
        return screens;
    }

    public GLView getCurrentScreenView() {
        return getChildAt(getCurrentScreen());
    }

    /**
     * Returns the current page even when that is the left screen.
     */
    public GLView getCellLayout() {
        return getCurrentScreenView();
    }

    /** The pages before the desktop's own screens: 1 while the left screen is child 0, else 0. */
    private int leftScreenCount() {
        // Example: with the left screen at page 0, page 3 holds screen index 2; after
        // removeLeftScreen the two indexes are equal.
        return getChildAt(0) instanceof ScreenLifecycle ? 1 : 0;
    }

    /** The desktop screen at a screen index (as stored; the left screen is not counted), or null. */
    private ScreenFragment getScreen(int index) {
        // Turns a screen index into a page index; out-of-range indexes and any ScreenLifecycle
        // page give null, so -1 from the left screen yields null.
        index += leftScreenCount();
        GLView v = index >= 0 && index < getChildCount() ? getChildAt(index) : null;
        return v instanceof ScreenFragment && !(v instanceof ScreenLifecycle) ? (ScreenFragment) v : null;
    }

    /** The screen index of a desktop screen (its page less the left screen). */
    private int getScreenIndex(GLView screen) {
        return indexOfChild(screen) - leftScreenCount();
    }

    /** The screen index of the current page; -1 on the left screen. */
    private int getCurrentScreenIndex() {
        // On page 0 with a left screen this is -1, which getScreen turns into null, so drags and
        // drops there find no screen.
        return getCurrentScreen() - leftScreenCount();
    }

    /** The stored id of the current screen, or -1. */
    public int currentScreenId() {
        GLView v = getCurrentScreenView();
        // A page with no ScreenState, such as the left screen, gives -1.
        if (v instanceof ScreenFragment && ((ScreenFragment) v).getListener() != null) {
            return ((ScreenFragment) v).getListener().getScreenId();
        }
        return -1;
    }

    /**
     * Compares the value with the item info id of each DraggableItem directly on a page, left
     * screen included, and snaps to the page of the first match; with no match the position stays
     * as it is.
     */
    public void scrollToScreen(int appWidgetId) {
        for (int i = 0; i < getChildCount(); i++) {
            GLView screen = getChildAt(i);
            if (screen instanceof GLViewGroup) {
                GLViewGroup group = (GLViewGroup) screen;
                for (int j = 0; j < group.getChildCount(); j++) {
                    GLView child = group.getChildAt(j);
                    if (child instanceof DraggableItem && ((DraggableItem) child).getItemInfo() != null
                            && ((DraggableItem) child).getItemInfo().getId() == appWidgetId) {
                        snapToScreen(i);
                        return;
                    }
                }
            }
        }
    }

    /** Takes the left screen (a ScreenLifecycle page before the first screen) off while editing. */
    public void removeLeftScreen() {
        GLView first = getChildAt(0);
        if (first instanceof ScreenLifecycle) {
            // Kept so that addLeftScreen and setScreens reuse this view instead of inflating a new
            // one.
            leftScreen = first;
            int current = getCurrentScreen();
            removeView(first);
            // The following pages shift down by one, so stepping the current page back keeps the
            // same screen on display; for example, page 2 becomes page 1.
            setCurrentScreen(current - 1);
            setPageCount(getChildCount());
        }
    }

    public void addLeftScreen() {
        // Reinserts the held screen only if it has no parent, then steps the current page forward
        // so the same screen stays on display; the held reference is dropped either way.
        if (leftScreen != null && leftScreen.getGLParent() == null) {
            addView(leftScreen, 0);
            setPageCount(getChildCount());
            setCurrentScreen(getCurrentScreen() + 1);
        }
        leftScreen = null;
    }

    public void setFragmentsVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            // Applies to every page, an attached left screen included.
            getChildAt(i).setVisible(visible);
        }
    }

    public void startScreenEffect(int type) {
        // Passes the type to the effector of screenScroller, a field inherited from
        // ScrollerViewGroup.
        screenScroller.getEffector().setType(type);
    }

    /** The gap between screens while they are shown side by side (preview). */
    public void setPageSpacing(int spacing) {
        pageSpacing = spacing;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        for (int i = 0; i < getChildCount(); i++) {
            GLView child = getChildAt(i);
            // Each page is one parent width wide at i * width, inset by pageSpacing on both sides:
            // with a width of 1080 and spacing of 20, page 1 spans 1100 to 2140.
            child.layout(i * width + pageSpacing, 0, (i + 1) * width - pageSpacing, bottom - top);
        }
        // The page count is brought back in line with the children on every layout pass.
        setPageCount(getChildCount());
    }

    public void startPreviewTransition(Runnable onDone) {
        if (onDone != null) {
            // Draws no transition itself; the callback is posted to run after the messages already
            // queued.
            post(onDone);
        }
    }

    public boolean isEditMode() {
        // A static flag on DragController, so its value is not tied to this workspace instance.
        return DragController.sEditMode;
    }

    // ---- items ----

    /** Places the items (ScreenItemInfo, FolderInfo) on their screens. */
    public void bindItems(List<?> items) {
        for (Object item : items) {
            // FolderInfo is a ScreenItemInfo too, so folders pass this check; objects of any other
            // type are skipped.
            if (item instanceof ScreenItemView.ScreenItemInfo) {
                ScreenItemView.ScreenItemInfo info = (ScreenItemView.ScreenItemInfo) item;
                ScreenFragment screen = getScreen(info.getScreenIndex());
                GLView view = createItemView(info);
                // An item whose screen index has no desktop screen, or whose view cannot be built,
                // is dropped without notice.
                if (screen != null && view != null) {
                    screen.addViewToCell(info.getCellX(), info.getCellY(), view, info.getSpanX(),
                            info.getSpanY());
                }
            }
        }
    }

    public void runAfterBinding(Runnable r) {
        // Posts r to run after the messages already queued on the view's thread.
        post(r);
    }

    public void finishBinding() {
        requestLayout();
        invalidate();
    }

    /** The view of an item: an app widget, a folder view or an item view; null if it cannot show. */
    private GLView createItemView(ScreenItemView.ScreenItemInfo info) {
        // Widget infos are checked first; everything else is inflated from a layout and bound as
        // an ItemView.
        if (info instanceof GLWidgetView.WidgetItemInfo) {
            GLWidgetView widget = new GLWidgetView(getContext());
            // A widget that fails to bind yields null, and no view is shown for it.
            if (!widget.bind((GLWidgetView.WidgetItemInfo) info)) {
                return null;
            }
            widget.setOnLongClickListener(this);
            return widget;
        }
        if (info instanceof ProWidgetItemView.WidgetInfo) {
            ProWidgetItemView widget = new ProWidgetItemView(getContext());
            // The workspace is passed to the launcher widget's bind together with its info.
            return widget.bind((ProWidgetItemView.WidgetInfo) info, this) ? widget : null;
        }
        GLLayoutInflater inflater = GLLayoutInflater.from(getContext());
        ItemView view;
        // Folders use the folder layout; every other item, shortcuts included, uses the dock item
        // layout.
        if (info instanceof ScreenFolderView.FolderInfo) {
            view = (ItemView) inflater.inflate(R.layout.screen_folder_view, null);
        } else {
            view = (ItemView) inflater.inflate(R.layout.dock_item_view, null);
        }
        // Each view gets its own ItemClickListener, and long presses go to onLongClick, which
        // starts the drag.
        view.setOnClickListener(new ItemClickListener());
        view.setOnLongClickListener(this);
        view.bindItemInfo(info);
        return view;
    }

    /** Puts newly installed apps on the first free cells from the current screen on. */
    public void addItems(List<?> apps) {
        // Only AppInfo entries are placed; each becomes a 1 x 1 item of type 1, the type that
        // removeItems and updateAppsOnScreens match apps by.
        for (Object o : apps) {
            if (!(o instanceof AppInfo)) {
                continue;
            }
            final AppInfo app = (AppInfo) o;
            // placeNewItem overwrites this screen and cell through setLayout once it finds room.
            ScreenItemView.ScreenItemInfo info = new ScreenItemView.ScreenItemInfo(0, 0, 0, 1, 1);
            info.setId(app.getId());
            info.setType(1);
            info.setTitle(app.getTitle());
            info.setIcon(app.getIcon());
            info.setNewInstall(app.isNew());
            // Clicks go through onClick, which launches the app via AppManager with the clicked
            // view; run does nothing.
            info.setClickAction(new ItemClickListener.ViewClickAction() {
                @Override
                public void run() {
                }

                @Override
                public void onClick(GLView view) {
                    AppManager.getInstance().launchApp(app, view);
                }
            });
            placeNewItem(info);
        }
    }

    /**
     * Places a widget (launcher or app widget) over its span from the current screen on; a
     * launcher widget learns that it was added. Null if no screen has room.
     */
    public GLView addWidget(ScreenItemView.ScreenItemInfo info) {
        // Placement comes first; onAdded is sent only when the placed view is a ProWidgetItemView,
        // so app widgets and failed placements skip it.
        GLView view = placeNewItem(info);
        if (view instanceof ProWidgetItemView) {
            ((ProWidgetItemView) view).onAdded();
        }
        return view;
    }

    /**
     * Places the item (a new row) on the first free area of its span from the current screen on,
     * adding a screen if all are full.
     */
    private GLView placeNewItem(ScreenItemView.ScreenItemInfo info) {
        // Counts only desktop screens; the search starts at the current screen, or at screen 0
        // when the left screen is showing.
        int count = getChildCount() - leftScreenCount();
        int current = Math.max(0, getCurrentScreenIndex());
        for (int n = 0; n <= count; n++) {
            // Tries the screens in a cycle from the current one, then adds a screen on the final
            // pass: with 3 screens and screen 1 current, the order is 1, 2, 0, then a new screen.
            // With no screens, the first pass adds one and the modulo is never evaluated.
            ScreenFragment screen = n < count ? getScreen((current + n) % count) : addScreen();
            // A screen is skipped when no free area fits the span; otherwise findFreeCell has
            // written the cell into tmpCell.
            if (screen == null || screen.findFreeCell(0, 0, info.getSpanX(), info.getSpanY(), tmpCell) == null) {
                continue;
            }
            // The item gets its final screen index, cell and a new row id, plus the screen's
            // stored id when the screen has a state.
            info.setLayout(getScreenIndex(screen), tmpCell[0], tmpCell[1], info.getSpanX(), info.getSpanY());
            info.setRowId(IconLoader.generateId(getContext()));
            if (screen.getListener() != null) {
                info.setScreenId(screen.getListener().getScreenId());
            }
            GLView view = createItemView(info);
            // The view is on the screen before the listener is told, so the listener sees a placed
            // item.
            screen.addViewToCell(tmpCell[0], tmpCell[1], view, info.getSpanX(), info.getSpanY());
            if (listener != null) {
                listener.onItemAdded(info, this);
            }
            return view;
        }
        // Reached only when every screen tried, including the newly added one, had no free area
        // for the span.
        return null;
    }

    /** Removes the views of the given apps (uninstalled) from the screens and their folders. */
    public void removeItems(List<?> apps) {
        for (Object o : apps) {
            if (!(o instanceof AppInfo)) {
                continue;
            }
            // Matching uses the app id against items of type 1, both loose on screens and inside
            // folders.
            int id = ((AppInfo) o).getId();
            for (ItemView view : collectItemViews()) {
                ItemView.ItemInfo info = view.getItemInfo();
                if (info instanceof ScreenFolderView.FolderInfo) {
                    ScreenFolderView.FolderInfo folder = (ScreenFolderView.FolderInfo) info;
                    // Iterates over a copy because removeItem changes the folder's list during the
                    // loop.
                    for (FolderItem item : new ArrayList<FolderItem>(folder.getItems())) {
                        if (item.getType() == 1 && item.getId() == id) {
                            folder.removeItem(item);
                            if (folder.owner != null) {
                                folder.owner.refreshView();
                            }
                            // After each removal, a folder with one item left turns into that item
                            // and an empty one is removed; with two or more left it stays.
                            replaceFolderWithItem(folder.owner, folder);
                        }
                    }
                } else if (info != null && info.getType() == 1 && info.getId() == id) {
                    // Removes and cleans up the view; no listener call is made for it here.
                    removeItemView(view);
                }
            }
        }
    }

    public void updateItems(List<?> apps) {
        // Passes the list straight to updateAppsOnScreens.
        updateAppsOnScreens(apps);
    }

    /** Shows the apps' current icon, title and new-install mark on the screens and in their folders. */
    public void updateAppsOnScreens(List<?> apps) {
        for (Object o : apps) {
            if (!(o instanceof AppInfo)) {
                continue;
            }
            AppInfo app = (AppInfo) o;
            for (ItemView view : collectItemViews()) {
                ItemView.ItemInfo info = view.getItemInfo();
                if (info instanceof ScreenFolderView.FolderInfo) {
                    // The folder's members and its own icon take the app's current icon too.
                    ScreenFolderView.FolderInfo folder = (ScreenFolderView.FolderInfo) info;
                    // Folder members get only the new icon; their title and new-install mark stay
                    // as they were.
                    for (FolderItem item : folder.getItems()) {
                        if (item.getType() == 1 && item.getId() == app.getId()) {
                            item.setIcon(app.getIcon());
                            if (folder.owner != null) {
                                folder.owner.refreshView();
                            }
                        }
                    }
                } else if (info != null && info.getType() == 1 && info.getId() == app.getId()) {
                    info.setIcon(app.getIcon());
                    info.setTitle(app.getTitle());
                    info.setNewInstall(app.isNew());
                    // Rebinding the changed info makes the view show the new icon, title and mark.
                    view.bindItemInfo(info);
                }
            }
        }
    }

    /** Draws the items again (after a theme change). */
    public void refreshItems() {
        for (ItemView view : collectItemViews()) {
            // Only views that are ScreenItemView instances are refreshed.
            if (view instanceof ScreenItemView) {
                ((ScreenItemView) view).refreshIcon();
            }
        }
    }

    public ProCleanWidgetView findCleanWidget() {
        // Searches only the direct children of each page and returns the first match in page
        // order, or null.
        for (GLView screen : getScreenViews()) {
            if (screen instanceof GLViewGroup) {
                GLViewGroup group = (GLViewGroup) screen;
                for (int j = 0; j < group.getChildCount(); j++) {
                    if (group.getChildAt(j) instanceof ProWidgetItemView
                            && ((ProWidgetItemView) group.getChildAt(j)).getWidget() instanceof ProCleanWidgetView) {
                        return (ProCleanWidgetView) ((ProWidgetItemView) group.getChildAt(j)).getWidget();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Collects the direct ItemView children of every page, left screen included, but not the
     * members inside folders. The list is new on each call, so callers can remove views while
     * iterating it.
     */
    private List<ItemView> collectItemViews() {
        List<ItemView> views = new ArrayList<ItemView>();
        for (int i = 0; i < getChildCount(); i++) {
            GLView screen = getChildAt(i);
            if (screen instanceof GLViewGroup) {
                GLViewGroup group = (GLViewGroup) screen;
                for (int j = 0; j < group.getChildCount(); j++) {
                    if (group.getChildAt(j) instanceof ItemView) {
                        views.add((ItemView) group.getChildAt(j));
                    }
                }
            }
        }
        return views;
    }

    private void removeItemView(GLView view) {
        // The view is detached only from a GLViewGroup parent, but cleanup runs in every case.
        GLViewParent parent = view.getGLParent();
        if (parent instanceof GLViewGroup) {
            ((GLViewGroup) parent).removeView(view);
        }
        view.cleanup();
    }

    // ---- shortcuts ----

    /** Puts the shortcut of a shortcut picker result on the current screen. */
    public void addShortcutToCurrent(Intent data) {
        // Places the shortcut the same way addShortcut does, starting from the current screen.
        addShortcut(data);
    }

    /**
     * Puts a shortcut (Intent.EXTRA_SHORTCUT_INTENT, _NAME, _ICON or _ICON_RESOURCE) on the first
     * free cell.
     */
    @SuppressWarnings("deprecation")
    public void addShortcut(Intent data) {
        // A null result, or one without EXTRA_SHORTCUT_INTENT, adds nothing.
        if (data == null) {
            return;
        }
        final Intent target = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        if (target == null) {
            return;
        }
        String name = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
        Drawable icon = null;
        Parcelable bitmap = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
        // The icon comes from the bitmap extra first, then from the named package's icon resource,
        // then from the system's default activity icon.
        if (bitmap instanceof Bitmap) {
            icon = new BitmapDrawable(getResources(), (Bitmap) bitmap);
        } else {
            Parcelable res = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
            if (res instanceof Intent.ShortcutIconResource) {
                try {
                    Intent.ShortcutIconResource r = (Intent.ShortcutIconResource) res;
                    android.content.res.Resources resources = getContext().getPackageManager()
                            .getResourcesForApplication(r.packageName);
                    // getIdentifier with a null type and package expects a full resource name; any
                    // failure, such as an unknown package, leaves the icon null so the default is
                    // used.
                    icon = resources.getDrawable(resources.getIdentifier(r.resourceName, null, null));
                } catch (Exception e) {
                    icon = null;
                }
            }
        }
        if (icon == null) {
            icon = getContext().getPackageManager().getDefaultActivityIcon();
        }
        ScreenItemView.ScreenItemInfo info = new ScreenItemView.ScreenItemInfo(0, 0, 0, 1, 1);
        // The generated id also names the icon file and the ShortcutInfo.
        info.setId(IconLoader.generateId(getContext()));
        info.setType(TYPE_SHORTCUT);
        info.setTitle(name != null ? name : "");
        info.setIcon(icon);
        // FLAG_ACTIVITY_NEW_TASK is added to the target at click time, just before it is started.
        info.setClickAction(new Runnable() {
            @Override
            public void run() {
                target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(target);
            }
        });
        ShortcutInfo shortcut = new ShortcutInfo(info.getId(), target);
        shortcut.setTitle(info.getTitle());
        // The PNG copy is written only when the icon came as a bitmap, and its path is recorded
        // only if the save succeeds.
        File iconFile = new File(getContext().getFilesDir(), "shortcut_" + info.getId() + ".png");
        if (bitmap instanceof Bitmap && FileUtils.saveBitmapAsPng((Bitmap) bitmap, iconFile)) {
            shortcut.setImagePath(iconFile.getPath());
        }
        // The shortcut is registered with ExtraSource before its item is placed on a screen.
        ExtraSource.getInstance().addItem(shortcut);
        placeNewItem(info);
    }

    /**
     * Places a bound (and configured) app widget over the cells its provider asks for (70 dp a
     * cell) and shows its screen.
     */
    public void addAppWidget(int appWidgetId) {
        // An id that AppWidgetManager does not know adds nothing.
        AppWidgetProviderInfo provider = AppWidgetManager.getInstance(getContext()).getAppWidgetInfo(appWidgetId);
        if (provider == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // Each span is (size in dp + 30) / 70, clamped to 1 to 4: a minWidth of 500 px at density
        // 2 is 250 dp, and (250 + 30) / 70 gives 4; 110 dp gives 2.
        GLWidgetView.WidgetItemInfo info = new GLWidgetView.WidgetItemInfo(0, 0, 0,
                Math.min(4, Math.max(1, (int) ((provider.minWidth / density + 30) / 70))),
                Math.min(4, Math.max(1, (int) ((provider.minHeight / density + 30) / 70))));
        info.setId(appWidgetId);
        // App widget rows made here get type 4.
        info.setType(4);
        if (addWidget(info) != null) {
            // Snaps only when the widget was placed; adding leftScreenCount turns the screen index
            // into a page index.
            snapToScreen(info.getScreenIndex() + leftScreenCount());
        }
    }

    // ---- folders ----

    /**
     * The view of a folder's item, at the folder's place, for replacing the folder (not added
     * yet).
     */
    public GLView buildFolderItemView(ScreenFolderView.FolderInfo folderInfo, FolderItem item) {
        // The replacement is 1 x 1 at the folder's screen and cell, takes the item's id, type,
        // title, icon, action, badge count and new-install mark, and gets a new row id.
        ScreenItemView.ScreenItemInfo info = new ScreenItemView.ScreenItemInfo(
                folderInfo.getScreenIndex(), folderInfo.getCellX(), folderInfo.getCellY(), 1, 1);
        info.setScreenId(folderInfo.getScreenId());
        info.setId(item.getId());
        info.setType(item.getType());
        info.setTitle(item.getTitle());
        info.setIcon(item.getIcon());
        info.setAction(item.getAction());
        info.setBadgeCount(item.getBadgeCount());
        info.setNewInstall(item.isNewInstall());
        info.setRowId(IconLoader.generateId(getContext()));
        return createItemView(info);
    }

    /** A folder left with one item becomes that item (its open folder closes). */
    public void replaceFolderWithItem(ScreenFolderView.FolderInfo folderInfo, FolderItem item) {
        ScreenFolderView owner = folderInfo.owner;
        if (owner == null) {
            return;
        }
        // Receiver 9 is cast to Folder; if it is visible, it is closed before the folder view
        // goes.
        Folder open = (Folder) ReceiverRegistry.getInstance().getReceiver(9);
        if (open.isVisible()) {
            open.close();
        }
        // The parent is read before removal, because removeItemView detaches the folder view.
        GLViewParent parent = owner.getGLParent();
        GLView view = buildFolderItemView(folderInfo, item);
        removeItemView(owner);
        if (listener != null) {
            // The folder's row is reported as deleted before the item's row is reported as added.
            listener.onItemDeleted(folderInfo, this);
        }
        // The item is put back only when the folder sat on a desktop screen.
        if (parent instanceof ScreenFragment) {
            ((ScreenFragment) parent).addViewToCell(folderInfo.getCellX(), folderInfo.getCellY(), view, 1, 1);
            if (listener != null) {
                listener.onItemAdded(((ItemView) view).getItemInfo(), this);
            }
        }
    }

    /** An emptied folder: it goes, or becomes its last item. */
    public void replaceFolderWithItem(ScreenFolderView owner, ScreenFolderView.FolderInfo folderInfo) {
        // With two or more items, the folder is left unchanged.
        if (folderInfo.getItems().size() == 1) {
            replaceFolderWithItem(folderInfo, folderInfo.getItems().get(0));
        } else if (folderInfo.getItems().isEmpty()) {
            removeItemView(owner);
            if (listener != null) {
                listener.onItemDeleted(folderInfo, this);
            }
        }
    }

    /**
     * Makes a folder at the target's place holding the target's item and the dropped one.
     *
     * @param targetInfo the item at the place
     * @param targetView its view
     * @param dragged the dropped view
     * @param draggedInfo the dropped item
     */
    public void dropIntoFolder(ScreenItemView.ScreenItemInfo targetInfo, GLView targetView, GLView dragged,
            Object draggedInfo, ScreenItemView.ScreenItemInfo placeInfo, boolean autoExpand, String title) {
        // Works only when the target sits on a desktop screen and the dropped info is an ItemInfo;
        // otherwise nothing changes and nothing is reported.
        GLViewParent parent = targetView.getGLParent();
        if (!(parent instanceof ScreenFragment) || !(draggedInfo instanceof ItemView.ItemInfo)) {
            return;
        }
        ScreenFragment screen = (ScreenFragment) parent;
        // The folder takes placeInfo's screen, cell and screen id, a new id and row id, and type
        // 3; the title is set only when one is given.
        ScreenFolderView.FolderInfo folderInfo = new ScreenFolderView.FolderInfo(null,
                placeInfo.getScreenIndex(), placeInfo.getCellX(), placeInfo.getCellY(), 1, 1);
        folderInfo.setScreenId(placeInfo.getScreenId());
        folderInfo.setId(IconLoader.generateId(getContext()));
        folderInfo.setRowId(IconLoader.generateId(getContext()));
        folderInfo.setType(3);
        if (title != null) {
            folderInfo.setTitle(title);
        }
        // The target's item comes first in the folder and the dropped item second.
        folderInfo.appendItem(FolderItem.fromItemInfo(targetInfo, folderInfo));
        folderInfo.appendItem(FolderItem.fromItemInfo((ItemView.ItemInfo) draggedInfo, folderInfo));
        removeItemView(targetView);
        if (listener != null) {
            listener.onItemDeleted(targetInfo, this);
        }
        // The dropped view is removed only if it is still attached and asks to be removed on drop;
        // onItemRemoved is sent only when it came from a desktop screen.
        if (dragged != null && dragged.getGLParent() != null && ((DraggableItem) dragged).shouldRemoveOnDrop()) {
            if (dragged.getGLParent() instanceof ScreenFragment && listener != null) {
                listener.onItemRemoved((ItemView.ItemInfo) draggedInfo, this);
            }
            removeItemView(dragged);
        }
        final GLView folderView = createItemView(folderInfo);
        // The folder view is added after both item views are gone, so the cell is free.
        screen.addViewToCell(placeInfo.getCellX(), placeInfo.getCellY(), folderView, 1, 1);
        if (listener != null) {
            listener.onItemAdded(folderInfo, this);
            // onItemAdded stores the folder's row before onFolderItemsAdded stores its two
            // members.
            listener.onFolderItemsAdded(folderInfo, folderInfo.getItems(), this);
        }
        if (autoExpand) {
            // With autoExpand set, a simulated click opens the folder after 430 ms.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    folderView.performClick();
                }
            }, 430);
        }
    }

    // ---- events ----

    @Override
    public boolean handleEvent(int sender, int event, Message msg) {
        // Every event, handled or not, returns true.
        switch (event) {
            // Events 0 and 1 show and hide the whole workspace.
            case 0:
                setVisible(true);
                break;
            case 1:
                setVisible(false);
                break;
            // msg.obj carries the view to delete; a ProWidgetItemView is told after its removal,
            // and a DraggableItem's info is reported as deleted.
            case 8:
                if (msg != null && msg.obj instanceof GLView) {
                    GLView view = (GLView) msg.obj;
                    removeItemView(view);
                    if (view instanceof ProWidgetItemView) {
                        ((ProWidgetItemView) view).onDeleted();
                    }
                    if (listener != null && view instanceof DraggableItem) {
                        listener.onItemDeleted(((DraggableItem) view).getItemInfo(), this);
                    }
                }
                break;
            // msg.obj is a dragged folder member: it leaves the folder's list, the removal is
            // stored, the folder redraws, and a folder left with one item or none is collapsed.
            case 13:
                if (msg != null && msg.obj instanceof DraggableItem) {
                    ItemView.ItemInfo info = ((DraggableItem) msg.obj).getItemInfo();
                    if (info instanceof FolderItem) {
                        FolderItem item = (FolderItem) info;
                        ScreenFolderView.FolderInfo folder = item.getFolderInfo();
                        folder.removeItem(item);
                        if (listener != null) {
                            listener.onFolderItemRemoved(item, this);
                        }
                        if (folder.owner != null) {
                            folder.owner.refreshView();
                        }
                        replaceFolderWithItem(folder.owner, folder);
                    }
                }
                break;
            case 7: {
                // A screen deleted in the edit preview (arg1: its index).
                ScreenFragment screen = msg != null ? getScreen(msg.arg1) : null;
                if (screen != null) {
                    // The listener receives the removed screen's state and view; the remaining
                    // screens are then reindexed.
                    removeView(screen);
                    setPageCount(getChildCount());
                    if (listener != null) {
                        listener.onScreenRemoved(screen.getListener(), screen);
                    }
                    onScreensReordered();
                }
                break;
            }
            case 9: {
                // The home screen is now the one at arg1 (the first one without a message).
                int home = msg != null ? msg.arg1 : 0;
                // Loops over screen indexes up to the page count, where getScreen returns null
                // past the last screen. For example, arg1 = 2 marks screen 2 as home, clears the
                // mark on the others, and reports only screen 2.
                for (int i = 0; i < getChildCount(); i++) {
                    ScreenFragment screen = getScreen(i);
                    if (screen != null && screen.getListener() != null) {
                        screen.getListener().setHome(i == home);
                        if (i == home && listener != null) {
                            listener.onScreenUpdated(screen.getListener(), this);
                        }
                    }
                }
                break;
            }
            case 17:
                onScreensReordered();
                break;
            default:
                break;
        }
        return true;
    }

    /** The screens' order changed (edit preview): their states take the new indexes. */
    private void onScreensReordered() {
        // Indexes are handed out in page order, counting only screens that have a state: screens
        // A, then B without a state, then C give A index 0 and C index 1.
        List<ScreenFragment.ScreenState> ordered = new ArrayList<ScreenFragment.ScreenState>();
        for (int i = 0; i < getChildCount(); i++) {
            ScreenFragment screen = getScreen(i);
            if (screen != null && screen.getListener() != null) {
                screen.getListener().setIndex(ordered.size());
                ordered.add(screen.getListener());
            }
        }
        // states is replaced with the new order before the listener is told.
        states.clear();
        states.addAll(ordered);
        if (listener != null) {
            listener.onScreensChanged(ordered, this);
        }
    }

    // ---- drag source ----

    @Override
    public boolean onLongClick(GLView v) {
        // A long press on a screen's empty area or on the workspace sends event 7 through EventBus
        // instead of starting a drag.
        if (v instanceof ScreenFragment || v == this) {
            EventBus.getInstance().sendMessage(-1, 7, 0, null);
            return true;
        }
        // When deferLongClick takes the press, onClickAnimationEnd starts the drag later; either
        // way the press is consumed.
        if (!CellRectUtils.deferLongClick(v, CellRectUtils.LONG_CLICK)) {
            startItemDrag(v);
        }
        return true;
    }

    @Override
    public void onClickAnimationEnd(GLView view, int clickType) {
        // A pending click or long click runs when the click animation ends, and its flag is
        // cleared so it runs only once.
        if (view != null && clickType == CellRectUtils.CLICK && CellRectUtils.getInstance().isClickPending()) {
            ItemClickListener.handleClick(view);
            CellRectUtils.getInstance().setClickPending(false);
        }
        if (view != null && clickType == CellRectUtils.LONG_CLICK
                && CellRectUtils.getInstance().isLongClickPending()) {
            startItemDrag(view);
            CellRectUtils.getInstance().setLongClickPending(false);
        }
    }

    private void startItemDrag(GLView v) {
        // Only DraggableItem views can be dragged, and only after a DragController has been set.
        if (dragController == null || !(v instanceof DraggableItem)) {
            return;
        }
        // The original view is hidden during the drag; onDropCompleted or onDrop shows it again.
        v.setVisible(false);
        dragController.startDrag(v, this, ((DraggableItem) v).getItemInfo(), 0, null, 1.1f);
        Message message = new Message();
        message.obj = ((DraggableItem) v).getItemInfo();
        // Sends EventBus event 6 with 0 and the dragged item's info; onDropCompleted sends event 6
        // with 1 when the drop ends.
        EventBus.getInstance().sendMessage(-1, 6, 0, message);
    }

    @Override
    public boolean supportsFlingToDelete() {
        return false;
    }

    @Override
    public void onDragEnded() {
        clearDragPreview();
    }

    @Override
    public void onDropCompleted(GLView target, DragObject dragObject, boolean isFlingToDelete,
            boolean success) {
        GLView view = dragObject.dragView.getOriginalView();
        // A failed drop, or an uninstall drop on the DeleteZone, leaves the item in place and
        // shows it again.
        if (!success || target instanceof DeleteZone && ((DeleteZone) target).isUninstallDrop(dragObject)) {
            view.setVisible(true);
        } else if (target != this) {
            if (view.getGLParent() != null && ((DraggableItem) view).shouldRemoveOnDrop()) {
                removeItemView(view);
            }
            if (listener != null) {
                listener.onItemRemoved(((DraggableItem) view).getItemInfo(), this);
            }
        }
        // Sent whatever the outcome, pairing with the event 6 sent when the drag started.
        EventBus.getInstance().sendMessage(-1, 6, 1, null);
    }

    // ---- drop target ----

    @Override
    public void onDragStart(DragSource source, Object info, int dragAction) {
    }

    @Override
    public void onDragEnd() {
        clearDragPreview();
    }

    /** Screens take items while the workspace is shown, or in the preview of a drag from the drawer. */
    @Override
    public boolean isDropEnabled() {
        // Both cases also need DragController.dragEnabled; sInPreview lets a hidden workspace
        // still accept drops.
        return (isVisible() || DragController.sInPreview) && DragController.dragEnabled;
    }

    @Override
    public void getDropRect(Rect outRect) {
        getGlobalVisibleRect(outRect);
    }

    @Override
    public void getLocationInDragLayer(int[] loc) {
        // The top-left of the global visible rectangle serves as the location in the drag layer.
        getGlobalVisibleRect(tmpRect);
        loc[0] = tmpRect.left;
        loc[1] = tmpRect.top;
    }

    /** The cell under the drag centre on the current screen: {x, y, spanX, spanY}, or null. */
    private int[] findDropCell(DragObject d, ScreenFragment screen) {
        // In preview, the drag position is ignored and the screen's first empty cell is used.
        if (DragController.sInPreview) {
            // dropped on the screen's preview: its first free cell
            int[] free = screen.getEmptyCellPosition();
            return free == null ? null : new int[] {free[0], free[1], 1, 1};
        }
        float[] c = d.getDragCenter(null);
        screen.getGlobalVisibleRect(tmpRect);
        // Moves the drag centre into the screen's content coordinates: a centre of (540, 900) on a
        // screen whose visible rect starts at (0, 200), with padding 16, gives (524, 684).
        int x = (int) c[0] - tmpRect.left - screen.getPaddingLeft();
        int y = (int) c[1] - tmpRect.top - screen.getPaddingTop();
        GLView dragged = d.dragView.getOriginalView();
        // The dragged view is passed as the one to ignore only when it sits on this same screen,
        // so its own cell counts as free.
        int[] cell = screen.findNearestCell(x, y, 1, 1, -1, -1,
                dragged.getGLParent() == screen ? dragged : null, null, null, 1);
        // The span returned is always 1 x 1, whatever the item's size.
        return cell == null ? null : new int[] {cell[0], cell[1], 1, 1};
    }

    @Override
    public void onDragEnter(DragObject dragObject) {
    }

    @Override
    public void onDragOver(DragObject dragObject) {
        // No preview is drawn on the left screen, where getScreen gives null.
        ScreenFragment screen = getScreen(getCurrentScreenIndex());
        if (screen == null) {
            return;
        }
        int[] cell = findDropCell(dragObject, screen);
        // Moving to another page clears the preview left on the previous one.
        if (dragOverScreen != null && dragOverScreen != screen) {
            dragOverScreen.setDragView(null, null);
        }
        dragOverScreen = screen;
        screen.setDragView(dragObject.dragView.getOriginalView(), cell);
    }

    @Override
    public void onDragExit(DragObject dragObject) {
        clearDragPreview();
    }

    private void clearDragPreview() {
        if (dragOverScreen != null) {
            dragOverScreen.setDragView(null, null);
        }
        dragOverScreen = null;
    }

    public void resetDragHandler() {
        clearDragPreview();
    }

    @Override
    public boolean acceptDrop(DragObject dragObject) {
        ScreenFragment screen = getScreen(getCurrentScreenIndex());
        // A drop is accepted only on a desktop screen, with a cell found, and for a DraggableItem.
        return screen != null && findDropCell(dragObject, screen) != null
                && dragObject.dragView.getOriginalView() instanceof DraggableItem;
    }

    @Override
    public void onDrop(DragObject dragObject) {
        final ScreenFragment screen = getScreen(getCurrentScreenIndex());
        // The preview is cleared before any outcome, a refused drop included.
        int[] cell = screen != null ? findDropCell(dragObject, screen) : null;
        clearDragPreview();
        final GLView dragged = dragObject.dragView.getOriginalView();
        // Marks the drop as not accepted and leaves the item untouched.
        if (screen == null || cell == null) {
            dragObject.dropAccepted = false;
            return;
        }
        ItemView.ItemInfo draggedInfo = ((DraggableItem) dragged).getItemInfo();
        // The view at the cell decides the case: if it is empty or holds the dragged view, the
        // item moves or is copied; a folder takes the item in; a plain item forms a new folder;
        // anything else refuses.
        GLView occupant = screen.getViewAtCell(cell[0], cell[1]);
        ScreenItemView.ScreenItemInfo place = new ScreenItemView.ScreenItemInfo(getScreenIndex(screen),
                cell[0], cell[1], 1, 1);
        if (screen.getListener() != null) {
            place.setScreenId(screen.getListener().getScreenId());
        }
        if (occupant != null && occupant != dragged) {
            ItemView.ItemInfo occupantInfo = occupant instanceof ItemView ? ((ItemView) occupant).getItemInfo() : null;
            // A non-folder dropped on a folder is appended to it; the folder redraws and the new
            // member is stored.
            if (occupantInfo instanceof ScreenFolderView.FolderInfo
                    && !(draggedInfo instanceof ScreenFolderView.FolderInfo)) {
                ScreenFolderView.FolderInfo folder = (ScreenFolderView.FolderInfo) occupantInfo;
                FolderItem item = FolderItem.fromItemInfo(draggedInfo, folder);
                folder.appendItem(item);
                ((ScreenFolderView) occupant).refreshView();
                if (listener != null) {
                    List<FolderItem> added = new ArrayList<FolderItem>();
                    added.add(item);
                    listener.onFolderItemsAdded(folder, added, this);
                }
                // The dragged view is removed only when it came from a desktop screen; from
                // anywhere else only its info joins the folder.
                if (dragged.getGLParent() instanceof ScreenFragment) {
                    removeItemView(dragged);
                    if (listener != null) {
                        listener.onItemRemoved(draggedInfo, this);
                    }
                }
                dragObject.movedToDesktop = true;
                // No landing animation plays for this case; the drag view is simply removed.
                dragObject.dragView.remove();
                return;
            }
            // Two plain items form a new folder at the cell through dropIntoFolder, with no title
            // and no auto-open.
            if (occupantInfo instanceof ScreenItemView.ScreenItemInfo
                    && !(occupantInfo instanceof ScreenFolderView.FolderInfo)
                    && !(draggedInfo instanceof ScreenFolderView.FolderInfo)) {
                dropIntoFolder((ScreenItemView.ScreenItemInfo) occupantInfo, occupant, dragged,
                        draggedInfo, place, false, null);
                dragObject.dragView.remove();
                return;
            }
            // A folder dropped on an occupied cell, or an occupant that is not an item, refuses
            // the drop and shows the original again.
            dragObject.dropAccepted = false;
            dragObject.dragView.remove();
            dragged.setVisible(true);
            return;
        }
        final GLView view;
        // From a desktop screen, the same view moves and keeps its spans, and the change is stored
        // through onItemsChanged.
        if (dragged.getGLParent() instanceof ScreenFragment) {
            // moved between cells or screens
            ((GLViewGroup) dragged.getGLParent()).removeView(dragged);
            ScreenItemView.ScreenItemInfo info = (ScreenItemView.ScreenItemInfo) draggedInfo;
            info.setLayout(place.getScreenIndex(), cell[0], cell[1], info.getSpanX(), info.getSpanY());
            info.setScreenId(place.getScreenId());
            view = dragged;
            screen.addViewToCell(cell[0], cell[1], view, info.getSpanX(), info.getSpanY());
            if (listener != null) {
                List<ItemView.ItemInfo> changed = new ArrayList<ItemView.ItemInfo>();
                changed.add(info);
                listener.onItemsChanged(changed, this);
            }
        } else {
            ScreenItemView.ScreenItemInfo info;
            // From anywhere else, a new 1 x 1 row with a fresh row id is made; a dragged folder
            // keeps its item list.
            if (draggedInfo instanceof ScreenFolderView.FolderInfo) {
                ScreenFolderView.FolderInfo folder = (ScreenFolderView.FolderInfo) draggedInfo;
                info = new ScreenFolderView.FolderInfo(folder.getItems(), place.getScreenIndex(),
                        cell[0], cell[1], 1, 1);
            } else {
                info = new ScreenItemView.ScreenItemInfo(place.getScreenIndex(), cell[0], cell[1], 1, 1);
            }
            info.setScreenId(place.getScreenId());
            info.setRowId(IconLoader.generateId(getContext()));
            // The new row takes the dragged item's id, type, title, icon, action and badge count.
            info.setId(draggedInfo.getId());
            info.setType(draggedInfo.getType());
            info.setTitle(draggedInfo.getTitle());
            info.setIcon(draggedInfo.getIcon());
            info.setAction(draggedInfo.getAction());
            info.setBadgeCount(draggedInfo.getBadgeCount());
            view = createItemView(info);
            screen.addViewToCell(cell[0], cell[1], view, 1, 1);
            if (listener != null) {
                listener.onItemAdded(info, this);
            }
        }
        dragObject.movedToDesktop = true;
        dragObject.droppedOnDesktop = true;
        // The placed view stays hidden until the drag view's 200 ms animation to the cell
        // finishes.
        view.setVisible(false);
        screen.requestLayout();
        screen.getGlobalVisibleRect(tmpRect);
        // getCellCountX/Y are the cell width and height in pixels
        int toX = tmpRect.left + screen.getPaddingLeft() + cell[0] * screen.getCellCountX();
        int toY = tmpRect.top + screen.getPaddingTop() + cell[1] * screen.getCellCountY();
        dragObject.dragView.animateTo(view, 200, toX, toY, 1f,
                new Runnable() {
                    @Override
                    public void run() {
                        view.setVisible(true);
                    }
                });
    }

    @Override
    public void onFlingToDelete(DragObject dragObject, int x, int y, PointF vec) {
    }
}
