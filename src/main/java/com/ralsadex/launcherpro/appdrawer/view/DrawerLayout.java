/*
 * Holds the app drawer as a paged scroller whose children are DrawerScreen grids of item views.
 * refreshItems fills the pages in one of two ways: with the visible search results, or with padded
 * recent tasks followed by the drawer apps. Each view goes on page index / (columns × rows).
 * Drawing goes through the screen scroller, which calls back drawScreen for each page and uses the
 * page's drawing cache while it is still usable. A long press, either directly or after the cell
 * click animation, starts a drag to the desktop and sends drag-state messages on the event bus;
 * onDropCompleted restores the item and sends further messages 400 ms later.
 */
package com.ralsadex.launcherpro.appdrawer.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.graphics.GLDrawable;
import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.elvaza.launcher.R;
import com.ralsadex.analytics.ReportManager;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.appdrawer.fastsearch.FastSearchView;
import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.common.container.ItemType;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.drag.DragController;
import com.ralsadex.launcherpro.common.drag.DragView;
import com.ralsadex.launcherpro.common.drag.DropTarget;
import com.ralsadex.launcherpro.common.drag.DragSource;
import com.ralsadex.launcherpro.common.cell.state.CellRectUtils;
import com.ralsadex.launcherpro.common.effect.click.ScrollClickListener;
import com.ralsadex.launcherpro.common.util.LayoutUtils;
import com.ralsadex.launcherpro.common.view.celllayout.DraggableItem;
import com.ralsadex.launcherpro.common.view.item.ItemClickListener;
import com.ralsadex.launcherpro.common.view.suppert.ScrollerViewGroup;
import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.dock.view.Dock;
import com.ralsadex.launcherpro.helper.BackupChecker;
import com.ralsadex.launcherpro.search.SearchResult;

import java.util.HashMap;
import java.util.List;

