/*
 * Shows one launcher folder as an overlay that zooms out of its icon, lets the user rename it, and
 * on close hands a folder with one or no items back to the workspace or dock. Control arrives
 * mostly as EventBus messages in handleEvent. A show event stores the folder info, binds it to the
 * FolderLayout grid and plays the open animation. A dismiss event runs closeFolder, which saves
 * the name, works out replacement views, unregisters listeners and plays the close animation. The
 * animating flag is shared by both paths and by touch dispatch, so show and close requests that
 * arrive mid-animation are dropped, and a replacement view built at close waits in pendingView for
 * a later event 20.
 */
package com.ralsadex.launcherpro.folder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;

import com.graphics.engine.animation.AlphaAnimation;
import com.graphics.engine.animation.Animation;
import com.graphics.engine.animation.AnimationSet;
import com.graphics.engine.animation.ScaleAnimation;
import com.graphics.engine.animation.TranslateAnimation;
import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.view.GLRelativeLayout;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.graphics.engine.widget.GLEditText;
import com.graphics.engine.widget.GLTextView;
import com.net.core.util.ConfigReader;
import com.net.core.service.config.ConfigManager;
import com.elvaza.launcher.R;
import com.ralsadex.analytics.ReportManager;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.data.info.FolderInfo;
import com.ralsadex.launcherpro.model.item.DeleteItemTask;
import com.ralsadex.launcherpro.model.item.DockItem;
import com.ralsadex.launcherpro.model.item.ItemInfo;
import com.ralsadex.launcherpro.common.appmanager.AppDataManager;
import com.ralsadex.launcherpro.common.appmanager.DataChangeManager;
import com.ralsadex.launcherpro.common.appmanager.DockItemManager;
import com.ralsadex.launcherpro.common.appmanager.ItemCache;
import com.ralsadex.launcherpro.common.appmanager.ItemDataManager;
import com.ralsadex.launcherpro.common.appmanager.ItemInfoManager;
import com.ralsadex.launcherpro.common.cell.state.CellRectUtils;
import com.ralsadex.launcherpro.common.container.BackPressHandler;
import com.ralsadex.launcherpro.common.container.DataObserver;
import com.ralsadex.launcherpro.common.container.DataSubject;
import com.ralsadex.launcherpro.common.control.ActiveItemList;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.common.control.EventReceiver;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.drag.DragController;
import com.ralsadex.launcherpro.common.drag.DropTarget;
import com.ralsadex.launcherpro.common.enums.DataChangeEvent;
import com.ralsadex.launcherpro.common.view.celllayout.DraggableItem;
import com.ralsadex.launcherpro.common.view.item.ItemIcon;
import com.ralsadex.launcherpro.common.view.suppert.ScrollerViewGroup;
import com.ralsadex.launcherpro.dock.view.Dock;
import com.ralsadex.launcherpro.dock.view.DockLayout;
import com.ralsadex.launcherpro.folder.adding.AppListView;
import com.ralsadex.launcherpro.helper.ToastHelper;
import com.ralsadex.launcherpro.indicator.IndicatorView;
import com.ralsadex.launcherpro.workspace.view.ScreenFolderView;
import com.ralsadex.launcherpro.workspace.view.ScreenFragment;
import com.ralsadex.launcherpro.workspace.view.ScreenItemView;
import com.ralsadex.launcherpro.workspace.view.Workspace;
import com.ralsadex.mibc.recomendads.AdsHelper;
import com.ralsadex.mibc.recomendads.AdsLauncher;
import com.ralsadex.mibc.recomendads.builder.RecommendViewBuilder;
import com.ralsadex.mibc.recomendads.model.AppAdsItem;
import com.ralsadex.mibc.recomendads.view.RecommendLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen overlay for one open folder: a grid of its items, an editable name, and optional
 * recommendation views. It listens on the EventBus under id 9 (see getType), closes on back
 * press, and closes on any app data change.
 */