public class DrawerLayout extends ScrollerViewGroup implements
        GLView.OnLongClickListener, ScrollClickListener, DragSource {

    /**
     * Static, so every instance writes the same rect; it holds the bounds from the most recent
     * onLayout of any DrawerLayout.
     */
    public static Rect layoutBounds = new Rect();

    private DragController dragController;

    /**
     * Item views keyed by app id. refreshItems reuses an entry here before inflating a new view,
     * and removeItems drops entries.
     */
    HashMap<Integer, DrawerItemView> itemViews = new HashMap<>();

    public DrawerLayout(Context context) {
        super(context);
        initLayout();
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        LayoutUtils.layoutChildren(left, top, right, bottom, this);
        layoutBounds.set(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        LayoutUtils.measureChildren(widthMeasureSpec, heightMeasureSpec, this);
    }

    @Override
    protected void dispatchDraw(GLCanvas canvas) {
        // Children are not drawn directly; the scroller decides which pages to show and calls
        // drawScreen for each.
        screenScroller.onDraw(canvas);
    }

    /**
     * 初始化Layout
     */
    private void initLayout() {
        setFlags(47);
    }

    /**
     * 增加AppInfo项
     */
    public void refreshItems(List<DrawerItemView.DrawerItemInfo> infos, List<SearchResult> topResult, List<SearchResult> recentTask) {
        // Counts the items placed across all pages; addItemToScreen uses it to choose each view's
        // page.
        int index = 0;
        GLLayoutInflater inflater = GLLayoutInflater.from(getContext());
        // A non-null topResult means search mode: only the results are placed, and recentTask and
        // infos are ignored. Hidden apps are skipped.
        if (topResult != null) {
            for (SearchResult result : topResult) {
                if (!result.appInfo.isHidden()) {
                    DrawerItemView view;
                    view = itemViews.get(result.appInfo.getId());
                    if (view == null) {
                        view = createItemView(inflater, result);
                    }
                    addItemToScreen(index, view);
                    index++;
                }
            }
        } else {

            // Recent tasks come before the app list. The list passed in is padded in place with
            // nulls, so the caller's list grows. For example, 6 tasks gain two nulls to make 8,
            // and 2 tasks gain two to make 4. An empty list stays empty, and lists of 4 or of 8
            // and more are left unchanged.
            if (recentTask != null) {
                // Pad the recent tasks to whole rows
                while (recentTask.size() > 4 && recentTask.size() < 8) {
                    recentTask.add(null);
                }
                while (recentTask.size() > 0 && recentTask.size() < 4) {
                    recentTask.add(null);
                }
                // Null entries become blank views from createItemView. Recent views are always
                // newly inflated and never taken from itemViews.
                for (int i = 0; i < recentTask.size(); i++, index++) {
                    SearchResult result = recentTask.get(i);
                    addItemToScreen(index, createItemView(inflater, result));
                }
            }
            int size = infos.size();
            for (int i = 0; i < size; i++) {
                DrawerItemView.DrawerItemInfo info = infos.get(i);
                // An id that AppManager does not know is still shown; only an app that is found
                // and flagged hidden is skipped.
                AppInfo appInfo = AppManager.getInstance().findById(info.getId());
                if (appInfo == null || !appInfo.isHidden()) {
                    DrawerItemView view;
                    view = itemViews.get(info.getId());
                    if (view == null) {
                        // A new view gets the shared click handler, and this layout as its
                        // long-click listener, so a long press can start a drag.
                        view = (DrawerItemView) inflater.inflate(R.layout.drawer_item_view, null);
                        view.setItemInfo(info);
                        view.setOnClickListener(new ItemClickListener());
                        view.setOnLongClickListener(this);
                    }

                    addItemToScreen(index, view);
                    index++;
                }
            }
        }
        // The pages are counted, then the current page is applied again, after the child screens
        // have changed.
        setPageCount(getChildCount());
        setCurrentScreen(getCurrentScreen());
    }

    private void addItemToScreen(int index, DrawerItemView view) {
        // A reused view may still sit on an old screen, so it is detached first before being added
        // to its new page.
        if (view.getGLParent() != null) {
            GLViewGroup parent = (GLViewGroup) view.getGLParent();
            parent.removeView(view);
        }
        // A page holds columnCount * rowCount items, 20 with the default 4 by 5; for example,
        // index 45 goes to page 45 / 20 = 2, the third page. Within a page the view is appended,
        // so its cell follows the order in which views were added.
        int screenIndex = index / (DrawerScreen.columnCount * DrawerScreen.rowCount);
        GLView screen = getChildAt(screenIndex);
        // A missing page is created and appended at the end of the children.
        if (screen == null) {
            screen = new DrawerScreen(getContext());
            addView(screen);
        }
        ((DrawerScreen) screen).addView(view);
    }

    @NonNull
    private DrawerItemView createItemView(GLLayoutInflater inflater, final SearchResult result) {
        // With a null result, or a result without app info, the inflated view stays empty and has
        // no listeners; refreshItems relies on this for the recent-task padding.
        final DrawerItemView itemView = (DrawerItemView) inflater.inflate(R.layout.drawer_item_view, null);
        if (result != null && result.appInfo != null) {
            DrawerItemView.DrawerItemInfo info;
            info = new DrawerItemView.DrawerItemInfo(0);
            info.setId(result.appInfo.getId());
            info.setType(result.appInfo.getType());
            info.setTitle(result.appInfo.getTitle());
            info.setLabel(result.appInfo.getLabel());
            // The tag comes from the search result's label; DrawerScreen and onClickAnimationEnd
            // compare it with the recent-task key.
            info.setTag(result.label);
            // The action launches the app through AppManager, passing this item view's icon.
            info.setAction(new Runnable() {
                @Override
                public void run() {
                    AppManager.getInstance().launchApp(result.appInfo, itemView.getIcon());
                }
            });
            info.setIcon(result.appInfo.getIcon());
            itemView.setItemInfo(info);
            itemView.setOnClickListener(new ItemClickListener());

            if (result.appInfo != null) {
                itemView.setOnLongClickListener(this);
            }
        }
        return itemView;
    }

    @Override
    public boolean onLongClick(GLView view) {
        // When startClickAnimation returns true, the move waits for onClickAnimationEnd with
        // position 101; otherwise it happens at once. Returning true consumes the long press.
        if (!CellRectUtils.startClickAnimation(view, 101)) {
            moveItemToDesktop(view);
        }
        return true;
    }

    @Override
    public boolean supportsFlingToDelete() {
        return false;
    }

    @Override
    public void onDragEnded() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // CellRectUtils is notified before and after the normal dispatch of every touch event.
        CellRectUtils.getInstance().beforeDispatch(this, event);

        boolean b = super.dispatchTouchEvent(event);

        CellRectUtils.getInstance().afterDispatch(this, event);

        return b;
    }

    @Override
    public void onDropCompleted(GLView target, DropTarget.DragObject dragObject, boolean isFlingToDelete, boolean success) {
        final GLView itemView = dragObject.dragView.getSourceView();
        // A failed drop removes the floating drag view here.
        if (!success) {
            DragView i = dragObject.dragView;
            if (i != null) {
                i.remove();
            }
        }

        // The move-to-desktop event is reported only when BackupChecker is enabled and the source
        // is a drawer item, with the item's label as the event value.
        if (dragObject.movedToDesktop) {
            if (BackupChecker.isEnabled(getContext())) {
                if (itemView instanceof DrawerItemView) {
                    String label = ((DrawerItemView.DrawerItemInfo) (((DrawerItemView) itemView).getItemInfo())).getLabel();
                    HashMap<String, String> eventInfo = new HashMap<String, String>();
                    eventInfo.put("launcher_drawer_icon_move_to_desk", label);
                    ReportManager.getInstance().reportEvent("launcher_drawer_icon_move_to_desk", eventInfo);
                }
            }
        }

        // After 400 ms the source item is made visible again, the bus messages are sent and the
        // launcher activity is told the drawer drag has ended.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                itemView.setVisibility(View.VISIBLE);
                EventBus.getInstance().sendMessage(-1, 8, 1, null);
                EventBus.getInstance().sendMessage(2, 6, 1, null);
                EventBus.getInstance().sendMessage(-1, 10, 3, null);
                LauncherApplication.getInstance().getLauncherActivity().onDrawerDragEnd();
            }
        }, 400);
    }

    public void setDragController(DragController controller) {
        dragController = controller;
    }

    @Override
    public void drawScreen(GLCanvas canvas, int index) {

        // A nonzero scroller depth is switched off before each page is drawn.
        if (screenScroller.getCurrentDepth() != 0) {
            screenScroller.setDepthEnabled(false);
        }
        GLView view = getChildAt(index);
        if (view != null && view.getVisibility() == View.VISIBLE) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            // The cached drawable is used only if its bitmap is not recycled and its texture
            // exists and is not cleared; otherwise the page is drawn live.
            if (view.isDrawingCacheEnabled()) {
                GLDrawable drawable = view.getDrawingCache(canvas);

                if (drawable != null && !drawable.isBitmapRecycled() && drawable.getTexture() != null && !drawable.getTexture().isCleared()) {
                    drawable.draw(canvas);
                } else {
                    view.draw(canvas);
                }
            } else {
                view.draw(canvas);
            }
            canvas.restore();
        }
    }

    @Override
    public void drawScreen(GLCanvas canvas, int index, int alpha) {

        if (screenScroller.getCurrentDepth() != 0) {
            screenScroller.setDepthEnabled(false);
        }
        GLView view = getChildAt(index);
        if (view != null && view.getVisibility() == View.VISIBLE) {
            canvas.save();
            // Unlike the other overload, this one applies only the top padding.
            canvas.translate(0, getPaddingTop());

            // The canvas alpha is saved and restored around the page, so the given alpha affects
            // only this page.
            int a = canvas.getAlpha();
            canvas.setAlpha(alpha);

            if (view.isDrawingCacheEnabled()) {
                GLDrawable drawable = view.getDrawingCache(canvas);

                if (drawable != null && !drawable.isBitmapRecycled() && drawable.getTexture() != null && !drawable.getTexture().isCleared()) {
                    drawable.draw(canvas);
                } else {
                    view.draw(canvas);
                }
            } else {
                view.draw(canvas);
            }

            canvas.setAlpha(a);

            canvas.restore();
        }
    }

    @Override
    public void removeAllViews() {
        // Each screen is emptied and its highlight released before the screens themselves are
        // removed.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            GLView child = getChildAt(i);
            if (child instanceof DrawerScreen) {
                DrawerScreen screen = (DrawerScreen) child;
                screen.removeAllViews();
                screen.clearHighlight();
            }
        }
        super.removeAllViews();
    }

    public void removeItems(List<AppInfo> appInfos) {
        // Every screen is searched for each app, so the cost grows with the number of apps times
        // the number of pages. The cached view for each id is dropped as well.
        for (AppInfo appInfo : appInfos) {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                GLView child = getChildAt(i);

                if (child instanceof DrawerScreen) {
                    ((DrawerScreen) child).removeItem(appInfo);
                    itemViews.remove(appInfo.getId());
                }
            }
        }
    }

    @Override
    public void onClickAnimationEnd(GLView view, int postion) {
        Log.d("DrawerLayout", "onClickAnimationEnd: ");
        // Position 100 is the click path. Analytics are sent only while a click is pending; then
        // the click is handled and the pending flag cleared.
        if (view != null && postion == 100) {
            if (CellRectUtils.getInstance().isClickPending()) {

                if (view != null && view instanceof DrawerItemView) {

                    DrawerItemView.DrawerItemInfo itemInfo = (DrawerItemView.DrawerItemInfo) ((DrawerItemView) view).getItemInfo();
                    // A recent-task item sends a recent-click event and, if BackupChecker is
                    // enabled, a recent-usage event with its label. Any other item sends an A–Z
                    // usage event when enabled. In both cases a general usage event follows when
                    // enabled.
                    if (itemInfo != null && "recetent_task_key".equals(itemInfo.getTag())) {
                        ReportManager.getInstance().onEvent("launcher_icon_drawer_recent_click");
                        com.google.firebase.analytics.b.a().a("launcher_icon_drawer_recent_click", null);
                        if (BackupChecker.isEnabled(view.getContext())) {
                            String label = itemInfo.getLabel();
                            HashMap<String, String> eventInfo = new HashMap<String, String>();
                            eventInfo.put("launcher_icon_drawer_recent_useage", label);
                            ReportManager.getInstance().reportEvent("launcher_icon_drawer_recent_useage", eventInfo);
                        }
                    } else if (BackupChecker.isEnabled(view.getContext())) {
                        String label = itemInfo.getLabel();
                        HashMap<String, String> eventInfo = new HashMap<String, String>();
                        eventInfo.put("launcher_drawer_a_z_useage", label);
                        ReportManager.getInstance().reportEvent("launcher_drawer_a_z_useage", eventInfo);
                    }

                    if (BackupChecker.isEnabled(view.getContext())) {
                        String label = itemInfo.getLabel();
                        HashMap<String, String> eventInfo = new HashMap<String, String>();
                        eventInfo.put("launcher_drawer_useage", label);
                        ReportManager.getInstance().reportEvent("launcher_drawer_useage", eventInfo);
                    }
                }
                ItemClickListener.handleClick(view);
                CellRectUtils.getInstance().setClickPending(false);
            }
        }

        // Finishes a long press that onLongClick deferred.
        if (view != null && postion == 101) {
            if (CellRectUtils.getInstance().isLongClickPending()) {
                moveItemToDesktop(view);
                CellRectUtils.getInstance().setLongClickPending(false);
            }
        }
    }

    private void moveItemToDesktop(GLView view){
        // When receiver 3 exists, it is cast to Dock and sent a message with arg1 = 2 before the
        // drag starts.
        ItemType type = ReceiverRegistry.getInstance().getReceiver(3);
        if (type != null) {
            Message msg = new Message();
            msg.arg1 = 2;

            Dock dock = (Dock) type;
            dock.handleEvent(-1, 0, msg);
        }

        // dragController must be set through setDragController before any long press, and the view
        // must be a DraggableItem.
        dragController.startDrag(view, DrawerLayout.this, null, 0, null, 1.1f);

        // The dragged item's info goes out on the bus, which requires the view to be a
        // DraggableItem.
        Message msg = new Message();
        msg.obj = ((DraggableItem) view).getItemInfo();
        EventBus.getInstance().sendMessage(-1, 6, 0, msg);
        EventBus.getInstance().sendMessage(-1, 10, 2, null);
        // Receiver 2 is cast to FastSearchView and reset, so it must be registered by this point.
        FastSearchView fastSearchView = (FastSearchView) ReceiverRegistry.getInstance().getReceiver(2);
        fastSearchView.reset();

        Message msg1 = new Message();
        msg1.arg1 = 2;
        EventBus.getInstance().sendMessage(-1, 10, 0, msg1);

        EventBus.getInstance().sendMessage(-1, 8, 0, null);
        LauncherApplication.getInstance().getLauncherActivity().onDrawerDragStart();
    }

    /**
     * Refreshes the icons of the item views on all screens.
     */
    public void updateScreens() {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Only DrawerScreen children are refreshed; any other child is skipped.
            final GLView child = getChildAt(i);
            if (child instanceof DrawerScreen) {
                final DrawerScreen screen = (DrawerScreen) child;
                screen.refreshItemViews();
            }
        }
    }
}