public class Folder extends GLRelativeLayout implements TextWatcher,GLView.OnClickListener,
        EventReceiver,DataObserver,BackPressHandler {

 /**
  * Shared timing value: it is the length of the whole-overlay fades and the delay before animating
  * is cleared, and half of it drives the content zoom and the delayed recommendation insert.
  */
 final int animDuration = 350;
 /**
  * Upper bound on the weighted name length counted in onTextChanged, where characters matching its
  * range cost two units and all others one.
  */
 final int maxNameLength = 13;
    private GLTextView nameText;
    private GLEditText nameEdit;
    private GLView nameEditBg;
    private GLView cleanTitle;
    private GLView content;
    private IndicatorView indicator;
    protected FolderLayout folderLayout;
    private DragController dragController;
    /**
     * The folder currently open. It is set from a show message and set back to null at the end of
     * closeFolder and in cleanup, so code running while the folder is closed sees null.
     */
    protected ScreenFolderView.FolderInfo folderInfo;
    /**
     * Screen rect of the folder icon captured by playOpenAnimation; while null, the close
     * animation skips the zoom back to the icon.
     */
    private Rect iconRect;
    /**
     * Set by show() and cleared by a show event; while true, children are not drawn and
     * onHomePressed sends no dismiss.
     */
    private boolean drawSuppressed = false;
    private RecommendLayout recommendLayout;
    /**
     * View built in updateItemViews to stand in for a folder left with one item; event 20 reads it
     * and then clears it.
     */
    private GLView pendingView;
    /**
     * Recommendation items delivered by event 25 and reused on each later show.
     */
    private ArrayList<AppAdsItem> adsItems = new ArrayList<AppAdsItem>();
    /**
     * True from the start of a show or close until its animation ends; it blocks repeated show and
     * close requests and makes dispatchTouchEvent swallow touches.
     */
    public boolean animating = false;
    private Animation showAnimation;
    private Animation hideAnimation;

    public Folder(Context context) {
        super(context);
    }

    public Folder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Folder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setClipChildren(true);
        setHasPixelOverlayed(false);
        // Registers with both the receiver registry and the EventBus, so getReceiver lookups and
        // handleEvent deliveries reach this view; cleanup undoes both.
        ReceiverRegistry.getInstance().registerReceiver(this);
        EventBus.getInstance().registerReceiver(this);
        folderLayout = (FolderLayout) findViewById(R.id.folder_layout);
        content = findViewById(R.id.folder_content);
        indicator = (IndicatorView) findViewById(R.id.folder_indicator);
        indicator.setOnLongClickListener(null);
        // The indicator is cast to a scroll listener so page changes in the grid move it; the cast
        // requires IndicatorView to implement that interface.
        folderLayout.setOnScrollListener((ScrollerViewGroup.OnScrollListener)indicator);

        nameEditBg = findViewById(R.id.folder_name_edit_bg);
        cleanTitle = findViewById(R.id.folder_clean_title);
        cleanTitle.setOnClickListener(this);
        nameText = (GLTextView) findViewById(R.id.folder_name);
        nameText.setHasPixelOverlayed(false);
        nameEdit = (GLEditText) findViewById(R.id.folder_name_edit);
        // Returning false from onCreateActionMode stops the text selection action mode from
        // starting, so no copy or paste bar appears over the name field; with the long-click
        // settings below, the name can only be typed.
        nameEdit.getEditText().setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }
            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }
            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }
            @Override
            public void onDestroyActionMode(ActionMode mode) {}
        });
        nameEdit.setLongClickable(false);
        nameEdit.getEditText().setLongClickable(false);
        nameEdit.getEditText().setTextIsSelectable(false);

        // The edit field and its background start hidden, and the static label shows the name
        // until a touch on the background switches to editing.
        nameEdit.setVisible(false);
        nameEditBg.setVisible(false);
        nameEdit.addTextChangedListener(this);
        nameEdit.setOnFocusChangeListener(new GLView.OnFocusChangeListener() {
            @Override
            public void onFocusChange(GLView v, boolean hasFocus) {
                // On gaining focus, a name equal to the stored record's display name, or to the
                // default name when no record is found, is cleared so typing starts fresh; for
                // example, a folder still showing the default name opens with an empty field.
                if (hasFocus){
                    nameEditBg.setVisible(true);
                    nameEdit.getTextView().setCursorVisible(true);
                    String tmpText = getResources().getString(R.string.foler_default_name);
                    FolderInfo folderInfo2 = null;
                    if (folderInfo != null) {
                        folderInfo2 = AppDataManager.getInstance().getAppById(folderInfo.getId());
                    }
                    if (folderInfo2 != null) {
                        tmpText = folderInfo2.getDisplayName(getContext(), folderInfo2.getName());
                    }
                    if(tmpText.equals(nameEdit.getText().toString())) {
                        nameEdit.setText("");
                    }
                    nameText.setText(nameEdit.getText());
                    // Selecting all remaining text means the first keystroke replaces it.
                    Selection.selectAll(nameEdit.getText());
                } else {
                    // Losing focus commits the typed name through saveFolderName.
                    saveFolderName();
                }
            }
        });


        // Both fades are built once and reused; onTouchEvent compares the current animation to
        // hideAnimation by identity, so the same instance must be used for closing.
        showAnimation = createFadeInAnimation();
        hideAnimation = createFadeOutAnimation();

    }

    /**
     * Commits the edited name. An empty field falls back to the stored title, and only a changed
     * name is written to folderInfo, its AppDataManager record and either the workspace ItemInfo
     * or, when none exists for the row id, the DockItem, each marked dirty before saving. The
     * owner icon is then refreshed. It runs on focus loss and at the start of closeFolder, while
     * folderInfo is still set.
     */
    private void saveFolderName() {
        if (folderInfo != null) {
            if (nameEdit.getText().toString().equals("")) {
                nameEdit.setText(folderInfo.getTitle());
            }
            // 1 when the field differs from the stored title, 0 otherwise; for example, title
            // "Games" with field "Games" gives 0 and nothing is written.
            int newName = !folderInfo.getTitle().equals(nameEdit.getText().toString()) ? 1:0;
            nameEdit.setText(nameEdit.getText().toString());
            // The label and the hidden edit background are updated whether or not the name
            // changed.
            nameText.setText(nameEdit.getText());
            nameEditBg.setVisible(false);
            if(newName == 1) {
                String title = nameEdit.getText().toString();
                folderInfo.setTitle(title);
                FolderInfo folderInfoRealm = AppDataManager.getInstance().getAppById(folderInfo.getId());
                folderInfoRealm.setTitle(title);
                // Both lookups use the row id, and the workspace item wins when both exist. When
                // both lookups return null, nothing is saved, though folderInfo and the
                // AppDataManager record already hold the new title.
                ItemInfo itemInfo = ItemInfoManager.getInstance().getItemById(folderInfo.getRowId());
                DockItem dockItem = DockItemManager.getInstance().getItemById(folderInfo.getRowId());
                if (itemInfo != null) {
                    itemInfo.setTitle(title);
                    itemInfo.setDirty(true);
                    folderInfoRealm.setDirty(true);
                    ItemInfoManager.getInstance().save(itemInfo);
                } else if(dockItem != null) {
                    dockItem.setTitle(title);
                    dockItem.setDirty(true);
                    folderInfoRealm.setDirty(true);
                    DockItemManager.getInstance().save(dockItem);
                }
                Log.i("rtk2", " saveFolderName()  new title  = " + title);
                folderInfo.owner.refreshView();
            }
        }
    }



    /**
     * Switches between label and edit mode before normal dispatch. While the overlay is hidden or
     * animating, every touch is consumed here without reaching children.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isVisible() && !animating) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            Rect rect = new Rect();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A down outside the name background hides the keyboard, and if it also lands
                    // inside the grid, the name returns to label mode.
                    nameEditBg.getGlobalVisibleRect(rect);
                    if(!rect.contains(x,y)) {
                        hideInput();
                        folderLayout.getGlobalVisibleRect(rect);
                        if(rect.contains(x,y)) {
                            nameEdit.setVisible(false);
                            nameText.setVisible(true);
                            nameEditBg.setVisible(false);
                            nameEdit.getTextView().setCursorVisible(false);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // An up or cancel inside the name background enters edit mode: it shows the
                    // field, requests focus (which fires the focus listener) and forces the
                    // keyboard open.
                    nameEditBg.getGlobalVisibleRect(rect);
                    if(rect.contains(x,y)) {
                        ReportManager.getInstance().onEvent("launcher_folder_name_edit");
                        nameEdit.setVisible(true);
                        nameText.setVisible(false);
                        nameEditBg.setVisible(true);
                        nameEdit.requestFocus();
                        showInput();
                    }
                    break;
                default:
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }
        return true;
    }

    /**
     * Requires the context to be an Activity for the cast. With no focused view there is no window
     * token, so nothing happens.
     */
    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = ((Activity)getContext()).getCurrentFocus();
        if (v == null) {
            return;
        }
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Same preconditions as hideInput; SHOW_FORCED keeps the keyboard open until it is hidden
     * explicitly, as hideInput does.
     */
    private void showInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = ((Activity)getContext()).getCurrentFocus();
        if (v == null) {
            return;
        }
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    /** Shows the open folder's items again. */
    public void update() {
        folderLayout.reloadItems();
    }

    public void bindFolderInfo(ScreenFolderView.FolderInfo folderInfo) {
        folderLayout.setFolderInfo(folderInfo);
    }

    /**
     * Also looks up the grid by id and passes the controller on, so the drag registration done on
     * show and removed on close uses this same controller.
     */
    public void setDragController(DragController dragController) {
        this.dragController = dragController;
        FolderLayout folderLayout = (FolderLayout) findViewById(R.id.folder_layout);
        folderLayout.setDragController(dragController);
    }

    @Override
    public boolean canHandleHome() {
        return true;
    }

    /**
     * Always reports the key as handled. The dismiss message carries resetContent as a Runnable,
     * which closeFolder passes to playCloseAnimation, so the grid reloads and recommendations are
     * dropped only after the overlay is hidden.
     */
    @Override
    public boolean onHomePressed() {
        if (!drawSuppressed) {
            Message m = new Message();
            m.obj = new Runnable() {
                @Override
                public void run() {
                    resetContent();
                }
            };
            // asks this folder itself to dismiss
            EventBus.getInstance().sendMessage(-1, getType(), 1, m);
        }
        return true;
    }

    @Override
    public boolean canHandleBack() {
        return true;
    }

    /**
     * Dismisses the same way as home, then hides the keyboard.
     */
    @Override
    public boolean onBackPressed() {
        onHomePressed();
        hideInput();
        return true;
    }

    @Override
    public boolean canHandleMenu() {
        return true;
    }

    /**
     * Menu presses are swallowed while the folder is active.
     */
    @Override
    public boolean onMenuPressed() {
        return true;
    }

    /**
     * Always returns true. Handled types are 0 show, 1 dismiss, 12 data replacement, 19 reload, 20
     * pending view hand-off and 25 recommendation data; any other type is ignored.
     */
    @Override
    public boolean handleEvent(int sender, int type, Message m) {
        Log.d("nvq", "handleMessage: Folder");
        switch (type) {
            case 0: // show
                Log.d("nvq", "handleMessage: Folder EVENT_SHOW");
                // A show arriving mid-animation is dropped, not queued.
                if (!animating) {
                    animating = true;
                    drawSuppressed = false;
                    nameText.setVisible(true);
                    {
                        Message msg = new Message();
                        msg.arg1 = 3;
                        EventBus.getInstance().sendMessage(-1, Workspace.RECEIVER_ID, 1, msg);
                    }

                    {
                        Message msg = new Message();
                        msg.arg1 = 2;
                        EventBus.getInstance().sendMessage(-1, 3, 1, msg);
                    }

                    {
                        Message msg = new Message();
                        msg.arg1 = 2;
                        EventBus.getInstance().sendMessage(-1, 10, 1, msg);
                    }

                    EventBus.getInstance().sendMessage(-1, 15, 1, null);

                    // The grid listens for drags and accepts drops only while the folder is open;
                    // unregisterListeners removes both.
                    if (dragController != null) {
                        dragController.addDragListener(folderLayout);
                        dragController.addDropTarget(folderLayout);
                    }
                    ActiveItemList.getInstance().addItem(this);
                    DataChangeManager.getInstance().addObserver(this);
                    // m.obj must be a FolderInfo. playOpenAnimation reads
                    // folderInfo.owner, and closeFolder clears that field, so a show without a
                    // message after a close has no provider to read.
                    if (m != null) {
                        ScreenFolderView.FolderInfo information = (ScreenFolderView.FolderInfo) m.obj;
                        folderInfo = information;
                        nameEdit.setText(information.getTitle());
                        nameText.setText(nameEdit.getText());
                        bindFolderInfo(information);
                    }
                    playOpenAnimation();
                    // The recommended apps show under the grid when the config enables them.
                    if (isRecommendEnabled() && adsItems != null && !adsItems.isEmpty()) {
                        addRecommendView();
                    }
                    Log.d("nvq", "handleMessage: Folder");
                }
                break;
            case 1: // dismiss
                closeFolder(sender, m, true);
                break;
            // After the folder data is rebound and stored, the item cache is flushed.
            case 12:
                applyFolderData(m);
                ItemCache.getInstance(mContext).flush();
                break;
            case 19:
                // Reloads only when the message's folder equals the open one; otherwise the
                // mismatch is just logged.
                if (folderInfo != null && m != null) {
                    ScreenFolderView.FolderInfo folderItemProvider = (ScreenFolderView.FolderInfo) m.obj;
                    if (folderItemProvider.equals(folderInfo)) {
                        folderLayout.reloadItems();
                        bindFolderInfo(folderInfo);
                        Log.i("rtk2", " Folder handleMessage setData ");
                    } else {
                        Log.w("rtk2", " Folder handleMessage folderViewInfo = " + folderInfo);
                    }
                }
                break;
            case 20:
                // This follows updateItemViews: when one item was left on close, pendingView holds
                // a view built for it. m.obj must then be a DraggableItem. The folder is handed to the
                // workspace or dock according to where the folder view sits.
                GLView addedView = (GLView) m.obj;
                if (pendingView != null && addedView != null) {
                    DraggableItem itemView = (DraggableItem) addedView;
                    String title = null;
                    if (itemView.getTag() != null && itemView.getTag() instanceof FolderItemView.FolderItem) {
                        FolderItemView.FolderItem toAddItem = (FolderItemView.FolderItem) itemView.getTag();
                        if (toAddItem.getProvider() != null && toAddItem.getProvider() instanceof ScreenFolderView.FolderInfo) {
                            ScreenFolderView.FolderInfo provider = (ScreenFolderView.FolderInfo) toAddItem.getProvider();
                            // The title is taken only when the tag is a FolderItem whose provider
                            // is a ScreenFolderView.FolderInfo. Otherwise null is passed.
                            title = toAddItem.getProvider().getTitle();
                        }
                    }
                    GLViewGroup container = (GLViewGroup) pendingView.getGLParent();
                    ScreenItemView.ScreenItemInfo folderItemInfo =
                            (ScreenItemView.ScreenItemInfo) ((ScreenItemView)pendingView).getItemInfo();
                    if (container instanceof ScreenFragment) {
                        Workspace workspace = (Workspace) ReceiverRegistry.getInstance().getReceiver(Workspace.RECEIVER_ID);
                        workspace.dropIntoFolder(folderItemInfo, pendingView, addedView, itemView.getTag(),
                                folderItemInfo, false, title);
                    } else if (container instanceof DockLayout) {
                        Dock dock = (Dock) ReceiverRegistry.getInstance().getReceiver(3);
                        // The layout index tells the dock which cell the folder occupied.
                        int cellX = ((DockLayout.DockLayoutParams) pendingView.getLayoutParams()).getIndex();
                        dock.moveItemToDock(cellX, folderItemInfo, pendingView, addedView,
                                (com.ralsadex.launcherpro.common.view.item.ItemView.ItemInfo) itemView.getTag(), false, title);
                    }
                }
                // pendingView is cleared on every event 20, so the hand-off happens at most once
                // per close.
                pendingView = null;
                break;
            case 25:
                if (m != null) {
                    Bundle data = m.getData();
                    if (data != null) {
                        // Unchecked cast; a bundle without "data" yields null, and the next show
                        // then skips recommendations.
                        adsItems = (ArrayList<AppAdsItem>) data.getSerializable("data");
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Reloads the grid and replaces the stored items with one DeleteItemTask per folder item,
     * keyed by folder id and carrying the item's row, position, type, id and title.
     */
    public void applyFolderData(Message m) {
        if (m != null) {
            folderLayout.reloadItems();
            // The message's folder info is bound and stored, but the owner refreshed at the end
            // belongs to the open folderInfo field.
            ScreenFolderView.FolderInfo information = (ScreenFolderView.FolderInfo) m.obj;
            bindFolderInfo(information);
            List<DeleteItemTask> rules = new ArrayList<>();
            for (FolderItemView.FolderItem adf : information.getItems()) {
                DeleteItemTask task = new DeleteItemTask(adf.getRowId(), information.getId(),
                        adf.getPosition(), adf.getType(), adf.getId());
                task.setTitle(adf.getTitle());
                rules.add(task);
            }
            // The whole list replaces the stored items, so an empty folder yields an empty list.
            ItemDataManager.getInstance().replaceItems(rules);
            if (folderInfo.owner != null) {
                folderInfo.owner.refreshView();
            }
        }
    }



    public GLView getPendingView() {
        return pendingView;
    }

    /**
     * Order matters: saveFolderName and updateItemViews read folderInfo, and playCloseAnimation
     * reads folderInfo.owner, so folderInfo is cleared only after all three. The whole call is
     * ignored while animating.
     */
    protected void closeFolder(int sender, Message m, boolean animate) {
        if (!animating) {
            removeRecommendView();
            animating = true;
            saveFolderName();

            hideViews();

            updateItemViews();

            unregisterListeners();
            // Sender 2 skips the notifications, reloads the grid at once and closes without
            // animation, with iconRect cleared. Every other sender, including close() with 9,
            // sends the close messages, and when animate is false the dock and receiver 10 get
            // arg1 0 instead of 2.
            if (sender != 2) {
                Message msg = new Message();
                msg.arg1 = 3;
                EventBus.getInstance().sendMessage(-1, Workspace.RECEIVER_ID, 0, msg);
                {
                    Message msg1 = new Message();
                    msg1.arg1 = 2;
                    if (!animate) {
                        msg1.arg1 = 0;
                    }
                    EventBus.getInstance().sendMessage(-1, 3, 0, msg1);
                }
                {
                    Message msg1 = new Message();
                    msg1.arg1 = 2;
                    if (!animate) {
                        msg1.arg1 = 0;
                    }
                    EventBus.getInstance().sendMessage(-1, 10, 0, msg1);
                }
                EventBus.getInstance().sendMessage(-1, 15, 0, null);
            } else {
                folderLayout.reloadItems();
                iconRect = null;
                animate = false;
            }
            // Only a Runnable in m.obj is passed on, such as onHomePressed's resetContent, which
            // runs after the hide.
            playCloseAnimation((m == null || !(m.obj instanceof Runnable)) ? null : (Runnable) m.obj, animate);
            folderInfo = null;
        }
    }

    private void hideViews() {
        nameEdit.setVisible(false);
        nameText.setVisible(false);
        nameEditBg.setVisible(false);
    }

    private void unregisterListeners() {
        ActiveItemList.getInstance().removeItem(this);
        DataChangeManager.getInstance().removeObserver(this);
        if (dragController != null) {
            dragController.removeDragListener(folderLayout);
            dragController.removeDropTarget(folderLayout);
        }
    }


    /**
     * Decides from the item count what replaces the folder icon on close. With one item, the
     * workspace or dock (chosen by the owner's parent) builds a standalone view, parked in
     * pendingView for event 20. With no items during a drag whose drop target holds a
     * FolderItemView, a hidden view is built for that item and set on the drop target; the dock
     * variant also disables dropping and lays out again. With no drag, the folder is replaced or
     * ejected directly. With two or more items, pendingView is cleared.
     */
    private void updateItemViews() {
        if (folderInfo != null && folderInfo.owner != null) {
            if (folderInfo.getItems().size() == 1) {
                FolderItemView.FolderItem item = (FolderItemView.FolderItem) folderInfo.getItems().get(0);
                GLViewGroup container = (GLViewGroup) folderInfo.owner.getGLParent();
                if (container instanceof ScreenFragment) {
                    Workspace workspace = (Workspace) ReceiverRegistry.getInstance().getReceiver(Workspace.RECEIVER_ID);
                    pendingView = workspace.buildFolderItemView(folderInfo, item);
                } else if (container instanceof DockLayout) {
                    Dock dock = (Dock) ReceiverRegistry.getInstance().getReceiver(3);
                    pendingView = dock.buildFolderItemView(folderInfo, item);
                }
            } else if (folderInfo.getItems().size() == 0) {
                if (folderInfo.owner != null) {
                    GLViewGroup container = (GLViewGroup) folderInfo.owner.getGLParent();
                    if (container instanceof ScreenFragment) {
                        Workspace workspace = (Workspace) ReceiverRegistry.getInstance().getReceiver(Workspace.RECEIVER_ID);
                        if (dragController != null && dragController.isDragging()) {
                            DropTarget.DragObject obj = dragController.getDragObject();
                            if (obj.dropTarget != null) {
                                GLView dropView = obj.dropTarget.getView();
                                if (dropView != null && dropView instanceof FolderItemView) {
                                    FolderItemView.FolderItem item = (FolderItemView.FolderItem) ((FolderItemView) dropView).getTag();
                                    GLView view = workspace.buildFolderItemView(folderInfo, item);

                                    view.setVisible(false);
                                    obj.dropTarget.setView(view);
                                }
                            }
                        } else {
                            workspace.replaceFolderWithItem(folderInfo.owner, folderInfo);
                        }
                    } else if (container instanceof DockLayout) {
                        Dock dock = (Dock) ReceiverRegistry.getInstance().getReceiver(3);
                        if (dragController != null && dragController.isDragging()) {
                            DropTarget.DragObject obj = dragController.getDragObject();
                            if (obj.dropTarget != null) {
                                GLView dropView = obj.dropTarget.getView();
                                if (dropView != null && dropView instanceof FolderItemView) {
                                    FolderItemView.FolderItem item = (FolderItemView.FolderItem) ((FolderItemView) dropView).getTag();
                                    GLView view = dock.buildFolderItemView(folderInfo, item);
                                    view.setVisible(false);
                                    obj.dropTarget.dropEnabled = false;
                                    obj.dropTarget.setView(view);
                                    dock.layoutDock();
                                }
                            }
                        } else {
                            dock.ejectFolderItem(folderInfo.owner, folderInfo);

                            // The dock layout refresh is posted 200 after the eject instead of
                            // running inline.
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dock.refreshLayout();
                                }
                            }, 200);
                        }
                    }
                }
                // Cleared so an empty folder never leaves a view for event 20.
                this.pendingView = null;
            } else {
                pendingView = null;
            }
        }
    }

    /**
     * Visible but not drawn, and onHomePressed does nothing, until a show event clears
     * drawSuppressed.
     */
    public void show() {
        setVisible(true);
        drawSuppressed = true;
        ActiveItemList.getInstance().addItem(this);
    }

    @Override
    protected void dispatchDraw(GLCanvas canvas) {
        // Children are drawn only while drawSuppressed is false, so after show() the overlay is
        // visible yet blank until the show event.
        if (!drawSuppressed && !drawSuppressed) {
            super.dispatchDraw(canvas);
        }
    }



    /**
     * Receives touches the children did not consume. A down outside both the content and the name
     * background closes the folder through onHomePressed, except while the hide animation is
     * attached. Raw screen coordinates are used to match the global rects, and the method always
     * returns true.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getAnimation() != hideAnimation && isVisible()) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Rect rect = new Rect();
                    content.getGlobalVisibleRect(rect);
                    if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                        nameEditBg.getGlobalVisibleRect(rect);
                        if(!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                            hideInput();
                            onHomePressed();
                        }
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * Zooms the content out of the folder icon. It starts offset by the icon's position minus the
     * content's, scaled by icon width over content width, and eases to its place over half the
     * duration while the overlay fades in. For example, an icon 120 wide at left 60 against
     * content 960 wide at left 60 starts at scale 0.125 with no horizontal offset. It requires
     * folderInfo to be set, and when the icon view is missing, iconRect stays null.
     */
    private void playOpenAnimation() {
        iconRect = null;
        ScreenFolderView folderIcon = folderInfo.owner;
        if (folderIcon != null) {
            Rect islandRect = new Rect();
            Rect folderRect = new Rect();
            ItemIcon view = folderIcon.getIconView();
            if (view != null) {
                view.getGlobalVisibleRect(islandRect);
                iconRect = islandRect;
                content.getGlobalVisibleRect(folderRect);
                AnimationSet animSet = new AnimationSet(true);
                TranslateAnimation translateAnimation = new TranslateAnimation(islandRect.left - folderRect.left, 0,
                        islandRect.top - folderRect.top, 0);
                float scaleX = (float) (islandRect.width()) / content.getWidth();
                // Using the same factor on both axes keeps the content's aspect ratio during the
                // zoom.
                float scaleY = scaleX;
                ScaleAnimation scaleAnimation = new ScaleAnimation(scaleX, 1f, scaleY, 1f);
                animSet.addAnimation(scaleAnimation);
                animSet.addAnimation(translateAnimation);
                animSet.setInterpolator(new AccelerateDecelerateInterpolator());
                animSet.setDuration(animDuration / 2);
                content.startAnimation(animSet);
            }
        }
        setVisible(true);
        setHasPixelOverlayed(false);
        startAnimation(showAnimation);
        // animating clears only after the full duration, matching the overlay fade.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                animating = false;
            }
        }, animDuration);
    }

    @NonNull
    private AlphaAnimation createFadeInAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(animDuration);
        return animation;
    }

    /**
     * Mirrors the open zoom: the content shrinks toward the icon rect and fades over half the
     * duration, with fill-after holding its final state, while the whole overlay fades over the
     * full duration.
     */
    private void playCloseAnimation(final Runnable runnable, boolean animate) {
        if (animate) {
            if (iconRect != null) {
                Rect foldViewRect = new Rect();
                content.setHasPixelOverlayed(false);
                content.getGlobalVisibleRect(foldViewRect);
                AnimationSet animSet = new AnimationSet(true);
                TranslateAnimation animation = new TranslateAnimation(0, iconRect.left - foldViewRect.left, 0,
                        iconRect.top - foldViewRect.top);
                float scale = (float) (iconRect.width()) / content.getWidth();
                ScaleAnimation scaleAnimation = new ScaleAnimation(1f, scale, 1f, scale);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                animSet.addAnimation(scaleAnimation);
                animSet.addAnimation(animation);
                animSet.addAnimation(alphaAnimation);
                animSet.setInterpolator(new AccelerateDecelerateInterpolator());
                animSet.setDuration(animDuration / 2);
                animSet.setFillAfter(true);
                // The owner is read now, before closeFolder clears folderInfo. It switches to its
                // drop handler during the zoom and back to its drag handler when the zoom ends.
                final ScreenFolderView owner = folderInfo.owner;
                if (owner != null) {
                    owner.bindDropHandler();
                }

                content.startAnimation(animSet);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (owner != null) {
                            owner.bindDragHandler();
                        }
                    }
                }, animDuration / 2);
            }
            setHasPixelOverlayed(false);
            startAnimation(hideAnimation);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After the fade, the overlay is hidden, animating is cleared, the caller's
                    // runnable runs, and the content overlay flag is restored. The animation is
                    // cleared so the fill-after state does not stick, and CellRectUtils is marked
                    // not busy.
                    setVisible(false);
                    animating = false;
                    if (runnable != null) {
                        runnable.run();
                    }
                    content.setHasPixelOverlayed(true);
                    clearAnimation();
                    CellRectUtils.getInstance().setBusy(false);
                }
            }, animDuration);
        } else {
            // Without animation everything happens at once, so the runnable runs before
            // closeFolder clears folderInfo.
            setVisible(false);
            animating = false;
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    @NonNull
    private AlphaAnimation createFadeOutAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(animDuration);
        // Fill-after keeps the overlay transparent until clearAnimation runs in the close
        // callback.
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * The id this folder answers to on the EventBus; onHomePressed sends to it, and close() passes
     * it as the sender.
     */
    @Override
    public int getType() {
        return 9;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Enforces maxNameLength by weighted length: each character matching the range counts 2 and
     * any other counts 1. At the first character that pushes the total over 13, the text is cut
     * before it, the cursor moves to the end and a toast is shown. For example, 13 plain letters
     * fit, but a 14th makes 14 and is cut; six double-weight characters make 12, and a seventh
     * makes 14 and is cut. Setting the text re-enters this method, which then finds the shorter
     * text within the limit.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String editable = s.toString();
        String str = editable;
        int strLength = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.substring(i, i + 1).matches("[\u0391-\uffe5]")) {
                strLength += 2;
            }else {
                strLength++;
            }
            if (strLength > maxNameLength) {
                nameEdit.setText(str.substring(0, i));
                nameEdit.getEditText().setSelection(i,i);
                ToastHelper.getInstance().show(getContext(),getResources().getString(R.string.foler_title_too_long));
                break;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Undoes both registrations made in onFinishInflate.
     */
    @Override
    public void cleanup() {
        folderInfo = null;
        super.cleanup();
        EventBus.getInstance().unregisterReceiver(this);
        ReceiverRegistry.getInstance().unregisterReceiver(this);
    }

    /**
     * Empties the name; if it is left empty, saveFolderName later restores the stored title.
     */
    @Override
    public void onClick(GLView view) {
        if (view == cleanTitle) {
            nameEdit.setText("");
            nameText.setText(nameEdit.getText());
        }
    }

    /**
     * Shows or hides the grid together with the recommendation layout; GONE also removes the
     * latter from layout.
     */
    public void setContentVisible(boolean visible) {
        folderLayout.setVisible(visible);
        if (recommendLayout != null) {
            if (visible) {
                recommendLayout.setVisibility(View.VISIBLE);
            } else {
                recommendLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Closes at once without animation, passing this folder's own type as sender so the close
     * notifications are still sent, and resets the content afterwards.
     */
    public void close() {
        Message m = new Message();
        m.obj = new Runnable() {
            @Override
            public void run() {
                resetContent();
            }
        };
        closeFolder(9, m, false);
    }

    /**
     * Besides reloading the grid, this also resets AppListView through its static reset.
     */
    public void resetContent() {
        removeRecommendView();
        folderLayout.reloadItems();
        AppListView.reset();
    }

    /**
     * Replaces adsItems with AdsHelper.filterInstalled's result, then requests a dismiss, which
     * onHomePressed skips while drawSuppressed is set.
     */
    @Override
    public void onDataChanged(DataSubject subject, DataChangeEvent event, List payLoads) {
        adsItems = AdsHelper.filterInstalled(getContext(), adsItems);
        onHomePressed();
    }

    public List<Rect> getExcludeRects() {
        return null;
    }

    public List<Rect> getIncludeRects() {
        return null;
    }

    public void addRecommendView() {
        Log.d("nvq", "addRecommendView: Folder");
        // The layout goes into the activity's content view, not this overlay, and is added half
        // the duration later so it appears once the zoom ends; nothing is built when
        // hasRecommendAds is false.
        final ViewGroup container = LauncherApplication.getInstance().getLauncherActivity().getContentView();
        RecommendViewBuilder viewBuilder = new RecommendViewBuilder();
        if (hasRecommendAds(mContext, adsItems)) {
            recommendLayout = (RecommendLayout) viewBuilder.buildLayout(mContext);
            recommendLayout.setModeData(adsItems);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    container.addView(recommendLayout);
                }
            }, animDuration / 2);
        }
    }

    /**
     * Removes the layout from the content view but keeps the reference, so setContentVisible can
     * still change its visibility.
     */
    public void removeRecommendView() {
        if (recommendLayout != null) {
            final ViewGroup contentView = LauncherApplication.getInstance().getLauncherActivity().getContentView();
            contentView.removeView(recommendLayout);
        }
    }


    /**
     * True when AdsLauncher reports ad support, whatever the items; otherwise true only if some
     * item has a non-empty adUrl. A null or empty list then gives false.
     */
    private boolean hasRecommendAds(Context context, ArrayList<AppAdsItem> adItems) {
        if (AdsLauncher.isAdSupported(context)) {
            return true;
        }
        if (adItems != null && !adItems.isEmpty()) {
            for (AppAdsItem item : adItems) {
                if (item.adUrl != null && !item.adUrl.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The config key name is read through ConfigReader, then its value is looked up.
     * Boolean.parseBoolean yields true only for "true" in any letter case and false for null or
     * anything else, so a missing entry disables recommendations.
     */
    private boolean isRecommendEnabled() {
        String key = ConfigReader.read("folder_recommend", mContext);
        String value = ConfigManager.getInstance(mContext).getValue(key);
        boolean enableRecommend = false;
        try {
            enableRecommend = Boolean.parseBoolean(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enableRecommend;
    }

}
